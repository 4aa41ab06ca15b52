/*
 * Robolectric tests of the player screen opened from a row of the recordings list. They cover file
 * details and playback controls, next and previous through the list, share, cut and delete, and a
 * file that cannot be prepared. Each test builds the list activity with PhoneTest helpers, clicks
 * a row, then builds FilePlayActivity from the intent the list started.
 */
package com.app.studio.voicerecordpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.recorder.ringdroid.RingdroidEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class FilePlayActivityTest extends PhoneTest {
    /**
     * Kept so a test can inspect the list after the player finishes, as the delete test does.
     */
    PlayerActivity list;

    @Test
    public void showsAndPlaysTheRecordingAndMovesThroughTheList() throws Exception {
        // The list shows newest first, so with a, b and c created oldest first, row 1 is b.mp3 and
        // next moves to the older a.mp3.
        FilePlayActivity activity = openRow(1, "a.mp3", "b.mp3", "c.mp3");
        File file = new File(saveDir, "b.mp3");
        assertEquals("b.mp3", text(activity, R.id.file_name));
        assertEquals("2.0 KB", text(activity, R.id.file_size));
        assertEquals(file.getAbsolutePath(), text(activity, R.id.file_path));
        assertFalse(text(activity, R.id.tv_created_time).isEmpty());
        assertEquals("01:05", text(activity, R.id.duration));
        // Playback starts on opening, with no click.
        assertTrue(activity.mediaPlayer.isPlaying());

        click(activity, R.id.btn_play_pause);
        assertFalse(activity.mediaPlayer.isPlaying());
        int position = activity.mediaPlayer.getCurrentPosition();
        // Each forward adds 3000 ms and rewind takes 3000 ms off: two forwards give position +
        // 6000, then one rewind leaves position + 3000.
        click(activity, R.id.btn_forward);
        click(activity, R.id.btn_forward);
        assertEquals(position + 6000, activity.mediaPlayer.getCurrentPosition());
        click(activity, R.id.btn_rewind);
        assertEquals(position + 3000, activity.mediaPlayer.getCurrentPosition());
        click(activity, R.id.btn_play_pause);
        assertTrue(activity.mediaPlayer.isPlaying());
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        // Progress counts seconds: progress 10 lands the player at 10000 ms once the main looper
        // is idled.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 10, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, activity.mediaPlayer.getCurrentPosition());

        click(activity, R.id.btn_next);
        assertEquals("a.mp3", text(activity, R.id.file_name));
        assertTrue(activity.mediaPlayer.isPlaying());
        // From a.mp3, the oldest, there is no next, so a toast is shown and the file stays.
        click(activity, R.id.btn_next);
        assertEquals("Nothing to next", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_previous);
        // Two steps back from a.mp3 reach c.mp3, the newest, where previous has nothing left.
        click(activity, R.id.btn_previous);
        assertEquals("c.mp3", text(activity, R.id.file_name));
        click(activity, R.id.btn_previous);
        assertEquals("Nothing to previous", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesCutsAndDeletesTheRecording() throws Exception {
        FilePlayActivity activity = openRow(1, "a.mp3", "b.mp3", "c.ogg");
        String path = new File(saveDir, "b.mp3").getAbsolutePath();

        click(activity, R.id.btn_share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(activity, R.id.btn_cut);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the plain path under pathAudio.
        assertEquals(path, edit.getStringExtra("pathAudio"));
        click(activity, R.id.btn_previous);
        // Moving to c.ogg hides the cut button; next then returns to b.mp3 for the delete.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cut).getVisibility());
        click(activity, R.id.btn_next);

        click(activity, R.id.btn_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes the file and finishes the player; the list reloads to two rows,
        // newest first, so a.mp3 is at index 1.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(new File(path).exists());
        assertTrue(activity.isFinishing());
        loaded(list, 2);
        assertEquals("a.mp3", list.fileAdapter.getItems().get(1).getFile().getName());
    }

    @Test
    public void recordingThatCannotBePreparedIsNotPlayed() throws Exception {
        recordings("a.mp3");
        File broken = savedFile("broken.mp3");
        assertTrue(broken.createNewFile());
        // Dated a minute ahead so the empty file is the newest and sits in row 0.
        broken.setLastModified(System.currentTimeMillis() + 60000);
        list = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        loaded(list, 2);
        click(row(list, 0).findViewById(R.id.my_rl2));
        FilePlayActivity activity = Robolectric.buildActivity(FilePlayActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("broken.mp3", text(activity, R.id.file_name));
        // An empty file cannot be prepared, so no player is kept and the button stays on the play
        // icon.
        assertNull(activity.mediaPlayer);
        assertEquals(R.drawable.btn_play, shadowOf(((ImageView) activity.findViewById(R.id.btn_play_pause))
                .getDrawable()).getCreatedFromResId());
        // Next still works from the broken file and plays a.mp3.
        click(activity, R.id.btn_next);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    /** Opens the list of the given recordings (oldest first), then the player from the row at the position. */
    private FilePlayActivity openRow(int position, String... names) throws Exception {
        list = openList(names);
        click(row(list, position).findViewById(R.id.my_rl2));
        Intent intent = shadowOf(list).getNextStartedActivity();
        FilePlayActivity activity = Robolectric.buildActivity(FilePlayActivity.class, intent).setup().get();
        // Idling the main looper runs posted work before the test inspects the player.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
