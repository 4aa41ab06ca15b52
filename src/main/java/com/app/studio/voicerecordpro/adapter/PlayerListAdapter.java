/*
 * Lists the recordings under a directory tree and plays them inline through one MediaPlayer field.
 * The constructor starts a FileLoadTask, and listRecordings builds RecordingItem entries, choosing
 * the initial selection from RecorderService's path. getView binds each row and attaches listeners
 * that share the selection with this adapter through package fields and the static selectedRow and
 * firstRow. Row actions leave the adapter as local broadcasts.
 */
package com.app.studio.voicerecordpro.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.app.studio.voicerecordpro.R;
import com.app.studio.voicerecordpro.core.AppConstants;
import com.app.studio.voicerecordpro.core.RecordingItem;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PlayerListAdapter extends ArrayAdapter {
    private static String loadLock = "lockLoadData";
    private static String notifyLock = "lock";
    /**
     * These static fields are shared by all adapter instances and are written by listeners in this
     * package, such as ItemSelectClickListener.
     */
    static boolean playing = false;
    static RelativeLayout selectedRow;
    static RelativeLayout firstRow;
    private File directory;
    Context context;
    private Activity activity;
    ImageButton playButton;
    TextView progressText;
    SeekBar progressBar;
    MediaPlayer mediaPlayer;
    /**
     * Index into items of the highlighted row. It stays 0 unless listRecordings matches the
     * current recording or a listener changes it.
     */
    int selectedPosition = 0;
    List<RecordingItem> items = new ArrayList<RecordingItem>();
    /**
     * Captured once at construction, so later changes to RecorderService's path are not seen by
     * listRecordings.
     */
    private String currentFilePath = RecorderService.getFilePath();
    private String longTimeFormat = "%02d:%02d:%02d";
    private int playbackPosition = 0;
    private Handler playbackHandler = new Handler();
    /**
     * Scratch state for listRecordings: whether the current recording has been matched yet, and
     * the index the next added file will get.
     */
    boolean selectionFound = false;
    int selectionIndex = 0;
    Runnable updatePlayBackTime = new PlayerProgressRunnable(this);

    public PlayerListAdapter(Activity activity, Context context, File dataFile, MediaPlayer mp) {
        // Rows come from the items list, not ArrayAdapter's own storage, so getCount and getView
        // read items.
        super(activity, R.layout.row_player_layout);
        this.context = context;
        this.activity = activity;
        this.mediaPlayer = mp;
        this.directory = dataFile;
        loadRecordings();
    }

    /**
     * Returns entries for files under dataFile whose names contain a dot, descending into
     * subdirectories. Files without a dot are skipped and do not advance the index. Siblings are
     * sorted, then walked from last to first, so each level comes out in reverse sort order. The
     * first path that matches currentFilePath, ignoring case, sets selectedPosition. For example,
     * if it is the third file added, selectedPosition becomes 2.
     */
    List listRecordings(File dataFile) {
        selectionFound = false;
        selectionIndex = 0;
        List files = new ArrayList();
        File[] children = dataFile.listFiles();
        if (children.length > 0) {
            // Below API 19 the children are wrapped, sorted by the wrappers' natural ordering and
            // unwrapped back into the array. From API 19 on, a comparator sorts them in place.
            if (Build.VERSION.SDK_INT < 19) {
                ModifiedTimeSorter[] fileList = new ModifiedTimeSorter[children.length];
                for (int index = 0; index < children.length; index++) {
                    fileList[index] = new ModifiedTimeSorter(this, children[index]);
                }

                Arrays.sort(fileList);
                for (int index = 0; index < children.length; index++) {
                    children[index] = fileList[index].file;
                }
            } else {
                Arrays.sort(children, new FileModifiedComparator(this));
            }
        }

        // A subdirectory's entries are inserted at the point where the walk meets that directory.
        for (int i = children.length - 1; i >= 0; i--) {
            File file;
            file = children[i];
            if (file.isDirectory()) {
                files.addAll(listRecordings(file));
                continue;
            }

            if (file.getName().contains(".")) {
                RecordingItem item = new RecordingItem(file, "");
                files.add(item);
                if (!selectionFound && currentFilePath != null && currentFilePath.equalsIgnoreCase(item.getFile().getPath())) {
                    selectedPosition = selectionIndex;
                    selectionFound = true;
                }

                ++selectionIndex;
            }
        }

        return files;
    }

    // Starts playback of the item using the controls of its row
    void playMedia(RecordingItem item, ViewHolder holder) {
        Log.d("myPlayMedia getPath", item.getFile().getPath());
        // Any earlier player is released first, so the adapter holds only one player at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // This row's text, seek bar and button become the targets that updateProgress and
            // stopPlayback update, replacing the previous row's.
            progressText = holder.positionText;
            progressBar = holder.seekBar;
            playButton = holder.playButton;
            progressBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String path = item.getFile().getPath();
            mediaPlayer = new MediaPlayer();
            progressText.setText("00:00");
            mediaPlayer.setDataSource(path);
            // prepare() runs synchronously, so the duration in milliseconds is known before start
            // and sets the seek bar's maximum.
            mediaPlayer.prepare();
            progressBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.start();
            updateProgress();
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows four actions whose order matches the which values 0 to 3 handled by
     * PlayerActionDialogListener. The context must be an Activity for the cast to work. Nothing is
     * shown while that activity is finishing.
     */
    void showActionDialog() {
        if (!((Activity) context).isFinishing()) {
            String[] actionLabels = {context.getString(R.string.btn_play), context.getString(R.string.btn_delete),
                    context.getString(R.string.rename_file_title), context.getString(R.string.btn_send)};
            Integer[] actionIcons = {R.drawable.player_play, R.drawable.delete_icon_white_48, R.drawable.new_48_white,
                    R.drawable.sharethis_48_white};
            IconArrayAdapter menuAdapter = new IconArrayAdapter(context, actionLabels, actionIcons);
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= 14) {
                builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            } else if (Build.VERSION.SDK_INT >= 11) {
                builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(context.getResources().getString(R.string.menu_choose_action_title))
                    .setAdapter(menuAdapter, new PlayerActionDialogListener(this)).show();
            notifyDataSetChanged();
        }
    }

    static void selectRow(PlayerListAdapter adapter, RelativeLayout row, int position) {
        if (selectedRow != null) {
            selectedRow.setBackgroundResource(R.color.transfer);
        }
        row.setBackgroundResource(R.color.dark_orange);
        selectedRow = row;
        adapter.selectedPosition = position;
    }

    static void logPlayerDelete() {
        Log.d("Inside playerDel", "OK");
    }

    static void logPlayerEdit() {
        Log.d("Inside playerEdit", "OK");
    }

    /**
     * Resets the stored play button's image, then stops and releases the player if one exists. Any
     * exception is printed, not thrown.
     */
    final void stopPlayback() {
        try {
            PlayerListAdapter.this.playButton.setBackgroundResource(R.drawable.player_play_state);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a FileLoadTask for the adapter's directory while holding the static loadLock.
     * Exceptions from starting it are printed and swallowed.
     */
    public final void loadRecordings() {
        try {
            synchronized (loadLock) {
                FileLoadTask task = new FileLoadTask(this, directory);
                task.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setSelectedPosition(int item) {
        selectedPosition = item;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Sends a local broadcast carrying the action code, so the choice is handled by whatever
     * component in this process registered for BROADCAST_DIALOG_MENU_PLAYER.
     */
    public final void broadcastAction(int action) {
        Intent intent = new Intent(AppConstants.BROADCAST_DIALOG_MENU_PLAYER);
        intent.putExtra(AppConstants.BROADCAST_DIALOG_MENU_ACTION, action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public final List<RecordingItem> getItems() {
        return items;
    }

    /**
     * Sent with no extras. ItemSelectClickListener calls it right after storing a new selection.
     */
    public final void broadcastPlayerUpdate() {
        Intent intent = new Intent(AppConstants.BROADCAST_MEDIA_CHANGE_CHOOSE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Moves the seek bar and time label to the player's current position, shown as mm:ss, or as
     * hh:mm:ss from one hour on. For example, 125000 ms gives 125 seconds and 02:05, while 3725000
     * ms gives 3725 seconds and 01:02:05.
     */
    public final void updateProgress() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                playbackPosition = mediaPlayer.getCurrentPosition();
                long totalSeconds = playbackPosition / 1000L;
                String formattedTime;
                if (totalSeconds >= 3600L) {
                    formattedTime = String.format(Locale.US, longTimeFormat, totalSeconds / 3600L, totalSeconds / 60L % 60L, totalSeconds % 60L);
                } else {
                    formattedTime = String.format(Locale.US, "%02d:%02d", totalSeconds / 60L % 60L, totalSeconds % 60L);
                }

                progressText.setText(formattedTime);
            }

            // The repost happens whether or not a player is playing.
            playbackHandler.postDelayed(updatePlayBackTime, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void stopIfPlaying() {
        if (mediaPlayer != null) {
            stopPlayback();
        }

    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row and reuses a recycled view's ViewHolder when one is given. Listeners are
     * rebuilt on each bind because a recycled view may now show a different position.
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        RecordingItem item = items.get(position);
        ViewHolder holder;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.row_player_layout, null);
            holder = new ViewHolder();
            holder.deleteButton = (ImageButton) view.findViewById(R.id.btn_player_delete);
            holder.sendButton = (ImageButton) view.findViewById(R.id.btn_player_send);
            holder.renameButton = (ImageButton) view.findViewById(R.id.btn_player_edit);
            holder.playButton = (ImageButton) view.findViewById(R.id.btn_listview_play);
            holder.root = (RelativeLayout) view.findViewById(R.id.row_of_list_file);
            holder.nameText = (TextView) view.findViewById(R.id.tv_file_name);
            holder.dateText = (TextView) view.findViewById(R.id.tv_time);
            holder.durationText = (TextView) view.findViewById(R.id.tv_total_time);
            holder.sizeText = (TextView) view.findViewById(R.id.tv_kb);
            holder.seekBar = (SeekBar) view.findViewById(R.id.progressBar_player_player);
            holder.positionText = (TextView) view.findViewById(R.id.tv_player_start_time_play);
            holder.controls = (LinearLayout) view.findViewById(R.id.layout_row_option);
            holder.container = (RelativeLayout) view.findViewById(R.id.my_rl2);
            view.setTag(holder);
            try {
                view.setTag(R.id.btn_listview_play, holder.playButton);
                view.setTag(R.id.row_of_list_file, holder.root);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RelativeLayout row = holder.root;
        LinearLayout playerSend = holder.controls;
        holder.container.setOnClickListener(new ItemPlayClickListener(this, position));
        view.setOnClickListener(new ItemSelectClickListener(this, row, position));
        holder.playButton.setOnClickListener(new PlayButtonClickListener(this, row, position, holder));
        holder.container.setOnLongClickListener(new RowLongClickListener(this, row, position));
        view.setOnLongClickListener(new ActionRowLongClickListener(this, row, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
        holder.renameButton.setOnClickListener(new RenameClickListener(this));
        holder.sendButton.setOnClickListener(new SendClickListener(this));
        // firstRow is the view last bound to position 0, and it is un-highlighted when another row
        // is selected.
        if (position == 0) {
            firstRow = row;
        }

        if (row != null) {
            // The selected row gets the highlight and its action controls. Every other row is
            // reset, because recycled views carry their old state.
            if (selectedPosition == position) {
                if (firstRow != null) {
                    firstRow.setBackgroundResource(R.color.transfer);
                }

                row.setBackgroundResource(R.color.dark_orange);
                playerSend.setVisibility(View.VISIBLE);
                selectedRow = row;
            } else {
                row.setBackgroundResource(R.color.transfer);
                playerSend.setVisibility(View.GONE);
            }
        }

        String name = item.getFile().getName();
        try {
            String duration = items.get(position).getDuration();
            holder.durationText.setText(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // java.sql.Date prints as yyyy-mm-dd, so only the date of the last change is shown.
        Date lastModDate = new Date(item.getFile().lastModified());
        holder.dateText.setText(lastModDate.toString());
        long fileSize;
        // The KB size adds 1 to the whole part, and an empty file shows 1KB. For example, 2048
        // bytes give 3KB and 1000 bytes give 1KB.
        if (item.getFile().length() > 0L) {
            fileSize = item.getFile().length() / 1024L + 1L;
        } else {
            fileSize = 1L;
        }

        String fileSizeText = fileSize + "KB";
        holder.sizeText.setText(fileSizeText);
        holder.nameText.setText(name);
        holder.playButton.setTag(position);
        return view;
    }

    /**
     * Refreshes while holding the static notifyLock, and prints and swallows any exception raised
     * during the rebind.
     */
    @Override
    public final void notifyDataSetChanged() {
        try {
            synchronized (notifyLock) {
                super.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
