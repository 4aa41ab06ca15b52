/*
 * Plays one recording from a serialized list passed in the launching intent and shows its name,
 * size, path, modification date and duration. onCreate reads the list and start index, binds views
 * and listeners, and calls loadRecordInfo to fill the details. It then calls startPlayback, which
 * creates or reuses the single MediaPlayer. stopPlayback releases that player, and onDestroy calls
 * it. The fields records and position name the current item. The static helpers read them and take
 * the activity as an argument to share, edit or confirm deletion of that item.
 */
package com.app.studio.voicerecordpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.studio.voicerecordpro.core.RecordingItem;
import com.app.studio.voicerecordpro.core.RecordingList;
import com.recorder.ringdroid.RingdroidEditActivity;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FilePlayActivity extends Activity {

	private TextView totalDurationView, fileNameView,
			fileSizeView, createdTimeView, durationView, filePathView;
	TextView currentTimeView;

	/**
	 * This is the hours form, which formatTime uses only when the length reaches one hour.
	 */
	private static String TIME_FORMAT = "%02d:%02d:%02d";
	static int SKIP_MS = 3000; // 3 seconds
	/**
	 * Index into records of the item being shown. onCreate and the static helpers read it to pick
	 * the current file.
	 */
	int position = 0;

	Context hostContext;
	/**
	 * A raw List taken from recordData.getItems(), whose elements are cast to RecordingItem when
	 * read.
	 */
	List records;

	AlertDialog warningDialog;

	private RecordingList recordData;

	ImageView playPauseButton;
	private ImageView nextButton, previousButton, rewindButton,
			forwardButton, marketButton;
	private LinearLayout shareButton, deleteButton, cutButton;
	MediaPlayer mediaPlayer;
	SeekBar seekBar;

	Handler handler = new Handler();

	/**
	 * These listeners are built during construction with this activity, before onCreate runs, and
	 * are attached to views only in onCreate.
	 */
	private View.OnClickListener playPauseListener = new PlayPauseListener(this),
			nextListener = new NextClickListener(this),
			previousListener = new PreviousClickListener(this),
			rewindListener = new SeekBackClickListener(this),
			forwardListener = new SeekForwardClickListener(this),
			marketListener = new NoOpClickListener(this),
			shareListener = new FilePlayShareListener(this),
			cutListener = new FilePlayCutListener(this),
			deleteListener = new FilePlayDeleteListener(this);

	public static String formatTime(long millis) {

		String output;
		long seconds = millis / 1000;
		// Lengths under one second are shown as "00:01" rather than "00:00".
		if (seconds == 0) {
			seconds = 1;
		}
		long hours = seconds / (60 * 60);
		long minutes = seconds / 60 % 60;
		long secs = seconds % 60;

		// For example, 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "01:02:05". 125000
		// ms stays below an hour and gives "02:05".
		if (seconds >= 60 * 60) {
			output = String.format(Locale.US, TIME_FORMAT, hours, minutes,
					secs);
		} else {
			output = String.format(Locale.US, "%02d:%02d", minutes, secs);
		}
		return output;
	}

	void loadRecordInfo(int pos) {

		// pos must be a valid index into the list, or get throws.
		File file = ((RecordingItem) recordData.getItems().get(pos)).getFile();

		fileNameView.setText(file.getName());

		long fileSize = file.length();
		String sizeTxt;

		if (fileSize < 1024) {
			sizeTxt = fileSize + " B";
		} else {

			final String pre = " KMGTPE";
			// index of the unit: every 10 bits is one step of 1024
			final int exp = (63 - Long.numberOfLeadingZeros(fileSize)) / 10;
			// For 1536 bytes the highest set bit is 10, so exp is 1 and the text is "1.5 KB". For
			// 5000000 bytes the highest set bit is 22, so exp is 2 and the text is "4.8 MB". Since
			// fileSize is at least 1024 here, exp is never 0.
			sizeTxt = String.format(Locale.US, "%.1f %sB", (double) fileSize
					/ (1L << (exp * 10)), pre.charAt(exp));
		}

		fileSizeView.setText(sizeTxt);

		filePathView.setText(file.getAbsolutePath());

		// The position display is reset because a new item is being shown.
		currentTimeView.setText("00:00");

		try {
			long time = file.lastModified();
			Date d = new Date(time);
			// Date.toString uses the device's default time zone. lastModified returns 0 for a
			// missing file, which shows the epoch.
			createdTimeView.setText(d.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cutting is offered only for names that do not end in .ogg, though startPlayback may
		// still hide the button for large files.
		if (file.getName().endsWith(".ogg")) {
			cutButton.setVisibility(View.GONE);
		} else {
			cutButton.setVisibility(View.VISIBLE);
		}

	}

	void startPlayback(String fileName) {
		// An existing player is reused. stopPlayback sets the field to null, so after a stop a
		// fresh player is made here.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		File file = new File(fileName);
		long fSize = file.length();
		// Files over 5048576 bytes lose the cut button. In onCreate this runs after
		// loadRecordInfo, so it overrides the visibility set there.
		if (fSize > 5048576) {
			cutButton.setVisibility(View.GONE);
		}
		try {
			mediaPlayer.setDataSource(fileName);
			mediaPlayer.prepare();

		} catch (IllegalArgumentException e) {
			Log.e("IllegalArgumentException", "IllegalArgumentException");
			e.printStackTrace();
			// Each failure path releases and clears the player, then returns before the screen
			// shows it as playing, so the play icon stays.
			stopPlayback();
			return;
		} catch (SecurityException e) {
			Log.e("SecurityException", "SecurityException");
			e.printStackTrace();
			stopPlayback();
			return;
		} catch (IllegalStateException e) {
			Log.e("IllegalStateException", "IllegalStateException");
			e.printStackTrace();
			stopPlayback();
			return;
		} catch (IOException e) {
			Log.e("IOException", e.toString());
			e.printStackTrace();
			stopPlayback();
			return;
		}
		playPauseButton.setImageResource(R.drawable.btn_pause);
		mediaPlayer.setLooping(false);
		mediaPlayer.start();

		long currRecDuration = mediaPlayer.getDuration();
		String fDura = formatTime(currRecDuration);
		durationView.setText(fDura);
		totalDurationView.setText(fDura);
		// The seek bar counts whole seconds, so a 125500 ms file gets a max of 125.
		seekBar.setMax(mediaPlayer.getDuration() / 1000);
		// This is called after start, so the player is already playing when the progress task
		// first runs.
		runOnUiThread(new ProgressUpdateTask(this));

		mediaPlayer.setOnCompletionListener(new FilePlayCompletionListener(
				this));

	}

	final void stopPlayback() {
		// The icon switches to play even when there is no player.
		playPauseButton.setImageResource(R.drawable.btn_play);

		try {

			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			// If stop throws because the player is in a state that cannot stop, the player is
			// still released and cleared, so a later startPlayback builds a new one.
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	// Shares the current recording, or warns when no path is available
	static void shareRecording(FilePlayActivity activity) {
		// The outer catch covers a failed lookup of the current item, such as an index outside
		// records.
		try {
			String absolutePath = ((RecordingItem) activity.records
					.get(activity.position)).getFile().getAbsolutePath();
			try {
				if (absolutePath != null) {
					try {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
						intent.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("file://" + absolutePath));
						intent.setType("audio/mpeg");
						activity.startActivity(Intent.createChooser(intent,
								"Share file "));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// The dialog is stored in the activity's warningDialog field, and its OK
					// button uses FilePlayDialogDismissListener.
					activity.warningDialog = new AlertDialog.Builder(activity)
							.setTitle("Warning")
							.setMessage("No file was selected!")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton("Ok",
									new FilePlayDialogDismissListener(activity))
							.create();
					activity.warningDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Pauses playback and opens the current recording in the editor
	static void openInEditor(FilePlayActivity activity) {
		try {
			// The null check covers the state after stopPlayback. isPlaying can throw
			// IllegalStateException, which is caught so that opening the editor still goes ahead.
			if (activity.mediaPlayer != null
					&& activity.mediaPlayer.isPlaying()) {
				activity.playPauseButton.setImageResource(R.drawable.btn_play);
				activity.mediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, RingdroidEditActivity.class);
		// The editor receives the absolute path under the extra key "pathAudio".
		intent.putExtra("pathAudio", ((RecordingItem) activity.records
				.get(activity.position)).getFile().getAbsolutePath());
		activity.startActivity(intent);
	}

	// Asks for confirmation before deleting the current recording
	static void confirmDelete(FilePlayActivity activity) {
		// Nothing is deleted here: the file name becomes the title, and the yes button hands off
		// to FilePlayDeleteConfirmListener.
		new AlertDialog.Builder(activity)
				.setTitle(((RecordingItem) activity.records
						.get(activity.position)).getFile().getName())
				.setMessage(activity.getString(R.string.delete_file_message))
				.setPositiveButton(android.R.string.yes,
						new FilePlayDeleteConfirmListener(activity))
				.setNegativeButton(android.R.string.no,
						new FilePlayDismissListener(activity)).show();
	}

	@Override
	public boolean deleteFile(String path) {
		// Overrides Context.deleteFile, which takes a name in the app's private files directory.
		// Here the argument is used as a plain path, and the result is File.delete's, which is
		// false when nothing was removed.
		File file = new File(path);
		return file.delete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_file_play);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.bar_play_file_activity);

		hostContext = this;
		Intent intent = getIntent();
		// The extras must hold a Bundle under "bundle_object" whose "bundle_data" entry is a
		// RecordingList.
		Bundle bundle = intent.getBundleExtra("bundle_object");
		recordData = (RecordingList) bundle.getSerializable("bundle_data");

		// With no list, no views are bound and no playback starts.
		if (recordData != null) {

			// records and recordData.getItems() refer to the same list object.
			records = recordData.getItems();

			position = recordData.getPosition();

			fileNameView = (TextView) findViewById(R.id.file_name);
			fileSizeView = (TextView) findViewById(R.id.file_size);
			filePathView = (TextView) findViewById(R.id.file_path);
			currentTimeView = (TextView) findViewById(R.id.current_time);

			durationView = (TextView) findViewById(R.id.duration);
			createdTimeView = (TextView) findViewById(R.id.tv_created_time);
			totalDurationView = (TextView) findViewById(R.id.tv_duration);

			seekBar = (SeekBar) findViewById(R.id.seekbar);
			playPauseButton = (ImageView) findViewById(R.id.btn_play_pause);
			forwardButton = (ImageView) findViewById(R.id.btn_forward);
			rewindButton = (ImageView) findViewById(R.id.btn_rewind);
			nextButton = (ImageView) findViewById(R.id.btn_next);
			previousButton = (ImageView) findViewById(R.id.btn_previous);
			marketButton = (ImageView) findViewById(R.id.btn_goto_market);

			cutButton = (LinearLayout) findViewById(R.id.btn_cut);
			shareButton = (LinearLayout) findViewById(R.id.btn_share);
			deleteButton = (LinearLayout) findViewById(R.id.btn_delete);
			marketButton.setVisibility(View.INVISIBLE);
			// Details are filled before startPlayback, so its size check can hide the cut button
			// afterwards.
			loadRecordInfo(position);

			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

			playPauseButton.setOnClickListener(playPauseListener);
			nextButton.setOnClickListener(nextListener);
			previousButton.setOnClickListener(previousListener);
			rewindButton.setOnClickListener(rewindListener);
			forwardButton.setOnClickListener(forwardListener);
			marketButton.setOnClickListener(marketListener);
			shareButton.setOnClickListener(shareListener);
			deleteButton.setOnClickListener(deleteListener);
			cutButton.setOnClickListener(cutListener);

			startPlayback(((RecordingItem) recordData.getItems().get(position))
					.getFile().getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player so audio stops when the screen is destroyed.
		stopPlayback();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
