package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

/**
 * 图片缓存工具类：基于 Glide 下载图片并拷贝到本地缓存目录，通过 SharedPreferences 记录 URL 到本地文件路径的映射，之后可通过 getCachedFile
 * 获取本地文件实现二次复用。
 */
public final class ImageCache {

  /**
   * 加载图片并缓存，成功的时候 存储 文件路径，并回调成功。
   *
   * @param url 图片地址
   * @param fileKey SP中保存map表的key  url-file 映射
   * @param context 上下文
   * @param imageCallback 结果回调
   */
  public void loadImage(
      @NotNull String url,
      @NotNull String fileKey,
      @NotNull Context context,
      @Nullable ImageCallback imageCallback) {
    // 空值判定
    if (TextUtils.isEmpty(url)) {
      // An empty URL fails right away through the callback. With a null callback, the failure is
      // silent.
      if (Objects.nonNull(imageCallback)) {
        imageCallback.onFailure(new IllegalArgumentException("URL不能为空"));
      }
      return;
    }

    // CacheImageTarget handles the downloaded file: it copies it into the cache directory and
    // records the mapping.
    Glide.with(context)
        .load(url)
        .downloadOnly(new CacheImageTarget(imageCallback, this, url, fileKey));
  }

  /**
   * 根据 文件UrlKey 获取缓存好的图片
   *
   * @param fileKey 缓存好的图片Map键值
   * @param url 网络图片地址
   * @return {@link File}
   */
  @Nullable
  public File getCachedFile(@NotNull String fileKey, @NotNull String url) {
    // 直接从缓存里找图片 文件路径
    Map<String, String> map = loadUrlMap(fileKey);
    // The stored path is returned as-is, without checking that the file still exists.
    if (map.containsKey(url)) {
      return new File(map.get(url));
    }
    return null;
  }

  /**
   * 拷贝图片
   *
   * @param src 源文件
   * @param dst 新文件
   */
  public void copyFile(@NotNull File src, @NotNull File dst) {
    // Copy errors are only logged, so the caller cannot tell that a copy failed.
    try {
      FilesKt.forEachBlock(
          src,
          (Function2<byte[], Integer, Unit>)
              (buffer, len) -> {
                if (len > 0) {
                  FilesKt.appendBytes(dst, java.util.Arrays.copyOf(buffer, len));
                }
                return Unit.INSTANCE;
              });
    } catch (Exception e) {
      ELog.info(e.getMessage());
    }
  }

  /**
   * 从 SharedPreferences 中获取已缓存的图片 map
   *
   * @param fileKey 缓存好的图片Map键值
   * @return 图片 Map
   */
  @NotNull
  public Map<String, String> loadUrlMap(@NotNull String fileKey) {
    Map<String, String> fileNamesMap = new HashMap<>();
    // A missing key yields an empty map. Stored JSON is parsed as String to String.
    String mapStr = SharedPrefs.getDefaultInstance().getStringOrDefault(fileKey, "");
    if (!TextUtils.isEmpty(mapStr)) {
      fileNamesMap = (Map<String, String>) JsonUtils2.fromJson(mapStr, new MapTypeToken().getType());
    }
    return fileNamesMap;
  }

  /**
   * 保存图片 URL 到本地文件路径的映射，数量达到上限时淘汰最旧的缓存
   *
   * @param url 网络图片地址
   * @param fileName 文件路径
   * @param fileKey 缓存好的图片Map Sp键值
   * @param map 历史的map值
   */
  public void saveUrl(
      @NotNull String url,
      @NotNull String fileName,
      @NotNull String fileKey,
      @NotNull Map<String, String> map) {
    // 限制最大文件缓存数量
    Integer realLimit = Defaults.DEFAULT_LIMIT;
    // Eviction runs only when the map is exactly at the limit and the URL is new. Re-saving a
    // known URL just replaces its path. A null limit disables the cap.
    if (realLimit != null && map.size() == realLimit && !map.containsKey(url)) {
      // 移除最旧的缓存图片
      evictOldest(map);
    }

    // The whole map is rewritten to preferences on every save.
    map.put(url, fileName);
    // 存储到 SP
    SharedPrefs.getDefaultInstance().putString(fileKey, JsonUtils2.toJson(map));
  }

  /** 删除sp存储的最旧的文件. */
  private void evictOldest(@NotNull Map<String, String> map) {
    // 遍历map，找出最旧的文件
    String eldestKey = "";
    // The oldest entry is chosen by file modification time. A missing file reports 0, so it is
    // picked first.
    long eldestTime = Long.MAX_VALUE;
    for (Map.Entry<String, String> entry : map.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      File file = new File(value);
      if (file.lastModified() < eldestTime) {
        eldestTime = file.lastModified();
        eldestKey = key;
      }
    }

    // 把文件删掉
    File file = new File(map.get(eldestKey));
    // The delete result is ignored, and the entry is dropped from the map either way.
    file.delete();
    map.remove(eldestKey);
  }

  /** 图片加载结果回调 */
  public interface ImageCallback {

    /**
     * 回调图片加载成功
     *
     * @param result 结果
     */
    void onSuccess(@NotNull File result);

    /**
     * 回调图片加载失败
     *
     * @param exception 异常
     */
    void onFailure(@NotNull Exception exception);
  }
}
