/*
 * Static checks for the audio-recording and external-storage-write permissions. Below API 23 both
 * return true, because runtime permission grants only exist from that level on.
 */
package com.app.studio.voicerecordpro.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public final class PermissionUtil {
    public static boolean hasRecordPermission(Activity activity) {
        // From API 23 on, the live grant state is read, and anything other than granted returns
        // false.
        if (Build.VERSION.SDK_INT < 23 || ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT < 23 || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
