/*
 * Checks the recordings list screen against files made in the save folder: newest-first order by
 * modification time, button enabling, row selection and inline playback, the long-press menu,
 * behaviour across recreation, and deleting, renaming and sending. Each test waits for the
 * background loading with loaded before touching rows. Tests that record start MainActivity first,
 * so the list and the main screen share RecorderService's static state.
 */
package com.app.studio.voicerecordpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.misoundrecorder.RecorderService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

public class PlayerActivityTest extends PhoneTest {

    @Test
    public void listShowsRecordingsNewestFirstAndEnablesButtons() throws Exception {
        // With the folder present but empty, the list loads zero items and delete stays disabled.
        saveDir.mkdirs();
        PlayerActivity empty = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        loaded(empty, 0);
        assertFalse(empty.deleteButton.isEnabled());

        PlayerActivity activity = openList("old.mp3", "new.mp3");
        assertTrue(activity.deleteButton.isEnabled());
        assertTrue(activity.editButton.isEnabled());
        assertTrue(activity.sendButton.isEnabled());
        // Durations can still be empty once the items are counted, so this waits up to about five
        // seconds for the second row's duration.
        for (int tries = 0; tries < 100 && activity.fileAdapter.getItems().get(1).getDuration().isEmpty(); tries++) {
            pass(50);
        }
        // new.mp3 was given the later modification time, so it is row 0.
        View first = row(activity, 0);
        assertEquals("new.mp3", rowText(first, R.id.tv_file_name));
        assertEquals("3KB", rowText(first, R.id.tv_kb));
        // The registered 65000 ms shows as minutes and seconds.
        assertEquals("01:05", rowText(first, R.id.tv_total_time));
        assertFalse(rowText(first, R.id.tv_time).isEmpty());
        assertEquals("old.mp3", rowText(row(activity, 1), R.id.tv_file_name));
    }

    @Test
    public void selectedRowIsHighlightedAndItsPlayButtonPlaysAndStops() throws Exception {
        PlayerActivity activity = openList("a.mp3", "b.mp3");

        // Only the selected row shows its option bar; the row's delete and edit buttons are
        // checked through the log line each press writes.
        row(activity, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.fileAdapter.getSelectedPosition());
        assertEquals(activity.getColor(R.color.dark_orange),
                ((ColorDrawable) row(activity, 1).findViewById(R.id.row_of_list_file).getBackground()).getColor());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.layout_row_option).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.layout_row_option).getVisibility());
        row(activity, 1).findViewById(R.id.btn_player_delete).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Inside playerDel").size());
        assertTrue(ShadowLog.getLogsForTag("Inside playerEdit").isEmpty());
        row(activity, 1).findViewById(R.id.btn_player_edit).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Inside playerEdit").size());

        row(activity, 1).findViewById(R.id.btn_listview_play).performClick();
        // idleFor moves the looper clock, and the shadowed player's position with it: 2.1 s shows
        // as 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", rowText(row(activity, 1), R.id.tv_player_start_time_play));

        // A second press stops playback, so another 2.1 s leaves the time at 00:02.
        row(activity, 1).findViewById(R.id.btn_listview_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("00:02", rowText(row(activity, 1), R.id.tv_player_start_time_play));
    }

    @Test
    public void longPressMenuPlaysDeletesRenamesAndSends() throws Exception {
        // a.mp3 is older, so it is row 1 and every menu action below applies to it.
        PlayerActivity activity = openList("a.mp3", "b.mp3");

        row(activity, 1).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // By index, the menu items are play, delete, rename and send.
        assertEquals(4, menu.getListView().getAdapter().getCount());
        assertEquals("Send", menu.getListView().getAdapter().getItem(3));
        shadowOf(menu).clickOnItem(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePlayActivity.class.getName(), play.getComponent().getClassName());
        FilePlayActivity player = Robolectric.buildActivity(FilePlayActivity.class, play).setup().get();
        assertEquals("a.mp3", text(player, R.id.file_name));

        row(activity, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.deleteDialog, ShadowAlertDialog.getLatestAlertDialog());

        row(activity, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The rename box offers the name without its .mp3 extension.
        assertEquals("a", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_file_name)).getText()
                .toString());

        row(activity, 1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void listRecreatedOnRotationLeavesTheOldScreenDeaf() throws Exception {
        recordings("a.mp3");
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        PlayerActivity old = controller.get();
        loaded(old, 1);
        // recreate destroys the first activity and builds a new one, as a rotation does.
        controller.recreate();
        PlayerActivity activity = controller.get();
        loaded(activity, 1);

        row(activity, 0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.deleteDialog);
        // The menu's delete action reached only the new screen; the destroyed one never built a
        // dialog.
        assertNull(old.deleteDialog);
    }

    @Test
    public void deleteButtonRemovesTheSelectedRecording() throws Exception {
        PlayerActivity activity = openList("a.mp3", "b.mp3", "c.mp3");
        // The list order is c, b, a, so row 2 selects a.mp3, the oldest.
        row(activity, 2).performClick();

        click(activity.deleteButton);
        activity.deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(saveDir, "a.mp3").exists());
        assertEquals(2, activity.fileAdapter.getItems().size());
        // After the last of three rows is removed, the selection moves from 2 to the new last row,
        // 1, which holds b.mp3.
        assertEquals(1, activity.fileAdapter.getSelectedPosition());
        assertEquals("b.mp3", rowText(row(activity, 1), R.id.tv_file_name));
    }

    @Test
    public void fileBeingRecordedIsNotDeletedAndLastRecordingIsClearedOnMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_record);
        // 300 ms of real time leaves a file being written, which the list shows as its only item.
        pass(300);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        loaded(activity, 1);
        click(activity.deleteButton);
        assertEquals(app.getString(R.string.delete_warning_recording),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(main, R.id.btn_record);
        // Stopping opens the rename dialog; cancelling keeps the file and its name, and the main
        // screen's play button is enabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // The path is read now because the assertions need it after the file is gone.
        File recording = new File(RecorderService.getFilePath());
        assertTrue(main.findViewById(R.id.btn_play).isEnabled());

        click(activity.deleteButton);
        // With recording stopped, delete asks through deleteDialog, and its positive button
        // removes the file.
        activity.deleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(recording.exists());
        assertFalse(main.findViewById(R.id.btn_play).isEnabled());
        // Deleting the main screen's last recording also disables its play button and resets its
        // timer.
        assertEquals("00:00", main.timerText.getText().toString());
    }

    @Test
    public void renameButtonRenamesOnDiskInListAndOnMainScreen() throws Exception {
        MainActivity main = recordAndStop();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        recordings("taken.mp3");
        // taken.mp3 was stamped now, so moving the recording a minute ahead makes it newest: row 0
        // and the default selection.
        new File(RecorderService.getFilePath()).setLastModified(System.currentTimeMillis() + 60000);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        loaded(activity, 2);
        assertEquals(0, activity.fileAdapter.getSelectedPosition());

        click(activity.editButton);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.edt_file_name);
        // A name already used by taken.mp3 brings the file-exists warning and leaves the rename
        // dialog open, so the same box is reused below.
        name.setText("taken");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.title_warning_file_exist),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        name.setText("interview");
        rename.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The .mp3 extension is added back to the typed name.
        File renamed = new File(saveDir, "interview.mp3");
        assertTrue(renamed.exists());
        assertEquals(renamed, activity.fileAdapter.getItems().get(0).getFile());
        assertEquals("interview.mp3", rowText(row(activity, 0), R.id.tv_file_name));
        // The rename also reaches RecorderService's path and the main screen's status line, not
        // only the list.
        assertEquals(renamed.getPath(), RecorderService.getFilePath());
        assertEquals(renamed.getPath(), text(main, R.id.recoder_status));
    }

    @Test
    public void sendButtonSharesTheSelectedRecording() throws Exception {
        PlayerActivity activity = openList("a.mp3");
        click(activity.sendButton);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + new File(saveDir, "a.mp3").getPath()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
