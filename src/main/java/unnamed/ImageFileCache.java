package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import java.util.Arrays;

import kotlin.io.FilesKt;
import com.bumptech.glide.Glide;

/**
 * 写入本地缓存图片文件
 */
public final class ImageFileCache {
    @NotNull
    public static final ImageFileCache instance = new ImageFileCache();

    private ImageFileCache() {
    }

    /**
     * Appends each block read from the source to the target. Only blocks with a positive length
     * are written.
     */
    private void copyFile(File sourceFile, File targetFile) throws IOException {
        FilesKt.forEachBlock(sourceFile, (bytes, readLen) -> {
            if (readLen > 0) {
                FilesKt.appendBytes(targetFile, Arrays.copyOf(bytes, readLen));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Returns null for a null or empty url. get() blocks the calling thread until the loader
     * delivers the source file.
     */
    private File fetchCachedImageFile(Context context, String url) throws Exception {
        File targetFile = null;
        if (!TextUtils.isEmpty(url)) {
            final File sourceFile = (File) Glide.with(context).load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            final File cacheDir = new File(RuntimeEnv.Companion.getInstance().getNgBossCache());
            DirUtils.mkdirs(cacheDir);
            // The copy's name starts with the current time in milliseconds, is made unique, and
            // always gets a .jpg suffix.
            targetFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", cacheDir);
            copyFile(sourceFile, targetFile);
        }
        return targetFile;
    }

    /**
     * Maps each url in the stream to its copied cache file: the download runs on the io scheduler (the loader's
     * get() refuses the main thread), the file is handed on on the main thread.
     */
    @NotNull
    public final io.reactivex.ObservableTransformer<String, File> getFileTransformer(@NotNull Context context) {
        return upstream -> {
            final Context context1 = context;
            return upstream.observeOn(Schedulers2.io()).filter(url -> !TextUtils.isEmpty(url)).map(url -> fetchCachedImageFile(context1, url)).observeOn(Schedulers3.mainThread());
        };
    }
}
