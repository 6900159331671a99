package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the IM SDK's AVChatOptionalConfig, the call settings accept takes; the stand-in
 * reads none.
 */
public class AVChatOptionalConfig {
}
