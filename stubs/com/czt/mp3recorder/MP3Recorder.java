// Stand-in for com.czt.mp3recorder.MP3Recorder, written from this app's calls. No MP3 encoder is served, so it writes a WAV file (16-bit mono PCM, 44100 Hz) whatever the file's name.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * start() records from the microphone on a thread of its own, getVolume() gives the volume of the
 * samples read last, stop() stops and finishes the file.
 */
public class MP3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int HEADER_SIZE = 44;

    private final File file;
    private volatile boolean recording;
    private volatile int volume;
    private Thread thread;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /**
     * Starts recording. The file is emptied first; its WAV header is written when recording stops.
     */
    public void start() throws IOException {
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[HEADER_SIZE]);
        audioRecord.startRecording();
        recording = true;
        thread = new Thread() {
            @Override
            public void run() {
                short[] samples = new short[bufferSize / 2];
                ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
                try {
                    while (recording) {
                        int read = audioRecord.read(samples, 0, samples.length);
                        if (read > 0) {
                            long sum = 0;
                            bytes.clear();
                            for (int i = 0; i < read; i++) {
                                sum += samples[i] * samples[i];
                                bytes.putShort(samples[i]);
                            }
                            // root mean square of the samples just read
                            volume = (int) Math.sqrt((double) sum / read);
                            out.write(bytes.array(), 0, read * 2);
                        }
                    }
                    audioRecord.stop();
                    audioRecord.release();
                    writeHeader(out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The volume of the samples read last, as their root mean square (0 to 32767).
     */
    public int getVolume() {
        return volume;
    }

    /**
     * Stops recording and waits until the file is complete. Does nothing if start() never ran.
     */
    public void stop() {
        recording = false;
        if (thread == null) {
            return;
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        int dataSize = (int) out.length() - HEADER_SIZE;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt(36 + dataSize);
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);
        header.putShort((short) 1); // PCM
        header.putShort((short) 1); // mono
        header.putInt(SAMPLE_RATE);
        header.putInt(SAMPLE_RATE * 2); // byte rate
        header.putShort((short) 2); // block align
        header.putShort((short) 16); // bits per sample
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt(dataSize);
        out.seek(0);
        out.write(header.array());
    }
}
