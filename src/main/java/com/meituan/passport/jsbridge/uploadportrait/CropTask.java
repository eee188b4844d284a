/*
 * Runs the callback's doCrop on AsyncTask's background thread, then calls onCropFinished on the
 * main thread once it returns. With a null callback both steps do nothing, and the task always
 * yields null.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.os.AsyncTask;

public class CropTask extends AsyncTask<Object, Object, Object> {

    private CropTaskCallback listener;

    public CropTask(CropTaskCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (listener != null) {
            listener.doCrop();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (listener != null) {
            listener.onCropFinished();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    interface CropTaskCallback {
        void doCrop();

        void onCropFinished();
    }
}
