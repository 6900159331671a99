package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for the IM SDK's Observer: receives the events it was registered for.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
