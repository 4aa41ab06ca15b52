/*
 * Robolectric tests of the recorder screen, driven through its buttons. They cover recording an
 * MP3 into the save directory, pause and resume, the level meter, pauses caused by calls, and the
 * timer's resync with the file. They also cover the rename, delete, play and share actions and the
 * remaining-time display. Tests read RecorderService's static fields for the recorder's state, use
 * PhoneTest's pass to let recording time go by and its amplitude field to set the microphone
 * input, and inspect dialogs and started intents through Robolectric shadows.
 */
package com.app.studio.voicerecordpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.google.speech.levelmeter.BarLevelDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends PhoneTest {

    @Test
    public void launcherStartsRecorderScreenInItsInitialState() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The launcher intent must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertNotNull(activity.findViewById(R.id.img_bar_settings));
        assertEquals("Voice Recorder Pro", activity.getString(R.string.app_name));
        // Nothing has been recorded yet, so play starts disabled.
        assertFalse(activity.findViewById(R.id.btn_play).isEnabled());
        assertEquals("Remain: 1:00:00", activity.remainText.getText().toString());
    }

    @Test
    public void recordThenStopWritesAnMp3AndAsksForItsName() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The same button starts a recording and, clicked again, stops it.
        click(activity, R.id.btn_record);
        assertTrue(RecorderService.isRecording());
        assertEquals("Recording", activity.titleText.getText().toString());
        File file = new File(RecorderService.getFilePath());
        // Default names are a timestamp: four digits then five two-digit groups joined by
        // underscores, plus .mp3.
        assertTrue(file.getName().matches("\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp3"));
        assertEquals(saveDir, file.getParentFile());
        pass(1200);
        // More than a second has passed, so the timer must have counted at least one.
        assertTrue(RecorderService.elapsedSeconds >= 1);

        click(activity, R.id.btn_record);

        assertFalse(RecorderService.isRecording());
        assertEquals("Recorder", activity.titleText.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_play).isEnabled());
        byte[] head = head(file, 3);
        // MPEG-2 layer III frame header at 128 kbps (the default quality)
        assertEquals((byte) 0xFF, head[0]);
        // The mask 0xE6 keeps the three sync bits and the two layer bits and drops the version and
        // protection bits; 0xE2 means all sync bits set and layer bits 01, Layer III.
        assertEquals(0xE2, head[1] & 0xE6);
        // The bitrate index sits in the top nibble of the third header byte.
        assertEquals(12, (head[2] & 0xF0) >> 4);
        assertTrue(file.length() > 10000);
        // Stopping opens the rename dialog with the generated name, minus .mp3, filled in.
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        String name = file.getName().replace(".mp3", "");
        assertEquals(name, ((EditText) rename.findViewById(R.id.edt_file_name)).getText().toString());
    }

    @Test
    public void recordingNeedsPermissionsAndMountedStorage() {
        // Without RECORD_AUDIO the click only requests the permission, under request code 151.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.btn_record);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(151, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertFalse(RecorderService.isRecording());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission granted but storage removed, the click shows the insert-card alert
        // instead of recording.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(activity, R.id.btn_record);
        assertFalse(RecorderService.isRecording());
        assertEquals(app.getString(R.string.insert_sd_card), shadowOf(ShadowAlertDialog.getLatestAlertDialog())
                .getMessage().toString());
    }

    @Test
    public void levelMeterFollowsTheMicrophoneAndRestsWhilePaused() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Silent input comes first, so the loud reading can be compared with it.
        amplitude = 0;
        click(activity, R.id.btn_record);
        pass(300);
        double silence = level(activity.barLevelView);
        amplitude = 20000;
        pass(500);
        double loud = level(activity.barLevelView);
        assertTrue(loud > 0.5);
        assertTrue(loud > silence);

        click(activity, R.id.btn_pause_record);
        pass(300);
        // A delta of 0.0 demands exactly zero while paused.
        assertEquals(0.0, level(activity.barLevelView), 0.0);
    }

    @Test
    public void pauseStopsFileAndTimerUntilResumed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.btn_record);
        pass(500);

        click(activity, R.id.btn_pause_record);
        assertEquals(RecorderService.STATE_PAUSED, RecorderService.state);
        assertEquals("Paused", activity.titleText.getText().toString());
        // A short wait before the length is taken, so that writes made before the pause are
        // already in the file.
        pass(200);
        File file = new File(RecorderService.getFilePath());
        long length = file.length();
        int seconds = RecorderService.elapsedSeconds;
        pass(1300);
        // Over 1300 ms of pause neither the file length nor the timer moves.
        assertEquals(length, file.length());
        assertEquals(seconds, RecorderService.elapsedSeconds);

        click(activity, R.id.btn_pause_record);
        // After resuming, the title reads Recording… with an ellipsis.
        assertEquals("Recording…", activity.titleText.getText().toString());
        pass(1300);
        assertTrue(file.length() > length);
        assertTrue(RecorderService.elapsedSeconds > seconds);
    }

    @Test
    public void timerResyncsWithTheFileEachMinuteAndReleasesThePlayerItReadsItWith() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer created, so the test can count them and check their state.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every source reports 75000 ms, that is 75 s, whatever was recorded.
                return new ShadowMediaPlayer.MediaInfo(75000, 0);
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.btn_record);
        pass(300);
        // Set one short of a minute so the next tick crosses 60 and triggers the resync with the
        // file.
        RecorderService.elapsedSeconds = 59;
        pass(1100);
        // After the resync the timer follows the 75 s duration the player reported, not 60.
        assertTrue(RecorderService.elapsedSeconds >= 75);
        assertEquals(1, players.size());
        // Exactly one player was made for the resync, and END means it was released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void ringingCallPausesRecordingAndHangingUpResumesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.btn_record);
        // Recording starts RecorderService; the test builds and creates the service from that
        // intent so its call listener is registered.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecorderService.class.getName(), started.getComponent().getClassName());
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class, started)
                .create().startCommand(0, 1);
        TelephonyManager telephony = (TelephonyManager) service.get().getSystemService(Context.TELEPHONY_SERVICE);
        pass(100);
        assertEquals(RecorderService.STATE_RECORDING, RecorderService.state);

        // A ringing call pauses the recording and marks it pausedByCall.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        pass(100);
        assertTrue(RecorderService.pausedByCall);
        assertEquals(RecorderService.STATE_PAUSED, RecorderService.state);
        assertEquals("Paused", activity.titleText.getText().toString());

        // Returning to idle resumes the recording and clears the flag; the recording is never
        // stopped.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        pass(100);
        assertFalse(RecorderService.pausedByCall);
        assertEquals(RecorderService.STATE_RECORDING, RecorderService.state);
        assertTrue(RecorderService.isRecording());
    }

    @Test
    public void renameDialogRenamesOrRefuses() throws Exception {
        MainActivity activity = recordAndStop();
        File file = new File(RecorderService.getFilePath());
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.edt_file_name);

        // An empty name is refused silently: the dialog stays open and the file keeps its name.
        name.setText("");
        rename.findViewById(R.id.btn_ok).performClick();
        assertTrue(rename.isShowing());
        assertTrue(file.exists());

        // A file already holding the target name makes the rename fail with the file-exists
        // warning.
        assertTrue(savedFile("taken.mp3").createNewFile());
        name.setText("taken");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.title_warning_file_exist),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(file.exists());

        name.setText("meeting");
        rename.findViewById(R.id.btn_ok).performClick();
        // A free name renames the file in the save directory and updates both the stored path and
        // the status text.
        File renamed = new File(saveDir, "meeting.mp3");
        assertFalse(rename.isShowing());
        assertFalse(file.exists());
        assertTrue(renamed.exists());
        assertEquals(renamed.getPath(), RecorderService.getFilePath());
        assertEquals(renamed.getPath(), ((android.widget.TextView) activity.findViewById(R.id.recoder_status))
                .getText().toString());

        click(activity, R.id.img_bar_rename);
        // Reopening rename offers the current name without its extension.
        assertEquals("meeting", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_file_name))
                .getText().toString());
    }

    @Test
    public void deleteAsksThenDeletesAndResetsScreen() throws Exception {
        MainActivity activity = recordAndStop();
        File file = new File(RecorderService.getFilePath());

        click(activity, R.id.img_bar_del);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling closes the dialog and keeps the file.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        assertFalse(confirm.isShowing());

        click(activity, R.id.img_bar_del);
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes the file and resets the screen: play disabled, delete hidden and the
        // timer at 00:00.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(activity.findViewById(R.id.btn_play).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.img_bar_del).getVisibility());
        assertEquals("00:00", activity.timerText.getText().toString());
    }

    @Test
    public void playButtonPlaysAndStopsTheLastRecording() throws Exception {
        MainActivity activity = recordAndStop();
        // Gives the recording a 5000 ms duration, so the end time reads 00:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RecorderService.getFilePath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        click(activity, R.id.btn_play);
        assertTrue(activity.playing);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("00:05", text(activity, R.id.tv_recorder_end_time_play));
        assertEquals(View.VISIBLE, activity.playerSeekBar.getVisibility());
        // Recording is disabled while playing.
        assertFalse(activity.findViewById(R.id.btn_record).isEnabled());

        click(activity, R.id.btn_play);
        assertFalse(activity.playing);
        assertEquals(View.GONE, activity.playerSeekBar.getVisibility());
        assertTrue(activity.findViewById(R.id.btn_record).isEnabled());

        click(activity, R.id.btn_play);
        // Idling 6 s runs past the 5 s duration, so completion stops playback and hides the seek
        // bar.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(activity.playing);
        assertEquals(View.GONE, activity.playerSeekBar.getVisibility());
    }

    @Test
    public void shareSendsTheLastRecording() throws Exception {
        MainActivity activity = recordAndStop();
        click(activity, R.id.img_bar_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        assertEquals("file://" + RecorderService.getFilePath(), send.getParcelableExtra(Intent.EXTRA_STREAM)
                .toString());
    }

    @Test
    public void remainingTimeFollowsBitrateAndFullStorageStopsRecording() throws Exception {
        // Quality 9 selects the 16 kbps setting that the remaining-time check below relies on.
        SoundRecorderPreferenceActivity.setRecordQuality(app, 9);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity, R.id.btn_record);
        pass(1200);
        // 16 kbps: 2 KiB a second
        assertEquals("Remain: 8:00:00", activity.remainText.getText().toString());
        // Pausing and resuming the activity must leave the display unchanged.
        controller.pause().resume();
        assertEquals("Remain: 8:00:00", activity.remainText.getText().toString());

        // 100000 blocks with none free or available make the free space 0, so the recording stops
        // at the next check and the storage-full alert is shown.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        pass(1200);
        assertFalse(RecorderService.isRecording());
        assertEquals(app.getString(R.string.storage_is_full),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void barButtonsOpenSettingsAndList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.img_bar_settings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.btn_play_list);
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static double level(BarLevelDrawable meter) throws Exception {
        // level is a private field of BarLevelDrawable, so it is read by reflection.
        Field level = BarLevelDrawable.class.getDeclaredField("level");
        level.setAccessible(true);
        return level.getDouble(meter);
    }
}
