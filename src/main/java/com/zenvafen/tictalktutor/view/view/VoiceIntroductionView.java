package com.zenvafen.tictalktutor.view.view;

/**
 * The recording screen: its record / play states and the timer shown while recording.
 */
public interface VoiceIntroductionView extends SnackMsgView {
    void showTime();

    void hideTime();

    void showRecordCompleView();

    void showRecordStartView();

    void showRecordAgainView();

    void initRecordTimer();

    void mediaOnCompletion();
}
