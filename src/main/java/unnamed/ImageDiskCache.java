/*
 * Disk cache factory whose directory is resolved through CIPStorageCenter under the
 * "mtplatform_mtpicasso" channel. The one-argument constructor uses the directory
 * "image_manager_disk_cache" and passes 209715200 as n.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;

import java.io.File;

public final class ImageDiskCache extends DiskCacheFactory {
    public ImageDiskCache(final Context context) {
        this(context, "image_manager_disk_cache", 209715200);
    }

    public ImageDiskCache(final Context context, final String directoryName, final int n) {
        super(new DiskCacheFactory.DirectoryGetter() {
            @Override
            public File getDirectory() {
                // The path is requested on each getDirectory call, not when the cache is
                // constructed.
                return CIPStorageCenter.requestFilePath(context, "mtplatform_mtpicasso", directoryName, StorageScope.DEFAULT);
            }
        }, n);
    }
}
