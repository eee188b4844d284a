/*
 * Classifies the user's storage tier and uses it to pick A/B test keys, LRU limits and whether
 * predownload is skipped; it also drives one-touch cleaning and uploads download and LRU-clean
 * metrics. The tier is 2 when a persisted sensitivity flag is set; otherwise it is 1 or 0, from a
 * low-frequency and low-free-space check whose result is stored once per day. Frameworks register
 * Callables that triggerActiveClean runs one after another on the task executor, adding the web
 * cache size before calling back. Static state is shared by all paths: the enabled gate, two
 * lazily filled caches, the handler map, and cleanStrategy, which a manual clean sets to 999 and
 * an LRU report sets to 4.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CipStorageProvider;

public class CIPSStrategy {
    /**
     * Keeps per-framework download and delete records; its calls are posted separately from the
     * metric uploads.
     */
    private static final RepRecordReporter reporter = new RepRecordReporter();
    /**
     * Package-private gate: while false, handler registration and both report paths return
     * silently, so anything sent before it is set is lost.
     */
    static boolean enabled = false;

    /**
     * Null means not yet decided; the early returns in isLowFreqAndLowStorage leave it null, so
     * the check is retried on the next call.
     */
    private static volatile Boolean lowFreqAndStorageCache = null;
    /**
     * Filled from the persisted flag on the first read made while sensitivity is enabled.
     */
    private static volatile Boolean storageSensitiveCache = null;
    /**
     * Keyed by framework id, so a second registration for the same id replaces the first handler.
     */
    private static final ConcurrentHashMap<Integer, Callable<CleanResult>> oneTouchCleanHandlers = new ConcurrentHashMap<>();

    /**
     * Starts at 0, becomes 999 when an active clean is triggered and 4 after an LRU clean report;
     * disablePredownload reads it.
     */
    private static volatile int cleanStrategy = 0;

    public interface CleanCallback {
        void onCleanFinished(long cleanTotalSize);
    }

    /**
     * 清除失败类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CIPSCleanFailedType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface CIPSFramework {}

    /**
     * 获取当前用户的存储断档
     */
    public static int getUserStorageType() {
        // A null context makes getStorageType fall back to the global context.
        return getStorageType(null);
    }

    /**
     * 获取当前用户的存储档位（2：存储敏感用户，1：低存储用户，0：其他）
     */
    public static int getStorageType(Context context) {
        // Sensitivity outranks low storage: a sensitive user gets 2 without any free-space check.
        if (isStorageSensitive()) {
            return 2;
        } else {
            // An application context is passed so the check never holds on to an Activity.
            return isLowFreqAndLowStorage(context == null ? CipsGlobals.context : context.getApplicationContext()) ? 1 : 0;
        }
    }

    public static boolean isLowStorage(Context context) {
        return getStorageType(context) == 1;
    }

    public static boolean isLowStorageUser() {
        return getUserStorageType() == 1;
    }

    /**
     * 获取当前用户的 ABTest Key
     * */
    public static String getAbTestKeyForFramework(@CIPSFramework int framework) {
        if (isStorageSensitive()) {
            // Sensitive users all get one fixed key, so the framework's experiment bucket is
            // bypassed.
            CipStorageProvider.getStorage().d("CIPSStrategy", "AutoCleanABTestKeyForFramework 存储框架", framework, "命中存储敏感实验策略");
            return "StorageSensitive_Clean";
        }
        // getTestKey is called twice, once for the log and once for the return value.
        CipStorageProvider.getStorage().d("CIPSStrategy", "AutoCleanABTestKeyForFramework 存储框架", framework, "getTestKey:", AutoCleanExperiment.getTestKey(String.valueOf(framework)));
        return AutoCleanExperiment.getTestKey(String.valueOf(framework));
    }

    /**
     * 获取当前用户的 ABTest Key
     * */
    public static String getAbTestKeyForBusiness(Object businessKey) {
        // String.valueOf turns a null businessKey into "null" before the experiment lookup.
        if (isStorageSensitive()) {
            CipStorageProvider.getStorage().d("CIPSStrategy", "AutoCleanABTestKeyForFramework 业务", businessKey, "命中存储敏感实验策略");
            return "StorageSensitive_Clean";
        }
        CipStorageProvider.getStorage().d("CIPSStrategy", "AutoCleanABTestKeyForFramework 业务", businessKey, "getTestKey:", AutoCleanExperiment.getTestKey(String.valueOf(businessKey)));
        return AutoCleanExperiment.getTestKey(String.valueOf(businessKey));
    }

    /**
     * 注册一键清理handler
     * @param framework 注册的存储框架，注册后才可以参与一键清理
     * @param oneTouchClearHandler 一键清理Callable
     */
    public static void registerOneTouchCleanHandler(@CIPSStrategy.CIPSFramework int framework,
            Callable<CleanResult> oneTouchClearHandler) {
        // Registration before enabled is set is dropped, not queued.
        if (!enabled) {
            return;
        }
        // 注册存储框架的一键清除处理接口
        oneTouchCleanHandlers.put(framework, oneTouchClearHandler);
        Log.w(CIPSStrategy.class.getSimpleName(), "registerOneTouchCleanHandler: " + framework);
    }

    /**
     * 触发一键清理
     * @param cleanCallback 一键清理完成时回调，参数是触发一键清理，清除的总大小
     */
    public static void triggerActiveClean(CleanCallback cleanCallback) {
        // Without a callback there is nobody to receive the size, so no work is done.
        if (cleanCallback == null) {
            CipStorageProvider.getStorage().d("CIPSStrategy", "onActiveCleanTriggered cleanCallback为空直接返回");
            return;
        }
        // With active clean disabled, the callback still gets the web cache size, on the caller's
        // thread; measuring may delete the two webview databases.
        if (!isActiveCleanEnabled()) {
            long cacheSize = getWebViewCacheSize();
            cleanCallback.onCleanFinished(cacheSize);
            CipStorageProvider.getStorage().d("CIPSStrategy", "onActiveCleanTriggered cleanTotalSize:", cacheSize);
            return;
        }
        // Set before the task is scheduled, so disablePredownload reports true from this moment
        // on.
        cleanStrategy = 999;
        runOneTouchClean(cleanCallback, cleanStrategy);
    }

    public static void reportFileDownload(@CIPSFramework int framework, FileDownloadInfo info) {
        reportFileDownloadInfo(String.valueOf(framework), info);
    }

    public static void reportLruClean(@CIPSFramework int framework, CleanResult result) {
        reportLruCleanResult(String.valueOf(framework), result);
    }

    public static int getCleanStrategy() {
        return cleanStrategy;
    }

    /**
     * Joins non-empty parts with "_": ("a","b",-1,null) gives "a_b", ("a","b",2,"t") gives
     * "a_b_2_t"; an empty name with subName "b" gives "_b", and a level of 0 or less is left out.
     */
    private static String buildKey(String name, String subName, int level, String tag) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
        }
        if (!TextUtils.isEmpty(subName)) {
            sb.append("_");
            sb.append(subName);
        }
        if (level > 0) {
            sb.append("_");
            sb.append(level);
        }
        if (!TextUtils.isEmpty(tag)) {
            sb.append("_");
            sb.append(tag);
        }
        return sb.toString();
    }

    private static void reportFileDownloadInfo(final String framework, final FileDownloadInfo info) {
        // A null info, disabled reporting or the download-report switch being off skips both the
        // record and the upload.
        if (!enabled || info == null || !CipsGlobals.storeImpl.isFileDownloadReportEnabled()) {
            return;
        }

        // 记录框架存储指标
        CipsGlobals.taskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Runs through post, on its own, apart from the upload task below.
                reporter.recordDownload(framework, info);
            }
        });

        // 上报文件下载信息
        CipsGlobals.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only positive sizes count. Entries with the same name and subName overwrite one
                // JSON key, yet both sizes add to totalSize: two "a" entries of 10 and 20 give
                // {"a":20} and a total of 30.
                long totalSize = 0;
                // Null entries mean nothing is uploaded, though the record above is still posted.
                if (info.entries != null) {
                    JSONObject infoObject = new JSONObject();
                    for (FileEntry entry : info.entries) {
                        if (entry.size > 0) {
                            totalSize += entry.size;
                            try {
                                infoObject.put(buildKey(entry.name, entry.subName, -1, null), entry.size);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Map<String, Object> customTags = new HashMap<>();
                    customTags.put("framework", framework);
                    customTags.put("user_storage_type", getUserStorageType());
                    // Worked out on the executor thread, so the first sensitivity read may happen
                    // here.
                    customTags.put("autoCleanABTestKey", getAbTestKeyForBusiness(framework));
                    CipsGlobals.reportDetailed("cipsm.filedownload", "", totalSize, customTags, false, "m2", infoObject.toString());
                    Log.i("CIPSStrategy", "cipsm.filedownload " + customTags);
                }
            }
        });
    }

    /**
     * A null result, disabled reporting or the LRU-report switch being off skips everything, and
     * cleanStrategy stays as it was.
     */
    private static void reportLruCleanResult(final String framework, final CleanResult result) {
        if (!enabled || result == null || !CipsGlobals.storeImpl.isLruCleanReportEnabled()) {
            return;
        }

        // 记录框架存储指标
        CipsGlobals.taskExecutor.post(new Runnable() {
            @Override
            public void run() {
                reporter.recordDelete(framework, result);
            }
        });

        // 上报清理数据结果
        CipsGlobals.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Successes and failures go up as separate events; success keys leave out level
                // and tag, while failure keys keep them, so failures at different levels get
                // different keys.
                if (result.successItems != null) {
                    long totalSize = 0;
                    JSONObject infoObject = new JSONObject();
                    for (CleanItem item : result.successItems) {
                        if (item.size > 0) {
                            totalSize += item.size;
                            try {
                                infoObject.put(buildKey(item.name, item.subName, -1, null), item.size);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Map<String, Object> customTags = new HashMap<>();
                    customTags.put("framework", framework);
                    // The tag is fixed at 4, whatever strategy the result carries.
                    customTags.put("clean_strategy", 4);
                    customTags.put("user_storage_type", getUserStorageType());
                    customTags.put("autoCleanABTestKey", getAbTestKeyForBusiness(framework));
                    CipsGlobals.reportDetailed("cipsm.lruclean", "", totalSize, customTags, false, "m2", infoObject.toString());
                    Log.i("CIPSStrategy", "cipsm.lruclean " + customTags);
                }
                // Failed items go through the same positive-size filter and summing as successes.
                if (result.failedItems != null) {
                    long totalSize = 0;
                    JSONObject infoObject = new JSONObject();
                    for (CleanItem item : result.failedItems) {
                        if (item.size > 0) {
                            totalSize += item.size;
                            try {
                                infoObject.put(buildKey(item.name, item.subName, item.level, item.tag), item.size);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Map<String, Object> customTags = new HashMap<>();
                    customTags.put("framework", framework);
                    customTags.put("clean_strategy", 4);
                    customTags.put("user_storage_type", getUserStorageType());
                    customTags.put("autoCleanABTestKey", getAbTestKeyForBusiness(framework));
                    CipsGlobals.reportDetailed("cipsm.lruclean.failed", "", totalSize, customTags, false, "m2", infoObject.toString());
                    Log.i("CIPSStrategy", "cipsm.lruclean.failed " + customTags);
                }
            }
        });
        // Set on the caller's thread before the uploads run; this replaces a 999 left by an
        // earlier active clean, so the 999 rule in disablePredownload stops applying.
        cleanStrategy = 4;
    }

    /**
     * The parameter hides the field; the value passed at scheduling time is the one that gets
     * reported.
     */
    private static void runOneTouchClean(final CleanCallback callback, int cleanStrategy) {
        CipsGlobals.taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long totalSize = 0;
                // Handlers run one after another inside one executor task; iterating the
                // ConcurrentHashMap tolerates registrations made meanwhile.
                for (Map.Entry<Integer, Callable<CleanResult>> entry : oneTouchCleanHandlers.entrySet()) {
                    int framework = entry.getKey();
                    long cleanTotalSize = 0;
                    JSONArray infoObject = new JSONArray();
                    Callable<CleanResult> oneTouchClearHandler = entry.getValue();
                    try {
                        // An exception from the handler or from a JSON put is swallowed; that
                        // framework then adds 0 but is still reported with whatever infos it has.
                        CleanResult cleanResult = oneTouchClearHandler.call();
                        // A null result or null successItems leaves infos empty and the size at 0.
                        // Failed sizes appear only in the report, never in the total, and unlike
                        // the LRU report no size filter is applied here.
                        if (cleanResult != null && cleanResult.successItems != null) {
                            long cleanSuccessSize = 0;
                            for (CleanItem info : cleanResult.successItems) {
                                cleanSuccessSize += info.size;
                            }
                            cleanTotalSize += cleanSuccessSize;
                            long cleanFailedSize = 0;
                            if (cleanResult.failedItems != null) {
                                for (CleanItem info : cleanResult.failedItems) {
                                    cleanFailedSize += info.size;
                                }
                            }
                            JSONObject entryObject = new JSONObject();
                            entryObject.put("framework", framework);
                            entryObject.put("cleanSuccessSize", cleanSuccessSize);
                            entryObject.put("cleanFailedSize", cleanFailedSize);
                            infoObject.put(entryObject);
                        }
                    } catch (Throwable ignore) {}
                    // Only success sizes reach the callback total.
                    totalSize += cleanTotalSize;
                    Map<String, Object> customTags = new HashMap<>();
                    customTags.put("user_storage_type", getUserStorageType());
                    customTags.put("infos", infoObject.toString());
                    customTags.put("clean_strategy", cleanStrategy);
                    customTags.put("autoCleanABTestKey", getAbTestKeyForFramework(framework));
                    // One timed event per framework, each carrying that framework's own size.
                    CipsGlobals.reportTimed("cipsm.onetouchclean", "", cleanTotalSize, customTags, true);
                    Log.i("CIPSStrategy", "cipsm.onetouchclean " + cleanTotalSize + " " + customTags);
                }
                // 添加cipstorage中网页清理空间大小
                totalSize += getWebViewCacheSize();
                // Runs on the executor thread. Example: handlers freeing 300 and 200 bytes plus a
                // 50-byte web cache give 550.
                callback.onCleanFinished(totalSize);
                CipStorageProvider.getStorage().d("CIPSStrategy", "onCleanTriggered cleanTotalSize:", totalSize);
            }
        });
    }


    /*用户是低频用户 && 存储空间不足 则判定为低存储用户，判定结果按天缓存
     *用户为低频的判定条件：
     * 1、当天有活跃频次数据，且活跃天数低于配置的阈值
     * 2、首次使用至今不少于30天
     * */
    private static boolean isLowFreqAndLowStorage(Context context) {
        // Once set, the cached answer is returned for the rest of the process without further
        // checks.
        if (lowFreqAndStorageCache == null) {
            // Returns false without caching, so a later call with a context can still decide.
            if (context == null) {
                return false;
            }
            // Reads from the global context; the parameter only serves as the null check.
            CIPStorageCenter storage = CIPStorageCenter.instance(CipsGlobals.context, "mtplatform_cipsMetrics");
            long now = System.currentTimeMillis();
            long lastTimestamp = storage.getLong("isLowFreqAndStorage_timestamp", 0);
            // 86400000 是一天内的毫秒数，按天比较时间戳
            final long MILLI_SECONDS_LEN = (long) 24 * 60 * 60 * 1000;
            // Integer division by a day's milliseconds compares UTC day numbers: times 86400005
            // and 172799999 are both day 1, so the stored answer is reused. A missing timestamp
            // reads as 0 (day 0), which forces a fresh check.
            if (now / MILLI_SECONDS_LEN == lastTimestamp / MILLI_SECONDS_LEN) {
                lowFreqAndStorageCache = storage.getBoolean("isLowFreqAndStorage", false);
                return lowFreqAndStorageCache;
            }

            long metricsTimestamp = storage.getLong("frequency_timestamp", -1);
            // No frequency data yet: false, not cached and not persisted, so it is checked again
            // later.
            if (metricsTimestamp == -1) {
                // 尚无活跃频次数据
                return false;
            }
            // Frequency data from an earlier UTC day is ignored the same way, with no caching.
            if (now / MILLI_SECONDS_LEN - metricsTimestamp / MILLI_SECONDS_LEN != 0) {
                // 活跃频次数据不是当天的
                return false;
            }
            // 活跃天数不低于阈值或首次使用不足30天的用户不算低频用户
            int days = storage.getInteger("active_days", -1);
            // Low frequency needs 0 <= active_days < configured threshold and at least 30 days
            // since first use; a missing value (-1) rules the user out.
            if ((days < 0)
                    || (days >= CipsGlobals.storeImpl.getLowFrequencyActiveDays())
                    || storage.getLong("days_since_first_use", -1) < 30) {
                lowFreqAndStorageCache = false;
            }

            if (lowFreqAndStorageCache == null) {
                // Reached only by low-frequency users: low storage means free bytes below total
                // bytes times the configured ratio, for example below 6.4 GB of 64 GB at a ratio
                // of 0.1.
                lowFreqAndStorageCache = getAvailableStorage() < getTotalStorage() * CipsGlobals.storeImpl.getLowStorageRatio();
            }
            // Persisted with the current time, so later starts on the same UTC day reuse it
            // without StatFs.
            storage.setLong("isLowFreqAndStorage_timestamp", now);
            storage.setBoolean("isLowFreqAndStorage", lowFreqAndStorageCache);
        }
        return lowFreqAndStorageCache;
    }

    public static boolean isStorageSensitive() {
        // The switch is checked before the cache, so turning sensitivity off takes effect even
        // after the cache is filled.
        if (!isStorageSensitiveEnabled()) {
            return false;
        }
        // Two threads may both load the flag; both store the same persisted value.
        if (storageSensitiveCache == null) {
            CIPStorageCenter storage = CIPStorageCenter.instance(CipsGlobals.context, "mtplatform_cipsMetrics");
            storageSensitiveCache = storage.getBoolean("isStorageSensitive", false);
        }
        return storageSensitiveCache;
    }

    public static boolean isStorageSensitiveEnabled() {
        return CipsGlobals.storeImpl.isStorageSensitiveEnabled();
    }

    public static boolean isActiveCleanEnabled() {
        return CipsGlobals.storeImpl.isActiveCleanEnabled();
    }

    /**
     * 获取指定框架的LRU配置，不区分上下文环境
     * @param framework 框架类型
     * @return LRU配置
     */
    public static LruConfig getLruConfigNoContext(int framework) {
        return getLruConfig(framework, null);
    }

    /**
     * 获取实验LRU配置框架，若无，返回原框架
     * @param framework 框架类型
     * @return LRU配置框架
     */
    public static LruConfig getLruConfig(int framework, Context context) {
        // Frameworks are looked up by their id as a string.
        Map<String, StrategyConfig.LruFrameworkConfig> configMap = CipsGlobals.storeImpl.getLruConfigs();
        if (configMap != null) {
                StrategyConfig.LruFrameworkConfig frameworkConfig = configMap.get(String.valueOf(framework));
                // A missing or disabled framework config falls through to the sensitive or preset
                // handling below.
                if (frameworkConfig != null && frameworkConfig.enabled) {
                    if (isStorageSensitive()) {
                        CipStorageProvider.getStorage().d("CIPSStrategy", "getLRUConfigWithFramework 业务:", framework, "存储敏感用户LRU配置");
                        // Sensitive users get zero size and duration limits but keep the
                        // configured whitelist; strategy stays 4.
                        return new LruConfig(0, 0, frameworkConfig.whitelist == null ? null : Arrays.asList(frameworkConfig.whitelist));
                    }
                    // A matching experiment config wins over the context-based choice and is given
                    // the configured whitelist.
                    LruConfig lruConfig = AutoCleanExperiment.getLruConfig(String.valueOf(framework));
                    if (lruConfig != null) {
                        //若ab命中则无需考虑context上下文环境，直接返回
                        lruConfig.whitelist = frameworkConfig.whitelist == null ? null : Arrays.asList(frameworkConfig.whitelist);
                        CipStorageProvider.getStorage().d("CIPSStrategy", "getLRUConfigWithFramework 业务:", framework, "实验LRU配置:", lruConfig);
                        return lruConfig;
                    }
                    CipStorageProvider.getStorage().d("CIPSStrategy", "getLRUConfigWithFramework 业务:", framework, "老逻辑LRU配置");
                    //若ab未命中则考虑context上下文环境
                    return isLowStorage(context) ? frameworkConfig.lowStorageConfig : frameworkConfig.highStorageConfig;
                }
            }
        // With no usable framework config, sensitive users get zero limits and no whitelist.
        if (isStorageSensitive()) {
            CipStorageProvider.getStorage().d("CIPSStrategy", "getLRUConfigWithFramework 业务:", framework, "存储敏感用户LRU配置（config为空）");
            return new LruConfig(0, 0);
        }
        // Falls back to the hard-coded presets, chosen by tier.
        return LruConfig.LruPresets.getPresetByFrameworkId(framework, isLowStorage(context));
    }


    public static long getAvailableStorage() {
        // Free space is measured on the data partition, where the app's internal files live.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return FileUtils.getAvailableBytes(statFs);
    }

    public static long getTotalStorage() {
        // Same partition as getAvailableStorage, so the ratio check compares like with like.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return FileUtils.getTotalBytes(statFs);
    }

    /**
     * True means predownload is skipped. Checked in order: a whitelisted bizLabel is always
     * allowed, then sensitive users skip, then an experiment decides, then a pending active clean
     * or a low-storage user skips.
     */
    public static boolean disablePredownload(@CIPSFramework int framework, String bizLabel) {
        Map<String, StrategyConfig.PredownloadConfig> configMap = CipsGlobals.storeImpl.getPredownloadConfigs();
        if (configMap != null && configMap.size() > 0) {
            StrategyConfig.PredownloadConfig frameworkConfig = configMap.get(String.valueOf(framework));
            // The whitelist exemption comes before the sensitivity check, so it applies to
            // sensitive users too.
            if (frameworkConfig != null && frameworkConfig.isEnabled() && frameworkConfig.getWhitelist().contains(bizLabel)) {
                return false;
            }
        }
        if (isStorageSensitive()) {
            CipStorageProvider.getStorage().d("CIPSStrategy", "disablePredownload 存储敏感用户不做预下载");
            return true;
        }
        else if (AutoCleanExperiment.getPredownloadExperiment(framework) != null) {
            // When the framework has a predownload experiment, its policy alone decides, and the
            // 999 and low-storage rules below are not reached.
            return PreDownloadPolicy.getInstance().disablePredownload(framework, bizLabel);
        }
        // After an active clean, predownload stays off until an LRU report sets the strategy to 4.
        if (cleanStrategy == 999 || isLowStorageUser()) {
            return true;
        }
        return false;
    }

    /**
     * Adds up the internal cache, and when external storage is mounted also the external cache and
     * both webview databases, which it deletes after measuring. Any exception returns the sum so
     * far.
     */
    private static long getWebViewCacheSize() {
        long cacheSize = 0;
        try {
            File internalCacheDir = CipsGlobals.context.getCacheDir();
            // The internal cache is measured but not deleted here.
            cacheSize += FileUtils.getFileSize(internalCacheDir);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File externalCacheDir = CipsGlobals.context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    cacheSize += FileUtils.getFileSize(externalCacheDir);
                }
                File webviewDatabase = CipsGlobals.context.getDatabasePath("webview.db");
                cacheSize += FileUtils.getFileSize(webviewDatabase);
                File webviewCacheDatabase = CipsGlobals.context.getDatabasePath("webviewCache.db");
                cacheSize += FileUtils.getFileSize(webviewCacheDatabase);
                CipsGlobals.context.deleteDatabase("webview.db");
                CipsGlobals.context.deleteDatabase("webviewCache.db");
            }
        } catch (Throwable ignore) {
        }
        return cacheSize;
    }

    /**
     * One downloaded file; its name and subName form the metric key and only a positive size is
     * counted.
     */
    public static class FileEntry {
        public String name;
        public String subName;
        public long size;
    }

    public static class FileDownloadInfo {
        /**
         * A null list suppresses the download upload.
         */
        public List<FileEntry> entries;
    }

    /**
     * level and tag are used in keys only for failed items.
     */
    public static class CleanItem {
        public String name;
        public String subName;
        public int level;
        public String tag;
        public long size;
    }

    /**
     * Returned by one-touch handlers and passed to reportLruClean; both item lists may be null.
     */
    public static class CleanResult {
        public int framework;
        public List<CleanItem> successItems;
        public List<CleanItem> failedItems;
        public int cleanStrategy;
        public long totalSize;
    }

    /**
     * Size and duration limits for one framework's LRU cleaning, plus names kept from cleaning.
     */
    public static class LruConfig {
        boolean enabled;
        public int maxSize;
        public int duration;
        /**
         * 4 marks max-size LRU and 5 marks duration LRU.
         */
        public int strategy = 4;
        public List<String> whitelist;

        /**
         * Any other strategy string leaves the default of 4.
         */
        public LruConfig(int maxSize, int duration, List<String> whiteList, String strategy) {
            this(maxSize, duration, whiteList);
            if (TextUtils.equals("max_size_lru", strategy)) {
                this.strategy = 4;
            } else if (TextUtils.equals("duration_lru", strategy)) {
                this.strategy = 5;
            }

        }

        public LruConfig(int maxSize, int duration, List<String> whiteList) {
            this.maxSize = maxSize;
            this.duration = duration;
            this.whitelist = whiteList;
        }

        /**
         * Leaves whitelist null and strategy at 4.
         */
        public LruConfig(int maxSize, int duration) {
            this.maxSize = maxSize;
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "enable:" + enabled + ",maxSize:" + maxSize + ",duration:" + duration + ",strategy:" + strategy + ",whitelist:" + whitelist;
        }

        /**
         * Shared static instances that are returned directly, so callers must treat them as
         * read-only.
         */
        static class LruPresets {
            static final LruConfig mrnConfig = new LruConfig(150, 3);
            static final LruConfig mrnExpConfig = new LruConfig(0, 1);
            static final LruConfig mmpConfig = new LruConfig(90, 0);
            static final LruConfig mmpExpConfig = new LruConfig(20, 0);
            static final LruConfig mscConfig = new LruConfig(80, 0);
            static final LruConfig mscExpConfig = new LruConfig(20, 0);
            static final List<String> titansWhitelist = Arrays.asList(new String[]{"titansx_46c2390461a417a1798f0087e9e521ff","titansx_67e996c17b316828199b9e5abdb8d6de"});
            static final LruConfig titansConfig = new LruConfig(90, 0, titansWhitelist);
            static final LruConfig titansExpConfig = new LruConfig(20, 0, titansWhitelist);
            /**
             * The only preset using strategy 5, with maxSize 10240 and duration 14.
             */
            static final LruConfig durationLruConfig = new LruConfig(10240, 14, null, "duration_lru");
            static final LruConfig defaultConfig = new LruConfig(10240, 365);

            /**
             * Matches either the numeric id or the name regardless of case: "2" and "MMP" both
             * give mmp. Id 5 has no name alias and ignores the tier; anything else gets
             * defaultConfig.
             */
            static LruConfig getPresetByFramework(String framework, boolean isLowStorage){
                if (TextUtils.isEmpty(framework)) {
                    return defaultConfig;
                }
                if (TextUtils.equals(framework, String.valueOf(1)) || TextUtils.equals("mrn", framework.toLowerCase())) {
                    return isLowStorage ? mrnExpConfig : mrnConfig;
                } else if (TextUtils.equals(framework, String.valueOf(2)) || TextUtils.equals("mmp", framework.toLowerCase())) {
                    return isLowStorage ? mmpExpConfig : mmpConfig;
                } else if (TextUtils.equals(framework, String.valueOf(3)) || TextUtils.equals("msc", framework.toLowerCase())) {
                    return isLowStorage ? mscExpConfig : mscConfig;
                } else if (TextUtils.equals(framework, String.valueOf(4)) || TextUtils.equals("titansx", framework.toLowerCase())) {
                    return isLowStorage ? titansExpConfig : titansConfig;
                }else if(TextUtils.equals(framework, String.valueOf(5))){
                    return durationLruConfig;
                }else {
                    return defaultConfig;
                }
            }

            static LruConfig getPresetByFrameworkId(int framework, boolean isLowStorage) {
                // Converts the id with String.valueOf, so only the numeric branches can match.
                return getPresetByFramework(String.valueOf(framework), isLowStorage);
            }
        }
    }

}
