package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenvafen.tictalktutor.view.ui.activity.LauncherActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app starts at LauncherActivity, which asks for the six permissions two seconds after
 * it opens and opens MainActivity once all are granted; a refused one gets the "we need ..." dialog
 * with ask again / close. README starts the app with this class and prints the reached screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    static final String[] SIX = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.GET_ACCOUNTS};

    Application app;
    ActivityController<LauncherActivity> launcher;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The start needs no login: a server given by the setting is used as it is.
        if (System.getProperty("tictalk.api.url") == null) {
            TestSupport.server();
        }
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeScreens() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Opens the launcher with all six granted but CAMERA refused, and answers the system's request. */
    AlertDialog refuseCamera() {
        shadowOf(app).grantPermissions(SIX);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        launcher.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Whether MainActivity was started; the system's permission screen is started too. */
    boolean mainStarted() {
        Intent started;
        boolean main = false;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            main |= MainActivity.class.getName().equals(started.getComponent() == null
                    ? null : started.getComponent().getClassName());
        }
        return main;
    }

    /** What the README's start command shows of a screen. */
    static void print(String screen, View root) {
        System.out.println(screen + " shows:");
        for (String text : ScreenTexts.of(root)) {
            System.out.println("  " + text);
        }
    }

    void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allGrantedOpensMainActivityTwoSecondsLater() throws Exception {
        shadowOf(app).grantPermissions(SIX);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        print("LauncherActivity", launcher.get().getWindow().getDecorView());
        // The first frames take a few tens of milliseconds of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());

        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        final MainActivity activity = main.get();
        // The appointment list asks the server at once; its loading dialog closes on the answer.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.ofline_bt) != null
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        print("MainActivity", activity.getWindow().getDecorView());
        assertTrue(activity.findViewById(R.id.ofline_bt).isShown());
    }

    @Test
    public void refusedPermissionAskedAgainAndGrantedOpensMainActivity() throws Exception {
        AlertDialog dialog = refuseCamera();
        assertEquals(app.getString(R.string.we_need, app.getString(R.string.camera_permission)),
                shadowOf(dialog).getMessage().toString());
        assertFalse(mainStarted());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        launcher.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mainStarted());
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void refusedAgainClosesTheApp() throws Exception {
        click(refuseCamera(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(launcher.get().isFinishing());
        launcher.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.get().isFinishing());
        assertFalse(mainStarted());
    }

    @Test
    public void closeOnTheDialogClosesTheApp() throws Exception {
        Dialog dialog = refuseCamera();
        click((AlertDialog) dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launcher.get().isFinishing());
        assertFalse(mainStarted());
    }
}
