/*
 * Runs the screen for an incoming voice call. The presenter parses the call from the intent, fills
 * in the caller and reports session states, while the activity drives the accept, hang-up, mute
 * and speaker buttons and their animations. Once the session reports talking, an ongoing
 * notification with a hang-up button is built and a background thread ticks once a second. Each
 * tick checks the balance through the presenter, updates the notification's talk time and posts
 * the same elapsed seconds to a main-thread handler for the on-screen timer. The isConnected flag
 * is set by the accept button, read by that thread as its loop condition and cleared in onDestroy.
 * The presenter observer and broadcast receiver registered in onCreated are released in onDestroy,
 * and the notification is removed there.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.NotificationCompat;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.squareup.picasso.Picasso;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.LogUtils;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.databinding.ActivityVoiceCallBinding;
import com.zenvafen.tictalktutor.presenter.VoiceCallPresenter;
import com.zenvafen.tictalktutor.presenter.VoiceCallPresenterImpl;
import com.zenvafen.tictalktutor.view.view.VoiceCallView;

public class VoiceCallActivity extends SecondActivity implements VoiceCallView {

    /**
     * One id serves three uses: the timer thread posts the call notification under it, Picasso
     * re-posts the notification under it with the avatar, and onDestroy cancels it.
     */
    private static final int REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG = 10;
    private static final int REMOTE_VIEW_ACTION_HANGUP = 2;
    private static final String REMOTE_VIEW_ACTION = "remote_view_action";
    /** Held only by this app (signature level), so no other app can send AudioCallControl to it. */
    private static final String AUDIO_CALL_CONTROL_PERMISSION = "com.zenvafen.tictalktutor.permission.AUDIO_CALL_CONTROL";

    private static final int REMOTE_VIEW_UPDATE_CHRO_MESSAGE = 1;

    /**
     * Status codes compared in updateSessionView; any other value leaves the view unchanged.
     */
    public static final int SESSION_STATUS_TALKING = 675;
    public static final int SESSION_STATUS_DEPLOY = 435;


    ActivityVoiceCallBinding mBinding;
    VoiceCallPresenter mPresenter;

    RemoteViews remoteViews;

    /**
     * Volatile because the timer thread reads it in its loop condition while the main thread
     * writes it.
     */
    volatile boolean isConnected = false;

    private BroadcastReceiver audioCallControlReceiver;
    static final String TAG = VoiceCallActivity.class.getSimpleName();

    private String userAvatar;


    /**
     * Kept so onDestroy can interrupt it.
     */
    private Thread deltaTimeThread;
    private int userBalance;
    private int tutorPrice;
    private String userName;


    @Override
    protected void onCreated() {
        mPresenter = new VoiceCallPresenterImpl(this);
        mPresenter.registObserver(true);
        userBalance = getIntent().getIntExtra("userBalance",0);
        // launch puts neither userBalance nor tutorPrice in the intent, so a call opened that way
        // gets 0 and 1.
        tutorPrice = getIntent().getIntExtra("tutorPrice",1);
        mPresenter.parseIncomingIntent();
        registeBroadCast();
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setClicks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    public static void launch(Context context, AVChatData avChatData, int source) {
        Intent intent = new Intent(context, VoiceCallActivity.class);
        // SINGLE_TOP reuses an instance already on top instead of stacking a second one, and
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_CALL_CONFIG", avChatData);
        intent.putExtra("KEY_IN_CALLING", true);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.rootView, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void setClicks() {
        mBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept button toggles. The first press tells the server the call started and
                // shows the connected layout; a second press rejects the call and hides mute and
                // speaker again.
                if (!isConnected) {
                    mPresenter.notifyServerCallStart();
                    isConnected = true;
                    updateConnectedView(isConnected);
                } else {
                    mPresenter.rejectIncomingCall();
                    isConnected = false;
                    updateConnectedView(isConnected);
                }
            }
        });
        mBinding.hangUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hangUp runs only for a connected call, but rejectIncomingCall runs on every
                // press, connected or not.
                if (isConnected) {
                    mPresenter.hangUp();
                }
                mPresenter.rejectIncomingCall();
            }
        });
        mBinding.speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toggleSpeaker();
                // The button's selected state is flipped on each press to mirror the presenter's
                // toggle.
                v.setSelected(!v.isSelected());
            }
        });
        mBinding.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toggleMute();
                v.setSelected(!v.isSelected());
            }
        });
    }

    @Override
    public void closeSession(int reason) {

    }

    @Override
    public void showStorageWarning(String warningMsg) {
        // LENGTH_INDEFINITE keeps the warning shown until it is dismissed or replaced.
        Snackbar.make(mBinding.rootView,
                warningMsg, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void showNotification(String msg) {
        Notification notification = new NotificationCompat.Builder(this)
                .setContentText(msg)
                .setContentTitle(getString(R.string.notification))
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setWhen(System.currentTimeMillis())
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is the hundreds and tens digits of the current milliseconds: for a string ending
        // "4567" it is "56", so the ids run from 0 to 99 and a later notification replaces an
        // earlier one with the same digits.
        String millis = System.currentTimeMillis() + "";
        notificationManager.notify(Integer.parseInt
                (millis.substring(millis.length() - 3, millis.length() - 1)), notification);
    }


    /**
     * Receives the "AudioCallControl" broadcast from the notification's hang-up button. It is
     * registered with this app's own permission, so only this app can send it; the action extra is
     * not read, so any such broadcast hangs up.
     */
    public class AudioCallControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.hangUp();
        }
    }

    @Override
    public void updateUserView(String avatar, String name) {
        // A null or empty avatar is neither loaded nor stored, so initRemoteView skips loading it
        // into the notification.
        if (avatar != null && !avatar.isEmpty()) {
            Picasso.with(getContext()).load(avatar).into(mBinding.userAvatar);
            userAvatar = avatar;
        }
        mBinding.userName.setText(name);
        // Stored so that initRemoteView can write the name into the notification.
        userName = name;
    }

    @Override
    public void updateSessionView(int status) {
        if (status == SESSION_STATUS_TALKING) {
            mBinding.connectionStatus.setText(R.string.talking);
            // Builds the notification and starts the timer thread. That thread loops only while
            // isConnected is true, so it ends at once if the call was not accepted first.
            initRemoteView();
            mBinding.muteButton.setClickable(true);
            mBinding.speakerButton.setClickable(true);
        } else if (status == SESSION_STATUS_DEPLOY) {
            mBinding.connectionStatus.setText(R.string.deploying);
            mBinding.muteButton.setClickable(false);
            mBinding.speakerButton.setClickable(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreated; the receiver from registeBroadCast is
        // unregistered next.
        mPresenter.registObserver(false);
        unregisterReceiver(audioCallControlReceiver);
        // The interrupt only cuts the thread's one-second sleep short. The loop exits only once
        // isConnected is false, so it is cleared first: the woken thread then ends without
        // posting the notification again after it is removed.
        isConnected = false;
        if(deltaTimeThread != null && !deltaTimeThread.isInterrupted()){
            deltaTimeThread.interrupt();
        }
        removeAudioControlNotification();
    }

    final void updateConnectedView(boolean connected) {
        if (connected) {
            startLayoutAnim();
            startBackColorAnim();
            // Mute and speaker are revealed only after the accept layout has faded out and been
            // removed, so they never overlap it.
            mBinding.acceptLayout.animate().alpha(0f).setDuration(500).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.acceptLayout.setVisibility(View.GONE);
                    startButtonShowAnim(mBinding.muteLayout);
                    startButtonShowAnim(mBinding.speakerLayout);
                }
            });
        } else {
            // Hides mute and speaker without animation and keeps hang-up visible.
            mBinding.muteLayout.setVisibility(View.GONE);
            mBinding.speakerLayout.setVisibility(View.GONE);
            mBinding.hangUpButton.setVisibility(View.VISIBLE);
        }
    }

    private void initRemoteView() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_audio_call_remote);
        remoteViews.setTextViewText(R.id.user_name,userName);

        Intent intent = new Intent(getContext(), VoiceCallActivity.class);
        // Tapping the notification brings back the existing instance: CLEAR_TOP drops the
        // activities above it, and SINGLE_TOP delivers the intent to it instead of creating a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent audioCallIntent = PendingIntent.getActivity(getContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(getContext())
                .setContent(remoteViews)
                .setContentIntent(audioCallIntent)
                .setOngoing(true)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .build();

        Intent remoteViewiantent = new Intent("AudioCallControl");
        remoteViewiantent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        remoteViewiantent.putExtra(REMOTE_VIEW_ACTION, REMOTE_VIEW_ACTION_HANGUP);
        // Request code 11 differs from the content intent's 0, and FLAG_UPDATE_CURRENT refreshes
        // the extras of an existing matching PendingIntent.
        PendingIntent intentHangUp = PendingIntent.getBroadcast(getContext(), 11,
                remoteViewiantent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.hang_up_button, intentHangUp);

        if (userAvatar != null) {
            // Once the image loads, Picasso sets the avatar into the remote view and re-posts the
            // notification under the same id.
            Picasso.with(getApplicationContext()).load(userAvatar).into(remoteViews,R.id.user_avatar, REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG, notification);
        }
        // The timer thread posts the notification first; this method does not.
        startDeltaTimeThread(notificationManager,notification);
    }

    private void startDeltaTimeThread(final NotificationManager notificationManager, final Notification notification) {
        // The presenter supplies the call's start in seconds, and elapsed time is nowTime -
        // startTime; a start of 1000 and a now of 1065 show 65 seconds.
        final int startTime = mPresenter.getCreated();
        deltaTimeThread  = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isConnected){
                    int nowTime = TimeUtils.getCurrentTimeSec();
                    // Checked on every pass. When the check fails, hangUpForNoBalance is called
                    // but the pass still updates the timer, and the loop goes on until isConnected
                    // is cleared.
                    boolean isEnough = mPresenter.isBalanceEnough(startTime,nowTime);
                    LogUtils.LOGE(TAG,"isEnough:"+isEnough);
                    LogUtils.LOGE(TAG,"nowTime:"+nowTime);


                    if(!isEnough){
                        LogUtils.LOGE(TAG,"not enough");
                        LogUtils.LOGE(TAG,"nowTime:"+nowTime);
                        mPresenter.hangUpForNoBalance();

                    }
                    // The shared RemoteViews is changed on this thread and the same notification
                    // is re-posted under the fixed id, replacing the previous one instead of
                    // adding another.
                    remoteViews.setTextViewText(R.id.talking_time, TimeUtils.convertDurationToHHMMSS(nowTime - startTime));
                    notificationManager.notify(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG, notification);

                    Message msg = Message.obtain();
                    msg.what = REMOTE_VIEW_UPDATE_CHRO_MESSAGE;
                    // The int is boxed into an Integer here and unboxed by the handler's (int)
                    // cast.
                    msg.obj = nowTime - startTime;
                    upadteViewHandler.sendMessage(msg);
                    // An interrupt only ends the sleep early and is swallowed; the loop then
                    // checks isConnected again.
                    try {
                        Thread.sleep(1000);
                    }catch (InterruptedException e){
                    }

                }
            }
        });
        deltaTimeThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs on the main thread and may touch views.
     */
    Handler upadteViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REMOTE_VIEW_UPDATE_CHRO_MESSAGE:
                    int secondsTalking = (int)msg.obj;
                    mBinding.duration.setText(TimeUtils.convertDurationToHHMMSS(secondsTalking));
                    break;
            }
        }
    };

    private void startLayoutAnim() {

        float x_first = mBinding.hangUpLayout.getX();
        // Centers the layout: a root width of 1080 and a layout width of 200 give 540 - 100 = 440.
        // The second division is integer, so a width of 201 also subtracts 100.
        float x_final = mBinding.rootView.getMeasuredWidth()/2f - mBinding.hangUpLayout.getMeasuredWidth() / 2;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.hangUpLayout,"x",x_first,x_final);
        objectAnimator.setDuration(1000);
        // The interpolator pulls back first and overshoots past x_final before settling.
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        objectAnimator.start();
    }

    private void startBackColorAnim() {
        // ArgbEvaluator blends each color channel separately over the 1500 ms.
        ObjectAnimator colorAnimator = ObjectAnimator.ofObject(mBinding.rootView, "backgroundColor",
                new ArgbEvaluator(),
                getResources().getColor(R.color.voice_call_waiting_bg),
                getResources().getColor(R.color.voice_call_connected_bg));
        colorAnimator.setDuration(1500).setInterpolator(new LinearInterpolator());
        colorAnimator.start();
    }

    final void startButtonShowAnim(LinearLayout button) {
        // Alpha is set to zero before the view becomes visible, so it fades in rather than
        // flashing at full opacity.
        button.setAlpha(0f);
        button.setVisibility(View.VISIBLE);
        button.animate().alpha(1f).setDuration(500).setInterpolator(new LinearInterpolator()).start();
    }

    private void removeAudioControlNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(REMOTE_NOTIFICATION_AUDIO_CONTROL_TAG);
    }

    private void registeBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AudioCallControl");
        audioCallControlReceiver = new AudioCallControlReceiver();
        // A null scheduler delivers onReceive on the main thread; the receiver is unregistered in
        // onDestroy.
        registerReceiver(audioCallControlReceiver, intentFilter, AUDIO_CALL_CONTROL_PERMISSION, null);
    }
}
