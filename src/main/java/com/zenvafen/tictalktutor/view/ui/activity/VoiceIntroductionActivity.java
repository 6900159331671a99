/*
 * Records a spoken introduction to an MP3 file by long-pressing a button, plays it back with a
 * running time label, and returns the file's directory and name to the caller when it is saved.
 * Two SharedPreferences flags carry state across visits: "isFirstRecord" picks record or play mode
 * on entry, and "isSaved" decides whether leaving or re-recording deletes the file. Recording
 * ticks come from a 100 ms timer and playback ticks from a 1 s timer. Both post messages to a
 * handler that updates the label on the main thread. The static counters len, len1 and len2 are
 * reset on leave and on re-record.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivityVoiceIntroduceBinding;
import com.zenvafen.tictalktutor.presenter.VoiceIntroductionPresenter;
import com.zenvafen.tictalktutor.presenter.VoiceIntroductionPresenterImpl;
import com.zenvafen.tictalktutor.view.view.VoiceIntroductionView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceIntroductionActivity extends SecondActivity implements VoiceIntroductionView {

    /**
     * Assigned in setContentDataView; every view access below goes through it.
     */
    ActivityVoiceIntroduceBinding mBinding;
    SharedPreferences sp;
    /**
     * True when a file already exists at the presenter's path on entry, i.e. a take from an
     * earlier session. Playback then reads the total length from the stored "duration" instead of
     * len1.
     */
    boolean isFirstPlay;

    @Override
    protected void onCreated() {
        // Must be set before initRecordView, which reads and writes flags in it.
        sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
        initRecordView();
        fileName = new File(voiceIntroductionPresenter.initFilePath());
        if (fileName.exists()) {
            isFirstPlay = true;
        } else isFirstPlay = false;
        initPemission();
        // Created up front so the first long press can use it. After each take it is stopped and
        // set to null, and onLongClick builds a new one for the same file.
        mp3Recorder = new MP3Recorder(fileName);
        recordAndPlay();
    }

    private void initRecordView() {
        // The default of true means only the very first visit opens in record mode. The flag is
        // cleared at once, so later visits open in play mode.
        if (sp.getBoolean("isFirstRecord", true)) {
            mBinding.tvRecordPlay.setText(getResources().getText(R.string.start_record));
            mBinding.voiceView.setVisibility(View.VISIBLE);
            mBinding.recordPlay.setVisibility(View.INVISIBLE);
            mBinding.recordAgain.setVisibility(View.INVISIBLE);
            // canLongClick is the mode gate: true means long press records and save is refused;
            // false means a take exists and the screen is in play mode.
            canLongClick = true;
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("isFirstRecord", false);
            edit.commit();
        } else {
            mBinding.tvRecordPlay.setText(getResources().getText(R.string.play_record));
            mBinding.voiceView.setVisibility(View.INVISIBLE);
            mBinding.recordPlay.setVisibility(View.VISIBLE);
            mBinding.recordAgain.setVisibility(View.VISIBLE);
            canLongClick = false;
        }

    }


    private void initPemission() {
        // This is a throwaway start/stop on the microphone. Any failure is only logged; the
        // recorder is released and the temp file deleted either way.
        File voiceFile = new File(Environment.getExternalStorageDirectory() + "/voiceInit.3gp");
        permission = new MediaRecorder();
        permission.setAudioSource(MediaRecorder.AudioSource.MIC);
        permission.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        permission.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        permission.setOutputFile("" + voiceFile);
        try {
            permission.prepare();
            permission.start();
            permission.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            permission.release();
            voiceFile.delete();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActionBarToolbar.setVisibility(View.VISIBLE);
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any playback and deletes an unsaved file before the activity closes.
                NavigationClick();
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_save:

                // canLongClick still true, or no file on disk (a later visit opens in play mode
                // even after an unsaved take was deleted), means there is no recording to save.
                if (canLongClick || !fileName.exists()) {
                    Toast.makeText(getContext(), getString(R.string.pls_record), Toast.LENGTH_SHORT).show();
                } else {
                    // Setting isSaved stops deleteVoiceFile from removing the file when this
                    // activity or a later one is left.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("isSaved", true);
                    edit.commit();
                    Intent intent = new Intent();
                    // The caller gets the directory and the bare file name as two separate extras.
                    intent.putExtra("filePath", fileName.getParent());
                    intent.putExtra("fileName", fileName.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_comment, menu);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_introduce;
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_voice_introduce);
    }

    MediaPlayer mPlayer = null; // 创建MediaPlayer对象播放录音

    boolean isLongClick = false; // 判断长按还是短按,false为短按,true为长按

    boolean canLongClick = true;
    /**
     * Set once a take finishes in this instance; together with isFirstPlay it gates the play
     * button.
     */
    boolean canPlay;

    File fileName = null;

    MediaRecorder permission;
    MediaRecorder mediaRecorder;
    MP3Recorder mp3Recorder;


    /**
     * A field initializer, so the presenter exists before onCreated asks it for the file path.
     */
    VoiceIntroductionPresenter voiceIntroductionPresenter = new VoiceIntroductionPresenterImpl(this);


    private void recordAndPlay() {
        mBinding.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In record mode a short tap only tells the user that recording needs a long
                // press.
                if (canLongClick) {
                    Toast.makeText(VoiceIntroductionActivity.this, getString(R.string.please_long_click_to_record), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 长按否进行录音
        mBinding.click.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses are ignored in play mode; the recording started here is stopped by
                // MyClickListener when the finger lifts.
                if (canLongClick) {
                    isLongClick = true;
                    showRecordStartView();
                    if (mp3Recorder == null) {
                        mp3Recorder = new MP3Recorder(fileName);
                    }
                    voiceIntroductionPresenter.recordMP3(mp3Recorder);
                }
                // Returning true consumes the long press so the short-tap toast does not also
                // fire.
                return true;
            }
        });

        // 播放或者停止播放录音文件的按钮
        mBinding.recordPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no take from this session and no file from an earlier one, there is nothing
                // to play.
                if (!canPlay && !isFirstPlay) {
                    Toast.makeText(VoiceIntroductionActivity.this, getString(R.string.no_record_please_record), Toast.LENGTH_SHORT).show();
                }
                else if (mPlayer == null) {
                    try {
                        mBinding.recordPlay.setImageResource(R.drawable.ic_record_pause);
                        showTime();
                        mPlayer = new MediaPlayer();
                        voiceIntroductionPresenter.playRecord(mPlayer);
                        len = len1;
                        if (isFirstPlay) {
                            mBinding.time.setText(voiceIntroductionPresenter.secondToString(0, sp.getInt("duration", 0), 2));
                        } else {
                            mBinding.time.setText(voiceIntroductionPresenter.secondToString(0, len1, 2));
                        }
                        // A cancelled Timer cannot be reused, so each fresh playback gets a new
                        // one. The first tick comes after one second, so len2 counts whole seconds
                        // played.
                        playTimer = new Timer(true);
                        if (myTask == null) {
                            myTask = new MyTask(2);
                        }
                        playTimer.schedule(myTask, 1000, 1000);
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaOnCompletion();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mPlayer != null && mPlayer.isPlaying()) {
                    myTask.cancel();
                    mPlayer.pause();
                    mBinding.recordPlay.setImageResource(R.drawable.ic_record_play);
                } else if (mPlayer != null && !mPlayer.isPlaying()) {
                    mBinding.recordPlay.setImageResource(R.drawable.ic_record_pause);
                    // A cancelled TimerTask cannot be scheduled again, so resuming needs a new
                    // task on the same timer.
                    myTask = new MyTask(2);
                    mPlayer.start();
                    playTimer.schedule(myTask, 0, 1000);
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaOnCompletion();
                        }
                    });

                }
            }
        });

        // Stops recording when the finger is lifted after a long press
        mBinding.click.setOnTouchListener(new MyClickListener());

        mBinding.recordAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before isSaved is cleared, so a saved file stays on disk at this point.
                // Once the flag is false, leaving without saving deletes it.
                deleteVoiceFile();
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isSaved", false);
                edit.commit();
                // All three are set only while a playback has been started and not completed; this
                // stops and releases it.
                if (playTimer != null && mPlayer != null && myTask != null) {
                    playTimer.cancel();
                    playTimer.purge();
                    playTimer = null;
                    mPlayer.release();
                    mPlayer = null;
                    myTask = null;
                }
                canLongClick = true;
                canPlay = false;
                // The static counters would otherwise carry the old take's length into the next
                // recording.
                len = 0;
                len1 = 0;
                len2 = 0;
                showRecordAgainView();
                isFirstPlay = false;
            }
        });
    }

    /**
     * Deletes the take only while isSaved is false; called on leaving and on re-record.
     */
    final void deleteVoiceFile() {
        // if not press save, delete record
        if (!sp.getBoolean("isSaved", false)) {
            fileName.delete();
        }
    }




    /**
     * Static, so they outlive this instance and must be reset on leave and on re-record. len
     * counts 100 ms recording ticks, then holds rounded seconds. len1 keeps those seconds for
     * playback. len2 counts seconds played.
     */
    static int len, len1, len2;

    Timer playTimer;

    /**
     * Ends a recording when the finger that started the long press lifts or the gesture is
     * cancelled.
     */
    private class MyClickListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // isLongClick is set only by onLongClick, so touches outside a recording pass through
            // with no effect.
            if (isLongClick) { // 长按事件触发

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: // 长按后抬起手,停止录音并保存文件
                    case MotionEvent.ACTION_CANCEL: // a gesture the system cancels ends the take the same way
                        showRecordCompleView();

                        canLongClick = false;
                        isLongClick = false;
                        canPlay = true;

                        // 停止录音
                        if (mp3Recorder != null) {
                            mp3Recorder.stop();
                            mp3Recorder = null;
                        }
                        // 取消录音的计时任务
                        timer.cancel();
                        timer.purge();
                        timer = null;

                        // Converts tenths to whole seconds. From 1 s on, a remainder of 5 or more
                        // rounds up, so 37 gives 4 and 34 gives 3. Under 1 s it rounds down, so 7
                        // gives 0.
                        if (len % 10 >= 5) {
                            if (len < 10) {
                                len = len / 10;
                            } else len = len / 10 + 1;
                        } else len = len / 10;
                        len1 = len;

                        // Stored so a later visit can show the total length of a file it did not
                        // record itself.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("duration", len);
                        edit.commit();
                        break;

                }
            }
            // Returning false lets the event continue to the click and long-click listeners;
            // consuming it would stop the long press from being detected.
            return false;
        }
    }

    @Override
    public void showSnackbarMessage(String message) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showTime() {
        mBinding.time.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTime() {
        mBinding.time.setVisibility(View.INVISIBLE);

    }

    @Override
    public void showRecordCompleView() {
        // The colours animate from end back to start, the reverse of showRecordStartView.
        voiceIntroductionPresenter.viewAnimate(VoiceIntroductionActivity.this, mActionBarToolbar, "backgroundColor", R.color.record_end_color, R.color.record_start_color);
        voiceIntroductionPresenter.viewAnimate(VoiceIntroductionActivity.this, mBinding.click, "backgroundColor", R.color.record_end_color, R.color.record_start_color);

        mBinding.tvRecordPlay.setText(getResources().getText(R.string.play_record));
        mBinding.voiceView.setAlpha(1f);
        mBinding.voiceView.animate().alpha(0f).setDuration(370).start();
        mBinding.voiceView.setVisibility(View.INVISIBLE);
        mBinding.voiceView.isReset = true;
        mBinding.voiceView.invalidate();
        mBinding.recordAgain.setVisibility(View.VISIBLE);
        mBinding.recordPlay.animate().alpha(1f).setDuration(370).start();
        mBinding.recordPlay.setVisibility(View.VISIBLE);
        hideTime();

    }



    @Override
    public void showRecordStartView() {
        // 短按不做事情,长按显示停止并保存按钮
        voiceIntroductionPresenter.viewAnimate(VoiceIntroductionActivity.this, mActionBarToolbar, "backgroundColor", R.color.record_start_color, R.color.record_end_color);
        voiceIntroductionPresenter.viewAnimate(VoiceIntroductionActivity.this, mBinding.click, "backgroundColor", R.color.record_start_color, R.color.record_end_color);
        mBinding.voiceView.isReset = false;
        // Shows the time label that the 100 ms ticks fill while recording.
        showTime();
        mBinding.tvRecordPlay.setText(getResources().getText(R.string.finish_record));
    }

    @Override
    public void showRecordAgainView() {
        // Resets the icon, which may still show pause if a playback was running when re-record was
        // tapped.
        mBinding.recordPlay.setImageResource(R.drawable.ic_record_play);
        mBinding.recordPlay.animate().alpha(0f).setDuration(370).start();
        mBinding.recordAgain.setVisibility(View.INVISIBLE);
        mBinding.recordPlay.setVisibility(View.INVISIBLE);
        mBinding.voiceView.setVisibility(View.VISIBLE);
        mBinding.tvRecordPlay.setText(getResources().getText(R.string.start_record));
        hideTime();

        mBinding.voiceView.animate().alpha(1f).setDuration(370).start();



    }


    private Timer timer;

    @Override
    public void initRecordTimer() {
        // Daemon timer; each 100 ms tick, starting at once, posts message 1 to the handler.
        timer = new Timer(true);
        timer.schedule(new MyTask(1), 0, 100);
    }


    @Override
    public void mediaOnCompletion() {
        mBinding.recordPlay.setImageResource(R.drawable.ic_record_play);
        // The playback timer is ended and dropped; the next tap on play creates a new one.
        playTimer.cancel();
        playTimer.purge();
        playTimer = null;

        canPlay = true;
        len2 = 0;
        // len2 is reset so the next playback counts from 0. The total recorded length is shown
        // again: the stored duration for a file from an earlier session, where len1 is 0.
        mBinding.time.setText(voiceIntroductionPresenter.secondToString(0, isFirstPlay ? sp.getInt("duration", 0) : len1, 2));
        // Releasing and nulling the player sends the next tap on play through the start branch.
        mPlayer.release();
        mPlayer = null;
        myTask = null;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the cleanup after it still runs in this call.
        super.onBackPressed();
        NavigationClick();
    }

    public void NavigationClick() {
        // Only a started or paused playback is stopped, with a toast saying it was cancelled.
        if (playTimer != null && mPlayer != null && myTask != null) {
            playTimer.cancel();
            playTimer.purge();
            playTimer = null;
            mPlayer.release();
            mPlayer = null;
            myTask = null;
            Toast.makeText(getContext(), getString(R.string.cancel_play_record), Toast.LENGTH_SHORT).show();
        }
        len = 0;
        len1 = 0;
        len2 = 0;
        deleteVoiceFile();
    }

    MyTask myTask;



    /**
     * Created on the main thread with the activity, so messages posted from the timer threads are
     * handled there and may touch views.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // One tick per 100 ms, so len / 10 is the whole seconds recorded so far.
                    len++;
                    mBinding.time.setText(voiceIntroductionPresenter.secondToString(len / 10, 0, 1));
                    if (mp3Recorder != null) {
                        // A volume above 60 maps to decibels by 20·log10 of the ratio; at or below
                        // 60 the meter gets 0. For example, 600 gives a ratio of 10 and 20 dB.
                        double ratio = mp3Recorder.getVolume() / 60.0;
                        double db = 0;// 分贝
                        if (ratio > 1)
                            db = 20 * Math.log10(ratio);
                        mBinding.voiceView.setVolume((int) db);
                    }
                    break;
                case 2:
                    // One tick per second of playback, shown against the total length.
                    len2++;
                    if(isFirstPlay){
                        mBinding.time.setText(voiceIntroductionPresenter.secondToString(len2, sp.getInt("duration", 0), 2));
                    }else  mBinding.time.setText(voiceIntroductionPresenter.secondToString(len2, len1, 2));
                    break;
            }
        }
    };


    /**
     * Runs on a Timer thread and only posts message 1 or 2 to the handler; any other value posts
     * nothing.
     */
    class MyTask extends TimerTask {

        int msg;

        public MyTask(int msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            switch (msg){
                case 1:
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    break;
                case 2:
                    Message msg2 = new Message();
                    msg2.what = 2;
                    handler.sendMessage(msg2);
                    break;
            }

        }
    }

}
