package com.squareup.picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the performance data of one image load: timestamps, durations, sizes, cache usage, etc.
 */
public class LoadPerformanceData {
  public String errorMsg;
  public long readCacheDuration;
  public long queuingDuration;
  public long urlTransformDuration;
  public long transformDuration;
  public long totalDuration;
  public long downloadDuration;
  public long decodeDuration;
  public long bitmapPixel;
  public boolean isSuccess;
  public boolean isPrefetch;
  public String bitmapSize;
  public boolean isDecodeSuccess;
  public long downloadSize;
  public int hitRequestCache;
  public int maxConcurrentCount;
  public String bitmapType;
  public boolean isTransformed;
  public String viewSize;
  public int currentDownloadCount;
  public String mimeType;
  public String subErrMsg;
  public String pageName; // page_name
  /**
   * Zero unless set; always written to the map, even when zero.
   */
  public int serverType = 0;
  public boolean isSystemError;
  public int bitmapPixelLevel;
  public int viewWidth; // view_width
  public int viewHeight; // view_height
  public int bitmapWidth; // bitmap_width
  public int bitmapHeight; // bitmap_height
  public int originalWidth; // original_width
  public int originalHeight; // original_height
  /**
   * Starts at -1 so an unset cache type is sent as -1 rather than dropped.
   */
  public int cacheType = -1;
  public int errCode;
  public String cacheStrategy;
  public boolean adaptiveCropStrategy;
  public String serverIp; // server-ip
  public String traceId; // M-TraceId
  public boolean hitWebpHash;
  public long g;
  public boolean k;
  public long startReqImgTime; // t1_startReqImgT
  public long endReqImgTime; // t7_endReqImgT
  public long startReqCacheTime; // t2_startReqCacheT
  public long startQueueingTime; // t3_startQueueingT
  public long startDownloadTime; // t4_startDownloadT
  public long startDecodeTime; // t5_startDecodeT
  public long startTransformTime; // t6_startTransformT
  public boolean shrinked;
  public String originalSize; // 原图尺寸
  public String transformedUrl;
  public String originalUrl;
  public String transformedSize;
  public String module;
  public long optimizeStrategy = 0;

  public LoadPerformanceData() {
  }

  /**
   * A null exception means a cache-only load found nothing (-1001). Any other exception is -1003
   * with its message, which may itself be null.
   */
  public void setError(Exception e) {
    if (e == null) {
      this.errorMsg = "only cache, but resource not found";
      this.errCode = -1001;
      return;
    }
    this.errorMsg = e.getMessage();
    this.errCode = -1003;
  }

  /**
   * Zero durations and sizes are left out; server-ip and M-TraceId are always put, even when null.
   */
  public Map<String, Object> toPerformanceMap() {
    Map<String, Object> performanceMap = new HashMap<String, Object>();
    putIfSet(performanceMap, "readCacheDuration", readCacheDuration);
    putIfSet(performanceMap, "queuingDuration", queuingDuration);
    putIfSet(performanceMap, "urlTransformDuration", urlTransformDuration);
    putIfSet(performanceMap, "totalDuration", totalDuration);
    putIfSet(performanceMap, "downloadDuration", downloadDuration);
    putIfSet(performanceMap, "decodeDuration", decodeDuration);
    putIfSet(performanceMap, "bitmapPixel", bitmapPixel);
    putIfSet(performanceMap, "transformDuration", transformDuration);
    putIfSet(performanceMap,"downloadSize",downloadSize);
    performanceMap.put("server-ip", serverIp);
    performanceMap.put("M-TraceId", traceId);
    return performanceMap;
  }

  public Map<String, Object> toFullMap() {
    Map<String, Object> perfMap = new HashMap<String, Object>();
    // Boxed values go through the null-skipping overload, so false flags and zero timestamps are
    // still kept.
    putIfSet(perfMap, "shrinked", Boolean.valueOf(shrinked));
    putIfSet(perfMap, "originalSize", originalSize);
    putIfSet(perfMap, "t1_startReqImgT", Long.valueOf(startReqImgTime));
    putIfSet(perfMap, "t2_startReqCacheT", Long.valueOf(startReqCacheTime));
    putIfSet(perfMap, "t3_startQueueingT", Long.valueOf(startQueueingTime));
    putIfSet(perfMap, "t4_startDownloadT", Long.valueOf(startDownloadTime));
    putIfSet(perfMap, "t5_startDecodeT", Long.valueOf(startDecodeTime));
    putIfSet(perfMap, "t6_startTransformT", Long.valueOf(startTransformTime));
    putIfSet(perfMap, "t7_endReqImgT", Long.valueOf(endReqImgTime));
    putIfSet(perfMap, "isSuccess", Boolean.valueOf(isSuccess));
    putIfSet(perfMap, "isPrefetch", Boolean.valueOf(isPrefetch));
    putIfSet(perfMap, "originalUrl", originalUrl);
    putIfSet(perfMap, "transformedUrl", transformedUrl);
    putIfSet(perfMap, "bitmapSize", bitmapSize);
    putIfSet(perfMap, "isDecodeSuccess", Boolean.valueOf(isDecodeSuccess));
    putIfSet(perfMap, "transformedSize", transformedSize);
    putIfSet(perfMap, "hitRequestCache", Integer.valueOf(hitRequestCache));
    putIfSet(perfMap, "maxConcurrentCount", Integer.valueOf(maxConcurrentCount));
    putIfSet(perfMap, "bitmapType", bitmapType);
    putIfSet(perfMap, "module", module);
    putIfSet(perfMap, "isTransformed", Boolean.valueOf(isTransformed));
    putIfSet(perfMap, "viewSize", viewSize);
    // currentDownloadCount is an int, so it widens to the long overload; a count of zero is left out.
    putIfSet(perfMap, "currentDownloadCount", currentDownloadCount);
    putIfSet(perfMap, "mimeType", mimeType);
    putIfSet(perfMap, "subErrMsg", subErrMsg);
    putIfSet(perfMap, "page_name", pageName);
    perfMap.put("serverType",serverType);
    perfMap.put("isSystemError", isSystemError);
    perfMap.put("bitmapPixelLevel", bitmapPixelLevel);
    perfMap.put("view_width", viewWidth);
    perfMap.put("view_height", viewHeight);
    perfMap.put("bitmap_width", bitmapWidth);
    perfMap.put("bitmap_height", bitmapHeight);
    perfMap.put("original_width", originalWidth);
    perfMap.put("original_height", originalHeight);
    perfMap.put("cacheType", cacheType);
    perfMap.put("errCode", errCode);
    perfMap.put("cacheStrategy", cacheStrategy);
    perfMap.put("adaptiveCropStrategy", adaptiveCropStrategy);
    // True only strictly above the limit: totalDuration = 5000 gives false, 5001 gives true.
    // Same for decodeDuration against 200.
    perfMap.put("isTotalOverTime", totalDuration > 5000);
    perfMap.put("isDecodeOverTime", decodeDuration > 200);
    perfMap.put("hitWebpHash", hitWebpHash);
    perfMap.put("optimizeStrategy", optimizeStrategy);
    return perfMap;
  }

  /**
   * Starts from the full set of toFullMap(), then always adds errorMsg (even null) and forces isSuccess to
   * false.
   */
  public Map<String, Object> toErrorMap() {
    Map<String, Object> errorMap = toFullMap();
    errorMap.put("isTotalOverTime", totalDuration > 5000);
    errorMap.put("isDecodeOverTime", decodeDuration > 200);
    errorMap.put("errorMsg", errorMsg);
    putIfSet(errorMap, "isSuccess", Boolean.valueOf(false));
    return errorMap;
  }

  /**
   * Zero stands for "never measured" and is skipped; negative values are still put.
   */
  private void putIfSet(Map<String, Object> sourceMap, String key, long value) {
    if (value != 0) {
      sourceMap.put(key, value);
    }
  }

  /**
   * Null values are skipped, so absent fields have no key at all.
   */
  private void putIfSet(Map<String, Object> sourceMap, String key, Object value) {
    if (value != null) {
      sourceMap.put(key, value);
    }
  }
}
