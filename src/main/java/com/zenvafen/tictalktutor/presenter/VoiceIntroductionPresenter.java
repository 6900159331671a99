/*
 * Contract for recording and playing a voice introduction, animating a view's color, and
 * formatting playback times as minutes and seconds.
 */
package com.zenvafen.tictalktutor.presenter;

import android.content.Context;
import android.media.MediaPlayer;

import com.czt.mp3recorder.MP3Recorder;

public interface VoiceIntroductionPresenter {
    void recordMP3(MP3Recorder recorder);

    void playRecord(MediaPlayer mediaPlayer);

    String initFilePath();

    void viewAnimate(Context context, Object view, String property, int coler_from, int coler_to);

    String secondToString(int currentPosition, int duration, int flag);
}
