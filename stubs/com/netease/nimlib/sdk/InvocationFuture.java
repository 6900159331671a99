package com.netease.nimlib.sdk;

/**
 * Stand-in for the IM SDK's InvocationFuture: a pending request that reports to its callback.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
