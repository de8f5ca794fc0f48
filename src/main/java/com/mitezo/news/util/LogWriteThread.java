/*
 * Appends one piece of text to a log file on its own thread, so the caller does not wait for disk
 * I/O. Failures are reported through Logger.logError. The overload used here does not write to a
 * file, so a failed write cannot start another write.
 */
package com.mitezo.news.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class LogWriteThread extends Thread {

    final File   file;

    final String content;

    LogWriteThread(File file, String content){
        super();
        this.file = file;
        this.content = content;
    }

    @Override
    public void run() {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file, true);

            fileWriter.write(content);
            fileWriter.flush();
        } catch (IOException e) {
            Logger.logError(Logger.packageTag, "Write log to file failed.", e);
        }
            finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                }
                catch (IOException e) {
                    Logger.logError(Logger.packageTag, "Write log to file failed.", e);
                }
            }
        }

    }

}
