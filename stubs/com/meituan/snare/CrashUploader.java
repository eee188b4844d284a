package com.meituan.snare;

import com.meituan.android.common.metricx.utils.Logger;

/**
 * Stand-in for the crash upload back end (the crash collection server is not part of this
 * build). It sends nothing: each report goes to the snare log; the crash files stay in the local
 * store (CrashFileManager, CrashLogHandler).
 */
public class CrashUploader {
    private static final CrashUploader INSTANCE = new CrashUploader();

    private CrashUploader() {
    }

    public static CrashUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Logs one crash report: its type ("java" for a crash, "catch" for a caught exception), whether
     * its file was written, and the first line of its text.
     */
    public void report(String type, String content, boolean fileWritten, boolean isCrash) {
        String firstLine = content == null ? "" : content.split("\n", 2)[0];
        Logger.getSnareLogger().d("crash report (not uploaded)", type, fileWritten, isCrash, firstLine);
    }
}
