/*
 * Downloads images through Glide and keeps a URL-to-path file cache for them. loadFromNetwork
 * stops unless the context is usable, then hands the download to ImageFileTarget, which uses
 * getCachePath, ensureDirectory and copyFile to place the file under cachePath. loadImage looks up
 * a saved path by URL, and removeOldestCache evicts the entry whose file has the earliest
 * modification time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ng.kmp.common.logger.Logger;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageCacheManager extends AdImageManager<File> {
    @NotNull
    private final Context context;
    @NotNull
    private final String cachePath;


    public ImageCacheManager(@NotNull Context context, @NotNull String cachePath) {
        this.context = context;
        this.cachePath = cachePath;
    }

    /**
     * Blocks with no bytes are skipped. Returning Unit lets this fit the forEachBlock block
     * callback.
     */
    private static final Unit writeFile(File target, byte[] buffer, int num) {
        if (num > 0) {
            // Only the first num bytes are copied because the block buffer can hold leftover data
            // past what this read filled.
            FilesKt.appendBytes(target, java.util.Arrays.copyOf(buffer, num));
        }
        return Unit.INSTANCE;
    }

    /**
     * A context that is not an Activity always counts as valid; an Activity is valid until it
     * starts finishing.
     */
    private final boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isActivityFinished(activity);
        }
        return true;
    }

    @Override
    public void removeOldestCache(@NotNull Map<String, String> map) {
        // Starting at Long.MAX_VALUE lets the first timestamp win; a missing file reports 0 from
        // lastModified and so counts as oldest.
        String oldestKey = "";
        long oldestTime = Long.MAX_VALUE;
        for (Map.Entry<String, String> it : map.entrySet()) {
            String key = it.getKey();
            java.io.File file = new java.io.File(it.getValue());
            long lastModified = file.lastModified();
            // The strict comparison keeps the first entry seen on a tie, so timestamps 500, 200,
            // 200 select the second entry.
            if (lastModified < oldestTime) {
                oldestKey = key;
                oldestTime = lastModified;
            }
        }

        // On an empty map oldestKey stays the empty string, so a file is deleted only if that key
        // is actually present.
        String oldestFilePath = map.get(oldestKey);
        if (oldestFilePath != null) {
            java.io.File oldestFile = new java.io.File(oldestFilePath);
            oldestFile.delete();
        }
        map.remove(oldestKey);
    }

    @Override
    public void loadFromNetwork(@NotNull String url, @NotNull ResultCallback42<File> callback) {
        if (!isContextValid(context)) {
            Logger.INSTANCE.i("AndroidImageCacheManager", "Context is not valid, skip download image");
            callback.onFail();
            return;
        }

        Glide.with(context).load(url).downloadOnly(new ImageFileTarget(callback, this));
    }

    @Override
    public void loadImage(@NotNull String spKey, @NotNull String url, @NotNull Function1<? super File, Unit> onFile) {
        Map<String, String> savedMap = getImagePathMap(spKey);
        String cacheFilePath = (String) savedMap.get(url);
        if (cacheFilePath != null) {
            File cacheFile = new File(cacheFilePath);
            // A recorded path whose file is gone yields null, the same as no record; the entry
            // stays in the map.
            onFile.invoke(cacheFile.exists() ? cacheFile : null);
        } else {
            onFile.invoke(null);
        }
    }

    public final void copyFile(@NotNull File source, @NotNull File target) {
        try {
            // Each block is appended to target, so an existing target keeps its old content with
            // the new bytes after it.
            FilesKt.forEachBlock(source, (Function2<byte[], Integer, Unit>) (buffer, length) -> writeFile(target, buffer, (int) length));
        } catch (Exception e) {
            String str = e.getMessage();
            if (str == null) {
                str = "复制文件出错";
            }
            Logger.INSTANCE.i("AndroidImageCacheManager", str);
        }
    }

    public static final String getCachePath(ImageCacheManager manager) {
        return manager.cachePath;
    }

    private final boolean isActivityFinished(Activity activity) {
        return activity.isFinishing();
    }

    /**
     * True when the path is already a directory or mkdirs creates it; false for null, an existing
     * plain file, or a failed mkdirs.
     */
    public final boolean ensureDirectory(@Nullable File directory) {
        boolean exists;
        if (directory != null) {
            if (directory.exists()) {
                exists = directory.isDirectory();
            } else {
                exists = directory.mkdirs();
            }
        } else {
            exists = false;
        }
        return exists;
    }

    @NotNull
    public static final ImageCacheManager.Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
