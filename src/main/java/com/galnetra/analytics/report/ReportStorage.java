package com.galnetra.analytics.report;

import android.content.Context;

import com.galnetra.analytics.ReportQueue.Priority;
import com.galnetra.analytics.report.upload.ReportUploader;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Where report files are kept (one folder per priority under the app's files dir), what becomes
 * of a file the server did not take, and the upload once the server's rate limit is reset.
 */
public class ReportStorage {

    private static final String ROOT_DIR = "shwanalytics";

    private static final ScheduledExecutorService retryTimer = Executors.newSingleThreadScheduledExecutor();

    public static File getDir(Context context, Priority priority) {
        return new File(new File(context.getFilesDir(), ROOT_DIR), priority.name().toLowerCase(Locale.US));
    }

    /**
     * reset is the absolute time in ms (RateLimiter.recordReset) from which the server takes
     * reports again; then every queued report is uploaded.
     */
    public static void scheduleRetry(final Context context, long reset) {
        long delay = Math.max(0L, reset - System.currentTimeMillis());
        retryTimer.schedule(() -> new ReportUploader(context).uploadPending(false), delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 漂流瓶: the server wants the report again later, so it moves to the end of its queue.
     */
    public static void floatReport(Context context, File file) {
        file.setLastModified(System.currentTimeMillis());
    }

    /**
     * A report lost on the network waits in the normal queue for the next full upload.
     */
    public static void saveFailedReport(Context context, File file) {
        File dir = getDir(context, Priority.NORMAL);
        if (!dir.equals(file.getParentFile())) {
            dir.mkdirs();
            file.renameTo(new File(dir, file.getName()));
        }
    }
}
