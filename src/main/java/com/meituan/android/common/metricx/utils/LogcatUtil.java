package com.meituan.android.common.metricx.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads the last lines of the process's logcat for a crash file.
 */
public class LogcatUtil {

    private LogcatUtil() {
    }

    /**
     * The last {@code lines} logcat lines of the process {@code pid}; "" when logcat cannot be run.
     */
    public static String getLogcat(int pid, int lines) {
        Process process = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec(new String[]{
                    "logcat", "-d", "-v", "threadtime", "-t", String.valueOf(lines), "--pid", String.valueOf(pid)});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Throwable e) {
            Logger.getSnareLogger().d("logcat", e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }
}
