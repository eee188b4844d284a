/*
 * Receives the file Glide downloaded for one URL, copies it into the app's cache directory and
 * records the URL-to-path mapping under fileKey through ImageCache, then reports the outcome to an
 * optional callback. Each failure path reports and returns before any copy is made or any mapping
 * is written.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.File;
import java.util.Objects;

/** Glide 下载完成后，将图片拷贝到缓存目录并记录 url 映射的 Target */
public final class CacheImageTarget extends SimpleTarget<File> {

  final ImageCache.ImageCallback callback;

  final ImageCache imageCache;

  final String url;

  final String fileKey;

  /**
   * Built by ImageCache.loadImage for one download; the callback may be null, and every use of it
   * is guarded.
   */
  CacheImageTarget(
      ImageCache.ImageCallback callback, ImageCache imageCache, String url, String fileKey) {
    this.callback = callback;
    this.imageCache = imageCache;
    this.url = url;
    this.fileKey = fileKey;
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    if (Objects.nonNull(callback)) {
      // Glide may pass a null exception, but onFailure takes a non-null one, so a generic
      // exception stands in.
      Exception exception = (Objects.isNull(e) ? new Exception("图片加载失败") : e);
      callback.onFailure(exception);
    }
  }

  @Override
  public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
    File file = resource;
    if (!file.exists()) {
      ELog.info("File " + file.getName() + " doesn't exist");
      if (Objects.nonNull(callback)) {
        callback.onFailure(new Exception("File " + file.getName() + " doesn't exist"));
      }
      return;
    }

    String cacheDirPath = RuntimeEnv.Companion.getInstance().getNgBossCache();
    File cacheDir = new File(cacheDirPath);
    if (!DirUtils.mkdirs(cacheDir)) {
      ELog.info("Directory " + cacheDir + " creation failed");
      if (Objects.nonNull(callback)) {
        callback.onFailure(new Exception("Directory " + cacheDir + " creation failed"));
      }
      return;
    }

    // The copy keeps the downloaded file's name inside the cache directory.
    File cachedFile = new File(cacheDir, file.getName());
    imageCache.copyFile(file, cachedFile);
    // The map handed to saveUrl is read fresh from preferences; if it is full and the URL is new,
    // saveUrl evicts the oldest entry before writing it back as JSON.
    String cachedFileName = cachedFile.getAbsolutePath();
    // 加入缓存
    imageCache.saveUrl(url, cachedFileName, fileKey, imageCache.loadUrlMap(fileKey));
    if (Objects.nonNull(callback)) {
      // Success reports the downloaded file, not the cached copy.
      callback.onSuccess(file);
    }
  }
}
