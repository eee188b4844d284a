/*
 * Packages a camera worker, a JSON argument array and a tag so that a later run passes them
 * unchanged to CameraManager.CameraWorker.dispatch. The constructor is private, so create is the
 * only way to build one.
 */
package com.meituan.android.yoda.widget.tool;

import org.json.JSONArray;

final class CameraTaskRunnable implements Runnable {

    private final JSONArray arguments;
    private final String tag;
    private final CameraManager.CameraWorker worker;

    private CameraTaskRunnable(final CameraManager.CameraWorker worker, final JSONArray arguments,
                               final String tag) {
        this.worker = worker;
        this.arguments = arguments;
        this.tag = tag;
    }

    public static Runnable create(final CameraManager.CameraWorker worker, final JSONArray arguments,
                                  final String tag) {
        return new CameraTaskRunnable(worker, arguments, tag);
    }

    @Override
    public void run() {
        // The fields are final, so repeated runs dispatch the same worker, arguments and tag.
        CameraManager.CameraWorker.dispatch(this.worker, this.arguments, this.tag);
    }
}
