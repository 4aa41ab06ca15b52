/*
 * Static helpers for recordings on external storage: shortening an absolute path to a path
 * relative to the storage root, formatting a count of seconds as a clock string, and renaming a
 * file inside a folder. An instance method also shows an alert with a single OK button. The static
 * fields are settings shared across the app.
 */
package com.app.studio.voicerecordpro.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class FileUtil {

    public static String SAVE_WHERE_KEY = "save_where";
    public static boolean usePrivateStorage = false;
    public static boolean showHint = false;
    public static byte[] cache;

    public final void showMessageDialog(Context context, String title, String message) {
        // The cast requires an Activity context, and the finishing check keeps a dialog from being
        // attached to a window that is closing.
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton(context.getString(android.R.string.ok), new EmptyDialogClickListener(this));
            builder.show().show();
        }
    }

    public static String relativePath(String absPath) {
        String relPath = null;
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        // With a storage root of "/storage/emulated/0", the path "/storage/emulated/0/Rec/"
        // becomes "Rec".
        if (absPath.startsWith(sdcard)) {
            // Math.min turns a path equal to the root into "" instead of throwing.
            relPath = absPath.substring(Math.min(sdcard.length() + 1, absPath.length()));
        }
        if (relPath != null && relPath.endsWith("/")) {
            relPath = relPath.substring(0, relPath.length() - 1);
        }
        // A path outside the storage root is returned unchanged.
        if (relPath == null) {
            return absPath;
        }

        return relPath;
    }

    public static String formatTime(int fileTime) {
        String timeString;
        Date timeItem = new Date(fileTime * 1000);
        // UTC keeps the local offset from being added to what is really a duration.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat formatData = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // 3725 seconds format as "01:02:05", and 125 seconds as "02:05".
        if (fileTime >= 3600) {
            timeString = "HH:mm:ss";
            formatData = new SimpleDateFormat(timeString, Locale.US);
        } else {
            timeString = "mm:ss";
            formatData = new SimpleDateFormat(timeString, Locale.US);
        }
        formatData.setTimeZone(tz);
        return formatData.format(timeItem);
    }


    public static boolean renameFile(String path, String oldFileName, String newFileName) {
        File replaceFile = new File(path);
        // Both names are resolved inside the same folder, and failure shows up as a false result,
        // not an exception.
        return new File(replaceFile, oldFileName).renameTo(new File(replaceFile, newFileName));
    }
}
