/*
 * Captures microphone audio on a worker thread and encodes it into either an MP3 or an Ogg Opus
 * file. startRecording opens the AudioRecord, registers the instance in RecorderService's static
 * recorder field and starts run. run reads 320-sample frames, drops them while
 * RecorderService.state is paused and hands the rest to the chosen encoder. stopRecording sets a
 * volatile flag and joins the thread, so the file is finished when it returns. A worker that ends
 * on its own, at the size limit or on an error, clears the static field and broadcasts the new
 * state itself.
 */
package com.android.misoundrecorder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.support.v4.content.LocalBroadcastManager;

import com.google.speech.levelmeter.b;

import de.sciss.jump3r.lowlevel.LameEncoder;
import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Records 16-bit mono PCM from the microphone and encodes it into an MP3 file (LAME) or an Ogg Opus file.
 */
public class Recorder implements Runnable {
    /**
     * AudioRecord and both encoders run at this rate, while Opus granule positions are counted at
     * 48 kHz, three times this.
     */
    static final int SAMPLE_RATE = 16000;
    // 20 ms of audio: one Opus frame
    static final int FRAME_SIZE = 320;

    private final Context context;
    /**
     * Set only when the context implements b; every frame read, paused or not, is passed to it.
     */
    private final b levelListener;
    private File recordingFile;
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Written by stopRecording on the caller's thread and polled by run on the worker thread,
     * hence volatile.
     */
    private volatile boolean stopRequested;
    /**
     * -1 means no limit; otherwise run stops once the file on disk reaches this many bytes.
     */
    private long maxFileSize;
    private int quality;
    /**
     * In kbps: LAME takes it as is, while Opus gets it times 1000, so 32 becomes 32000 bit/s.
     */
    private int bitRate;
    private boolean ogg;
    private int state;

    public Recorder(Context context) {
        this.context = context;
        this.levelListener = context instanceof b ? (b) context : null;
        // When a recording is already running, a new instance reports that recording's file from
        // getRecordingFile instead of null.
        if (RecorderService.isRecording()) {
            recordingFile = RecorderService.recorder.recordingFile;
        }
    }

    public boolean startRecording(String name, String extension, long maxFileSize, int audioSource, int quality,
            int bitRate, boolean ogg) {
        File directory = new File(SoundRecorderPreferenceActivity.getSavePath(context));
        directory.mkdirs();
        recordingFile = new File(directory, name + extension);
        this.maxFileSize = maxFileSize;
        this.quality = quality;
        this.bitRate = bitRate;
        this.ogg = ogg;
        try {
            // The buffer is at least FRAME_SIZE * 8 bytes, which is 2560 bytes or 1280 samples (80
            // ms), even when the device minimum is smaller.
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, FRAME_SIZE * 8));
            // A failed constructor shows up as an uninitialized state rather than an exception, so
            // the record is released and false returned without touching RecorderService.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                return false;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Registered only after capture has started, and before the thread starts, so a worker
        // that stops at once clears the field after it is set, not before.
        RecorderService.recorder = this;
        RecorderService.setRecordingFilePath(recordingFile.getAbsolutePath());
        thread = new Thread(this);
        thread.start();
        return true;
    }

    public File getRecordingFile() {
        return recordingFile;
    }

    public void setState(int state) {
        this.state = state;
    }

    // Stops the running recording and returns once its file is complete
    public void stopRecording() {
        // Acts on the registered recorder rather than on this, so any instance can stop the
        // running one; with none registered it does nothing.
        Recorder active = RecorderService.recorder;
        if (active == null) {
            return;
        }
        active.stopRequested = true;
        try {
            // The join waits for run to flush the encoder and close the file.
            active.thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        RecorderService.recorder = null;
    }

    @Override
    public void run() {
        short[] frame = new short[FRAME_SIZE];
        boolean failed = false;
        // try-with-resources closes the stream even when encoding throws, and the catch below
        // turns any exception into failed.
        try (FileOutputStream out = new FileOutputStream(recordingFile)) {
            LameEncoder lameEncoder = null;
            byte[] pcm = new byte[FRAME_SIZE * 2];
            byte[] encoded;
            OpusEncoder opusEncoder = null;
            OpusFile opusFile = null;
            long granule = 0;
            if (ogg) {
                opusEncoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP);
                opusEncoder.setBitrate(bitRate * 1000);
                OpusInfo info = new OpusInfo();
                info.setNumChannels(1);
                info.setSampleRate(SAMPLE_RATE);
                // the pre-skip is counted at 48 kHz
                info.setPreSkip(opusEncoder.getLookahead() * 3);
                opusFile = new OpusFile(out, info, new OpusTags());
                encoded = new byte[1275];
            } else {
                // Signed 16-bit little-endian mono at 16 kHz, matching the byte order the loop
                // packs into pcm.
                lameEncoder = new LameEncoder(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                        bitRate, LameEncoder.CHANNEL_MODE_MONO, quality, false);
                encoded = new byte[lameEncoder.getMP3BufferSize()];
            }
            while (!stopRequested) {
                // Blocks until up to FRAME_SIZE samples arrive; a negative value is an AudioRecord
                // error code and ends the recording as failed.
                int read = audioRecord.read(frame, 0, FRAME_SIZE);
                if (read < 0) {
                    failed = true;
                    break;
                }
                if (levelListener != null) {
                    levelListener.a(frame);
                }
                // Frames read while paused are dropped, so capture keeps draining the buffer but
                // neither the file nor the granule advances.
                if (read == 0 || RecorderService.state == RecorderService.STATE_PAUSED) {
                    continue;
                }
                // A short read is padded with silence because frame is reused: with read = 200,
                // samples 200 to 319 are zeroed so no samples left over from the previous frame
                // are encoded.
                Arrays.fill(frame, read, FRAME_SIZE, (short) 0);
                if (ogg) {
                    int length = opusEncoder.encode(frame, 0, FRAME_SIZE, encoded, 0, encoded.length);
                    OpusAudioData packet = new OpusAudioData(Arrays.copyOf(encoded, length));
                    // Each 320-sample frame counts as 960 samples at 48 kHz, so after 50 frames
                    // (one second) the granule is 48000.
                    granule += FRAME_SIZE * 3;
                    packet.setGranulePosition(granule);
                    opusFile.writeAudioData(packet);
                } else {
                    for (int index = 0; index < FRAME_SIZE; index++) {
                        // Little-endian packing: a sample of 0x1234 becomes the bytes 0x34, 0x12.
                        pcm[index * 2] = (byte) frame[index];
                        pcm[index * 2 + 1] = (byte) (frame[index] >> 8);
                    }
                    // encodeBuffer can return 0 while LAME buffers input; only the bytes it
                    // produced are written.
                    out.write(encoded, 0, lameEncoder.encodeBuffer(pcm, 0, pcm.length, encoded));
                }
                if (maxFileSize != -1L && recordingFile.length() >= maxFileSize) {
                    break;
                }
            }
            if (ogg) {
                opusFile.close();
            } else {
                // encodeFinish flushes the samples LAME still holds; without it the last frames
                // would be lost.
                out.write(encoded, 0, lameEncoder.encodeFinish(encoded));
                lameEncoder.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        }
        // Reached whether the loop ended normally or by an exception, so the microphone is
        // released in both cases.
        audioRecord.stop();
        audioRecord.release();
        // When stopRecording set the flag, its caller sends the state broadcast, as
        // RecorderService.stopRecording does.
        if (!stopRequested) {
            // stopped by itself: at the size limit or on a failure
            RecorderService.recorder = null;
            Intent intent = new Intent(RecorderService.BROADCAST_STATE);
            if (failed) {
                // Receivers get error_code 1 for a failure and is_recording false for a stop at
                // the size limit.
                intent.putExtra("error_code", 1);
            } else {
                intent.putExtra("is_recording", false);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
