package com.zenvafen.tictalktutor.view.view;

/**
 * The online / offline switch: the buttons follow each status request and animate once it is
 * done.
 */
public interface StatusView extends SnackMsgView {
    void startAnim(boolean onLine);

    void loginOutPrepared(int status, boolean clickable);

    void logoutWhenExit();
}
