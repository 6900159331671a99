// Stand-in for cn.jpush.android.api.JPushInterface, written from this app's calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * No push service is reached: init and the debug switch have nothing to start, and setAlias
 * answers its callback at once with code 0 (success) and the alias it was given.
 */
public class JPushInterface {

    /** The broadcast of a custom message, and its text and extras (JSON). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(0, alias, null);
    }
}
