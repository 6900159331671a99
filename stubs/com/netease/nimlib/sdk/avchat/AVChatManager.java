package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's AVChatManager (com.netease.nimlib:avchat): the one voice call that is
 * ringing or going on, its answer and hang-up, local mute, speaker and recording switches, and the
 * observers of incoming calls, of the other side hanging up and of the call being established. No
 * audio flows. Events and callbacks are delivered on the main thread, as posted messages.
 * The calls themselves come from whoever plays the service's part, through the two static hooks
 * deliverIncomingCall and deliverHangUp.
 */
public class AVChatManager {

    /**
     * The code passed to onFailed when there is no call to answer or hang up.
     */
    private static final int CODE_NO_CALL = -1;

    private static final AVChatManager instance = new AVChatManager();

    private final List<Observer<AVChatData>> incomingCallObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();

    /**
     * The call that is ringing or going on, null when there is none.
     */
    private AVChatData call;
    private boolean localAudioMuted;
    private boolean speaker;
    private boolean localRecording;

    public static AVChatManager getInstance() {
        return instance;
    }

    /**
     * Answers the ringing call: the callback gets onSuccess, then the state observers
     * onCallEstablished.
     */
    public synchronized void accept(AVChatOptionalConfig config, final AVChatCallback<Void> callback) {
        final boolean ringing = call != null;
        post(new Runnable() {
            @Override
            public void run() {
                if (!ringing) {
                    callback.onFailed(CODE_NO_CALL);
                    return;
                }
                callback.onSuccess(null);
                for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
                    observer.onCallEstablished();
                }
            }
        });
    }

    /**
     * Ends the call, or refuses it while it rings.
     */
    public synchronized void hangUp(final AVChatCallback<Void> callback) {
        final boolean ended = call != null;
        endCall();
        post(new Runnable() {
            @Override
            public void run() {
                if (ended) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(CODE_NO_CALL);
                }
            }
        });
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized void setSpeaker(boolean enable) {
        speaker = enable;
    }

    public synchronized boolean speakerEnabled() {
        return speaker;
    }

    public synchronized boolean startLocalRecord() {
        localRecording = call != null;
        return localRecording;
    }

    public synchronized boolean stopLocalRecord() {
        localRecording = false;
        return true;
    }

    public synchronized boolean isLocalRecording() {
        return localRecording;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingCallObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    /**
     * Stand-in's test/host hook, playing the IM service: a call from data.getAccount() rings, and
     * every incoming-call observer gets data. Callable from any thread.
     */
    public static void deliverIncomingCall(final AVChatData data) {
        synchronized (instance) {
            instance.call = data;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<AVChatData> observer : new ArrayList<>(instance.incomingCallObservers)) {
                    observer.onEvent(data);
                }
            }
        });
    }

    /**
     * Stand-in's test/host hook, playing the IM service: the other side hangs up the current call,
     * and every hang-up observer gets it. Does nothing when there is no call.
     */
    public static void deliverHangUp() {
        final AVChatData data;
        synchronized (instance) {
            data = instance.call;
            instance.endCall();
        }
        if (data == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<AVChatCommonEvent> observer : new ArrayList<>(instance.hangUpObservers)) {
                    observer.onEvent(new AVChatCommonEvent(data));
                }
            }
        });
    }

    private void endCall() {
        call = null;
        localAudioMuted = false;
        speaker = false;
        localRecording = false;
    }

    private static <T> void observe(List<T> observers, T observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
