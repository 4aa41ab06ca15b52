/*
 * Holds the recording settings as static helpers. The output format flag and the LAME quality are
 * stored in the default shared preferences. The bitrate is derived from the quality, while the
 * save path, audio source and channel count are fixed values.
 */
package com.android.misoundrecorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * The recording preferences, kept in the default shared preferences.
 */
public class SoundRecorderPreferenceActivity {
    /**
     * These are keys into the default shared preferences, and renaming either one loses any value
     * already stored under it.
     */
    static final String KEY_OGG_FORMAT = "pref_ogg_format";
    static final String KEY_RECORD_QUALITY = "pref_record_quality";

    /**
     * The path is always built from the external storage root, so the context and the preferences
     * play no part in it.
     */
    public static String getSavePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/VoiceRecorderPro";
    }

    /**
     * Defaults to false when nothing has been stored, so recordings are not Ogg until
     * setToggleOption stores true.
     */
    public static boolean isOggFormat(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_OGG_FORMAT, false);
    }

    public static void setToggleOption(Context context, boolean ogg) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_OGG_FORMAT, ogg).apply();
    }

    // LAME quality: 0 is the best, 9 the fastest
    public static int getRecordQuality(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_RECORD_QUALITY, 2);
    }

    public static void setRecordQuality(Context context, int quality) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_RECORD_QUALITY, quality).apply();
    }

    // kbps, paired with the quality as the quality list shows them
    public static int getBitrate(Context context) {
        // Only 0, 5, 7 and 9 have their own rates; the default quality 2, or any other value such
        // as 3, falls through to 128.
        switch (getRecordQuality(context)) {
            case 0:
                return 160;
            case 5:
                return 64;
            case 7:
                return 32;
            case 9:
                return 16;
            default:
                return 128;
        }
    }

    public static int getAudioSource(Context context) {
        return MediaRecorder.AudioSource.MIC;
    }

    public static int getAudioChannels(Context context) {
        return 1;
    }
}
