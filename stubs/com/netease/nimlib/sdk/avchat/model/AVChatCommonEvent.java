package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the IM SDK's AVChatCommonEvent: an event about a call, here the other side hanging
 * up.
 */
public class AVChatCommonEvent extends AVChatData {

    public AVChatCommonEvent(AVChatData data) {
        super(data.getAccount(), data.getChatId());
    }
}
