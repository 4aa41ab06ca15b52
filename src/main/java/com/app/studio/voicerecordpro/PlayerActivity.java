/*
 * Screen that lists the recordings in the configured save folder and lets the user delete, rename
 * or share the selected one. onCreate fills the list through a PlayerListAdapter, wires the three
 * action buttons and registers three local broadcast receivers, which finish and onDestroy
 * unregister. Rename and delete first compare the selected file with the recorder service's
 * current file. While that file is still recording they only warn; otherwise they pass a flag
 * saying whether it is the current recording to their dialog listeners. Most errors are caught and
 * then logged or shown in an alert.
 */
package com.app.studio.voicerecordpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.app.studio.voicerecordpro.adapter.PlayerListAdapter;
import com.app.studio.voicerecordpro.core.AppConstants;

import java.io.File;

public class PlayerActivity extends Activity {
	/**
	 * Set to this in onCreate; shareFile starts the chooser through it.
	 */
	private Activity activity;
	private LinearLayout mainBody, bottomBody;
	private View fileListView, buttonsView;
	private ImageView settingsIcon;
	/**
	 * True when the selected file is the recorder service's file and recording has ended.
	 * renameFile and deleteFile reset it at their start.
	 */
	private boolean isRecordingFile = false;
	private LayoutInflater layoutInflater;
	private MediaPlayer mediaPlayer;
	private MyListView fileList;
	PlayerListAdapter fileAdapter;
	ImageButton deleteButton, editButton, sendButton;
	Context context;
	String saveDirectory;
	/**
	 * warningDialog holds the latest dialog from showWarning, and deleteDialog holds the confirm
	 * dialog that deleteFile builds.
	 */
	AlertDialog warningDialog, deleteDialog;

	/**
	 * Builds and shows an alert with only an OK button and returns it, so a caller can keep a
	 * handle to it.
	 */
	final AlertDialog showAlertDialog(final String title, final String body) {
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(body)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(getString(android.R.string.ok),
						new DismissListener(this)).create();

		dialog.show();
		return dialog;
	}

	/**
	 * Uses the delete-file action, puts value under the new-name extra and sends it only to
	 * receivers in this app through LocalBroadcastManager.
	 */
	final void sendPlayerBroadcast(final String value) {
		final Intent intent = new Intent(AppConstants.BROADCAST_DELETE_FILE);
		intent.putExtra(AppConstants.BROADCAST_MODIFY_FILE_NEW_NAME, value);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Replaces warningDialog with a new warning whose Ok button closes it.
	 */
	final void showWarning(final String warning) {
		warningDialog = new AlertDialog.Builder(this).setTitle("Warning")
				.setMessage(warning).setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("Ok", new DismissPlayerDialogListener(this))
				.create();

		warningDialog.show();
	}

	/**
	 * Opens a rename dialog for the list's selected file. Any exception, such as one from an
	 * invalid selection, is caught and logged, so no dialog appears.
	 */
	public final void renameFile() {
		isRecordingFile = false;
		try {
			final int selectedIndex = fileAdapter.getSelectedPosition();
			final String filePath = fileAdapter.getItems()
					.get(selectedIndex).getFile().getPath();
			final String recFilePath = RecorderService.getFilePath();
			// Paths match without regard to case. A file still being recorded is refused, while a
			// finished current recording is flagged for the listener.
			if (recFilePath != null && filePath != null) {
				if (recFilePath.equalsIgnoreCase(filePath)) {
					if (RecorderService.isRecording()) {
						showWarning(getResources().getString(
								R.string.rename_warning_recording));
						return;
					} else {
						isRecordingFile = true;
					}
				}
			}
			if (filePath != null) {
				// Copies the field into a local so the listener keeps this call's value even if a
				// later call resets the field.
				final boolean isRecording = isRecordingFile;

				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.dialog_rename_file);
				try {
					final DisplayMetrics displayMetrics = getResources()
							.getDisplayMetrics();
					// The dialog is 80% of the screen wide, for example 864 px on a 1080-px
					// display.
					dialog.getWindow().setLayout(
							(int) (displayMetrics.widthPixels * 0.8),
							WindowManager.LayoutParams.WRAP_CONTENT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.setCancelable(false);
				final TextView btnOk = (TextView) dialog
						.findViewById(R.id.btn_ok);
				final TextView btnCan = (TextView) dialog
						.findViewById(R.id.btn_cancel);
				final String okString = getResources().getString(
						android.R.string.ok);
				final String canString = getResources().getString(
						android.R.string.cancel);
				btnOk.setText(okString);
				btnCan.setText(canString);
				final EditText fileNameField = (EditText) dialog
						.findViewById(R.id.edt_file_name);
				try {
					fileNameField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
							| EditorInfo.IME_ACTION_DONE);
					fileNameField.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Removes the save folder prefix, which replaceFirst treats as a regular
				// expression. For example, /sdcard/Rec/memo.mp3 with folder /sdcard/Rec gives
				// /memo.mp3, extension .mp3 and editable name memo.
				final String shortFilePath = filePath.replaceFirst(
						saveDirectory, "");
				// The extension starts at the first dot, so a.b.mp3 gives .b.mp3 and the field
				// shows a. With no dot, indexOf returns -1 and substring throws into the outer
				// catch.
				final String extension = shortFilePath
						.substring(shortFilePath.indexOf("."));
				fileNameField.setText(shortFilePath.substring(1,
						shortFilePath.indexOf(".")));
				// Puts the cursor at the end of the prefilled name.
				fileNameField.setSelection(fileNameField.getText().length());
				btnOk.setOnClickListener(new RenameFileListener(this,
						shortFilePath, fileNameField, dialog, extension,
						isRecording));
				btnCan.setOnClickListener(new PlayerCancelDialogListener(this,
						dialog));

				dialog.show();
			} else {
				showWarning("No file was selected!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void shareFile(final String filePath) {
		try {
			if (filePath != null) {
				try {
					final Intent emailIntent = new Intent(
							"android.intent.action.SEND");
					emailIntent.putExtra("android.intent.extra.EMAIL",
							new String[] { "" });
					emailIntent.putExtra("android.intent.extra.STREAM",
							Uri.parse("file://" + filePath));
					emailIntent.setType("audio/mpeg");
					final Intent shareIntent = Intent.createChooser(emailIntent,
							"Share file ");
					activity.startActivity(shareIntent);

				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
			} else {
				showWarning("No file was selected!");
			}
			// Refreshes the list after either branch.
			fileAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			showAlertDialog(
					context.getResources().getString(R.string.title_warning),
					context.getResources().getString(
							R.string.error_to_send_file));

			e.printStackTrace();
		}
	}

	/**
	 * Asks the user to confirm deleting the selected file, using the same recording checks as
	 * renameFile. The Yes button passes the full path and the current-recording flag to
	 * DeleteFileListener.
	 */
	public final void deleteFile() {
		isRecordingFile = false;
		try {
			final String title = getResources().getString(
					R.string.delete_file_title);
			final String body = getResources().getString(
					R.string.delete_file_message);
			final int selectedIndex = fileAdapter.getSelectedPosition();
			final String filePath = fileAdapter.getItems()
					.get(selectedIndex).getFile().getPath();
			final String recFilePath = RecorderService.getFilePath();

			if (recFilePath != null && filePath != null) {
				if (recFilePath.equalsIgnoreCase(filePath)) {
					if (RecorderService.isRecording()) {
						showWarning(getResources().getString(
								R.string.delete_warning_recording));
						return;
					} else {
						isRecordingFile = true;
					}
				}
			}
			if (filePath != null) {
				final boolean isRecording = isRecordingFile;
				final String shortFilePath = filePath.replaceFirst(
						saveDirectory, "");
				// The message shows the path relative to the save folder, while the listener gets
				// the full path.
				deleteDialog = new AlertDialog.Builder(this).setTitle(title)
						.setMessage(body + " " + shortFilePath)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton(
								getResources().getString(android.R.string.yes),
								new DeleteFileListener(this, filePath,
										isRecording))
						.setNegativeButton(
								getResources().getString(android.R.string.no),
								new PlayerDeleteCancelListener(this)).create();

				deleteDialog.show();
			} else {
				showWarning(getResources().getString(
						R.string.delete_file_no_file));
			}
		} catch (Exception e) {
			// Any failure, including an invalid selection, ends in a generic delete error alert.
			showAlertDialog(getResources()
					.getString(R.string.title_warning), context.getResources().getString(
							R.string.error_to_delete_file));

			e.printStackTrace();
		}
	}

	/**
	 * Receivers for player menu commands, list selection changes and the stop-and-save broadcast,
	 * all registered in onCreate.
	 */
	private BroadcastReceiver commandReceiver = new PlayerCommandReceiver(this);

	private BroadcastReceiver listStateReceiver = new ListStateReceiver(this);
	private BroadcastReceiver refreshReceiver = new PlaylistRefreshReceiver(this);

	/**
	 * Unregisters all three receivers before finishing; onDestroy repeats this.
	 */
	@Override
	public void finish() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				listStateReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				commandReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.finish();
	}

	/**
	 * Stops any playing item before normal back handling. An error while stopping is only logged,
	 * so back still works.
	 */
	@Override
	public void onBackPressed() {
		try {
			fileAdapter.stopIfPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		try {
			setContentView(R.layout.activity_player);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.bar_activity);
			this.context = this;
			this.activity = this;
			this.layoutInflater = getLayoutInflater();
			settingsIcon = (ImageView) findViewById(R.id.img_bar_settings);
			mainBody = (LinearLayout) findViewById(R.id.rl_main_body);
			fileListView = layoutInflater.inflate(R.layout.child_list_file,
					null);
			final ImageView giftButton = (ImageView) findViewById(R.id.img_bar_gift);
			// The gift icon is hidden but still gets a click listener.
			giftButton.setVisibility(View.INVISIBLE);
			giftButton.setOnClickListener(new OpenGooglePlayListener(this));
			bottomBody = (LinearLayout) findViewById(R.id.rl_bottom_body);
			buttonsView = layoutInflater.inflate(R.layout.child_buttons_player,
					null);
			bottomBody.addView(buttonsView);

			// Root folder whose files the adapter lists.
			this.saveDirectory = SoundRecorderPreferenceActivity.getSavePath(context);
			try {
				fileList = (MyListView) fileListView
						.findViewById(R.id.list_file);
				deleteButton = (ImageButton) findViewById(R.id.btn_player_delete);
				editButton = (ImageButton) findViewById(R.id.btn_player_edit);
				sendButton = (ImageButton) findViewById(R.id.btn_player_send);
				// Clears the body and puts the inflated list view in its place.
				mainBody.removeAllViews();
				mainBody.addView(fileListView);
				final File fRoot = new File(saveDirectory);
				fileAdapter = new PlayerListAdapter(activity, context, fRoot,
						mediaPlayer);
				fileList.setAdapter(fileAdapter);
				// Delete, send and edit are enabled only when the folder has at least one item.
				if (fileAdapter.getItems().size() > 0) {
					deleteButton.setEnabled(true);
					sendButton.setEnabled(true);
					editButton.setEnabled(true);
				} else {
					deleteButton.setEnabled(false);
					sendButton.setEnabled(false);
					editButton.setEnabled(false);
				}
				// Scrolls the list to the adapter's selected item.
				fileList.setSelection(fileAdapter.getSelectedPosition());
				settingsIcon.setOnClickListener(new BackPressListener(this));
				deleteButton
						.setOnClickListener(new DeleteButtonListener(this));
				editButton.setOnClickListener(new EditButtonListener(this));
				sendButton.setOnClickListener(new ShareFileListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These registrations run even when the list setup above failed and was only logged.
			LocalBroadcastManager.getInstance(this).registerReceiver(
					listStateReceiver,
					new IntentFilter(AppConstants.BROADCAST_MEDIA_CHANGE_CHOOSE));
			LocalBroadcastManager.getInstance(this).registerReceiver(
					commandReceiver,
					new IntentFilter(AppConstants.BROADCAST_DIALOG_MENU_PLAYER));
			LocalBroadcastManager
					.getInstance(this)
					.registerReceiver(
							refreshReceiver,
							new IntentFilter(
									AppConstants.BROADCAST_STOP_RECORD_AND_SAVE_FILE));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Stops any playing item through the adapter, then unregisters the three receivers.
		fileAdapter.stopIfPlaying();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(listStateReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
