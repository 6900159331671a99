/*
 * Each test logs in a phone number whose server-side state selects one answer to the list request.
 * It builds MainActivity through openTab and polls with TestSupport.waitUntil until the fragment's
 * view or the started screens show that answer. The seeded tutor covers the filled list and its
 * reload after a profile event. Other numbers cover an incomplete profile, a pending verification,
 * a rejection and an ended session. tearDown ends the activity each test built.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.AppointmentData;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.common.event.UpdateUserProfileEvent;
import com.zenvafen.tictalktutor.view.ui.activity.CompleteInformationActivity;
import com.zenvafen.tictalktutor.view.ui.activity.LoginActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;
import com.zenvafen.tictalktutor.view.ui.fragment.AppointmentListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The appointment tab of MainActivity against the stand-in server, and the screens the
 * list request's other answers (1037, 1038, 1039, HTTP 401) lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentListTest {

    Application app;
    /**
     * Set by openTab and null until then, which is why tearDown checks it.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Called before each test; the same TestSupport.server() later also supplies SMS codes.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the lifecycle down in Android order, so this activity is destroyed before the
            // next test builds another.
            controller.pause().stop().destroy();
        }
    }

    View openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is read from the private field appointmentFragment, so renaming that field
        // breaks every test here.
        AppointmentListFragment fragment = ReflectionHelpers.getField(controller.get(), "appointmentFragment");
        return fragment.getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void seededTutorSeesDayTitlesAndTheLatestAppointment() throws Exception {
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        // Fetched straight from the API, blocking, to learn the order and count the screen must
        // show.
        List<AppointmentData> booked = ServiceRest.getInstance(app).getTutorApi()
                .getAppointmentList().toBlocking().first().getData().getAppointments();
        final View root = openTab();
        TestSupport.waitUntil(() -> "Lily".equals(text(root, R.id.latest_stu_name)));

        // The first appointment's unix time must match the latest card's date, formatted by the
        // same TimeUtils call.
        int first = booked.get(0).getSchedule();
        assertEquals(TimeUtils.getDateByUnixtime(first), text(root, R.id.latest_date));
        assertEquals(View.VISIBLE, root.findViewById(R.id.latest_appointment_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.no_appointment_layout).getVisibility());
        RecyclerView list = (RecyclerView) root.findViewById(R.id.appointment_rv);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One title row before the first appointment and one per (UTC) day change.
        int titles = 1;
        for (int i = 1; i < booked.size(); i++) {
            // Integer division by 86400 seconds gives the UTC day: schedules 100, 200 and 90000
            // fall on days 0, 0 and 1, so titles is 2 and the adapter must hold 5 rows.
            titles += booked.get(i).getSchedule() / 86400 != booked.get(i - 1).getSchedule() / 86400 ? 1 : 0;
        }
        assertEquals(booked.size() + titles, list.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Position 0 is the first day title and position 1 the first appointment under it.
        assertEquals(TimeUtils.getDateByUnixtime(first),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Lily", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.appointment_stu_name));
    }

    @Test
    public void aProfileSavedWhileTheTabIsStoppedStillReloadsTheList() throws Exception {
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        final View root = openTab();
        TestSupport.waitUntil(() -> "Lily".equals(text(root, R.id.latest_stu_name)));
        // Another screen in front stops the tab; saving the profile there posts the event.
        controller.pause().stop();
        EventBus.getDefault().post(new UpdateUserProfileEvent());
        AppointmentListFragment fragment = ReflectionHelpers.getField(controller.get(), "appointmentFragment");
        // The dialog is read from the private field progressDialog; the wait ends once it is not
        // showing.
        final ProgressDialog loading = ReflectionHelpers.getField(fragment, "progressDialog");
        TestSupport.waitUntil(() -> !loading.isShowing());
        controller.restart().resume();
        // Back in front, the latest card must still show the seeded student.
        assertEquals("Lily", text(root, R.id.latest_stu_name));
    }

    @Test
    public void incompleteTutorIsSentToCompleteInformation() throws Exception {
        // This number leads the list request to the incomplete-profile answer.
        DUser user = TestSupport.login(app, "17000041037");
        final View root = openTab();
        ShadowActivity.IntentForResult started = waitForStarted(CompleteInformationActivity.class);
        // The support library puts the fragment's index in the upper 16 bits of a fragment's
        // request code. With index 0 the code is 65536 + 105 = 65641, and the mask leaves 105.
        assertEquals(105, started.requestCode & 0xffff);
        // The defaults of -1 here and true below make a missing extra fail.
        assertEquals(user.getId(), started.intent.getIntExtra("tutorId", -1));
        assertFalse(started.intent.getBooleanExtra("isCompletedInfo", true));
        assertEquals(app.getString(R.string.complete_info_to_get_appointment), text(root, R.id.no_appointment_title));
        assertEquals(app.getString(R.string.complete_info), text(root, R.id.ofline_bt));
        // The button shows the complete-info label but cannot be clicked.
        assertFalse(root.findViewById(R.id.ofline_bt).isClickable());
    }

    @Test
    public void completedTutorAwaitingVerificationCannotGoOnline() throws Exception {
        // A fresh tutor with a complete profile stays "verifying": the server answers 1038.
        DUser user = TestSupport.login(app, "17000041038");
        // Completes the profile through the API before the tab opens, so the first list request
        // already sees a complete tutor.
        ServiceRest.getInstance(app).getTutorApi()
                .completeInfo(user.getId(), "tutor", "", "Ann", 2, "Hi", "", 156, "2").toBlocking().first();
        final View root = openTab();
        TestSupport.waitUntil(() -> app.getString(R.string.complete_info_to_online)
                .equals(text(root, R.id.no_appointment_subtitle)));
        assertEquals(app.getString(R.string.is_verifying), text(root, R.id.ofline_bt));
        assertFalse(root.findViewById(R.id.ofline_bt).isClickable());
        // No appointment rows are shown while verification is pending.
        assertEquals(View.GONE, root.findViewById(R.id.appointment_rv).getVisibility());
    }

    @Test
    public void rejectedTutorIsAskedToCompleteInformationAgain() throws Exception {
        // The seeded tutor 13800138039 is complete but rejected: the server answers 1039.
        TestSupport.login(app, "13800138039");
        final View root = openTab();
        // Matches the literal English subtitle, so this check depends on the English resources.
        TestSupport.waitUntil(() -> "Complete your profile again and send it for verification"
                .equals(text(root, R.id.no_appointment_subtitle)));
        assertEquals(app.getString(R.string.is_rejected), text(root, R.id.ofline_bt));
        assertFalse(root.findViewById(R.id.ofline_bt).isClickable());
        // The setting link then opens the profile form.
        root.findViewById(R.id.no_appointment_setting).performClick();
        assertNotNull(waitForStarted(CompleteInformationActivity.class));
    }

    @Test
    public void rejectedSessionRemovesTheAccountAndOpensLogin() throws Exception {
        TestSupport.login(app, TestSupport.SEEDED_MOBILE);
        AccountManager manager = AccountManager.get(app);
        // An account is added so the test can see it removed; its type must match the one queried
        // below.
        manager.addAccountExplicitly(new Account(TestSupport.SEEDED_MOBILE, "com.zenvafen.tictalktutor"), "", null);
        // A later login ends the session whose token DUser keeps, so the list request gets HTTP 401.
        ServiceRest rest = ServiceRest.getInstance(app);
        // An SMS code is requested first, so the server holds one for smsCode to return.
        rest.getServiceApi().getRegisterSMS("86", TestSupport.SEEDED_MOBILE, "login").toBlocking().first();
        rest.getTutorApi().login(TestSupport.SEEDED_MOBILE, "86",
                TestSupport.server().smsCode(TestSupport.SEEDED_MOBILE), "uuid").toBlocking().first();
        openTab();
        ShadowActivity.IntentForResult started = waitForStarted(LoginActivity.class);
        // The mask leaves the fragment's own request code, 103, for the login screen.
        assertEquals(103, started.requestCode & 0xffff);
        // Removal is polled because it follows the failed request rather than happening at once.
        TestSupport.waitUntil(() -> manager.getAccountsByType("com.zenvafen.tictalktutor").length == 0);
    }

    ShadowActivity.IntentForResult waitForStarted(final Class<?> screen) throws Exception {
        // A one-slot array, because the lambda can only capture effectively final variables yet
        // must hand back the match.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestSupport.waitUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Each poll drains the queued for-result starts; starts for other screens are dropped
            // and cannot be found by a later call.
            while (found[0] == null && (next = shadowOf(controller.get()).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
