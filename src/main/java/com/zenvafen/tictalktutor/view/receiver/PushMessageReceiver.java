package com.zenvafen.tictalktutor.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.zenvafen.tictalktutor.view.ui.activity.BaseActivity;
import com.zenvafen.tictalktutor.view.ui.activity.MainActivity;

/**
 * Takes the push service's custom messages and, while a screen of the app is in front, hands the
 * text and its extras on to MainActivity as MESSAGE_RECEIVED_ACTION.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && BaseActivity.isForeground) {
            Intent message = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            message.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            message.putExtra(MainActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            context.sendBroadcast(message);
        }
    }
}
