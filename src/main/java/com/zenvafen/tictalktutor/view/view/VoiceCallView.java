package com.zenvafen.tictalktutor.view.view;

/**
 * The call screen: who is calling, the session state, and the warnings and notifications of a
 * call.
 */
public interface VoiceCallView extends SnackMsgView {
    void closeSession(int reason);

    void showStorageWarning(String warningMsg);

    void showNotification(String msg);

    void updateUserView(String avatar, String name);

    void updateSessionView(int status);
}
