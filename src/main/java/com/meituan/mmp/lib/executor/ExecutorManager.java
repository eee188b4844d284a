package com.meituan.mmp.lib.executor;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The shared background executors of the mini-program container.
 */
public class ExecutorManager {
    /**
     * Runs blocking work that a caller waits for (see BlockingTask).
     */
    public static final ExecutorService executor = Jarvis.newCachedThreadPool("mmp-executor");
    /**
     * Runs fire-and-forget tasks, such as sending container broadcasts.
     */
    public static final Executor taskExecutor = Jarvis.newCachedThreadPool("mmp-task");
}
