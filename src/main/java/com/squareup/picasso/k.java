package com.squareup.picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the performance data of one image load: timestamps, durations, sizes, cache usage, etc.
 */
public class k {
  public String L; // errorMsg
  public long z; // readCacheDuration
  public long A; // queuingDuration
  public long y; // urlTransformDuration
  public long D; // transformDuration
  public long x; // totalDuration
  public long B; // downloadDuration
  public long C; // decodeDuration
  public long a; // bitmapPixel
  public boolean F; // isSuccess
  public boolean G; // isPrefetch
  public String b; // bitmapSize
  public boolean i; // isDecodeSuccess
  public long N; // downloadSize
  public int t; // hitRequestCache
  public int u; // maxConcurrentCount
  public String v; // bitmapType
  public boolean J; // isTransformed
  public String h; // viewSize
  public int s; // currentDownloadCount
  public String j; // mimeType
  public String M; // subErrMsg
  public String K; // page_name
  /**
   * Zero unless set; always written to the map, even when zero.
   */
  public int Z = 0; // serverType
  public boolean ac; // isSystemError
  public int X; // bitmapPixelLevel
  public int Q; // view_width
  public int R; // view_height
  public int S; // bitmap_width
  public int T; // bitmap_height
  public int U; // original_width
  public int V; // original_height
  /**
   * Starts at -1 so an unset cache type is sent as -1 rather than dropped.
   */
  public int E = -1; // cacheType
  public int H; // errCode
  public String P; // cacheStrategy
  public boolean O; // adaptiveCropStrategy
  public String aa; // server-ip
  public String ab; // M-TraceId
  public boolean W; // hitWebpHash
  public long g;
  public boolean k;
  public long l; // t1_startReqImgT
  public long r; // t7_endReqImgT
  public long m; // t2_startReqCacheT
  public long n; // t3_startQueueingT
  public long o; // t4_startDownloadT
  public long p; // t5_startDecodeT
  public long q; // t6_startTransformT
  public boolean w; // shrinked
  public String c; // originalSize, 原图尺寸
  public String e; // transformedUrl
  public String d; // originalUrl
  public String f; // transformedSize
  public String I; // module
  public long Y = 0; // optimizeStrategy

  public k() {
  }

  /**
   * A null exception means a cache-only load found nothing (-1001). Any other exception is -1003
   * with its message, which may itself be null.
   */
  public void a(Exception e) {
    if (e == null) {
      this.L = "only cache, but resource not found";
      this.H = -1001;
      return;
    }
    this.L = e.getMessage();
    this.H = -1003;
  }

  /**
   * Zero durations and sizes are left out; server-ip and M-TraceId are always put, even when null.
   */
  public Map<String, Object> a() {
    Map<String, Object> performanceMap = new HashMap<String, Object>();
    a(performanceMap, "readCacheDuration", z);
    a(performanceMap, "queuingDuration", A);
    a(performanceMap, "urlTransformDuration", y);
    a(performanceMap, "totalDuration", x);
    a(performanceMap, "downloadDuration", B);
    a(performanceMap, "decodeDuration", C);
    a(performanceMap, "bitmapPixel", a);
    a(performanceMap, "transformDuration", D);
    a(performanceMap,"downloadSize",N);
    performanceMap.put("server-ip", aa);
    performanceMap.put("M-TraceId", ab);
    return performanceMap;
  }

  public Map<String, Object> b() {
    Map<String, Object> perfMap = new HashMap<String, Object>();
    // Boxed values go through the null-skipping overload, so false flags and zero timestamps are
    // still kept.
    a(perfMap, "shrinked", Boolean.valueOf(w));
    a(perfMap, "originalSize", c);
    a(perfMap, "t1_startReqImgT", Long.valueOf(l));
    a(perfMap, "t2_startReqCacheT", Long.valueOf(m));
    a(perfMap, "t3_startQueueingT", Long.valueOf(n));
    a(perfMap, "t4_startDownloadT", Long.valueOf(o));
    a(perfMap, "t5_startDecodeT", Long.valueOf(p));
    a(perfMap, "t6_startTransformT", Long.valueOf(q));
    a(perfMap, "t7_endReqImgT", Long.valueOf(r));
    a(perfMap, "isSuccess", Boolean.valueOf(F));
    a(perfMap, "isPrefetch", Boolean.valueOf(G));
    a(perfMap, "originalUrl", d);
    a(perfMap, "transformedUrl", e);
    a(perfMap, "bitmapSize", b);
    a(perfMap, "isDecodeSuccess", Boolean.valueOf(i));
    a(perfMap, "transformedSize", f);
    a(perfMap, "hitRequestCache", Integer.valueOf(t));
    a(perfMap, "maxConcurrentCount", Integer.valueOf(u));
    a(perfMap, "bitmapType", v);
    a(perfMap, "module", I);
    a(perfMap, "isTransformed", Boolean.valueOf(J));
    a(perfMap, "viewSize", h);
    // s is an int, so it widens to the long overload; a count of zero is left out.
    a(perfMap, "currentDownloadCount", s);
    a(perfMap, "mimeType", j);
    a(perfMap, "subErrMsg", M);
    a(perfMap, "page_name", K);
    perfMap.put("serverType",Z);
    perfMap.put("isSystemError", ac);
    perfMap.put("bitmapPixelLevel", X);
    perfMap.put("view_width", Q);
    perfMap.put("view_height", R);
    perfMap.put("bitmap_width", S);
    perfMap.put("bitmap_height", T);
    perfMap.put("original_width", U);
    perfMap.put("original_height", V);
    perfMap.put("cacheType", E);
    perfMap.put("errCode", H);
    perfMap.put("cacheStrategy", P);
    perfMap.put("adaptiveCropStrategy", O);
    // True only strictly above the limit: x = 5000 gives false, 5001 gives true. Same for C
    // against 200.
    perfMap.put("isTotalOverTime", x > 5000);
    perfMap.put("isDecodeOverTime", C > 200);
    perfMap.put("hitWebpHash", W);
    perfMap.put("optimizeStrategy", Y);
    return perfMap;
  }

  /**
   * Starts from the full set of b(), then always adds errorMsg (even null) and forces isSuccess to
   * false.
   */
  public Map<String, Object> c() {
    Map<String, Object> errorMap = b();
    errorMap.put("isTotalOverTime", x > 5000);
    errorMap.put("isDecodeOverTime", C > 200);
    errorMap.put("errorMsg", L);
    a(errorMap, "isSuccess", Boolean.valueOf(false));
    return errorMap;
  }

  /**
   * Zero stands for "never measured" and is skipped; negative values are still put.
   */
  private void a(Map<String, Object> sourceMap, String key, long value) {
    if (value != 0) {
      sourceMap.put(key, value);
    }
  }

  /**
   * Null values are skipped, so absent fields have no key at all.
   */
  private void a(Map<String, Object> sourceMap, String key, Object value) {
    if (value != null) {
      sourceMap.put(key, value);
    }
  }
}
