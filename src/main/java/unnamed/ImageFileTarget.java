/*
 * Glide download target that copies a finished image into the manager's cache directory and
 * reports where it ended up. It fails the callback if the downloaded file is gone or the directory
 * cannot be made; otherwise it copies the file under its own name and passes the File and its
 * absolute path to onSuccess.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.sankuai.ng.kmp.common.logger.Logger;

import java.io.File;

public final class ImageFileTarget extends SimpleTarget<File> {
    final ResultCallback42<File> callback;
    final ImageCacheManager cacheManager;
    ImageFileTarget (ResultCallback42<File> callback, ImageCacheManager cacheManager) {
        this.callback = callback;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
        if (!file.exists()) {
            Logger.INSTANCE.i("AndroidImageCacheManager", "File " + file.getName() + " doesn't exist");
            callback.onFail();
            return;
        }

        // The directory is read from the manager's cachePath and created on demand.
        File durationDir = new File(ImageCacheManager.getCachePath(cacheManager));
        if (!cacheManager.ensureDirectory(durationDir)) {
            Logger.INSTANCE.i("AndroidImageCacheManager", "Directory " + durationDir.getName() + " creation failed");
            callback.onFail();
            return;
        }

        File duration = new File(durationDir, file.getName());
        // copyFile logs instead of throwing, so onSuccess is reached whatever the copy's outcome.
        cacheManager.copyFile(file, duration);
        ResultCallback42<File> resultCallback = this.callback;
        String absolutePath = duration.getAbsolutePath();
        resultCallback.onSuccess(duration, absolutePath);
    }
}
