package com.zenvafen.tictalktutor.view.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.zenvafen.tictalktutor.common.LogUtils;

import java.io.IOException;

/**
 * Plays a tutor's voice introduction for CompleteInformationActivity. Started with the action
 * INTRO_AUDIO_PLAY and the extras "intro_url" and "intro_tutor_name", it then follows the
 * INTRO_AUDIO_PLAY, INTRO_AUDIO_PAUSE and INTRO_AUDIO_RESET broadcasts. It broadcasts
 * INTRO_AUDIO_PREPARE once the clip is ready and INTRO_AUDIO_COMPLETE when it ends, and stops
 * itself then.
 */
public class TutorIntroService extends Service {

    private static final String TAG = TutorIntroService.class.getSimpleName();

    public static final String INTRO_AUDIO_PLAY = "INTRO_AUDIO_PLAY";
    public static final String INTRO_AUDIO_PAUSE = "INTRO_AUDIO_PAUSE";
    public static final String INTRO_AUDIO_RESET = "INTRO_AUDIO_RESET";
    public static final String INTRO_AUDIO_PREPARE = "INTRO_AUDIO_PREPARE";
    public static final String INTRO_AUDIO_COMPLETE = "INTRO_AUDIO_COMPLETE";

    private MediaPlayer mediaPlayer;
    private String introUrl;
    private CharSequence tutorName;
    /**
     * prepared: the clip can start. playWhenPrepared: the last request was play, so onPrepared
     * starts the clip unless a pause came in between.
     */
    private boolean prepared;
    private boolean playWhenPrepared;
    private IntroControlReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                sendBroadcast(new Intent(INTRO_AUDIO_PREPARE));
                if (playWhenPrepared) {
                    mp.start();
                }
            }
        });
        // A playback error also ends here, as MediaPlayer calls this when no error listener
        // handles it, so the activity's button turns back either way.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                complete();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(INTRO_AUDIO_PLAY);
        filter.addAction(INTRO_AUDIO_PAUSE);
        filter.addAction(INTRO_AUDIO_RESET);
        receiver = new IntroControlReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start plays its clip from the beginning, whatever was loaded before.
        if (intent != null && INTRO_AUDIO_PLAY.equals(intent.getAction())) {
            introUrl = intent.getStringExtra("intro_url");
            // The activity puts the name field's text, a CharSequence, not a String.
            tutorName = intent.getCharSequenceExtra("intro_tutor_name");
            LogUtils.LOGI(TAG, "play the voice introduction of " + tutorName);
            mediaPlayer.reset();
            prepared = false;
            playWhenPrepared = true;
            prepareIntro();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void prepareIntro() {
        if (introUrl == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(introUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtils.LOGE(TAG, e.getMessage());
            complete();
        }
    }

    /**
     * Tells the activity the clip is over and stops; the activity's next play starts this service
     * again.
     */
    private void complete() {
        sendBroadcast(new Intent(INTRO_AUDIO_COMPLETE));
        stopSelf();
    }

    /**
     * The activity's play / pause button and its reset before recording a new introduction.
     */
    class IntroControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (INTRO_AUDIO_PLAY.equals(action)) {
                playWhenPrepared = true;
                if (prepared) {
                    mediaPlayer.start();
                }
            } else if (INTRO_AUDIO_PAUSE.equals(action)) {
                playWhenPrepared = false;
                if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else if (INTRO_AUDIO_RESET.equals(action)) {
                // The clip ends as at its end, so the screen's next play starts this service
                // again with the address it has then.
                mediaPlayer.reset();
                complete();
            }
        }
    }
}
