/*
 * Records a voice introduction with a supplied MP3Recorder and plays it back from the file path
 * that initFilePath builds. It also animates view colors and formats playback times. playRecord
 * reads the file path returned by initFilePath.
 */
package com.zenvafen.tictalktutor.presenter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;

import com.czt.mp3recorder.MP3Recorder;
import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.view.view.VoiceIntroductionView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class VoiceIntroductionPresenterImpl extends BasePresenterImpl implements VoiceIntroductionPresenter {

    private VoiceIntroductionView voiceIntroductionView;
    private String path = null;
    private File filePath = null;

    public VoiceIntroductionPresenterImpl(VoiceIntroductionView view) {
        this.voiceIntroductionView = view;
    }

    @Override
    public void recordMP3(MP3Recorder recorder) {
        try {
            recorder.start();
            // The view's timer starts only when start() returns without an IOException.
            voiceIntroductionView.initRecordTimer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playRecord(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.setDataSource(initFilePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // prepare() is the synchronous form, so this call blocks until the player is ready.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    @Override
    public String initFilePath() {
        path = Constants.BASE_FILE_PATH;
        filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        return filePath + "/voiceIntroduction.3gp";
    }

    @Override
    public void viewAnimate(Context context, Object view, String property, int coler_from, int coler_to) {
        // coler_from and coler_to are color resource ids resolved through the context.
        ObjectAnimator anim = ObjectAnimator.ofObject(view, property, new ArgbEvaluator(),
                context.getResources().getColor(coler_from),
                context.getResources().getColor(coler_to));
        anim.setDuration(370);
        anim.start();
    }

    @Override
    public String secondToString(int currentPosition, int duration, int flag) {
        String hms = null;
        int second = currentPosition % 60;
        int min = (currentPosition - second) / 60;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // flag 1: show only the current position, otherwise "position/duration"
        if (flag == 1) {
            hms = decimalFormat.format(min) + ":" + decimalFormat.format(second);
        } else {
            int d_second = duration % 60;
            int d_min = (duration - d_second) / 60;
            hms = decimalFormat.format(min) + ":" + decimalFormat.format(second)
                    + "/" + decimalFormat.format(d_min) + ":" + decimalFormat.format(d_second);
        }
        return hms;
    }
}
