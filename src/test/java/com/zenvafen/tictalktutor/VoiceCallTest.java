package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenvafen.tictalktutor.model.CallLog;
import com.zenvafen.tictalktutor.presenter.VoiceCallPresenter;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.TutorApi;
import com.zenvafen.tictalktutor.view.ui.activity.VoiceCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * A call the IM service reports opens the call screen with the caller from the server;
 * then the rules it rests on: the balance check, the end for want of balance, the notification's
 * hang-up, and the other side hanging up. Each test logs in its own new tutor, since an answered
 * call is recorded on the server and the price is set there.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    Application app;
    ActivityController<VoiceCallActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            // Ends the timer thread and unregisters the screen's observers.
            controller.pause().stop().destroy();
        }
        // The IM service drops any call left over, so the next test starts with none.
        AVChatManager.deliverHangUp();
    }

    /** Logs in the tutor, sets its price when given, and rings a call from the student. */
    VoiceCallActivity ring(String mobile, int price, String accid, final String name) throws Exception {
        TestSupport.login(app, mobile);
        if (price > 0) {
            api().setPrice(price, 100).toBlocking().first();
        }
        AVChatManager.deliverIncomingCall(new AVChatData(accid, 1L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup();
        final VoiceCallActivity activity = controller.get();
        TestSupport.waitUntil(() -> name.equals(text(activity, R.id.user_name)));
        return activity;
    }

    /** Taps accept and waits for the talk to be established. */
    static void accept(final VoiceCallActivity activity) throws Exception {
        activity.findViewById(R.id.accept_button).performClick();
        TestSupport.waitUntil(() -> activity.getString(R.string.talking)
                .equals(text(activity, R.id.connection_status)));
    }

    TutorApi api() {
        return ServiceRest.getInstance(app).getTutorApi();
    }

    static String text(VoiceCallActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void incomingCallShowsCallerAndAnsweringTalksUntilHangUp() throws Exception {
        final VoiceCallActivity activity = ring("13955500180", 0, "student1", "Lily");
        accept(activity);
        // The timer shows the talk's length, the ongoing notification carries it, and the server knows the call.
        TestSupport.waitUntil(() -> !text(activity, R.id.duration).isEmpty());
        assertNotNull(shadowOf(notifications(activity)).getNotification(10));
        List<CallLog> calls = api().callList(1).toBlocking().first().getData().getCallLogs();
        assertEquals(1, calls.size());
        assertEquals("Lily", calls.get(0).getStudent().getNickname());
        // Mute and speaker appear once the accept button has faded out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mute_layout).getVisibility());
        activity.findViewById(R.id.mute_button).performClick();
        activity.findViewById(R.id.speaker_button).performClick();
        assertTrue(AVChatManager.getInstance().isLocalAudioMuted());
        assertTrue(AVChatManager.getInstance().speakerEnabled());
        activity.findViewById(R.id.hang_up_button).performClick();
        TestSupport.waitUntil(activity::isFinishing);
    }

    @Test
    public void balanceCoversPriceTimesSecondsUpToTheStudentsBalance() throws Exception {
        final VoiceCallActivity activity = ring("13955500181", 300, "student2", "Tom");
        int balance = api().getCaller("student2").toBlocking().first().getData().getBalance();
        int coveredSeconds = balance * 60 / 300;
        accept(activity);
        final VoiceCallPresenter presenter = ReflectionHelpers.getField(activity, "mPresenter");
        // Until the server tells the price, every talk is covered.
        TestSupport.waitUntil(() -> !presenter.isBalanceEnough(0, coveredSeconds + 1));
        assertTrue(presenter.isBalanceEnough(0, coveredSeconds));
        assertTrue(presenter.isBalanceEnough(1000, 1000 + coveredSeconds));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void balanceRunningOutEndsTheCallWithANotification() throws Exception {
        // 60000 cents a minute: the caller's 500 cents last half a second, so the timer's next tick ends it.
        final VoiceCallActivity activity = ring("13955500182", 60000, "student2", "Tom");
        accept(activity);
        TestSupport.waitUntil(activity::isFinishing);
        String told = activity.getString(R.string.call_hang_up_for_no_balance);
        boolean shown = false;
        for (Notification n : shadowOf(notifications(activity)).getAllNotifications()) {
            shown |= told.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(shown);
    }

    @Test
    public void notificationHangUpEndsTheCallAndClosingRemovesTheNotification() throws Exception {
        final VoiceCallActivity activity = ring("13955500183", 0, "student1", "Lily");
        accept(activity);
        NotificationManager manager = notifications(activity);
        assertNotNull(shadowOf(manager).getNotification(10));
        // The notification's hang-up button sends this broadcast.
        PendingIntent hangUp = PendingIntent.getBroadcast(activity, 11, new Intent("AudioCallControl"), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(hangUp);
        hangUp.send();
        TestSupport.waitUntil(activity::isFinishing);
        controller.pause().stop().destroy();
        controller = null;
        assertNull(shadowOf(manager).getNotification(10));
    }

    @Test
    public void otherSideHangingUpWhileRingingClosesTheScreen() throws Exception {
        final VoiceCallActivity activity = ring("13955500184", 0, "student3", "Amy");
        AVChatManager.deliverHangUp();
        TestSupport.waitUntil(activity::isFinishing);
    }
}
