/*
 * A single recording screen that records audio to storage, plays back the last recording, and then
 * offers rename, delete or share for that file. A record tap runs start(), which checks storage,
 * starts a Recorder, tells RecorderService about it and runs a one-second Timer; stopRecording()
 * reverses this and opens the rename dialog. Playback keeps a MediaPlayer that must be released
 * before any new one is created or recording starts, and a Handler loop moves the seek bar. Each
 * screen state is set in one place, updateUi(code), which is called from the listeners, the
 * receivers and the lifecycle methods. Recording state is read from RecorderService's static
 * fields, so the screen can be rebuilt while a recording is still running.
 */
package com.app.studio.voicerecordpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.Recorder;
import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.StorageSpaceCalculator;
import com.app.studio.voicerecordpro.core.AppConstants;
import com.banana.lib.AppSelfLib;
import com.banana.lib.CoreService;
import com.google.speech.levelmeter.BarLevelDrawable;
import com.google.speech.levelmeter.b;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also receives audio frames through a(short[]) to drive the bar level meter; the listener,
 * receiver and runnable classes it builds are handed this instance and reach its state through the
 * static helpers below.
 */
public class MainActivity extends Activity implements b {
    /**
     * Static, so every instance of the screen shares one timer; a cancelled java.util.Timer cannot
     * be scheduled again, so startRecordTimer always builds a new one.
     */
    static Timer recordTimer;
    private static TimerTask recordTimerTask;
    static boolean recordingStopped;
    static boolean isRecordTabSelected = false;
    private ImageView shareImage;
    private ImageView xfaceImage;
    ImageView recordStateImage;
    SeekBar playerSeekBar;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageButton recordTabButton;
    private TextView recordTabText;
    private LinearLayout recorderStatusLayout;
    /**
     * Set by a() and cleared by clearLevelUpdatePending; while it is true, incoming frames are
     * dropped so that at most one level update is queued on the view. It is volatile so a change
     * made on one thread is seen by a() running on another.
     */
    volatile boolean levelUpdatePending;
    BarLevelDrawable barLevelView;
    /**
     * Running average of frame RMS, updated by a() with weight smoothingFactor on the old value.
     */
    private double smoothedLevel;
    ImageButton pauseButton;
    String recordingFilePath;
    AlertDialog deleteDialog;
    private int bitRate;
    Context context;
    private ImageButton recordButton;
    private ImageButton playListButton;
    private ImageButton playButton;
    TextView timerText;
    private TextView statusText;
    private ImageView saveStatusImage;
    TextView titleText;
    private String fileName;
    MediaPlayer mediaPlayer;
    private StorageSpaceCalculator spaceCalculator;
    Recorder recorder;
    TextView remainText;
    private ImageButton settingsButton;
    private ImageView renameImage;
    private ImageView deleteImage;
    String storageDir = "";
    /**
     * Position and length of the current playback in milliseconds, read back from the MediaPlayer.
     */
    private int playbackPosition = 0;
    private int playbackDuration = 0;
    private String remainLabel = "";
    private String longTimeFormat = "";
    /**
     * Each new frame adds 10% of its RMS and keeps 90% of the previous smoothed level.
     */
    private double smoothingFactor = 0.9;
    double levelOffset = 10.0;
    /**
     * About 0.0791, since 10^4.5 is about 31622.8; a() multiplies the smoothed RMS by this before
     * taking the log.
     */
    private double levelGain = 2500.0 / Math.pow(10.0, 4.5);
    /**
     * Each of these three is registered with LocalBroadcastManager in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver callListenerReceiver = new CallStateReceiver(this);
    private BroadcastReceiver recorderReceiver = new RecordingStateReceiver(this);
    private BroadcastReceiver commandReceiver = new RecordingCommandReceiver(this);
    boolean playing = false;
    private Handler handler = new Handler();
    /**
     * Posted every second by updatePlaybackProgress through handler.
     */
    Runnable updateRunnable = new MainUpdateRunnable(this);
    boolean enabled = true;
    /**
     * -1 means no size limit; startRecorder only passes a limit to the space calculator when this
     * is set.
     */
    private long maxFileSize = -1L;

    /**
     * Shows the path relative to the save folder. The confirm listener gets the full path, and
     * deleteDialog keeps a reference to the dialog so other code can reach it.
     */
    static AlertDialog showDeleteDialog(MainActivity activity, String title, String message, String path) {
        // replaceFirst treats storageDir as a regular expression; the name shown keeps its leading
        // separator, e.g. "/take1.mp3".
        String name = path.replaceFirst(activity.storageDir, "");
        activity.deleteDialog = new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(message + " " + name)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(activity.getResources().getString(android.R.string.yes),
                        new DeleteConfirmListener(activity, path))
                .setNegativeButton(activity.getResources().getString(android.R.string.no),
                        new DeleteCancelListener(activity)).create();
        activity.deleteDialog.show();
        return activity.deleteDialog;
    }

    /**
     * Plain warning dialog whose only button dismisses it; returned so callers can hold it if they
     * need to.
     */
    final AlertDialog showAlert(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(android.R.string.ok), new DismissDialogListener(this)).create();
        dialog.show();
        return dialog;
    }

    /**
     * Applies one screen state per AppConstants code, setting visibility and enabled state for the
     * record, play, pause, rename, delete and share controls. Codes that match no branch change
     * nothing.
     */
    void updateUi(int code) {
        // Start state: nothing to play or edit yet, so playback and file actions are hidden or
        // disabled and only the remaining-time label shows.
        if (code == AppConstants.CODE_RECORD_INIT) {
            Log.d("status", "ActCode.CODE_RECORD_INIT");
            playButton.setEnabled(false);
            playButton.setImageResource(R.drawable.play_disabled_icon);
            remainText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            playerSeekBar.setVisibility(View.GONE);
            renameImage.setEnabled(false);
            renameImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            pauseButton.setEnabled(false);
            pauseButton.setVisibility(View.GONE);
        } else if (code == AppConstants.CODE_RECORDING) {
            titleText.setText(getString(R.string.Recording));
            recordButton.setImageResource(R.drawable.player_stop_002);
            playButton.setImageResource(R.drawable.play_disabled_icon);
            playButton.setEnabled(false);
            remainText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            playerSeekBar.setVisibility(View.GONE);
            renameImage.setEnabled(false);
            renameImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            saveStatusImage.setVisibility(View.VISIBLE);
            recorderStatusLayout.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            pauseButton.setEnabled(true);
            pauseButton.setVisibility(View.VISIBLE);
        } else if (code == AppConstants.CODE_RECORDING_STOP) {
            titleText.setText(getString(R.string.recorder_tab));
            Log.d("status", "ActCode.CODE_RECORDING_STOP");
            recordButton.setImageResource(R.drawable.recordhot_48);
            playButton.setEnabled(true);
            playButton.setImageResource(R.drawable.player_play);
            renameImage.setEnabled(true);
            renameImage.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.VISIBLE);
            recorderStatusLayout.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setEnabled(false);
            pauseButton.setVisibility(View.GONE);
        } else if (code == AppConstants.CODE_MEDIA_PLAYING) {
            Log.d("status", "ActCode.CODE_MEDIA_PLAYING");
            endTimeText.setVisibility(View.VISIBLE);
            startTimeText.setVisibility(View.VISIBLE);
            playerSeekBar.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.player_stop_002);
            recordButton.setEnabled(false);
            recordButton.setImageResource(R.drawable.record_disabled_icon);
            remainText.setVisibility(View.INVISIBLE);
            renameImage.setEnabled(false);
            renameImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            saveStatusImage.setVisibility(View.GONE);
            recorderStatusLayout.setVisibility(View.GONE);
            pauseButton.setEnabled(false);
            pauseButton.setVisibility(View.GONE);
        } else if (code == AppConstants.CODE_MEDIA_STOPED) {
            Log.d("status", "ActCode.CODE_MEDIA_STOPED");
            playButton.setImageResource(R.drawable.player_play);
            recordButton.setEnabled(true);
            recordButton.setImageResource(R.drawable.recordhot_48);
            recordButton.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            playerSeekBar.setVisibility(View.GONE);
            remainText.setVisibility(View.VISIBLE);
            startTimeText.setText("");
            endTimeText.setText("");
            renameImage.setEnabled(true);
            renameImage.setVisibility(View.VISIBLE);
            deleteImage.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            saveStatusImage.setVisibility(View.VISIBLE);
            recorderStatusLayout.setVisibility(View.VISIBLE);
            pauseButton.setEnabled(false);
            pauseButton.setVisibility(View.GONE);
        } else if (code == AppConstants.CODE_MENU_DELETE_FILE) {
            Log.d("status", "ActCode.CODE_MENU_DELETE_FILE");
            // stopPlayback itself calls updateUi with the stopped code, so the lines after it
            // overwrite that state.
            stopPlayback();
            playButton.setEnabled(false);
            playButton.setImageResource(R.drawable.play_disabled_icon);
            remainText.setVisibility(View.VISIBLE);
            timerText.setText("00:00");
            statusText.setText("");
            endTimeText.setVisibility(View.GONE);
            startTimeText.setVisibility(View.GONE);
            playerSeekBar.setVisibility(View.GONE);
            renameImage.setEnabled(false);
            renameImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            shareImage.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            saveStatusImage.setVisibility(View.INVISIBLE);
            pauseButton.setEnabled(false);
            pauseButton.setVisibility(View.GONE);
        } else if (code == AppConstants.CODE_UPDATE_FILE_PATH) {
            String path = RecorderService.getFilePath();
            statusText.setText(path);
        }
    }

    /**
     * Only the timer is cancelled here; the recording itself is driven elsewhere. resumeRecording
     * restarts the count with a fresh Timer.
     */
    static void pauseRecording(MainActivity activity) {
        activity.titleText.setText(activity.getString(R.string.btn_stop));
        // Posted to the button's queue so the animation starts on the UI thread after the current
        // event.
        activity.pauseButton.post(new BlinkAnimationRunnable(activity));
        try {
            recordTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridges so the helper classes can reach private or instance methods of the activity.
     */
    static void updateUi(MainActivity activity, int code) {
        activity.updateUi(code);
    }

    static void showRenameDialog(MainActivity activity, String path) {
        activity.showRenameDialog(path);
    }

    /**
     * Builds the rename dialog with the bare name in an edit box. The extension is split off and
     * passed to RenameConfirmListener separately, so the user edits only the base name.
     */
    private void showRenameDialog(String path) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rename_file);
        try {
            // Dialog width is 80% of the screen width, e.g. 864 px on a 1080 px wide display; a
            // failure here leaves the default size.
            dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not cancelable, so the dialog ends only through OK or Cancel.
        dialog.setCancelable(false);
        TextView okView = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancelView = (TextView) dialog.findViewById(R.id.btn_cancel);
        String okLabel = getResources().getString(android.R.string.ok);
        String cancelLabel = getResources().getString(android.R.string.cancel);
        okView.setText(okLabel);
        cancelView.setText(cancelLabel);
        EditText nameEdit = (EditText) dialog.findViewById(R.id.edt_file_name);
        try {
            // Keeps the keyboard from going full screen and turns off suggestions, so the typed
            // name stays exactly as entered.
            nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For storageDir "/sdcard/Rec" and path "/sdcard/Rec/take1.mp3", name is "/take1.mp3".
        String name = path.replaceFirst(storageDir, "");
        // Everything from the first dot on, so ".mp3" in that example; a name with no dot makes
        // indexOf return -1 and substring throw.
        String extension = name.substring(name.indexOf("."));
        // substring(1, ...) skips the leading separator left by replaceFirst, giving "take1".
        nameEdit.setText(name.substring(1, name.indexOf(".")));
        // Puts the cursor at the end of the name instead of selecting it.
        nameEdit.setSelection(nameEdit.getText().length());
        okView.setOnClickListener(new RenameConfirmListener(this, name, nameEdit, dialog, extension));
        cancelView.setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Forwards an action number to RecorderService in the "action_type" extra, but only while the
     * service reports a recording; otherwise the call does nothing.
     */
    private void sendServiceAction(int action) {
        if (RecorderService.isRecording()) {
            Intent intent = new Intent(this, RecorderService.class);
            intent.putExtra("action_type", action);
            startService(intent);
        }
    }

    /**
     * Counterpart of pauseRecording: restores the recording title and builds a new timer, because
     * the old one was cancelled.
     */
    static void resumeRecording(MainActivity activity) {
        activity.titleText.setText(R.string.notification_recording);
        activity.startRecordTimer();
    }

    /**
     * Seeks only while the player is playing; a seek bar move while stopped is ignored, and a
     * player in an invalid state is caught here.
     */
    static void seekPlayback(MainActivity activity, int position) {
        try {
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.seekTo(position);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the recording settings, prepares the space calculator for the chosen encoding, then
     * starts a new Recorder. It returns what startRecording reports, even if showing the file path
     * fails.
     */
    private boolean startRecorder(String name) {
        int audioSource = SoundRecorderPreferenceActivity.getAudioSource(this);
        int quality = SoundRecorderPreferenceActivity.getRecordQuality(this);
        // Kept in a field because updateRemainingTime uses it to turn free bytes into seconds.
        bitRate = SoundRecorderPreferenceActivity.getBitrate(this);
        SoundRecorderPreferenceActivity.getAudioChannels(this);
        boolean oggFormat = SoundRecorderPreferenceActivity.isOggFormat(this);
        // The OGG setting picks ".ogg"; any other setting records with the ".mp3" extension.
        String extension = oggFormat ? ".ogg" : ".mp3";
        // A fresh Recorder each time, replacing the one built in onCreate or used by the last
        // take.
        recorder = new Recorder(this);
        // Reset and encoding must be set before recording starts, so the remaining-space estimate
        // matches this take.
        this.spaceCalculator.reset();
        this.spaceCalculator.setEncoding(bitRate, quality);
        boolean started = recorder.startRecording(name, extension, maxFileSize, audioSource, quality, bitRate,
                oggFormat);
        try {
            // Shows the new file's full path in the status line; any failure here is caught so it
            // can't undo a recording that has started.
            if (recorder.getRecordingFile().getAbsolutePath() != null) {
                String absolutePath = recorder.getRecordingFile().getAbsolutePath();
                statusText.setText(absolutePath);
                saveStatusImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A size limit is attached only when one is set, using the file the recorder just opened.
        if (maxFileSize != -1L) {
            this.spaceCalculator.setFileSizeLimit(recorder.getRecordingFile(), maxFileSize);
        }
        return started;
    }

    /**
     * Stops and releases the player if one exists, then nulls the field so later calls see no
     * player. The flag and the stopped UI are set even if stop() throws.
     */
    final void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playing = false;
                updateUi(AppConstants.CODE_MEDIA_STOPED);
                // release() frees the native player; after this the object can't be used again,
                // hence the null.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the free space has run out, after stopping the recording, switching to the
     * stopped UI, telling the service, and showing a warning unless the activity is finishing. An
     * UNKNOWN amount never counts as full.
     */
    final boolean checkStorageFull() {
        boolean full = false;
        long remaining = updateRemainingTime();
        // A result of 0 or less means no time is left; UNKNOWN is excluded because it is also
        // negative.
        if (remaining <= 0L && remaining != StorageSpaceCalculator.UNKNOWN) {
            try {
                remainText.setText(remainLabel + " 0B");
                // Stop first, so the rename dialog and stopped UI come before the storage warning.
                stopRecording();
                updateUi(AppConstants.CODE_RECORDING_STOP);
                // Reaches the service only if it still reports recording after stopRecording has
                // updated its static state.
                sendServiceAction(5);
                // No dialog is shown on a finishing activity, but the method still returns true
                // through the flag below.
                if (!((Activity) context).isFinishing()) {
                    showAlert(getResources().getString(R.string.title_warning),
                            getResources().getString(R.string.storage_is_full));
                    return true;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            full = true;
        }
        return full;
    }

    /**
     * Converts free bytes to seconds of recording at the current bit rate, shows it as m:ss or
     * h:mm:ss after remainLabel, and returns the seconds, or UNKNOWN unchanged when the free space
     * can't be read.
     */
    private long updateRemainingTime() {
        // Rate in kilobytes per second; bit rates not listed in the switch, such as 128, keep this
        // 16.
        long kbPerSecond = 16L;
        long remaining = this.spaceCalculator.availableBytes();
        // -9999999 means the free space could not be determined
        if (remaining == StorageSpaceCalculator.UNKNOWN) {
            remainText.setText(remainLabel + " Unknown");
        } else {
            // Integer division drops any partial kilobyte.
            long kilobytes = remaining / 1024L;
            // Each case is the bit rate divided by 8, e.g. 64 kbit/s is 8 KB/s.
            switch (bitRate) {
                case 16:
                    kbPerSecond = 2L;
                    break;
                case 32:
                    kbPerSecond = 4L;
                    break;
                case 64:
                    kbPerSecond = 8L;
                    break;
                case 160:
                    kbPerSecond = 20L;
                    break;
                default:
                    break;
            }
            // Example: 20,480,000 free bytes is 20,000 KB; at bit rate 64 that is 2,500 seconds.
            remaining = kilobytes / kbPerSecond;
            // 2,500 seconds gives 41 minutes and 0 hours.
            int minutes = (int) (remaining / 60L);
            int hours = minutes / 60;
            // Minutes are folded into the hour only when an hour or more remains, e.g. 3,725 s is
            // 62 min, 1 hour, then 2 min.
            if (minutes >= 60) {
                minutes %= 60;
            }
            // 2,500 % 60 = 40, so the example shows "41:40"; 3,725 s shows "1:02:05".
            int seconds = (int) (remaining % 60L);
            String time = hours > 0
                    ? hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds)
                    : String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            remainText.setText(remainLabel + " " + time);
        }
        // The caller compares this value with 0 and with UNKNOWN, so it must stay in seconds, not
        // be the formatted text.
        return remaining;
    }

    /**
     * Replaces any running timer and task with a new pair that fires at once and then every
     * second, which keeps the elapsed-time count going.
     */
    final void startRecordTimer() {
        // Cancel before dropping the reference; otherwise the old timer's thread would keep firing
        // alongside the new one.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordTimer = null;
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        recordTimer = new Timer();
        recordTimerTask = new DurationTimerTask(this);
        // Fixed rate keeps ticks aligned to one-second steps even if a run is late; the task runs
        // on the Timer's own thread, not the UI thread.
        recordTimer.scheduleAtFixedRate(recordTimerTask, 0L, 1000L);
    }

    /**
     * Opens the file list and then releases any playback, so audio doesn't keep playing behind the
     * new screen.
     */
    static void openFileList(MainActivity activity) {
        activity.startActivity(new Intent(activity, PlayerActivity.class));
        activity.stopPlayback();
    }

    /**
     * Shares the file RecorderService reports through a chooser. A null path shows a warning, and
     * any failure while building or starting the share ends in the generic send-error alert.
     */
    static void shareRecording(MainActivity activity) {
        try {
            String path = RecorderService.getFilePath();
            if (path != null) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                    intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + path));
                    intent.setType("audio/mpeg");
                    activity.startActivity(Intent.createChooser(intent, "Share file "));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown so the outer handler shows the send-error dialog.
                    throw e;
                }
            } else {
                activity.showAlert(activity.getResources().getString(R.string.title_warning),
                        "No file was selected!");
            }
        } catch (Exception e) {
            activity.showAlert(activity.getResources().getString(R.string.title_warning),
                    activity.context.getResources().getString(R.string.error_to_send_file));
            e.printStackTrace();
        }
    }

    /**
     * Only drops the reference; it does not stop or release the player.
     */
    static void clearMediaPlayer(MainActivity activity) {
        activity.mediaPlayer = null;
    }

    /**
     * Lets the next audio frame be measured; until this runs, a() skips frames.
     */
    static void clearLevelUpdatePending(MainActivity activity) {
        activity.levelUpdatePending = false;
    }

    /**
     * Turns one frame of 16-bit samples into a decibel value and posts it to the bar meter, doing
     * so at most once until the pending flag is cleared.
     */
    @Override
    public final void a(short[] samples) {
        // Frames that arrive while an update is queued are dropped without being measured and do
        // not move the smoothed level.
        if (!levelUpdatePending) {
            levelUpdatePending = true;
            // Smoothed RMS level of the audio frame, converted to decibels
            double sum = 0.0;
            // Each sample is widened to int before squaring, so 32767² fits without overflow and
            // the sum is kept as a double.
            for (int index = 0; index < samples.length; index++) {
                sum += samples[index] * samples[index];
            }
            // Example: a frame of constant 1000 gives an RMS of 1000.
            double rms = Math.sqrt(sum / samples.length);
            // Starting from a smoothed level of 0, the example gives 1000 × 0.1 + 0 = 100.
            double previous = smoothedLevel * smoothingFactor;
            smoothedLevel = rms * (1.0 - smoothingFactor) + previous;
            // 100 × 0.0791 ≈ 7.91, and 20 × log10(7.91) ≈ 17.96 dB; a silent start gives log10(0),
            // which is negative infinity.
            double levelDb = 20.0 * Math.log10(levelGain * smoothedLevel);
            // Posted through the view so the meter is changed on the UI thread.
            barLevelView.post(new LevelUpdateRunnable(this, levelDb));
        }
    }

    /**
     * Starts a new recording: it releases any player, checks that external storage is mounted and
     * has space, makes the save folder, and starts the recorder under a timestamp name. It returns
     * true only when the recorder started and the state, service and timer were all set up.
     */
    public final boolean start() {
        boolean started = false;
        try {
            // Player and recorder must not run together, so any open player is released first.
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "mounted" is the text of Environment.MEDIA_MOUNTED; any other state, such as removed or
        // read-only, stops here with a warning.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            String message = getResources().getString(R.string.insert_sd_card);
            showAlert(context.getString(R.string.title_warning), message);
        } else if (!StorageSpaceCalculator.hasFreeSpace()) {
            String message = getResources().getString(R.string.storage_is_full);
            showAlert(context.getString(R.string.title_warning), message);
        } else {
            try {
                // Locale.US keeps the name in ASCII digits on any device language; names are to
                // the second, so two starts in one second share a name.
                fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
                File file = new File(storageDir);
                // mkdir creates only the last folder, not missing parents.
                if (!file.exists() && !file.mkdir()) {
                    String message = context.getResources().getString(R.string.check_your_ad_card);
                    showAlert(context.getString(R.string.title_warning), message);
                }
                // The steps below run only when the recorder reports it started.
                if (startRecorder(fileName)) {
                    // Tells the service about the new recording; sendServiceAction sends it only
                    // if the service already reports recording.
                    sendServiceAction(3);
                    titleText.setText(getString(R.string.Recording));
                    mediaPlayer = null;
                    recordButton.setImageResource(R.drawable.player_stop_002);
                    // Set before the timer starts, so the timer task and other screens see the
                    // recording state.
                    RecorderService.state = RecorderService.STATE_RECORDING;
                    recordingFilePath = recorder.getRecordingFile().getAbsolutePath();
                    // Restarts the once-a-second timer for this take.
                    startRecordTimer();
                    started = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                String message = context.getResources().getString(R.string.check_your_ad_card);
                showAlert(context.getString(R.string.title_warning), message);
            }
        }
        return started;
    }

    /**
     * Ends the current recording: it resets the service's static state and timer, stops the
     * recorder, and opens the rename dialog if the file exists, or shows an error if it doesn't.
     * recordTimer must exist, because its cancel call is outside the try block.
     */
    public final void stopRecording() {
        // The service state is cleared first, so anything that checks isRecording during the rest
        // of this method sees no recording.
        RecorderService.state = RecorderService.STATE_IDLE;
        RecorderService.isPaused = false;
        pauseButton.clearAnimation();
        // Stops the elapsed-time count; a later start builds a new Timer.
        recordTimer.cancel();
        RecorderService.elapsedSeconds = 0;
        try {
            if (recorder != null) {
                recorder.stopRecording();
            }
            recordButton.setImageResource(R.drawable.player_stop_002);
            // The file is looked up by the path the service reports, not by recordingFilePath.
            String path = RecorderService.getFilePath();
            File file = new File(path);
            // A missing file means nothing was saved, so the timer and status are reset and an
            // error is shown instead of the rename dialog.
            if (!file.exists()) {
                timerText.setText("00:00");
                statusText.setText(context.getResources().getString(R.string.error_to_check_sd_card));
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showAlert(getResources().getString(R.string.title_warning),
                        context.getResources().getString(R.string.error_cant_save_file_sd_card));
                return;
            }
            // Each take that is saved goes straight into the rename dialog.
            showRenameDialog(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the file RecorderService reports, from the start, in a new player. It sets the seek
     * bar range and end time from the duration and starts the progress loop; if opening or
     * preparing fails it shows an open-file error.
     */
    public final void startPlayback() {
        try {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any earlier player was released above, so only one native player is held at a time.
            mediaPlayer = new MediaPlayer();
            String path = RecorderService.getFilePath();
            startTimeText.setText("00:00");
            mediaPlayer.setDataSource(path);
            // prepare() is synchronous and blocks the UI thread until the file is read.
            mediaPlayer.prepare();
            // The seek bar range is in milliseconds, so progress can be set straight from
            // getCurrentPosition.
            playerSeekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.start();
            playbackDuration = mediaPlayer.getDuration();
            // Example: 125,400 ms gives 125 s, shown as "02:05".
            long seconds = playbackDuration / 1000L;
            // Clips under one second would show "00:00", so at least 1 second is shown.
            if (seconds == 0L) {
                seconds = 1L;
            }
            // From 3,600 s up, longTimeFormat gets hours, minutes and seconds, e.g. 3,725 s gives
            // 1, 2 and 5.
            String time = seconds >= 3600L
                    ? String.format(Locale.US, longTimeFormat, seconds / 3600L,
                    seconds / 60L % 60L, seconds % 60L)
                    : String.format(Locale.US, "%02d:%02d", seconds / 60L % 60L,
                    seconds % 60L);
            endTimeText.setText(time);
            // Starts the once-a-second progress loop right after playback begins.
            updatePlaybackProgress();
            // The listener handles the end of the file; the playing flag and UI are set below.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            playing = true;
            updateUi(AppConstants.CODE_MEDIA_PLAYING);
        } catch (Exception e) {
            showAlert(getResources().getString(R.string.title_warning),
                    context.getResources().getString(R.string.error_to_open_file));
            e.printStackTrace();
        }
    }

    /**
     * Moves the seek bar and start time to the current position while playing, then schedules
     * updateRunnable again after one second. The repost happens whether or not anything is
     * playing.
     */
    public final void updatePlaybackProgress() {
        try {
            // Skipped while paused or released, so the labels keep their last values.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playerSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                playbackPosition = mediaPlayer.getCurrentPosition();
                long seconds = playbackPosition / 1000;
                String time = seconds >= 3600L
                        ? String.format(Locale.US, longTimeFormat, seconds / 3600L,
                        seconds / 60L % 60L, seconds % 60L)
                        : String.format(Locale.US, "%02d:%02d", seconds / 60L % 60L,
                        seconds % 60L);
                startTimeText.setText(time);
            }
            // Each call queues the runnable again; handler is never cleared in the shown code, so
            // the loop goes on as long as the runnable keeps calling back.
            handler.postDelayed(updateRunnable, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only passes through to the framework.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Always releases the player. With no recording running, it clears the app's notification and
     * leaves normally; while recording it sends the user to the home screen, so the activity stays
     * alive and recording carries on.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification is cancelled by its numeric id only when no recording is running.
        if (!RecorderService.isRecording()) {
            ((NotificationManager) getSystemService("notification")).cancel(62343238);
            super.onBackPressed();
        } else {
            // NEW_TASK is needed to start the home screen as its own task.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Builds the screen: it asks for runtime permissions on API 23 and up, finds the views, wires
     * the listeners and local broadcast receivers, and shows the start state. If the service is
     * already recording, it switches to the recording state and restarts the timer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.my_main_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_recorder_activity);
        // Runtime permissions apply from API 23; earlier versions grant them at install.
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            int audioPermission = ActivityCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
            int contactsPermission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
            if (writePermission != PackageManager.PERMISSION_GRANTED || audioPermission != PackageManager.PERMISSION_GRANTED
                    || contactsPermission != PackageManager.PERMISSION_GRANTED) {
                // Three permissions are checked, but the request asks for four, including read
                // storage.
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_CONTACTS"}, 9978);
            }
        }
        isRecordTabSelected = true;
        settingsButton = (ImageButton) findViewById(R.id.img_bar_settings);
        renameImage = (ImageView) findViewById(R.id.img_bar_rename);
        deleteImage = (ImageView) findViewById(R.id.img_bar_del);
        shareImage = (ImageView) findViewById(R.id.img_bar_share);
        xfaceImage = (ImageView) findViewById(R.id.img_bar_xface);
        recordStateImage = (ImageView) findViewById(R.id.img_record_state);
        recorderStatusLayout = (LinearLayout) findViewById(R.id.rl_recoder_status);
        titleText = (TextView) findViewById(R.id.tv_player_title);
        xfaceImage.setVisibility(View.INVISIBLE);
        pauseButton = (ImageButton) findViewById(R.id.btn_pause_record);
        pauseButton.setOnClickListener(new PauseToggleListener(this));
        // context is the activity itself and is used by later methods for resources and dialogs.
        context = this;
        recordButton = (ImageButton) findViewById(R.id.btn_record);
        playListButton = (ImageButton) findViewById(R.id.btn_play_list);
        playButton = (ImageButton) findViewById(R.id.btn_play);
        timerText = (TextView) findViewById(R.id.recoder_timer);
        statusText = (TextView) findViewById(R.id.recoder_status);
        saveStatusImage = (ImageView) findViewById(R.id.img_save_status);
        remainText = (TextView) findViewById(R.id.recoder_remain);
        recordTabText = (TextView) findViewById(R.id.tv_record_tab);
        recordTabButton = (ImageButton) findViewById(R.id.tab_record);
        // The view that a() posts level updates to.
        barLevelView = (BarLevelDrawable) findViewById(R.id.bar_level_drawable_view);
        if (isRecordTabSelected) {
            recordTabButton.setImageResource(R.drawable.recorder_blue_48);
            recordTabText.setTextColor(Color.BLUE);
        }
        startTimeText = (TextView) findViewById(R.id.tv_recorder_start_time_play);
        endTimeText = (TextView) findViewById(R.id.tv_recorder_end_time_play);
        playerSeekBar = (SeekBar) findViewById(R.id.progressBar_recorder_player);
        AudioManager audioManager = (AudioManager) getSystemService("audio");
        playerSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Save folder from settings; it is used to build and shorten file paths, and start()
        // creates it if missing.
        this.storageDir = SoundRecorderPreferenceActivity.getSavePath(context);
        remainLabel = getString(R.string.Recording_remain);
        longTimeFormat = getString(R.string.timer_format_remain);
        // Must exist before updateRemainingTime below and before any startRecorder call.
        spaceCalculator = new StorageSpaceCalculator();
        recorder = new Recorder(this);
        xfaceImage.setOnClickListener(new EmptyClickListener(this));
        settingsButton.setOnClickListener(new OpenSettingsListener(this));
        recordButton.setOnClickListener(new RecordButtonListener(this));
        playButton.setOnClickListener(new PlayToggleListener(this));
        playListButton.setOnClickListener(new PlayListClickListener(this));
        playerSeekBar.setOnSeekBarChangeListener(new MainSeekBarListener(this));
        renameImage.setOnClickListener(new CurrentFileClickListener(this));
        deleteImage.setOnClickListener(new DeleteFileClickListener(this));
        shareImage.setOnClickListener(new ShareClickListener(this));
        // Receivers are registered only with the in-process LocalBroadcastManager, so they hear
        // broadcasts only from this app.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(recorderReceiver, new IntentFilter("com.android.misoundrecorder.broadcast"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(callListenerReceiver,
                        new IntentFilter("com.android.misoundrecorder.broadcast.call.listener"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(commandReceiver, new IntentFilter(AppConstants.BROADCAST_DELETE_FILE));
        // Shows the remaining time before any recording; bitRate is still 0 here, so the default
        // 16 KB/s rate is used.
        updateRemainingTime();
        updateUi(AppConstants.CODE_RECORD_INIT);
        try {
            CoreService.initPackageName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppSelfLib.showRateActivityNewStyleHighScoreProversion(this, 2, "feedback@studio.example",
                    getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service outlives the activity, so a new activity must pick up a recording that is
        // still running.
        if (RecorderService.isRecording()) {
            recordStateImage.setImageResource(R.drawable.mic_recording);
            updateUi(AppConstants.CODE_RECORDING);
            String absolutePath = recorder.getRecordingFile().getAbsolutePath();
            statusText.setText(absolutePath);
            startRecordTimer();
        }
    }

    /**
     * Releases the player before the receivers are removed; recordTimer is static and is not
     * cancelled here.
     */
    @Override
    public void onDestroy() {
        stopPlayback();
        // Each receiver registered in onCreate is removed here, so it no longer holds this
        // activity after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recorderReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callListenerReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rereads the bit rate, because settings may have changed while the screen was hidden. While
     * recording, it checks storage and shows the recording state again.
     */
    @Override
    protected void onResume() {
        bitRate = SoundRecorderPreferenceActivity.getBitrate(this);
        // The storage check runs first; if space has run out it stops the take, and then the
        // recording state is still applied on top.
        if (RecorderService.isRecording()) {
            checkStorageFull();
            updateUi(AppConstants.CODE_RECORDING);
        }
        super.onResume();
    }

    /**
     * Only passes through to the framework; playback and recording carry on while the screen is
     * hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
