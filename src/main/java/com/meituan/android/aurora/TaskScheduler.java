package com.meituan.android.aurora;

/**
 * Order and progress of the start-up components.
 */
final class TaskScheduler {
    private TaskScheduler() {
    }

    /**
     * True once no component waits in TaskQueue.
     */
    static boolean isDone() {
        return TaskQueue.pending.isEmpty();
    }

    /**
     * Orders higher priority first, then by name.
     */
    static int compareEntries(ComponentEntry a, ComponentEntry b) {
        if (a.priority != b.priority) {
            return a.priority > b.priority ? -1 : 1;
        }
        return String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
    }
}
