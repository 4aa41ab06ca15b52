package com.app.studio.voicerecordpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.ImageButton;

import com.android.misoundrecorder.RecorderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUpPhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CONTACTS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 14400 blocks of 4 KiB: one hour at 16 KiB a second
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 14400, 14400);
        RecorderService.state = RecorderService.STATE_IDLE;
        RecorderService.isPaused = false;
        RecorderService.pausedByCall = false;
        RecorderService.setRecordingFilePath(null);
    }

    @Test
    public void launcherStartsRecorderScreenInItsInitialState() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertNotNull(activity.findViewById(R.id.img_bar_settings));
        assertEquals("Voice Recorder Pro", activity.getString(R.string.app_name));
        assertFalse(((ImageButton) activity.findViewById(R.id.btn_play)).isEnabled());
        assertEquals("Remain: 1:00:00", activity.remainText.getText().toString());
    }
}
