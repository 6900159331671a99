// Stand-in for cn.jpush.android.api.BasicPushNotificationBuilder, written from this app's calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The app only creates one with its context and sets nothing on it.
 */
public class BasicPushNotificationBuilder {

    public BasicPushNotificationBuilder(Context context) {
    }
}
