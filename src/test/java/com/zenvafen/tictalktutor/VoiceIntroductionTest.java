/*
 * Drives the voice-introduction screen under Robolectric, with a fake microphone that the recorder
 * reads from in real time. Before each test a tone source is installed on the AudioRecord shadow,
 * so a take lasts as long as the finger is held and the screen's timer can reach a full second.
 * The record helper presses the layout's root view long, waits for 00:01 and sends a release. One
 * test runs record, play, pause, record again and save; the other starts a later visit with no
 * take on disk and expects the save to be refused.
 */
package com.zenvafen.tictalktutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.tictalktutor.application.Constants;
import com.zenvafen.tictalktutor.view.ui.activity.VoiceIntroductionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;

/**
 * VoiceIntroductionActivity records while held, plays and pauses the take, records again
 * and hands the file back on save.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceIntroductionTest {

    /**
     * Set by each test so that closeScreen can take the activity down; left null if a test fails
     * before building it.
     */
    ActivityController<VoiceIntroductionActivity> controller;

    @Before
    public void microphone() {
        // A microphone gives a steady tone, 44100 samples a second, as a blocking read does.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                // Alternates +3000 and -3000 on every sample, a square wave at half the sample
                // rate; a size of 0 writes nothing.
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? 3000 : -3000);
                }
                try {
                    // Paces the read like real hardware: 4410 samples sleep 100 ms. Integer
                    // division truncates, so a buffer under 45 samples sleeps 0 ms.
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, which the catch would otherwise clear.
                    Thread.currentThread().interrupt();
                }
                // Reports every requested sample as filled.
                return size;
            }
        });
    }

    @After
    public void closeScreen() {
        // Removes the tone so that no later test in the same process reads it.
        ShadowAudioRecord.clearSource();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Holds the screen until the timer shows a second, then lifts the finger. */
    static void record(final VoiceIntroductionActivity activity) throws Exception {
        // The first child of the content frame is the root of the inflated layout, which takes the
        // long press and the release.
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        screen.performLongClick();
        // The label changes as soon as the press begins, before any sample is read.
        assertEquals(activity.getString(R.string.finish_record), text(activity, R.id.tv_record_play));
        // With reads paced at 44100 samples a second, this wait lasts about one real second.
        TestSupport.waitUntil(() -> "00:01".equals(text(activity, R.id.time)));
        // An ACTION_UP with zero times and coordinates stands for lifting the finger.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(activity.getString(R.string.play_record), text(activity, R.id.tv_record_play));
    }

    @Test
    public void holdToRecordPlayPauseRecordAgainAndSave() throws Exception {
        controller = Robolectric.buildActivity(VoiceIntroductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceIntroductionActivity.class)).setup();
        VoiceIntroductionActivity activity = controller.get();
        assertEquals(activity.getString(R.string.start_record), text(activity, R.id.tv_record_play));
        record(activity);

        // The take is written to this path on every recording, so both takes in the test land
        // here.
        File take = new File(Constants.BASE_FILE_PATH, "voiceIntroduction.3gp");
        // Gives the media player shadow a 1500 ms length and no preparation delay for the take's
        // path, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        ImageView play = (ImageView) activity.findViewById(R.id.record_play);
        play.performClick();
        // A length of 1500 ms may be shown as one second or two, so both are accepted; the message
        // shows the actual text on failure.
        assertTrue(text(activity, R.id.time), text(activity, R.id.time).matches("00:00/00:0[12]"));
        // Checks which drawable resource the button was last given: pause while playing, then play
        // again after the second tap.
        assertEquals(R.drawable.ic_record_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.ic_record_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.record_again).performClick();
        // Recording again resets the label and hides the play button until a new take exists.
        assertEquals(activity.getString(R.string.start_record), text(activity, R.id.tv_record_play));
        assertEquals(View.INVISIBLE, play.getVisibility());
        record(activity);

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result intent carries the directory and the name as two separate extras.
        File saved = new File(result.getStringExtra("filePath"), result.getStringExtra("fileName"));
        assertEquals(take, saved);
        // The WAV header and at least half of the second held (16-bit mono at 44100 Hz).
        assertTrue(saved.length() >= 44 + 44100);
        byte[] riff = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(riff));
        }
        // The file begins with a WAV header even though its name ends in .3gp.
        assertEquals("RIFF", new String(riff, "US-ASCII"));
    }

    @Test
    public void aLaterVisitWhoseTakeIsGoneHasNothingToSave() throws Exception {
        // The first visit is over, and its take was left unsaved and deleted.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstRecord", false).commit();
        // delete returns false when no file is there, which leaves the same state.
        new File(Constants.BASE_FILE_PATH, "voiceIntroduction.3gp").delete();
        controller = Robolectric.buildActivity(VoiceIntroductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceIntroductionActivity.class)).setup();
        VoiceIntroductionActivity activity = controller.get();
        // With the flag false the screen opens offering playback, even though nothing can be
        // played.
        assertEquals(activity.getString(R.string.play_record), text(activity, R.id.tv_record_play));
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Saving without a take only shows a toast, and the screen stays open.
        assertEquals(activity.getString(R.string.pls_record), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
