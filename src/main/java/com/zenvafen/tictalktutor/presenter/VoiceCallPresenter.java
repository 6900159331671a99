/*
 * Adds voice call operations to Presenter and the basic call controls: balance checks, observer
 * registration, intent parsing, hang-up variants and a server notification.
 */
package com.zenvafen.tictalktutor.presenter;

public interface VoiceCallPresenter  extends Presenter, VoiceCallBasePresenter {
    boolean isBalanceEnough(int startTime, int nowTime);
    void registObserver(boolean register);
    void parseIncomingIntent();
    int getCreated();
    void getCurrentCall();
    void hangUp();
    void hangUpForNoBalance();
    void notifyServerCallStart();

    void rejectIncomingCall();
}
