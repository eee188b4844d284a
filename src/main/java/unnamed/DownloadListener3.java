/*
 * Download lifecycle callbacks: start, success and pause receive the non-null DownloadInfo, while
 * download and delete failures receive only the exception.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.android.downloadmanager.model.DownloadInfo;

public interface DownloadListener3 {
    void onDownloadStarted(@NonNull final DownloadInfo info);



    void onDownloadFailed(final Exception error);

    void onDeleteFailed(final Exception error);

    void onDownloadSuccess(@NonNull final DownloadInfo info);

    void onDownloadPaused(@NonNull final DownloadInfo info);
}
