/*
 * Runs on a ReportExecutor thread: it takes CollectorFileUtil.lock and calls writeRecord with the
 * data and file held by its FileSaveCallback.
 */
package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

class SaveTask implements Runnable {
    final FileSaveCallback callback;

    @Override
    public void run() {
        // Reads lock once into a local, so a setLock during the write does not change which
        // monitor is held.
        Object lock = CollectorFileUtil.lock;
        if (lock == null) {
            LogUtils.d("CollectorFileUtil lock null");
        } else {
            synchronized (lock) {
                CollectorFileUtil.writeRecord(callback.data, this.callback.file);
            }
        }
    }

    SaveTask(FileSaveCallback callback) {
        this.callback = callback;
    }
}
