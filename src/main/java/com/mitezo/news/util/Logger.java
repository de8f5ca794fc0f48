/*
 * Routes messages to Logcat and, optionally, to a size-capped file. Every public method funnels
 * into log, which does nothing unless enabled is true. It prefixes the caller's file, line and
 * method, and maps the numeric level to a Log call. File output goes through writeToFile, which
 * hands each line to a new LogWriteThread.
 */
package com.mitezo.news.util;

import android.util.Log;

import com.mitezo.news.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    /**
     * 是否开启日志，默认关闭
     */
    public static boolean          enabled;

    /**
     * Read when the class loads, so MyApplication.gContext must be set before any Logger call.
     */
    static final String            packageTag = MyApplication.gContext.getPackageName();

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("[yy-MM-dd hh:mm:ss]", Locale.CHINA);

    // 日志级别：1 verbose, 2 debug, 4 info, 8 warn, 16 error

    public static void logError(String tag, String msg) {
        log(tag, msg, 16, false);
    }

    public static void logError(String msg) {
        log(packageTag, msg, 16, false);
    }

    public static void logError(String tag, Exception ex) {
        log(tag, Log.getStackTraceString(ex), 16, false);
    }

    public static void logError(Exception ex) {
        log(packageTag, Log.getStackTraceString(ex), 16, false);
    }

    public static void logError(Object caller,Exception ex){
        log(caller.getClass().getSimpleName(),Log.getStackTraceString(ex),16,false);
    }

    public static void logError(String tag, String msg, Throwable ex) {
        log(tag, msg + "\n" + Log.getStackTraceString(ex), 16, false);
    }

    public static void logInfo(Object caller,String msg){
        log(caller.getClass().getSimpleName(), msg, 4, false);
    }

    public static void logDebug(String msg) {
        log(packageTag, msg, 2, false);
    }

    private static void log(String tag, String msg, int logLevel, boolean writeToFile) {
        if (!enabled) {
            return;
        }

        // The fixed index counts frames from the stack-trace call down through log and one public
        // wrapper, so pos names the code that called the wrapper. Reaching log through an extra
        // layer would shift it.
        StackTraceElement ele = Thread.currentThread().getStackTrace()[4];
        String pos = "[" + ele.getFileName() + "(" + ele.getLineNumber() + ") " + ele.getMethodName() + "] ";

        String logContent = pos + msg;
        switch (logLevel) {
            case 2:
                Log.d(tag, logContent);
                break;
            case 16:
                Log.e(tag, logContent);
                break;
            case 4:
                Log.i(tag, logContent);
                break;
            case 1:
                Log.v(tag, logContent);
                break;
            case 8:
                Log.w(tag, logContent);
                break;
            // Levels other than the five listed skip Logcat but still reach the file branch.
            default:
                break;
        }

        if (writeToFile) {
            String logTime = dateFormat.format(new Date()) + "  ";
            logContent = logTime + tag + "  " + logContent;
            logContent = logContent + "\n";
            writeToFile("background.log", 500 * 1024, logContent);
        }
    }

    private static void writeToFile(String fileName, int allowedFileSize, String content) {
        try {
            if (!FileUtil.isStorageAvailable()) {
                return;
            }
            File folder = FileUtil.getDir(2);
            File file = new File(folder, fileName);
            // Once the file exceeds 500 * 1024 = 512000 bytes it is deleted and started afresh,
            // which keeps it near that size.
            if (file.exists() && file.length() > allowedFileSize) {
                file.delete();
            }
            // Parent folders are created first because createNewFile fails when they are missing.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            LogWriteThread thread = new LogWriteThread(file, content);
            thread.start();

        } catch (Exception e) {
            Logger.logError(packageTag, "Write log to file failed.", e);
        }
    }
}
