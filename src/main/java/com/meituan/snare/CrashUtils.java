package com.meituan.snare;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;

/**
 * Text blocks of the Java crash file: MRN bundle details, process memory, open file descriptors
 * and the other threads' stacks.
 */
class CrashUtils {

    private CrashUtils() {
    }

    /**
     * One "bundle: version" line per loaded MRN bundle.
     */
    static String getMrnJsDetails(Map<String, String> jsDetails) {
        if (jsDetails == null || jsDetails.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : jsDetails.entrySet()) {
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        return sb.toString();
    }

    /**
     * The Vm* and Rss* lines of /proc/<pid>/status, then the Java heap figures.
     */
    static String getMemoryInfo(int pid) {
        StringBuilder sb = new StringBuilder();
        File status = new File("/proc/" + pid + "/status");
        if (status.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(status));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("Vm") || line.startsWith("Rss")) {
                        sb.append(line).append("\n");
                    }
                }
            } catch (Throwable ignored) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        Runtime runtime = Runtime.getRuntime();
        sb.append("JavaHeapMax: ").append(runtime.maxMemory()).append("\n");
        sb.append("JavaHeapTotal: ").append(runtime.totalMemory()).append("\n");
        sb.append("JavaHeapFree: ").append(runtime.freeMemory()).append("\n");
        return sb.toString();
    }

    /**
     * The count of open file descriptors and where each points.
     */
    static String getFdInfo(int pid) {
        File[] fds = new File("/proc/" + pid + "/fd").listFiles();
        if (fds == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("count: ").append(fds.length).append("\n");
        for (File fd : fds) {
            String target;
            try {
                target = fd.getCanonicalPath();
            } catch (Throwable e) {
                target = "";
            }
            sb.append(fd.getName()).append(" -> ").append(target).append("\n");
        }
        return sb.toString();
    }

    /**
     * The stacks of every thread but the crashed one (only those whose name starts with one of
     * the filter's prefixes, when a filter is given).
     */
    static String dumpOtherThreads(Thread crashed, String[] filter) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == crashed || !matches(thread.getName(), filter)) {
                continue;
            }
            sb.append("\"").append(thread.getName()).append("\" tid=").append(thread.getId())
                    .append(" ").append(thread.getState()).append("\n");
            for (StackTraceElement element : entry.getValue()) {
                sb.append("    at ").append(element.toString()).append("\n");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    private static boolean matches(String name, String[] filter) {
        if (filter == null || filter.length == 0) {
            return true;
        }
        for (String prefix : filter) {
            if (name != null && prefix != null && name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
