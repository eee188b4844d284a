/*
 * Static helpers that connect this module to CIPSStrategy's storage-cleaning service, always
 * passing framework id 2. Factory methods build clean items, file entries and clean results.
 * Download and clean reports are passed straight to CIPSStrategy, and a one-touch clean handler is
 * registered that runs package cleanup on request. The LRU config is fetched once, cached in a
 * volatile static field and shared by all threads. If the service returns none, a fallback built
 * from MMPLruConfig limits is used, so the getters that read it never see null.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.support.annotation.NonNull;

import com.meituan.android.cipstorage.CIPSStrategy;
import com.meituan.mmp.lib.config.MMPLruConfig;
import com.meituan.mmp.lib.update.GsonProvider;
import com.meituan.mmp.lib.update.PackageManageUtil;
import com.meituan.mmp.main.MMPEnvHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

public class CacheStrategyHelper {

  /**
   * Volatile so the double-checked locking in getLruConfig publishes a fully built config to other
   * threads.
   */
  private static volatile CIPSStrategy.LruConfig frameworkConfig;

  private static volatile String cacheRoot;

  /**
   * A copy-on-write set, so isKeyPending can read it from any thread without locking.
   */
  private static Set<String> pendingKeys = new CopyOnWriteArraySet<>();

  public static CIPSStrategy.CleanItem createItem(String name, long size, int code, String message) {
    CIPSStrategy.CleanItem item = new CIPSStrategy.CleanItem();
    item.name = name;
    item.size = size;
    item.level = code;
    item.tag = message;
    return item;
  }

  public static CIPSStrategy.FileEntry createKeyItem(String type, long count) {
    CIPSStrategy.FileEntry key = new CIPSStrategy.FileEntry();
    key.name = type;
    key.size = count;
    return key;
  }

  /**
   * Logs the assembled result as JSON through the shared Gson instance before returning it, so
   * every built result also appears in the trace log.
   */
  public static CIPSStrategy.CleanResult buildLruCleanData(long totalSize, int framework, int cleanStrategy,
      List<CIPSStrategy.CleanItem> successItems, List<CIPSStrategy.CleanItem> failedItems) {
    CIPSStrategy.CleanResult data = new CIPSStrategy.CleanResult();
    data.cleanStrategy = cleanStrategy;
    data.framework = framework;
    data.totalSize = totalSize;
    data.successItems = successItems;
    data.failedItems = failedItems;
    TraceLogger.log("getLRUCleanData", GsonProvider.getInstance().getGson().toJson(data));
    return data;
  }

  @NonNull
  public static CIPSStrategy.LruConfig getLruConfig() {
    // The check outside the lock skips synchronization once the config is cached, and the second
    // check inside stops two threads that both saw null from fetching it twice.
    if (frameworkConfig == null) {
      synchronized (CacheStrategyHelper.class) {
        if (frameworkConfig == null) {
          frameworkConfig = CIPSStrategy.getLruConfig(2, MMPEnvHelper.getContext());
        }
        // A null from CIPSStrategy is logged and replaced by a config whose first argument is base
        // limit plus extra limit and whose second is 0, which keeps the @NonNull contract.
        if (frameworkConfig == null) {
          TraceLogger.error("getLRUConfigWithFramework null");
          frameworkConfig = new CIPSStrategy.LruConfig(MMPLruConfig.getBaseLimit() + MMPLruConfig.getExtraLimit(), 0);
        }
      }
    }

    return frameworkConfig;
  }

  public static String getCacheName() {
    // Not synchronized, so callers that race on the first call may each query CIPSStrategy; all
    // later calls return the stored value.
    if (cacheRoot == null) {
      cacheRoot = CIPSStrategy.getAbTestKeyForFramework(2);
    }
    return cacheRoot;
  }

  /**
   * Wraps one entry in a new list and sends it through cleanByKeys, which reports it to
   * CIPSStrategy as file-download info.
   */
  public static void addCleanKey(CIPSStrategy.FileEntry key) {
    List<CIPSStrategy.FileEntry> keys = new ArrayList<>();
    keys.add(key);
    cleanByKeys(keys);
  }

  public static void cleanByKeys(List<CIPSStrategy.FileEntry> keys) {
    CIPSStrategy.FileDownloadInfo fileDownloadInfo = new CIPSStrategy.FileDownloadInfo();
    fileDownloadInfo.entries = keys;
    CIPSStrategy.reportFileDownload(2, fileDownloadInfo);
  }

  public static CIPSStrategy.CleanItem createDefaultItem(String name, long size) {
    return createItem(name, size, 0, null);
  }

  /**
   * This getter and the next two go through getLruConfig, so the first call of any of them
   * triggers the lazy fetch and possibly the fallback.
   */
  public static int getCount() {
    return getLruConfig().duration;
  }

  public static int getSize() {
    return getLruConfig().maxSize;
  }

  public static int getLimit() {
    return getLruConfig().strategy;
  }

  public static int getAvailableSpace() {
    return CIPSStrategy.getStorageType(MMPEnvHelper.getContext());
  }

  /**
   * A null key returns false before the set is queried.
   */
  public static boolean isKeyPending(String key) {
    if (key == null) {
      return false;
    }
    return pendingKeys.contains(key);
  }

  public static void prefetchPackages() {
    // Registration only; the callable runs PackageManageUtil.cleanPackages each time CIPSStrategy
    // invokes it, and its result goes back to CIPSStrategy.
    CIPSStrategy.registerOneTouchCleanHandler(2, new Callable<CIPSStrategy.CleanResult>() {
      @Override
      public CIPSStrategy.CleanResult call() throws Exception {
        return PackageManageUtil.cleanPackages();
      }
    });
  }

  public static void applyStrategy(CIPSStrategy.CleanResult data) {
    CIPSStrategy.reportLruClean(2, data);
  }
}
