/*
 * Download callbacks: progress counts, finished local path, or failure reason.
 */
package unnamed;

import java.io.File;

public interface DownloadListener2 {
    void onProgress(long current, long total, File file);

    void onComplete(String localPath);

    void onError(String reason);
}
