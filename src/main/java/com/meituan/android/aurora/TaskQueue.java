/*
 * Keeps shared static queue state: a blocking queue of pending entries, per-tag name queues and a
 * current name queue.
 */
package com.meituan.android.aurora;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class TaskQueue {
    final static BlockingQueue<ComponentEntry> pending = new LinkedBlockingQueue<>();
    private final static Map<Object, Queue<String>> tagQueues = new HashMap<>();
    private static Queue<String> currentQueue = null;

    static void removeFromQueue(ComponentEntry entry) {
        // Removes the entry by its name from the current queue only, and does nothing when either
        // the entry or the current queue is null.
        if (entry != null && currentQueue != null) {
            currentQueue.remove(entry.getName());
        }
    }
}
