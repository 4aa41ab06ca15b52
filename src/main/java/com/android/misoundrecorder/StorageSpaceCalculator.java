package com.android.misoundrecorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Tells how many bytes a recording can still write: the free space of the storage, or what is left under
 * the size limit of the file when one is set.
 */
public class StorageSpaceCalculator {
    // the free space could not be read
    public static final long UNKNOWN = -9999999L;
    private File limitedFile;
    /**
     * -1 means no size limit is set.
     */
    private long maxFileSize = -1L;
    private int bitRate;
    private int quality;

    public static boolean hasFreeSpace() {
        long available = new StorageSpaceCalculator().availableBytes();
        // An unreadable free space counts as space left, so a stat failure does not block
        // recording.
        return available > 0L || available == UNKNOWN;
    }

    public void reset() {
        limitedFile = null;
        maxFileSize = -1L;
    }

    public void setEncoding(int bitRate, int quality) {
        this.bitRate = bitRate;
        this.quality = quality;
    }

    public void setFileSizeLimit(File file, long maxFileSize) {
        this.limitedFile = file;
        this.maxFileSize = maxFileSize;
    }

    public long availableBytes() {
        // Both a file and a limit are needed; otherwise the free storage space is reported.
        if (limitedFile != null && maxFileSize != -1L) {
            // Goes negative once the file has passed the limit.
            return maxFileSize - limitedFile.length();
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Example: 100 available blocks of 4096 bytes give 409600 bytes.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
