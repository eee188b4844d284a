// Stand-in for the MRN SDK's background task runner (com.meituan.android.mrn.utils.TaskRunner), which no registry
// serves: runs tasks one after another on a background thread.
package com.meituan.android.mrn.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
