/*
 * Turns a resource-lookup result into an integer version code for a task callback: the first
 * resource's dotted version is encoded, anything else yields null, and failures pass through as
 * errors.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.k;
import com.meituan.mtwebkit.internal.task.TaskCallback;

import java.util.List;
import java.util.regex.Pattern;

class DivaVersionInfoTask$1 implements k {
    final TaskCallback callback;
    final DivaVersionInfoTask task;

    DivaVersionInfoTask$1(DivaVersionInfoTask task, TaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<DDResource> list) {
        // A missing or empty list is reported as a null result, not as an error.
        if (list == null || list.isEmpty()) {
            this.callback.onResult(null);
        } else if (Pattern.matches("(\\d+)\\.\\d{1,3}\\.\\d{1,2}", list.get(0).getVersion())) {
            String[] split = list.get(0).getVersion().split("\\.");
            // For example, "3.12.5" gives 300000 + 1200 + 5 = 301205.
            this.callback.onResult(Integer.valueOf(((Integer.parseInt(split[0]) * 100000) + (Integer.parseInt(split[1]) * 100)) + Integer.parseInt(split[2])));
        } else {
            this.callback.onResult(null);
        }
    }

    @Override
    public void onFail(Exception e) {
        this.callback.onError(e);
    }
}
