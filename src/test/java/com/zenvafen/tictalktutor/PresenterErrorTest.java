/*
 * Hosts the appointment list and profile fragments in a bare activity through subclasses that
 * record every snackbar message. Their requests are made to fail in set ways, to check which
 * messages the presenters give and in what order. The list's request is replaced with a chosen
 * observable through TestSupport, and restoreApi puts the app's API back after each test so later
 * tests get real answers. The profile case instead keeps the real request but sets an unknown
 * token, so the server refuses it.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.ui.fragment.AppointmentListFragment;
import com.zenvafen.tictalktutor.view.ui.fragment.TutorProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * The error paths of the presenters (their onError and BasePresenterImpl.handleError): the
 * messages the screen shows for a server fault (HTTP 500), a timeout and another HTTP error.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterErrorTest {

    Application app;

    public static class ListScreen extends AppointmentListFragment {
        /**
         * Messages in the order they are given; each still goes to the real method, so the screen
         * shows it too.
         */
        final List<String> messages = new ArrayList<>();

        @Override
        public void showSnackbarMessage(String message) {
            messages.add(message);
            super.showSnackbarMessage(message);
        }
    }

    public static class ProfileScreen extends TutorProfileFragment {
        final List<String> messages = new ArrayList<>();

        @Override
        public void showSnackbarMessage(String message) {
            messages.add(message);
            super.showSnackbarMessage(message);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Called before login, which talks to this server; its return value is not needed.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // The seeded tutor's token lets requests through unless a test changes it.
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
    }

    @After
    public void restoreApi() {
        TestSupport.restoreTutorApi();
    }

    /** Makes the app's TutorApi answer getAppointmentList with this observable. */
    void appointmentListAnswers(final Observable<?> answer) {
        TestSupport.tutorApiAnswers(app, "getAppointmentList", answer);
    }

    static <F extends Fragment> F host(F fragment) {
        // A bare activity, so only the hosted fragment's requests and messages are in play;
        // commitNow attaches the fragment before host returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    List<String> strings(int... ids) {
        // Resource texts in the order of the ids, to compare with the recorded messages.
        List<String> list = new ArrayList<>();
        for (int id : ids) {
            list.add(app.getString(id));
        }
        return list;
    }

    @Test
    public void serverFaultShowsTheServerMessageNotTheGeneralOne() throws Exception {
        // A real HTTP 500 of the stand-in server: it cannot read the schedule "x". The list's own
        // message comes first, then handleError's.
        appointmentListAnswers(ServiceRest.getInstance(app).getTutorApi().setSchedule("x"));
        final ListScreen screen = host(new ListScreen());
        // The list gives its own message and then handleError gives its own, so the test waits for
        // both.
        TestSupport.waitUntil(() -> screen.messages.size() == 2);
        assertEquals(strings(R.string.webserver_has_something_wrong, R.string.webserver_has_something_wrong), screen.messages);
        // The loading dialog is closed after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void timeoutShowsTheConnectionMessage() throws Exception {
        appointmentListAnswers(Observable.error(new SocketTimeoutException("timeout")));
        final ListScreen screen = host(new ListScreen());
        TestSupport.waitUntil(() -> screen.messages.size() == 2);
        // A timeout gives the connection message from the list, and handleError adds the general
        // one.
        assertEquals(strings(R.string.failed_to_connect_server, R.string.something_wrong), screen.messages);
    }

    @Test
    public void otherHttpErrorShowsOnlyTheGeneralMessage() throws Exception {
        // The server knows no such token and answers HTTP 401.
        DUser.with(app).setToken("no-such-token");
        final ProfileScreen screen = host(new ProfileScreen());
        // Waits for the first message; the profile screen then holds only the general one.
        TestSupport.waitUntil(() -> !screen.messages.isEmpty());
        assertEquals(Arrays.asList(app.getString(R.string.something_wrong)), screen.messages);
    }
}
