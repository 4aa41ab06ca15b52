/*
 * Sets each Robolectric test up as a phone. Before every test it clears the shared
 * LocalBroadcastManager, grants permissions, reports mounted external storage with free space,
 * feeds AudioRecord a sine wave paced in real time, and resets the static recorder and main-screen
 * flags. After every test it stops recording and cancels the main timer. Helpers click views, let
 * real time pass while running what reaches the main looper, and fake recordings as small files
 * spaced one minute apart, each with a 65-second duration registered.
 */
package com.app.studio.voicerecordpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.misoundrecorder.Recorder;
import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

/** Plays the phone's part: permissions, mounted storage with free space, a microphone that hums in real time. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    /**
     * Peak of the fake microphone's sine wave, out of a short's 32767. It is volatile so a value a
     * test sets is seen by the thread reading the shadowed AudioRecord, and it is reset to 8000
     * before each test.
     */
    static volatile int amplitude = 8000;
    Application app;
    File saveDir;

    @Before
    public void setUpPhone() throws Exception {
        // LocalBroadcastManager keeps one instance, with the receivers of earlier tests' activities
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the field null, the next getInstance call builds a fresh manager, so only this
        // test's receivers get broadcasts.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CONTACTS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 14400 free blocks of 4 KiB: one hour at 16 KiB a second
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 14400, 14400);
        amplitude = 8000;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // Paces reads at 16000 samples a second, so a recording grows with real time:
                    // a 1600-sample read sleeps 100 ms, while a read of under 16 samples sleeps 0
                    // ms because of integer division.
                    Thread.sleep(size * 1000L / 16000);
                } catch (InterruptedException e) {
                    // An interrupted read gives no samples, and catching the exception also clears
                    // the thread's interrupt status.
                    return 0;
                }
                for (int index = 0; index < size; index++) {
                    // Each read restarts the wave at phase 0; at 0.3 radians a sample, one cycle
                    // is about 21 samples.
                    data[offset + index] = (short) (amplitude * Math.sin(index * 0.3));
                }
                return size;
            }
        });
        // These statics outlive a test in the shared JVM, so each test starts idle and unpaused,
        // at zero seconds and with no file path.
        RecorderService.state = RecorderService.STATE_IDLE;
        RecorderService.isPaused = false;
        RecorderService.pausedByCall = false;
        RecorderService.elapsedSeconds = 0;
        RecorderService.setRecordingFilePath(null);
        MainActivity.recordingStopped = false;
        saveDir = new File(SoundRecorderPreferenceActivity.getSavePath(app));
    }

    @After
    public void stopRecorder() {
        // JUnit runs this after every test, failed ones too; the timer is cancelled only if
        // MainActivity created one.
        new Recorder(app).stopRecording();
        if (MainActivity.recordTimer != null) {
            MainActivity.recordTimer.cancel();
        }
    }

    /** Lets the given real time pass, running what the main thread is handed meanwhile. */
    static void pass(long millis) throws InterruptedException {
        // Waits at least millis of wall time in 20 ms steps, idling the main looper after each
        // step. The do-while makes even pass(0) sleep and idle once, and pass(600) loops about 30
        // times.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so this fails for a view with
        // no handler; idling then runs whatever the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Makes recordings in the save folder, oldest first, with their media durations registered. */
    void recordings(String... names) throws Exception {
        // Starts names.length minutes back and steps one minute per file, so the last name is
        // newest and lands at now: for two names, the times are now minus 60 s and now.
        long time = System.currentTimeMillis() - 60000L * names.length;
        for (String name : names) {
            File file = savedFile(name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
            file.setLastModified(time += 60000L);
            // 65000 ms is registered twice: for the file's Uri, which MediaMetadataRetriever
            // reads, and for its path, which MediaPlayer uses with no preparation delay.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app,
                    Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(65000, 0));
        }
    }

    /** Makes the recordings, then opens their list. */
    PlayerActivity openList(String... names) throws Exception {
        recordings(names);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        loaded(activity, names.length);
        return activity;
    }

    /** Waits until the list's background loading has shown the given count of recordings. */
    static void loaded(PlayerActivity activity, int count) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts the count so that a
        // stalled load fails here.
        for (int tries = 0; tries < 100 && activity.fileAdapter.getItems().size() != count; tries++) {
            pass(50);
        }
        assertEquals(count, activity.fileAdapter.getItems().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View row(PlayerActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children, so position matches the adapter position only
        // while the list is scrolled to its top.
        return ((ListView) activity.findViewById(R.id.list_file)).getChildAt(position);
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Records a little from the main screen and stops; the rename dialog is left open. */
    MainActivity recordAndStop() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.btn_record);
        pass(600);
        click(activity, R.id.btn_record);
        return activity;
    }

    static byte[] head(File file, int length) throws IOException {
        byte[] head = new byte[length];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(length, in.read(head));
        }
        return head;
    }

    File savedFile(String name) {
        saveDir.mkdirs();
        return new File(saveDir, name);
    }
}
