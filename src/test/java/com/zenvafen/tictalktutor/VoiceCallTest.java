package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenvafen.stubserver.StubServer;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.presenter.VoiceCallPresenter;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.LoginResponse;
import com.zenvafen.tictalktutor.view.ui.activity.VoiceCallActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 18: an incoming call through the IM stand-in opens the call screen with the caller from the
 * stand-in server; accept, talk, mute, speaker, hang up, and the end for want of balance.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    static StubServer server;
    Application app;
    ActivityController<VoiceCallActivity> controller;

    @After
    public void closeScreen() {
        // Ends the screen's timer thread and unregisters its observers.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // ServiceRest keeps its first base URL for the whole run, so one server serves every test.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("tictalk.api.url", server.getBaseUrl());
        }
        app = RuntimeEnvironment.getApplication();
        ServiceRest rest = ServiceRest.getInstance(app);
        rest.getServiceApi().getRegisterSMS("86", "13800138000", "login").toBlocking().first();
        LoginResponse login = rest.getTutorApi()
                .login("13800138000", "86", server.smsCode("13800138000"), "uuid").toBlocking().first();
        DUser.with(app).updateFromUser(login.getData().getTutor());
    }

    VoiceCallActivity openCall(String accid, String name) throws Exception {
        AVChatManager.deliverIncomingCall(new AVChatData(accid, 1L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup();
        VoiceCallActivity activity = controller.get();
        waitFor(activity, name, R.id.user_name);
        return activity;
    }

    static void waitFor(VoiceCallActivity activity, String text, int id) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (text.equals(text(activity, id))) {
                return;
            }
            Thread.sleep(50);
        }
        assertEquals(text, text(activity, id));
    }

    static String text(VoiceCallActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptTalkToggleAndHangUp() throws Exception {
        VoiceCallActivity activity = openCall("student1", "Lily");
        activity.findViewById(R.id.accept_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.talking), text(activity, R.id.connection_status));
        activity.findViewById(R.id.mute_button).performClick();
        assertTrue(AVChatManager.getInstance().isLocalAudioMuted());
        activity.findViewById(R.id.speaker_button).performClick();
        assertTrue(AVChatManager.getInstance().speakerEnabled());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(activity, R.id.duration).isEmpty());
        activity.sendBroadcast(new Intent("AudioCallControl"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteHangUpCloses() throws Exception {
        VoiceCallActivity activity = openCall("student1", "Lily");
        AVChatManager.deliverHangUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void balanceRunningOutEndsTheCall() throws Exception {
        // Tom has 500 cents, the tutor asks 300 a minute: 100 seconds.
        VoiceCallActivity activity = openCall("student2", "Tom");
        activity.findViewById(R.id.accept_button).performClick();
        VoiceCallPresenter presenter = ReflectionHelpers.getField(activity, "mPresenter");
        for (int i = 0; i < 100 && presenter.isBalanceEnough(0, 1000); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(presenter.isBalanceEnough(0, 100));
        assertFalse(presenter.isBalanceEnough(0, 101));
        presenter.hangUpForNoBalance();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean told = false;
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            told |= activity.getString(R.string.call_hang_up_for_no_balance)
                    .equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        }
        assertTrue(told);
    }
}
