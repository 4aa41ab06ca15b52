/*
 * Settings screen that shows the file format, recording quality and save folder read through
 * SoundRecorderPreferenceActivity, and links to store pages and the about screen. onCreate binds
 * each row to a small listener object that calls back into the package-private methods here. The
 * format and quality dialogs pass choices to their own listeners, and updateView redraws the
 * summaries from the stored preferences. The remove-ads and policy rows are hidden, and the
 * notification toggle is disabled for taps and changed only by toggleNotification.
 */
package com.app.studio.voicerecordpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.banana.lib.AppSelfLib;

public class SettingActivity extends Activity {
	private LinearLayout callRecorderLayout, musicPlayerLayout,
			moreAppLayout, removeAdsLayout, rateLayout, aboutLayout,
			policyLayout, recordTypeLayout;
	private LinearLayout qualityLayout;
	private TextView qualityText;
	/**
	 * Labels loaded from a resource array. As both switches map them, index 0 stands for bitrate
	 * 160 and index 4 for 16.
	 */
	String[] qualityEntries;
	private LinearLayout notificationLayout;
	ToggleButton notificationToggle;
	private TextView savePathText;
	/**
	 * Order matters: index 0 means MP3 and index 1 OGG, matching the preselection in
	 * showDialogChooseFileType.
	 */
	CharSequence[] fileTypes = { "MP3", "OGG" };
	private TextView fileTypeSummary;

	/**
	 * Redraws the format, quality and save path summaries from the stored preferences.
	 */
	final void updateView() {
		Log.d("updateView",
				String.valueOf(SoundRecorderPreferenceActivity.isOggFormat(this)));
		this.fileTypeSummary
				.setText(SoundRecorderPreferenceActivity.isOggFormat(this) ? "OGG"
						: "MP3");
		int i;
		// Maps the bitrate to a qualityEntries index, so 64 gives 2. An unknown bitrate falls back
		// to index 1, the same as 128.
		switch (SoundRecorderPreferenceActivity.getBitrate(this)) {
			case 16:
				i = 4;
				break;
			case 32:
				i = 3;
				break;
			case 64:
				i = 2;
				break;
			case 128:
				i = 1;
				break;
			case 160:
				i = 0;
				break;
			default:
				i = 1;
				break;
		}
		this.qualityText.setText(this.qualityEntries[i]);
		this.savePathText.setText(SoundRecorderPreferenceActivity.getSavePath(this));
	}

	/**
	 * Opens a store listing through AppSelfLib; any failure is only logged.
	 */
	final void openMoreApps() {
		try {
			AppSelfLib.openGooglePlayNewApp(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a missing handler is caught; in that case it opens an http store URL for a fixed
	 * package id.
	 */
	final void openCallRecorder() {
		try {
			AppSelfLib.openGooglePlayCallRecorder(this);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ "com.example.callrecord")));
		}
	}

	final void openMusicPlayer() {
		try {
			AppSelfLib.openGooglePlayMusic(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tries the market: scheme first and falls back to the web store page for this package when no
	 * app handles it. A failure of the fallback is not caught.
	 */
	final void openRateApp() {
		final String packageName = getPackageName();
		try {
			startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName)));
		}
	}

	final void openAbout() {
		startActivity(new Intent(this, AboutActivity.class));
	}

	/**
	 * Preselects OGG (1) or MP3 (0) from the stored format. The item listener takes the choice,
	 * and OK only closes the dialog.
	 */
	final void showDialogChooseFileType() {
		Log.d("showDialogChooseFileType",
				String.valueOf(SoundRecorderPreferenceActivity.isOggFormat(this)));
		final int checked = SoundRecorderPreferenceActivity.isOggFormat(this) ? 1 : 0;
		new AlertDialog.Builder(this)
				.setSingleChoiceItems(this.fileTypes, checked,
						new ToggleOptionDialogListener(this))
				.setPositiveButton(android.R.string.ok,
						new SingleChoiceDismissListener(this)).show();
	}

	/**
	 * Shows the quality list with the current bitrate preselected. 128 and any unknown value keep
	 * the default index 1.
	 */
	final void showDialogChooseQuality() {
		// Maps the saved bitrate to its position in qualityEntries
		int checked = 1;
		switch (SoundRecorderPreferenceActivity.getBitrate(this)) {
			case 16:
				checked = 4;
				break;
			case 32:
				checked = 3;
				break;
			case 64:
				checked = 2;
				break;
			case 160:
				checked = 0;
				break;
			default:
				break;
		}
		new AlertDialog.Builder(this)
				.setSingleChoiceItems(this.qualityEntries, checked,
						new QualityChoiceListener(this))
				.setPositiveButton(android.R.string.ok,
						new ListChoiceDismissListener(this)).show();
	}

	/**
	 * Flips the toggle in code, because onCreate disables taps on it.
	 */
	final void toggleNotification() {
		this.notificationToggle.setChecked(!this.notificationToggle.isChecked());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_setting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.bar_setting_activity);
		final ImageView giftButton = (ImageView) findViewById(R.id.img_bar_gift);
		giftButton.setVisibility(View.INVISIBLE);
		giftButton.setOnClickListener(new SettingGiftClickListener(this));
		this.qualityEntries = getResources().getStringArray(
				R.array.prefEntries_quality);
		this.callRecorderLayout = (LinearLayout) findViewById(R.id.layout_call_recorder);
		this.musicPlayerLayout = (LinearLayout) findViewById(R.id.layout_music_player);
		this.moreAppLayout = (LinearLayout) findViewById(R.id.layout_more_app);
		this.removeAdsLayout = (LinearLayout) findViewById(R.id.layout_remove_ads);
		this.rateLayout = (LinearLayout) findViewById(R.id.layout_rate_star);
		this.aboutLayout = (LinearLayout) findViewById(R.id.layout_about);
		this.policyLayout = (LinearLayout) findViewById(R.id.layout_policy);
		this.recordTypeLayout = (LinearLayout) findViewById(R.id.layout_record_type);
		this.fileTypeSummary = (TextView) findViewById(R.id.sumary_file_type);
		this.qualityLayout = (LinearLayout) findViewById(R.id.recording_quality);
		this.qualityText = (TextView) findViewById(R.id.tv_quality);
		this.savePathText = (TextView) findViewById(R.id.tv_save_path);
		this.notificationLayout = (LinearLayout) findViewById(R.id.layout_enable_notification);
		this.notificationToggle = (ToggleButton) findViewById(R.id.toggle_show_notification);
		// The toggle itself takes no taps; clicks go to the row's listener instead.
		this.notificationToggle.setClickable(false);
		this.notificationToggle.setEnabled(false);
		// Fills in the summaries before the click handlers are attached.
		updateView();
		this.callRecorderLayout
				.setOnClickListener(new OpenCallRecorderListener(this));
		this.musicPlayerLayout
				.setOnClickListener(new OpenMusicPlayerListener(this));
		this.moreAppLayout
				.setOnClickListener(new OpenMoreAppsListener(this));
		this.removeAdsLayout.setOnClickListener(new EmptySettingListener(this));
		this.removeAdsLayout.setVisibility(View.GONE);
		this.rateLayout.setOnClickListener(new OpenRateAppListener(this));
		this.aboutLayout.setOnClickListener(new OpenAboutListener(this));
		this.policyLayout.setVisibility(View.GONE);
		this.policyLayout.setOnClickListener(new EmptyPolicyListener(this));
		this.recordTypeLayout
				.setOnClickListener(new ChooseFileTypeListener(this));
		this.qualityLayout.setOnClickListener(new ChooseQualityListener(
				this));
		this.notificationLayout
				.setOnClickListener(new ToggleNotificationListener(this));
	}
}
