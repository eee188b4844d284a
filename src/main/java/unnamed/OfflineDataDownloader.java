/*
 * Decides when to fetch offline location data for nearby cells and keeps it as .bin files under
 * the app's "offline" directory. onLocationGot turns each GPS fix into a station cell (counted
 * under the given type) and a wifi cell (counted under "wifi"), skipping cells fetched within the
 * last 24 hours. countHit tallies sightings and, once a top-ranked count reaches 3,
 * scheduleDownload applies time, wifi and quota gates before one background task fetches nine
 * cells. Each fetch uses a raw HttpURLConnection or the stored NetworkRequester, and
 * saveOfflineData writes, size-limits and validates the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfflineDataDownloader {

  /**
   * Static and assigned in the constructor; it holds the lastDownTime, DownloadedData and
   * ReportedData counters shared by the download gates.
   */
  private static SharedPreferences preferences;

  /**
   * While null, downloads go through downloadFromUrl; once onLocationGot receives a non-null
   * requester it is kept and downloads use downloadViaRetrofit.
   */
  private NetworkRequester requester;
  private String stationUrl = "https://apimobile.example/locate/v2/sdk/station?";
  private Context context;

  /**
   * Per-cell sighting counts, station cells here and wifi cells below; they live only in memory,
   * so counts restart with the process.
   */
  private HashMap<String, Integer> dailyHitCounts = new HashMap<>();
  private HashMap<String, Integer> wifiHitCounts = new HashMap<>();
  /**
   * Cell-to-last-download-time map, preloaded from OfflineDatabase; access is synchronized on the
   * map because background downloads write it while onLocationGot reads it.
   */
  private HashMap<String, Long> lastDownloadTimes = new HashMap<>();

  private static OfflineDataDownloader instance;

  private OfflineDataDownloader(Context context) {
    // With a null context the constructor returns early, leaving context and preferences
    // unassigned for this singleton.
    if (context == null) {
      LogUtils.d("OfflineDataDownloader context is null");
      return;
    }
    this.context = context;
    preferences = context.getSharedPreferences("offline", 0);

    // The database is initialised before stored download times are loaded into lastDownloadTimes.
    OfflineDatabase.getInstance(context).init();
    OfflineDatabase.getInstance(context).loadDownloadTimes(context, lastDownloadTimes);
    LogUtils.d("OfflineDataDownloader " + lastDownloadTimes.size());
  }

  /**
   * A file is complete only if its first four bytes decode to 10440 and its last four to
   * Integer.MAX_VALUE. Because getOfflineFile creates a missing file, an absent file becomes an
   * empty one and fails here.
   */
  private boolean checkFileComplete(String key, String fingerprint) {
    File file = getOfflineFile(key, fingerprint);
    if (file != null && file.exists()) {
      final int EVERY_OFFLINE_SIZE = 4;
      byte[] biStart = new byte[EVERY_OFFLINE_SIZE];// 检测buff
      byte[] biEndBuff = new byte[EVERY_OFFLINE_SIZE];
      RandomAccessFile randomFile = null;
      try {
        randomFile = new RandomAccessFile(file, "r");
        // 检测是否完整
        randomFile.read(biStart, 0, EVERY_OFFLINE_SIZE); // starflag
        // For a file shorter than four bytes this offset is negative, seek throws, and the catch
        // below leads to false.
        randomFile.seek(file.length() - 4); // endflag
        randomFile.readFully(biEndBuff);
        int start = LocationUtils.getIntFrom4Ba(biStart);
        int end = LocationUtils.getIntFrom4Ba(biEndBuff);
        return start == 10440 && Integer.MAX_VALUE == end;
      } catch (Throwable e1) {
        LogUtils.d("OfflineDataDownloader checkFileComplete exception: " + e1.getMessage() + "file name: "
            + file.getName());
      } finally {
        closeQuietly(randomFile);
      }
    }
    return false;
  }

  /**
   * Gates run in order: five-minute gap, daily counter reset, wifi connection, then the 2 MiB
   * quota; any failing gate returns without touching lastDownTime.
   */
  private void scheduleDownload(final String key, String fingerprint) {
    long lastDown = preferences.getLong("lastDownTime", 0);
    long now = System.currentTimeMillis();
    // 5 * 60 * 1000 is 300000 ms measured from the stored lastDownTime, which defaults to 0 so the
    // first attempt always passes this gate.
    if (System.currentTimeMillis() - lastDown < 5 * 60 * 1000) { //time difference between lastdown and now is too short
      LogUtils.d("OfflineDataDownloader gap is too short");
      return;
    }
    // On the first attempt in a new day the daily DownloadedData total is reset to zero.
    if (!LocationUtils.isSameDay(lastDown, now)) { //new day been start,clear the sp recorded
      preferences.edit().putLong("DownloadedData", 0L).apply();
    }
    if (!LocationUtils.isWifiConnected(context)) {
      LogUtils.d("OfflineDataDownloader wifi unconnected");
      return;
    }
    if (reachedDownloadLimit()) {
      LogUtils.d("OfflineDataDownloader reachDownloadMax");
      return;
    }
    // The timestamp is stored before the batch starts, so the five-minute gap applies even if
    // every download later fails.
    preferences.edit().putLong("lastDownTime", System.currentTimeMillis()).apply();
    tp4 geoHash = tp4.i(fingerprint); //下载该geohash及其相邻格子的离线数据
    // Slot 0 holds the cell parsed from fingerprint and later slots take what j() returns; the
    // nine slots fit that cell plus up to eight more.
    final tp4[] array = new tp4[9];
    array[0] = geoHash;
    int index = 0;
    for (tp4 item : geoHash.j()) {
      array[++index] = item;
    }

    // 启动线程去下载数据
    Executors2.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // All nine cells are fetched one after another on a single executor task; an empty key
        // skips every cell.
        for (tp4 geoHash : array) {
          if (!TextUtils.isEmpty(key)) {
            if (requester == null) {
              downloadFromUrl(geoHash.t(), key);
            }
            else {
              downloadViaRetrofit(geoHash.t(), key);
            }
          }
        }
      }
    });
  }

  // 记录点击次数
  private void countHit(String key, String fingerprint, HashMap<String, Integer> map) {
    LogUtils.d("OfflineDataDownloader downloadOfflineData");
    if (map.containsKey(fingerprint)) {
      LogUtils.d("OfflineDataDownloader containsKey: " + fingerprint);
      int hit = map.get(fingerprint);
      hit++;
      map.put(fingerprint, hit);
      LogUtils.d("OfflineDataDownloader geohash: " + fingerprint + " hit times: " + hit);

      LinkedHashMap<String, Integer> sorted = sortByHitCount(map);
      int top3 = 0;
      for (String s : sorted.keySet()) {
        if (top3++ < 3) {
          int itr = sorted.get(s);
          LogUtils.d("OfflineDataDownloader rank " + top3 + " geoHash " + s + " useTimes " + itr);
          if (itr >= 3) { //download geohash offline data
            scheduleDownload(key, fingerprint);
          }
        }
      }
    }
    else {
      map.put(fingerprint, 1);
      LogUtils.d("OfflineDataDownloader hit " + fingerprint + " times 1");
    }
  }

  //根据fileroot type fingerprint  获取离线数据文件对象
  private File getOfflineFile(String key, String fingerprint) {
    if (TextUtils.isEmpty(key)) {
      LogUtils.d("OfflineDataDownloader getFile type is null");
      return null;
    }
    File rootFile = new File(context.getFilesDir(), "offline"); //需要创建offline目录
    if (!rootFile.exists()) {
      rootFile.mkdir();
    }
    File file = new File(rootFile, key + '.' + fingerprint + ".bin");
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return file;
  }



  public static synchronized OfflineDataDownloader getInstance(Context context) {
    if (instance == null) {
      instance = new OfflineDataDownloader(context);
    }
    return instance;
  }

  /**
   * Recursively sums file lengths in bytes; a directory whose listFiles returns null counts as
   * zero.
   */
  private long getDirectorySize(File file) {
    long size = 0;
    if (file.isFile()) {
      size = file.length();
    }
    else {
      File[] list = file.listFiles();
      if (list != null) {
        for (File f : list) {
          size += getDirectorySize(f);
        }
      }
    }
    return size;
  }

  //判断手机本地离线数据文件存在与否
  private boolean offlineFileExists(String key, String fingerprint) {
    if (TextUtils.isEmpty(key)) {
      LogUtils.d("OfflineDataDownloader getFile type is null");
      return false;
    }
    File file = new File(context.getFilesDir().getAbsolutePath() + "/offline/" + key + "." + fingerprint + ".bin");
    return file.exists();
  }

  /**
   * Synchronized on the instance together with downloadViaRetrofit, so only one cell downloads at
   * a time. The cell's latStr and lngStr are cut, not rounded, to six decimals: "31.2304169"
   * splits into "31" and "2304169" and becomes "31.230416"; a string without a dot is kept as is.
   */
  private synchronized void downloadFromUrl(String fingerprint, String key) {
    try {
      StringBuffer urlbuf = new StringBuffer();
      urlbuf.append(stationUrl);
      tp4 geo = tp4.i(fingerprint);
      to1 latlng = geo.k();

      String latStr = latlng.b() + "";
      String lngStr = latlng.c() + "";
      String[] split = latStr.split("\\.");
      String[] split2 = lngStr.split("\\.");
      String lat = latStr;
      String lng = lngStr;
      if (split.length > 1) {
        // 保留纬度小数点后6位
        String fraction_6 = split[1].length() > 6 ? split[1].substring(0, 6) : split[1];
        lat = split[0] + "." + fraction_6;
      }
      if (split2.length > 1) {
        //保留经度小数点后6位
        String fraction_6 = split2[1].length() > 6 ? split2[1].substring(0, 6) : split2[1];
        lng = split2[0] + "." + fraction_6;
      }
      urlbuf.append("location=");
      urlbuf.append(lat);
      urlbuf.append(",");
      urlbuf.append(lng);
      // wifime type为3
      if (!TextUtils.isEmpty(key)) {
        // gsm maps to type 1, cdma to 2 and wifi to 3; any other key adds no type parameter.
        if ("gsm".equals(key)) {
          urlbuf.append("&type=");
          urlbuf.append("1");
        }
        else if ("cdma".equals(key)) {
          urlbuf.append("&type=");
          urlbuf.append("2");
        }
        else if ("wifi".equals(key)) {
          urlbuf.append("&type=");
          urlbuf.append("3");
        }
      }
      // When a file is found, the train time read from offline/<fingerprint>.<key>.bin is sent as
      // traintime.
      if (offlineFileExists(fingerprint, key)) {
        urlbuf.append("&traintime=");
        String traintime = OfflineFileUtils.readTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/" + fingerprint + "." + key + ".bin");
        urlbuf.append(traintime);
      }

      LocationSdkInfo locationSdkInfo = new LocationSdkInfo(context);
      String verysdkInfo = locationSdkInfo.getOwnerId() + locationSdkInfo.getOwnerName();
      urlbuf.append("&client_source=");
      urlbuf.append(verysdkInfo);
      LogUtils.d("OfflineDataDownloader url: " + urlbuf.toString());
      HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlbuf.toString()).openConnection();
      urlConnection.setRequestProperty("X-Stream-Response", "1");
      urlConnection.setRequestProperty("parse", "false");
      urlConnection.setDoOutput(true);
      urlConnection.setDoInput(true);
      urlConnection.setUseCaches(false);
      try {
        // Starts the query
        urlConnection.connect();
        int statusCode = urlConnection.getResponseCode();
        long contentLength = 0;
        // The body is saved only when the HTTP status is 200 and the X-StatusCode header is also
        // "200".
        if (statusCode == 200) {
          String data = urlConnection.getHeaderField("X-StatusCode");
          if ("200".equals(data)) {
            LogUtils.d("OfflineDataDownloader download offline data success " + fingerprint + " " + key);
            saveOfflineData(urlConnection.getInputStream(), fingerprint, key);
          }
          else {
            LogUtils.d("OfflineDataDownloader download offline data failed " + fingerprint + " " + key + " " + data);
          }
        }
        else {
          LogUtils.d("OfflineDataDownloader request offline data service failed");
        }
        // The reported content length is added to the daily DownloadedData total after every
        // response, successful or not.
        contentLength = urlConnection.getContentLength();
        long data = preferences.getLong("DownloadedData", 0);
        data = data + contentLength;
        preferences.edit().putLong("DownloadedData", data).apply();
      } catch (IOException e) {
        LogUtils.d("OfflineDataDownloader download exception: " + e.getMessage());
      } finally {
        urlConnection.disconnect();
      }
    } catch (Throwable e1) {
      LogUtils.d("OfflineDataDownloader post exception: " + e1.getMessage());
    }
  }

  /**
   * The limit is 2 * 1024 * 1024 = 2097152, compared with the ReportedData value.
   */
  private synchronized boolean reachedDownloadLimit() {
    long reportedData = preferences.getLong("ReportedData", 0);
    return reportedData >= 2 * 1024 * 1024;
  }

  /**
   * Uses the same six-decimal cut and type mapping as downloadFromUrl, except an unknown key sends
   * type 0; the request is delegated to requester, which also receives preferences. A null stream
   * means nothing is saved.
   */
  private synchronized void downloadViaRetrofit(String fingerprint, String key) {
    try {
      tp4 geo = tp4.i(fingerprint);
      to1 latlng = geo.k();
      String latStr = latlng.b() + "";
      String lngStr = latlng.c() + "";
      String[] split = latStr.split("\\.");
      String[] split2 = lngStr.split("\\.");
      if (split.length > 1) {
        String fraction_6 = split[1].length() > 6 ? split[1].substring(0, 6) : split[1];
        latStr = split[0] + "." + fraction_6;
      }
      if (split2.length > 1) {
        //保留经度小数点后6位
        String fraction_6 = split2[1].length() > 6 ? split2[1].substring(0, 6) : split2[1];
        lngStr = split2[0] + "." + fraction_6;
      }
      String type = "0";
      if (!TextUtils.isEmpty(key)) {
        if ("gsm".equals(key)) {
          type = "1";
        }
        else if ("cdma".equals(key)) {
          type = "2";
        }
        else if ("wifi".equals(key)) {
          type = "3";
        }
      }

      // An empty string is sent when no local file exists.
      String offlineFileData = "";
      if (offlineFileExists(fingerprint, key)) {
        offlineFileData = OfflineFileUtils.readTrainTime(context.getFilesDir().getAbsolutePath()
            + "/offline/" + fingerprint + "." + key + ".bin");
      }

      LocationSdkInfo locationSdkInfo = new LocationSdkInfo(context);
      String verySdkInfo = locationSdkInfo.getOwnerId() + locationSdkInfo.getOwnerName();
      InputStream offline_data = requester.getOfflineData(latStr + "," + lngStr, Integer.valueOf(type), offlineFileData, verySdkInfo, preferences);
      if (offline_data != null) {
        saveOfflineData(offline_data, fingerprint, key);
      }
    } catch (Exception e) {
      LogUtils.d("OfflineDataDownloader retrofit download offline data exception: " + e.getMessage());
    }
  }

  //按照点击次数排序
  private LinkedHashMap<String, Integer> sortByHitCount(Map<String, Integer> countMap) {
    LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<>();
    if (countMap != null && !countMap.isEmpty()) {
      List<Map.Entry<String, Integer>> entryList = new ArrayList<>(countMap.entrySet());
      Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
        @Override
        public int compare(Map.Entry<String, Integer> o1,
                           Map.Entry<String, Integer> o2) {
          int val1 = 0;
          int val2 = 0;
          try {
            val1 = o1.getValue();
            val2 = o2.getValue();
          } catch (NumberFormatException e) {
            val1 = 0;
            val2 = 0;
          }
          return (val2 - val1);
        }
      });
      Iterator<Map.Entry<String, Integer>> iter = entryList.iterator();
      Map.Entry<String, Integer> entry;
      while (iter.hasNext()) {
        entry = iter.next();
        sortedMap.put(entry.getKey(), entry.getValue());
      }
    }
    return sortedMap;
  }

  //打点记录位置点的下载时间
  private void recordDownloadTime(String fingerprint) {
    synchronized (lastDownloadTimes) {
      // The in-memory cache is capped at 100 cells; once full, new cells are still saved to
      // OfflineDatabase below but not cached here.
      if (lastDownloadTimes.size() < 100) {
        lastDownloadTimes.put(fingerprint, System.currentTimeMillis());
      }
    }
    OfflineDatabase.getInstance(context).saveDownloadTime(fingerprint, System.currentTimeMillis());
  }

  /**
   * A null argument is a no-op, and an IOException from close is ignored.
   */
  private static void closeQuietly(Closeable c) {
    if (c == null) {
      return;
    }
    try {
      c.close();
    } catch (IOException ignored) {
    }
  }

  //保存离线数据到手机本地目录
  private void saveOfflineData(InputStream is, String key, String fingerprint) {
    recordDownloadTime(key);
    File file = new File(context.getFilesDir(), "offline");
    if (file.exists()) {
      long sizeKB = getDirectorySize(file);
      // The cap is 10 * 1024 * 1024 = 10485760 bytes over the whole directory; at or above it the
      // stream is closed and nothing is written.
      if (sizeKB >= 10 * 1024 * 1024) { //10MB
        LogUtils.d("OfflineDataDownloader offline data has reached max");
        closeQuietly(is);
        return;
      }
      //覆盖数据
      File tmp = new File(file, key + "." + fingerprint + ".bin");
      // An existing non-empty file is deleted, so getOfflineFile recreates it empty before the new
      // data goes in.
      if (tmp.exists() && tmp.length() != 0) {
        tmp.delete();
        LogUtils.d("OfflineDataDownloader " + tmp.getAbsolutePath() + " has been deleted");
      }
    }
    FileOutputStream fos = null;
    try {
      // Copies in 4096-byte chunks; the explicit closes flush before the check below, and the
      // finally block closes again harmlessly.
      fos = new FileOutputStream(getOfflineFile(key, fingerprint));
      int len = -1;
      byte buff[] = new byte[4096];
      while ((len = is.read(buff, 0, 4096)) != -1) {
        fos.write(buff, 0, len);
      }
      fos.close();
      is.close();
      LogUtils.d("OfflineDataDownloader write bin to file success " + key);
    } catch (Exception e) {
      LogUtils.d("write bin to file error " + key);
    } finally {
      closeQuietly(fos);
      closeQuietly(is);
    }

    // A file without both markers, such as a cut-off transfer, is deleted.
    boolean ret = checkFileComplete(key, fingerprint);
    if (!ret) {
      LogUtils.d("OfflineDataDownloader checkFileComplete failed " + key);
      getOfflineFile(key, fingerprint).delete();
    }
    else {
      LogUtils.d("OfflineDataDownloader checkFileComplete success");
    }
  }


  /**
   * A null location is ignored, and only a non-null requester replaces the stored one, so once set
   * it persists. Coordinates come from the gpslat and gpslng extras, each defaulting to 0.
   */
  public void onLocationGot(NetworkRequester networkRequester, MtLocation loc, String type) {
    if (loc == null) {
      return;
    }
    if (networkRequester != null) {
      requester = networkRequester;
    }

    LogUtils.d("OfflineDataDownloader onLocationGot");
    Bundle bundle = loc.getExtras();
    double gpsLat = bundle.getDouble("gpslat", 0);
    double gpsLng = bundle.getDouble("gpslng", 0);

    String hitStationGeoHash = tp4.g(gpsLat, gpsLng, 6).t();
    LogUtils.d("OfflineDataDownloader gpsLat: " + gpsLat + " gpsLng: " + gpsLng);

    long lastDownloadTime = 0;
    synchronized (lastDownloadTimes) {
      if (lastDownloadTimes.containsKey(hitStationGeoHash)) {
        lastDownloadTime = lastDownloadTimes.get(hitStationGeoHash);
      }
    }
    long now = System.currentTimeMillis();
    // 24 * 60 * 60 * 1000 is 86400000 ms; a cell never downloaded has lastDownloadTime 0, so it is
    // always counted.
    if (now - lastDownloadTime > 24 * 60 * 60 * 1000) { //数据时长超过24小时
      countHit(type, hitStationGeoHash, dailyHitCounts); //统计命中次数
    }

    // The wifi cell is built with 7 instead of 6 and is always counted under "wifi", whatever type
    // was passed in.
    String hitWifiGeoHash = tp4.g(gpsLat, gpsLng, 7).t();
    lastDownloadTime = 0;
    synchronized (lastDownloadTimes) {
      if (lastDownloadTimes.containsKey(hitWifiGeoHash)) {
        lastDownloadTime = lastDownloadTimes.get(hitWifiGeoHash);
      }
    }

    now = System.currentTimeMillis();
    if (now - lastDownloadTime > 24 * 60 * 60 * 1000) { //离线数据必须定期更新wifi数据
      countHit("wifi", hitWifiGeoHash, wifiHitCounts);
    }
  }
}
