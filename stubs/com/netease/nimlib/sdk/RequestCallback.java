package com.netease.nimlib.sdk;

/**
 * Stand-in for the IM SDK's RequestCallback: the result of a request such as a login.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
