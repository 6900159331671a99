package com.zenvafen.tictalktutor.common;

import android.util.Log;

/**
 * Log calls by level. A null message (e.g. an exception without one) is logged as "null".
 */
public class LogUtils {

    public static void LOGE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void LOGV(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
