/*
 * Checks the settings and about screens: what they show from stored preferences, and how the file
 * type and quality dialogs store a choice that the next recording follows, verified through the
 * recorded file's leading bytes. Other tests check which intents the rows start. Links that need a
 * browser are tried with and without one: installBrowser registers an activity for http and https
 * views, and nextUri pops the next started intent's data.
 */
package com.app.studio.voicerecordpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RatingBar;
import android.widget.ToggleButton;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;

import org.gagravarr.opus.OpusFile;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class SettingActivityTest extends PhoneTest {

    @Test
    public void showsStoredTypeQualityAndSavePath() {
        // A true toggle stands for OGG, and stored quality 7 shows as 32 kbps.
        SoundRecorderPreferenceActivity.setToggleOption(app, true);
        SoundRecorderPreferenceActivity.setRecordQuality(app, 7);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("OGG", text(activity, R.id.sumary_file_type));
        assertEquals("32 kbps", text(activity, R.id.tv_quality));
        assertEquals(saveDir.getPath(), text(activity, R.id.tv_save_path));
    }

    @Test
    public void choosingOggMakesTheNextRecordingAnOggOpusFile() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.layout_record_type);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The type dialog starts checked on item 0; choosing item 1 switches to OGG.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        assertTrue(SoundRecorderPreferenceActivity.isOggFormat(app));
        assertEquals("OGG", text(activity, R.id.sumary_file_type));

        // recordAndStop records about 600 ms with the new setting stored and leaves the file path
        // on the main activity.
        File file = new File(recordAndStop().recordingFilePath);
        assertTrue(file.getName().endsWith(".ogg"));
        // Ogg pages begin with the capture pattern OggS. OpusFile then parses the stream as mono
        // Opus with at least one audio packet.
        assertEquals("OggS", new String(head(file, 4), "US-ASCII"));
        OpusFile opus = new OpusFile(file);
        assertEquals(1, opus.getInfo().getNumChannels());
        assertTrue(opus.getNextAudioPacket() != null);
    }

    @Test
    public void choosingQualityStoresItAndSetsTheNextRecordingsBitrate() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.recording_quality);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Quality starts checked on item 1; item 2 stores quality 5, which maps to 64 kbps.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        assertEquals(5, SoundRecorderPreferenceActivity.getRecordQuality(app));
        assertEquals(64, SoundRecorderPreferenceActivity.getBitrate(app));
        assertEquals("64 kbps", text(activity, R.id.tv_quality));

        // The first MPEG audio frame header is read at byte 0; the high four bits of its third
        // byte are the bitrate index.
        File file = new File(recordAndStop().recordingFilePath);
        // MPEG-2 layer III bitrate index 8: 64 kbps
        assertEquals(8, (head(file, 3)[2] & 0xF0) >> 4);
    }

    @Test
    public void rowsFlipNotificationRateOpenAboutAndPromote() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ToggleButton toggle = activity.findViewById(R.id.toggle_show_notification);
        boolean checked = toggle.isChecked();
        // Clicking the whole row, not only the toggle itself, flips it.
        click(activity, R.id.layout_enable_notification);
        assertEquals(!checked, toggle.isChecked());

        click(activity, R.id.layout_rate_star);
        assertEquals("market://details?id=com.app.studio.voicerecordpro", nextUri(activity));
        // With activity checking on, starting an intent that nothing resolves throws, as on a
        // device, so the rate row falls back from the market Uri to the web page, which the
        // installed browser resolves.
        shadowOf(app).checkActivities(true);
        installBrowser();
        click(activity, R.id.layout_rate_star);
        assertEquals("http://play.google.com/store/apps/details?id=com.app.studio.voicerecordpro",
                nextUri(activity));
        // Turned off again so later starts are recorded without being resolved.
        shadowOf(app).checkActivities(false);

        click(activity, R.id.layout_about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.layout_more_app);
        assertTrue(nextUri(activity).startsWith("market://"));
        click(activity, R.id.layout_call_recorder);
        assertEquals("market://details?id=com.example.callrecord", nextUri(activity));
        click(activity, R.id.layout_music_player);
        assertTrue(nextUri(activity).startsWith("market://"));
    }

    @Test
    public void aboutShowsTheAppAndOpensLinksAndMarket() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Voice Recorder Pro", text(activity, R.id.project_name));
        assertEquals("Version 1.0", text(activity, R.id.version));
        assertEquals("Voice Recorder Pro, Copyright Studio", text(activity, R.id.copyrights_one));
        assertEquals(app.getString(R.string.app_copyright_year), text(activity, R.id.copyrights_two));

        click(activity, R.id.img_ask);
        click(activity, R.id.btn_privacy_policy);
        // A null after both clicks means neither link started an activity while no browser was
        // installed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        installBrowser();
        click(activity, R.id.img_ask);
        assertEquals("http://support.example/faq.php", nextUri(activity));
        click(activity, R.id.btn_privacy_policy);
        assertEquals("https://website.example/", nextUri(activity));

        ((RatingBar) activity.findViewById(R.id.rating_5_stars)).setRating(5);
        // Setting five stars opens the market page with no further click.
        assertEquals("market://details?id=com.app.studio.voicerecordpro", nextUri(activity));

        click(activity, R.id.img_bar_settings);
        // The settings icon in the bar closes the about screen.
        assertTrue(activity.isFinishing());
    }

    private void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The filter needs CATEGORY_DEFAULT so that implicit startActivity calls resolve to this
        // component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private static String nextUri(android.app.Activity activity) {
        // Pops the next started intent and throws NullPointerException when nothing was started.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }
}
