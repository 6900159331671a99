package com.netease.nimlib.sdk;

/**
 * Stand-in for the IM SDK's SDKOptions, the settings NIMClient.init takes; the stand-in reads none.
 */
public class SDKOptions {
}
