// Stand-in for the maker's HTTP library (com.jifen.framework.http): a download's progress (bytes of
// total, and the percentage).
package com.jifen.framework.http.model;

import com.jifen.framework.http.download.Status;

import java.util.Locale;

public class ProgressUpdateEvent {
    public final Status status;
    public final long bytes;
    public final long total;
    /** Percent done, 0..100; 0 while the total is unknown. */
    public final int progress;

    public ProgressUpdateEvent(Status status, long bytes, long total) {
        this.status = status;
        this.bytes = bytes;
        this.total = total;
        this.progress = total > 0 ? (int) Math.min(100, bytes * 100 / total) : 0;
    }

    public ProgressUpdateEvent(long bytes, long total, boolean done) {
        this(done ? Status.COMPLETED : Status.RUNNING, bytes, total);
    }

    public ProgressUpdateEvent(Status status) {
        this(status, 0, 0);
    }

    /**
     * "bytes/total" in readable units, for example "1.5MB/12.0MB".
     */
    public String formatString() {
        return format(bytes) + "/" + format(total);
    }

    private static String format(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }
}
