/*
 * Picks the file a record will go to while a CollectorFileScanner reports candidates, then queues
 * a SaveTask for it in onFinish. onFile keeps the longest candidate that canSave accepts. A
 * missing candidate seen before any choice is made is created and taken, but a later accepted file
 * that is longer still replaces it.
 */
package unnamed;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.File;
import java.io.IOException;

final class FileSaveCallback implements CollectorFileScanner.FileScanListener {
    final byte[] data;
    File file;

    FileSaveCallback(byte[] data) {
        this.data = data;
        this.file = null;
    }

    @Override
    public void onFile(File candidate) {
        if (candidate == null) {
            return;
        }

        if (!candidate.exists() && this.file == null) {
            try {
                candidate.createNewFile();
            } catch (IOException e) {
                LogUtils.log(FileSaveCallback.class, e);
            }

            if (candidate.exists()) {
                this.file = candidate;
                return;
            }
        }

        if (!CollectorFileUtil.canSave(candidate)) {
            return;
        }

        if (this.file == null) {
            this.file = candidate;
            return;
        }

        // Worked: candidates A of 10000 bytes, then a missing B, then C of 20000 bytes. A is
        // chosen, B is skipped because canSave rejects missing files, then C replaces A.
        if (candidate.length() > this.file.length()) {
            this.file = candidate;
        }
    }

    @Override
    public void onFinish() {
        try {
            // A null file means no candidate was usable, so the record is dropped with only a log
            // line.
            if (this.file == null) {
                LogUtils.d("CollectorFileUtil onFinish saveFile null");
                return;
            }

            if (this.data == null) {
                LogUtils.d("CollectorFileUtil onFinish currentGzipData null");
                return;
            }


            LogUtils.d("CollectorFileUtil onFinish saveFile " + this.file.getAbsolutePath());
            ReportExecutor collectorThreadPool = ReportExecutor.getInstance();
            if (collectorThreadPool == null) {
                LogUtils.d("CollectorFileUtil collectorThreadPool null");
                return;
            }

            collectorThreadPool.execute(new SaveTask(this));
        } catch (Throwable e) {
            LogUtils.log(FileSaveCallback.class, e);
        }
    }
}
