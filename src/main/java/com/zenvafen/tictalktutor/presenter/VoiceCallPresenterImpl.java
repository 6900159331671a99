package com.zenvafen.tictalktutor.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.common.DUser;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.Student;
import com.zenvafen.tictalktutor.service.ServiceRest;
import com.zenvafen.tictalktutor.service.entities.CallerResponse;
import com.zenvafen.tictalktutor.service.entities.CurrentCallResponse;
import com.zenvafen.tictalktutor.service.entities.Status;
import com.zenvafen.tictalktutor.view.ui.activity.VoiceCallActivity;
import com.zenvafen.tictalktutor.view.view.VoiceCallView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the incoming voice call: shows the calling student, answers the call over the IM
 * service and tells the server when it started, and ends it on request, when the other side hangs
 * up or when the student's balance no longer covers the talk.
 */
public class VoiceCallPresenterImpl extends BasePresenterImpl implements VoiceCallPresenter {

    VoiceCallView mView;
    AVChatData avChatData;

    /**
     * Unix seconds when the call was answered, 0 before.
     */
    int created;

    /**
     * The student's balance and the tutor's price per minute, both in cents. They are read by the
     * activity's timer thread. price stays 0, which every balance covers, until getCurrentCall
     * answers.
     */
    volatile int balance;
    volatile int price;

    /**
     * Closes the screen once the call is over, also when there was no call left to end.
     */
    final AVChatCallback<Void> closeCallback = new AVChatCallback<Void>() {
        @Override public void onSuccess(Void result) {
            mView.finish();
        }

        @Override public void onFailed(int code) {
            mView.finish();
        }

        @Override public void onException(Throwable exception) {
            handleError(mView, exception);
        }
    };

    final Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override public void onEvent(AVChatCommonEvent event) {
            mView.finish();
        }
    };

    final AVChatStateObserver stateObserver = new AVChatStateObserver() {
        @Override public void onCallEstablished() {
            mView.updateSessionView(VoiceCallActivity.SESSION_STATUS_TALKING);
        }
    };

    public VoiceCallPresenterImpl(VoiceCallView view) {
        super();
        this.mView = view;
    }

    @Override
    public void parseIncomingIntent() {
        avChatData = (AVChatData) mView.getIntent().getSerializableExtra("KEY_CALL_CONFIG");
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi().getCaller(avChatData.getAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CallerResponse>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override public void onNext(CallerResponse response) {
                        if (response.getStatus() == Constants.STATUS_OK) {
                            Student student = response.getData();
                            balance = student.getBalance();
                            mView.updateUserView(student.getAvatar(), student.getNickname());
                        }
                    }
                });
        mSubscription.add(s);
    }

    @Override
    public void registObserver(boolean register) {
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
    }

    @Override
    public void notifyServerCallStart() {
        mView.updateSessionView(VoiceCallActivity.SESSION_STATUS_DEPLOY);
        AVChatManager.getInstance().accept(null, new AVChatCallback<Void>() {
            @Override public void onSuccess(Void result) {
                created = TimeUtils.getCurrentTimeSec();
                postCallStart();
            }

            @Override public void onFailed(int code) {
                mView.showSnackbarMessage(getString(mView, R.string.call_failed));
            }

            @Override public void onException(Throwable exception) {
                handleError(mView, exception);
            }
        });
    }

    final void postCallStart() {
        String tutorAccid = DUser.with(mView.getApplicationContext()).getNimAccid();
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi().notifyServerCallStart(tutorAccid, avChatData.getAccount(), created)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Status>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override public void onNext(Status status) {
                        // The server knows the call from here on, so it can tell its price.
                        if (status.getStatus() == Constants.STATUS_OK) {
                            getCurrentCall();
                        }
                    }
                });
        mSubscription.add(s);
    }

    @Override
    public void getCurrentCall() {
        Subscription s = ServiceRest.getInstance(mView.getApplicationContext())
                .getTutorApi().getCurrentCall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CurrentCallResponse>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override public void onNext(CurrentCallResponse response) {
                        if (response.getStatus() == Constants.STATUS_OK) {
                            balance = response.getData().getBalance();
                            price = response.getData().getPrice();
                        }
                    }
                });
        mSubscription.add(s);
    }

    @Override
    public int getCreated() {
        return created;
    }

    /**
     * The talk from startTime to nowTime (unix seconds) costs price / 60 cents a second. For
     * example, a balance of 100 at a price of 50 covers 120 seconds.
     */
    @Override
    public boolean isBalanceEnough(int startTime, int nowTime) {
        return (long) price * (nowTime - startTime) <= (long) balance * 60;
    }

    /**
     * Runs on the activity's timer thread, once a second while the balance is short. Only the
     * first call finds a call to end; the later ones fail and leave the screen to close.
     */
    @Override
    public void hangUpForNoBalance() {
        AVChatManager.getInstance().hangUp(new AVChatCallback<Void>() {
            @Override public void onSuccess(Void result) {
                mView.showNotification(getString(mView, R.string.call_hang_up_for_no_balance));
                mView.finish();
            }

            @Override public void onFailed(int code) {

            }

            @Override public void onException(Throwable exception) {
                handleError(mView, exception);
            }
        });
    }

    @Override
    public void hangUp() {
        AVChatManager.getInstance().hangUp(closeCallback);
    }

    /**
     * Refusing a ringing call is hanging it up before it is answered.
     */
    @Override
    public void rejectIncomingCall() {
        AVChatManager.getInstance().hangUp(closeCallback);
    }

    @Override
    public void onHangUp() {
        hangUp();
    }

    @Override
    public void onReceive() {
        notifyServerCallStart();
    }

    @Override
    public void onRefuse() {
        rejectIncomingCall();
    }

    @Override
    public void toggleMute() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.muteLocalAudio(!manager.isLocalAudioMuted());
    }

    @Override
    public void toggleRecord() {
        AVChatManager manager = AVChatManager.getInstance();
        if (manager.isLocalRecording()) {
            manager.stopLocalRecord();
        } else {
            manager.startLocalRecord();
        }
    }

    @Override
    public void toggleSpeaker() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.setSpeaker(!manager.speakerEnabled());
    }
}
