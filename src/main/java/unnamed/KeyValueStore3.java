/*
 * Contract for looking up stored entries by name. The last-modified time may be read on any
 * thread; the full FileInfo, with path, length, optional etag and checksum, modified time and
 * status code, is meant for worker threads.
 */
package unnamed;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

public interface KeyValueStore3 {

    @AnyThread
    long getLastModified(@NonNull String name);

    @WorkerThread
    FileInfo getFileInfo(@NonNull String name);

    interface FileInfo {
        String getPath();

        long getLength();

        @Nullable
        String getEtag();

        @Nullable
        String getChecksum();

        long getModifiedTime();

        int statusCode();
    }


}
