package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/**
 * Stand-in for the IM SDK's AVChatData: a voice call, with the caller's IM account and the call's
 * id.
 */
public class AVChatData implements Serializable {

    private final String account;
    private final long chatId;

    public AVChatData(String account, long chatId) {
        this.account = account;
        this.chatId = chatId;
    }

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }
}
