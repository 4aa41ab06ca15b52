/*
 * Shares the current recording through MainActivity once read access to external storage is
 * granted. Otherwise it requests that permission and does nothing more on this click.
 */
package com.app.studio.voicerecordpro;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int apiVersion = Build.VERSION.SDK_INT;
        boolean hasPermission;
        // Runtime permissions exist from API 23. Below that level the install-time grant is
        // assumed, so hasPermission is true.
        if (apiVersion >= 23) {
            int status = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (status != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }

        if (!hasPermission) {
            // Request code 150 identifies this request in the activity's permission result
            // callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 150);
        } else {
            try {
                MainActivity.shareRecording(activity);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
