/*
 * Call controls shared by voice call presenters: answer, refuse, hang up and toggles.
 */
package com.zenvafen.tictalktutor.presenter;

public interface VoiceCallBasePresenter {

    void onHangUp();
    void onReceive();
    void onRefuse();
    void toggleMute();
    void toggleRecord();
    void toggleSpeaker();
}
