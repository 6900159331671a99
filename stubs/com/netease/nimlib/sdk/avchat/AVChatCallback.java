package com.netease.nimlib.sdk.avchat;

/**
 * Stand-in for the IM SDK's AVChatCallback: the result of a voice-call request (answer, hang up).
 */
public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
