/*
 * Runs a callback's runTask on the AsyncTask background thread, then its onResult on the main
 * thread after completion. A null callback makes both steps no-ops, and the task never produces a
 * result value.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.os.AsyncTask;

public class PortraitUploadTask extends AsyncTask<Object, Object, Object> {

    private TaskCallback callback;

    public PortraitUploadTask(TaskCallback taskCallback) {
        this.callback = taskCallback;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        if (callback != null) {
            callback.runTask();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (callback != null) {
            callback.onResult();
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so onResult is not invoked
     * for a cancelled task.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    interface TaskCallback {
        void runTask();

        void onResult();
    }
}
