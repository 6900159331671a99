package com.zenvafen.tictalktutor.application;

import android.os.Environment;

/**
 * Values shared across the app: the status codes the API answers with, the result code screens
 * report back, the client version sent with every request and where recordings are kept.
 */
public class Constants {
    /**
     * API status codes, read from the "status" field of every response.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_WRONG_ACCOUNT_OR_PWD = 1002;
    public static final int STATUS_INVALID_TOKEN = 1003;
    public static final int STATUS_UNCOMPLETE_INFO = 1037;
    public static final int STATUS_TUTOR_SET_PTICE_TIMES_RUN_OUT = 1040;

    /**
     * Result code a screen reports back when its job is done.
     */
    public static final int RESULT_CODE_OK = 200;

    /**
     * Sent as X-Client-Version on every API request.
     */
    public static final String CLIENT_VERSION = "1.0";

    /**
     * Directory on external storage where the voice recordings are kept.
     */
    public static final String BASE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tictalktutor";
}
