package com.galnetra.analytics;

import com.galnetra.analytics.report.ReportStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;

/**
 * Report files waiting for upload: one file per report, one folder per priority.
 */
public class ReportQueue {

    public enum Priority {
        PRIORITIZED, NORMAL
    }

    public static class ReportBatch {
        private final List<File> files;

        ReportBatch(List<File> files) {
            this.files = files;
        }

        /**
         * Oldest first. The uploader removes each file it has sent through the iterator.
         */
        public Collection<File> getFiles() {
            return files;
        }
    }

    private static final AtomicInteger sequence = new AtomicInteger();

    private static final Comparator<File> OLDEST_FIRST = (a, b) -> {
        int byTime = Long.compare(a.lastModified(), b.lastModified());
        return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
    };

    /**
     * The file is written beside the folder and then moved in, so an upload never reads half a
     * report.
     */
    static void add(String report, Priority priority) throws IOException {
        File dir = ReportStorage.getDir(LocationReporter.context, priority);
        String name = String.format(Locale.US, "%013d-%06d.json", System.currentTimeMillis(), sequence.incrementAndGet());
        File file = new File(dir.getParentFile(), name);
        FileUtils.writeStringToFile(file, report, Charsets.UTF_8);
        FileUtils.moveFileToDirectory(file, dir, true);
    }

    public static Map<Priority, ReportBatch> getBatches() {
        Map<Priority, ReportBatch> batches = new EnumMap<>(Priority.class);
        for (Priority priority : Priority.values()) {
            List<File> files = new ArrayList<>();
            File[] listed = ReportStorage.getDir(LocationReporter.context, priority).listFiles();
            if (listed != null) {
                Collections.addAll(files, listed);
            }
            Collections.sort(files, OLDEST_FIRST);
            batches.put(priority, new ReportBatch(files));
        }
        return batches;
    }
}
