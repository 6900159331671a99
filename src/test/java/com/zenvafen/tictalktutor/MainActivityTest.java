/*
 * Runs the main screen for a logged-in tutor against the test server, covering the tabs and pager,
 * the two status buttons, the back key and pushed messages. open logs the tutor in and waits until
 * the appointment list has loaded, so each test starts from a settled screen. The tutor's status
 * is read back from the server's record of the seeded tutor. closeScreen puts that record back to
 * offline after every test, so tests that share the tutor do not see each other's status.
 * switchWith and pressBack drive the main looper themselves, so animations and dialogs finish
 * before the checks.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * MainActivity: the two tabs kept in step with the pager, going online and
 * offline with the two buttons (server status, IM sign-in, button animation; no network and an
 * incomplete profile give their messages), the back key online and offline, and a pushed custom
 * message shown through the app's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The state values the server keeps for a tutor, which changeStatus also takes.
     */
    static final int ONLINE = 1;
    static final int OFFLINE = 3;

    StubServer server;
    Application app;
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void closeScreen() throws Exception {
        // Skips teardown when no screen was opened or the screen is already destroyed.
        if (controller != null && !main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Leaves the shared seeded tutor offline, as the seed has it, should a test stop online.
        if (serverState() != OFFLINE) {
            // Logs the seeded tutor back in, since a test may have logged in another, so the
            // status change goes to the seeded tutor.
            TestSupport.login(app, TestSupport.SEEDED_MOBILE);
            // toBlocking().first() waits for the server's answer before the next test starts.
            ServiceRest.getInstance(app).getTutorApi().changeStatus(OFFLINE).toBlocking().first();
        }
    }

    /** Logs the tutor in, opens the main screen and waits for the appointment list's answer. */
    void open(String mobile) throws Exception {
        TestSupport.login(app, mobile);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The latest dialog is null until one is shown, so this waits for the list's loading
        // dialog to have appeared and then closed, with the status button in place.
        TestSupport.waitUntil(() -> main.findViewById(R.id.ofline_bt) != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    Button button(int id) {
        return (Button) main.findViewById(id);
    }

    int serverState() {
        // Always reads the seeded tutor, whatever number open used.
        return server.tutor(TestSupport.SEEDED_MOBILE).get("state").getAsInt();
    }

    /** Taps a status button and waits for the server, the button fading out and the whole animation. */
    void switchWith(int buttonId, int state) throws Exception {
        button(buttonId).performClick();
        TestSupport.waitUntil(() -> serverState() == state && !button(buttonId).isShown());
        // Ten idles of 500 ms give 5 s of main-looper time, so the rest of the animation plays
        // out.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    boolean shows(int stringId) {
        // Looks on screen for the text of this string resource.
        return ScreenTexts.shows(main, main.getString(stringId));
    }

    @Test
    public void tabsAndPagerFollowEachOther() throws Exception {
        open(TestSupport.SEEDED_MOBILE);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_layout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Clicking the second tab moves the pager to page 1; moving the pager back then selects
        // only the first tab.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void goOnlineThenOfflineSetsTheServerAndSwapsTheButtons() throws Exception {
        open(TestSupport.SEEDED_MOBILE);
        // Going online swaps the buttons, so the online button shows with a label that offers
        // going offline; going offline swaps them back.
        switchWith(R.id.ofline_bt, ONLINE);
        assertTrue(button(R.id.online_bt).isShown());
        assertEquals(main.getString(R.string.start_off_line), button(R.id.online_bt).getText().toString());

        switchWith(R.id.online_bt, OFFLINE);
        assertTrue(button(R.id.ofline_bt).isShown());
        assertEquals(main.getString(R.string.start_on_line), button(R.id.ofline_bt).getText().toString());
    }

    @Test
    public void noNetworkGivesItsMessageAndKeepsTheStatus() throws Exception {
        open(TestSupport.SEEDED_MOBILE);
        int before = serverState();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection, so the tap only gives the message
        // and the server state stays as it was.
        shadowOf(cm).setActiveNetworkInfo(null);
        button(R.id.ofline_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(R.string.please_connect_network));
        assertEquals(before, serverState());
    }

    @Test
    public void incompleteProfileCannotGoOnline() throws Exception {
        // This number's tutor has an incomplete profile, so the status button asks for it to be
        // completed and will not go online.
        open("13977770303");
        assertEquals(main.getString(R.string.complete_info), button(R.id.ofline_bt).getText().toString());
        button(R.id.ofline_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(R.string.complete_info_to_online));
    }

    /** A back key as the system sends it: down, then up. */
    void pressBack() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backWhileOnlineAsksThenGoesOfflineAndLeaves() throws Exception {
        open(TestSupport.SEEDED_MOBILE);
        switchWith(R.id.ofline_bt, ONLINE);
        pressBack();
        // Back while online first shows the exit prompt and leaves the screen open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.exit_app_hint),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        // Cancelling keeps the screen and the online status; a second passes so any work the tap
        // posted has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());
        assertEquals(ONLINE, serverState());

        pressBack();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        // Confirming sets the tutor offline on the server and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(main::isFinishing);
        assertEquals(OFFLINE, serverState());
    }

    @Test
    public void backWhileOfflineLeavesAtOnce() throws Exception {
        open(TestSupport.SEEDED_MOBILE);
        pressBack();
        // While offline, back shows no prompt: the latest dialog is not an AlertDialog, and the
        // screen finishes at once.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushedCustomMessageShowsWhileAScreenIsInFront() throws Exception {
        open(TestSupport.SEEDED_MOBILE);
        // Built like the push library's custom-message broadcast, with its action, the app's
        // package as category, the message text and JSON extras.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hello").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}");
        app.sendBroadcast(push);
        // The screen shows each part as name, " : ", value and a line break.
        String shown = MainActivity.KEY_MESSAGE + " : hello\n" + MainActivity.KEY_EXTRAS + " : {\"id\":1}\n";
        assertEquals(shown, ScreenChecks.snackbar(main, shown));

        // Once paused, the screen is no longer in front.
        controller.pause();
        // The broadcasts sent so far, including the first push, so that only those after the
        // second push are checked.
        int sent = shadowOf(app).getBroadcastIntents().size();
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent : shadowOf(app).getBroadcastIntents().subList(sent, shadowOf(app).getBroadcastIntents().size())) {
            // No MESSAGE_RECEIVED_ACTION broadcast follows the push while the screen is paused.
            assertFalse(MainActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction()));
        }
    }
}
