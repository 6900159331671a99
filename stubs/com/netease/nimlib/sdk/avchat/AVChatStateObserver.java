package com.netease.nimlib.sdk.avchat;

/**
 * Stand-in for the IM SDK's AVChatStateObserver, with the one state the app follows: the call
 * is established.
 */
public interface AVChatStateObserver {
    void onCallEstablished();
}
