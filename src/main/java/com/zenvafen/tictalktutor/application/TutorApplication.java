package com.zenvafen.tictalktutor.application;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zenvafen.tictalktutor.common.AppTool;
import com.zenvafen.tictalktutor.view.ui.activity.VoiceCallActivity;

/**
 * Sets up the app-wide services in the main process: the IM service, whose incoming calls open
 * the call screen. JPush is started by MainActivity, and analytics needs no set-up: the screens
 * report to it themselves.
 */
public class TutorApplication extends Application {

    /**
     * The source VoiceCallActivity.launch is given for a call the IM service reports.
     */
    private static final int CALL_SOURCE_INCOMING = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        if (getPackageName().equals(AppTool.getProcessName(this))) {
            // No automatic login: the tutor logs in to the IM service when going online.
            NIMClient.init(this, null, null);
            AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
                @Override
                public void onEvent(AVChatData avChatData) {
                    VoiceCallActivity.launch(TutorApplication.this, avChatData, CALL_SOURCE_INCOMING);
                }
            }, true);
        }
    }
}
