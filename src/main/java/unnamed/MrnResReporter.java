/*
 * Records MRN bundle activity and storage as monitoring logs, and prunes stored bundles when the
 * configured switches allow it. One lazily created singleton owns a background executor. Most
 * public report methods return at once and build their log on that executor; some are sent
 * straight away and others are queued in a shared buffer that is flushed in batches. The instance
 * monitor guards the buffer and the two string sets persisted in ConfigStore2, because tasks and
 * callers touch them from different threads. reportWbrData is the maintenance entry point: it
 * drops older same-name versions, then applies a size-limited least-recently-used cleanup, then
 * reports code-cache usage and accessed businesses.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPSStrategy;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundle.MRNBundleDependency;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNBundleStorageInfo;
import com.meituan.android.mrn.engine.h;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import com.sankuai.ngboss.baselibrary.utils.ApplicationHolder;

public class MrnResReporter {
    private static final String TAG = "vl7";
    /**
     * Sorts usage stats by last active time, newest first. cleanupLru relies on this order and
     * walks the sorted name list from the end to reach the least recently active bundles first.
     */
    private static final Comparator<BundleUsageStat> valueComparator;
    /**
     * Holds the singleton; volatile so the double-checked locking in getInstance publishes a fully
     * built object to other threads.
     */
    public static volatile MrnResReporter instance;
    /**
     * Becomes true at the first "homepage" tag seen by reportTagDownload and is never reset, so
     * lastTag is assigned only on that first sighting.
     */
    boolean homepageDownloaded;
    /**
     * Lazily loaded from the "assertBundleDeleteList" key. It gathers the names of bundles with
     * isAssetInner set that reportPackageDelete has seen deleted, and it is read again by
     * reportPresetPackageUse.
     */
    private Set<String> assertBundleDeleteSet;
    /**
     * Lazily loaded from the "bizAccessList" key. reportPackageFetch adds each fetched bundle's
     * biz, and reportBizAccess reports the set and then replaces it with an empty one.
     */
    private Set<String> bizAccessSet;
    /**
     * All asynchronous reports run here, so their logs can be built on threads other than the
     * caller's; shared state is therefore touched under this object's monitor.
     */
    private ExecutorService executor = Jarvis.newCachedThreadPool("mrn-res-report");
    /**
     * Pending logs, always changed under this object's monitor: addReportLog appends and flushes
     * in batches, and flushLogBuffer empties the buffer on demand.
     */
    volatile List<Log> logBuffer = new LinkedList<>();
    /**
     * Attached to every package-fetch log; it stays "default" until reportTagDownload first sees
     * the "homepage" tag.
     */
    String lastTag = "default";

    static {
        valueComparator = new Comparator<BundleUsageStat>() {
            @Override
            public int compare(BundleUsageStat o1, BundleUsageStat o2) {
                // Arguments are reversed so that a larger lastActiveTime sorts first; for example,
                // times 200 and 100 compare as Long.compare(100, 200) = -1, which puts 200 ahead.
                return Long.compare(o2.getLastActiveTime(), o1.getLastActiveTime()); //降序使用过的包按时间先后排列
            }
        };
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private MrnResReporter() {
    }

    /**
     * 上报bundle到WBR上，为MRN包的存储筛选提供参考
     *
     */
    private void reportBundleStorage(int beforeUpdate) {
        // Sends two "MRNWBRStorage" logs. The first has hasUsed "1" and carries the total size of
        // main bundles with a positive use count plus their dependencies; the second has hasUsed
        // "0" and carries the same total for the remaining main bundles. beforeUpdate is sent as
        // "beforeCleanUp" so that the reports before and after cleanup can be told apart.
        h bundleMgr = h.W();
        Map<String, BundleUsageStat> bundleStatMap = BundleStatManager.getInstance().getStatMap();
        // 先把所有主包加入到map，移除使用过的包之后剩下的就是未使用过的包
        Map<String, MRNBundle> unUsedBundleMap = new HashMap<>();
        // 已处理的依赖包名；包含主版本也有可能重复
        List<String> handledDepBundleNames = new ArrayList<>();
        // Only bundleType 1 entries go in, keyed by name, so when several versions share a name
        // the one met last in the list is the one measured.
        for (MRNBundle bundle : bundleMgr.j()) {
            if (bundle.bundleType == 1) {
                unUsedBundleMap.put(bundle.name, bundle);
            }
        }
        long usedBundleSize = 0;
        Map<String, String> bundleNameAndVersionMap = new HashMap<>();
        // 给 wbr的日志的是使用过的包
        for (Map.Entry<String, BundleUsageStat> entry : bundleStatMap.entrySet()) {
            // A stat counts only when its use count is positive and a main bundle with that name
            // is still present; stats for bundles no longer stored are ignored.
            if (entry.getValue().getUseCount() > 0 && unUsedBundleMap.containsKey(entry.getKey())) {
                MRNBundle usedBundle = unUsedBundleMap.get(entry.getKey());
                if (usedBundle == null) {
                    continue;
                }
                // 包总大小
                usedBundleSize += getBundleSizeByVersion(usedBundle.name, usedBundle.version);
                // Only the names from this map reach the report; the versions are collected but
                // not sent.
                bundleNameAndVersionMap.put(usedBundle.name, usedBundle.version);
                // 依赖包大小
                for (MRNBundleDependency dep : usedBundle.dependencies) {
                    // 依赖包已计算过，不再重复计算
                    if (handledDepBundleNames.contains(dep.getCompleteName())) {
                        // handledDepBundleNames holds complete names (name plus version), so two
                        // main bundles that share one dependency version add its size once, while
                        // different versions of that dependency are each counted.
                        continue;
                    }
                    // A dependency's size is added when it is first seen, even if other main
                    // bundles also use it.
                    usedBundleSize += getBundleSizeByVersion(dep.name, dep.version);
                    handledDepBundleNames.add(dep.getCompleteName());
                }
                // 从 unUsedBundleMap 中移除已经使用的包
                unUsedBundleMap.remove(entry.getKey());
            }
        }
        // hasUsed "1" marks this as the used-bundle total; bundleNames is given the key set object
        // itself, whereas the unused report below gives its string form.
        Map<String, Object> extraInfo = ReportMapFactory.create();
        extraInfo.put("hasUsed", "1");
        extraInfo.put("bundleNames", bundleNameAndVersionMap.keySet());
        extraInfo.put("beforeCleanUp", String.valueOf(beforeUpdate));
        // Sent at once through logRT rather than through logBuffer, so the before and after
        // cleanup totals arrive together with the cleanup run.
        Babel.logRT(new Log.Builder("")
                .tag("MRNWBRStorage")
                .optional(extraInfo)
                .reportChannel("prism-report-mrn")
                .value(usedBundleSize) // 包大小
                .lv4LocalStatus(true)
                .build());
        AppLogger.info("reportWBR", "tag:" + "MRNWBRStorage" + "; value:"
                + usedBundleSize + "; options" + extraInfo.toString());

        // The unused pass shares handledDepBundleNames with the used pass. A dependency already
        // counted for a used bundle adds nothing here. For example, if used bundle A and unused
        // bundle B both need D_1, D_1 is counted only in the used total.
        long unUsedBundleSize = 0;
        for (MRNBundle bundle : unUsedBundleMap.values()) {
            // 包总大小
            unUsedBundleSize += getBundleSizeByVersion(bundle.name, bundle.version);
            // 依赖包总大小
            for (MRNBundle.MRNBundleDependency dep : bundle.dependencies) {
                // 依赖包已计算过，不再重复计算
                if (handledDepBundleNames.contains(dep.getCompleteName())) {
                    continue;
                }
                unUsedBundleSize += getBundleSizeByVersion(dep.name, dep.version);

                handledDepBundleNames.add(dep.getCompleteName());
            }
        }
        Map<String, Object> extraUnUsedInfo = ReportMapFactory.create();
        extraUnUsedInfo.put("hasUsed", "0");
        extraUnUsedInfo.put("bundleNames", unUsedBundleMap.keySet().toString());
        extraUnUsedInfo.put("beforeCleanUp", String.valueOf(beforeUpdate));
        Babel.logRT(new Log.Builder("")
                .tag("MRNWBRStorage")
                .optional(extraUnUsedInfo)
                .reportChannel("prism-report-mrn")
                .value(unUsedBundleSize)
                .lv4LocalStatus(true)
                .build());
        AppLogger.info("reportWBR", "tag:" + "MRNWBRStorage" + "; value:"
                + unUsedBundleSize + "; options" + extraUnUsedInfo.toString());
    }

    /**
     * Parses the persisted JSON string set once and caches it. An empty stored string, or JSON
     * that parses to null, leaves an empty HashSet, so callers can rely on a non-null set after
     * this returns. Synchronized so that concurrent tasks build the set only once.
     */
    private synchronized Set<String> getAssertBundleDeleteSet() {
        if (assertBundleDeleteSet == null) {
            String setJson = ConfigStore2.getString(ApplicationHolder.getContext(), "assertBundleDeleteList", "");
            if (!TextUtils.isEmpty(setJson)) {
                assertBundleDeleteSet = new Gson().fromJson(setJson, new TypeToken<Set<String>>() {
                }.getType());
            }
            if (assertBundleDeleteSet == null) {
                assertBundleDeleteSet = new HashSet<>();
            }
        }
        return assertBundleDeleteSet;
    }

    /**
     * Same lazy load as the asset-delete set, but for the "bizAccessList" key: the first call
     * parses the stored JSON, or falls back to an empty HashSet, and later calls return the cached
     * set.
     */
    private synchronized Set<String> getBizAccessSet() {
        if (bizAccessSet == null) {
            String setJson = ConfigStore2.getString(ApplicationHolder.getContext(), "bizAccessList", "");
            if (!TextUtils.isEmpty(setJson)) {
                bizAccessSet = new Gson().fromJson(setJson, new TypeToken<Set<String>>() {
                }.getType());
            }
            if (bizAccessSet == null) {
                bizAccessSet = new HashSet<>();
            }
        }
        return bizAccessSet;
    }

    /**
     * Always returns a fresh map from ReportMapFactory. For a null bundle the map is left empty,
     * so callers can still send a log with no bundle fields.
     */
    private Map<String, Object> buildBundleInfo(MRNBundle bundle) {
        Map<String, Object> info = ReportMapFactory.create();
        if (bundle != null) {
            info.put("bundle_name", bundle.name);
            info.put("bundle_version", bundle.version);
        }
        return info;
    }

    /**
     * Measures with FileSizeUtil.getSize whatever file h.W().w returns for the complete name;
     * getBundleSizeByVersion builds that name from a name and a version.
     */
    private long getBundleStorageSize(String bundleCompleteName) {
        h manager = h.W();
        File bundleFile = manager.w(bundleCompleteName);
        return FileSizeUtil.getSize(bundleFile);
    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the class lock once the
     * instance exists, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static MrnResReporter getInstance() {
        if (instance == null) {
            synchronized (MrnResReporter.class) {
                if (instance == null) {
                    instance = new MrnResReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Comparison ignores case, so "RN_MRN_BASE" also matches; removeLowVersionBundles treats this
     * bundle like a main bundle when picking versions.
     */
    private boolean isBaseBundle(String bundleName) {
        return "rn_mrn_base".equalsIgnoreCase(bundleName);
    }

    /**
     * 判断是否需要上报
     *
     * @return
     */
    boolean isReportEnabled() {
        // Gates most custom reports. reportPackageFetch and reportBundleDownload check their own
        // switches instead, and reportHomepageDownloadStorage and reportSameNameStorage check
        // none.
        return MrnResReportConfig.INSTANCE.isResReportEnabled();
    }

    /**
     * 立即上报缓冲区的日志
     */
    public void flushLogBuffer() {
        // The flush is queued on the executor and also takes the instance monitor, so it cannot
        // run in the middle of an addReportLog append or batch send.
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // Sending and clearing under one lock means no log added by another thread
                        // can be cleared without having been sent.
                        synchronized (MrnResReporter.this) {
                            Babel.logRT(logBuffer);
                            logBuffer.clear();
                        }
                    }
                });
    }

    private long deleteBundleAndDependents(
            List<MRNBundle> deletedBundles,
            MRNBundle mainBundle,
            Map<String, List<String>> dependentMap,
            Map<String, MRNBundle> depBundles,
            boolean fromLRU,
            long lastActive) {
        // Only collects bundles into deletedBundles and measures their size; the caller deletes
        // them all at once later. The return value is the main bundle's size plus the size of each
        // dependency that only this main bundle uses. cleanupLru subtracts it from its running
        // storage estimate.
        h bundleManager = h.W();
        mainBundle.mDeleteSource = "overStorage";
        deletedBundles.add(mainBundle);
        // The size is measured now, while the files still exist, because deletion happens
        // afterwards in removeBundlesAndInstances.
        long totalSize = FileSizeUtil.getSize(bundleManager.w(mainBundle.getCompleteName()));
        if (fromLRU) {
            AppLogger.info("reportWBR", "LRU删除使用过的包（主包）: " + mainBundle.getCompleteName()
                    + "; 使用时间: " + lastActive
                    + "; 删除的包大小: " + totalSize);
        } else {
            AppLogger.info("reportWBR", "LRU删除未使用过的包（主包）: " + mainBundle.getCompleteName()
                    + "; 删除的包大小: " + totalSize);
        }

        // dependentMap maps a dependency's complete name to the names of main bundles that list
        // it; this method also edits those lists, so the outcome depends on the order in which
        // main bundles are processed.
        for (MRNBundleDependency dep : mainBundle.dependencies) {
            String depFullName = dep.getCompleteName();
            List<String> deps = dependentMap.get(depFullName);
            AppLogger.info("reportWBR", "有子包 : " + depFullName + "; 子包被 " + deps + " 使用了");
            // A dependency without an entry, or with an empty list, is neither deleted nor
            // changed.
            if (deps != null && deps.size() != 0) {
                // The dependency goes only when this main bundle is its sole remaining user. If D
                // is used by A and B, deleting A leaves D and shrinks its list to [B]; a later
                // deletion of B then also takes D.
                if (deps.size() == 1 && deps.get(0).equals(mainBundle.name)) {
                    MRNBundle bundle = depBundles.get(depFullName);
                    if (bundle == null) {
                        continue;
                    }
                    bundle.mDeleteSource = "overStorage";
                    deletedBundles.add(bundle);
                    long size = FileSizeUtil.getSize(bundleManager.w(bundle.getCompleteName()));
                    totalSize += size;
                    if (fromLRU) {
                        AppLogger.info("reportWBR", "LRU删除使用过的包（子包）: " + bundle.getCompleteName()
                                + "; 使用时间: " + lastActive
                                + "; 删除的包大小: " + size);
                    } else {
                        AppLogger.info("reportWBR", "LRU删除未使用过的包（子包）: " + bundle.getCompleteName()
                                + "; 删除的包大小: " + size);
                    }
                }
                // Runs whether or not the dependency was deleted, which is what lets a shared
                // dependency become deletable once its other users are gone. List.remove(Object)
                // removes only the first matching name.
                deps.remove(mainBundle.name);
            }
        }
        return totalSize;
    }

    private void removeLowVersionBundles() {
        // Does nothing unless the same-name clean switch is on or when there are no bundles; this
        // runs before the LRU cleanup in reportWbrData.
        if (!MrnResReportConfig.INSTANCE.isSameNameBundleCleanEnabled()) {
            return;
        }
        h bundleManager = h.W();
        MRNBundleManager mgr = MRNBundleManager.sharedInstance();
        List<MRNBundle> bundles = bundleManager.j();
        if (ListUtils2.isEmpty(bundles)) {
            return;
        }
        List<MRNBundle> toDeleteList = new ArrayList<>();
        Map<String, String> versionMap = new HashMap<>();
        Map<String, List<MRNBundleDependency>> newestDepsMap = new HashMap<>();
        Map<String, List<MRNBundle>> sameNameBundleMap = new HashMap<>();
        // First pass: groups main bundles (bundleType 1, or the base bundle) by name, and records
        // for each name the highest version seen together with that bundle's dependency list.
        for (MRNBundle bundle : bundles) {
            if (bundle == null) {
                continue;
            }
            if (bundle.bundleType == 1 || isBaseBundle(bundle.name)) {
                List<MRNBundle> sameNameBundleList = sameNameBundleMap.get(bundle.name);
                if (sameNameBundleList == null) {
                    sameNameBundleList = new ArrayList<>();
                    sameNameBundleMap.put(bundle.name, sameNameBundleList);
                }
                sameNameBundleList.add(bundle);

                String version = versionMap.get(bundle.name);
                // 比较 bundle 版本，保留最高版本
                int compareResult = StringComparator.compareVersion(bundle.version, version);
                if (compareResult > 0) {
                    versionMap.put(bundle.name, bundle.version);
                    newestDepsMap.put(bundle.name, bundle.dependencies);
                }
            }
        }
        // Reports same-name storage before anything is deleted, using the groups gathered above.
        reportSameNameStorage(sameNameBundleMap);
        // Joins the dependency lists of the newest main bundle of every name; a dependency bundle
        // that is not in this set has no newest main bundle needing it.
        Set<MRNBundleDependency> newestDeps = new HashSet<>();
        for (List<MRNBundleDependency> deps : newestDepsMap.values()) {
            newestDeps.addAll(deps);
        }
        // Second pass picks what to delete; locked bundles are skipped and always kept.
        for (MRNBundle bundle : bundles) {
            if (bundle != null && !bundle.isLocked()) {
                if (bundle.bundleType == 1 || isBaseBundle(bundle.name)) {
                    // A main or base bundle is deleted when its version differs from the highest
                    // one recorded for its name, so exactly one version per name survives, apart
                    // from locked ones.
                    if (!TextUtils.equals(bundle.version, versionMap.get(bundle.name))) {
                        AppLogger.info("reportWBR", "删除同名包（主包）: " + bundle.getCompleteName());
                        bundle.mDeleteSource = "lowVersion";
                        toDeleteList.add(bundle);
                    }
                }
                // 删除所有不再需要的依赖包
                else {
                    // Any other bundle is treated as a dependency: a temporary MRNBundleDependency
                    // with its name and version is built and looked up in newestDeps, and the
                    // bundle is deleted when no newest main bundle lists it.
                    MRNBundleDependency dep = new MRNBundleDependency();
                    dep.name = bundle.name;
                    dep.version = bundle.version;
                    if (!newestDeps.contains(dep)) {
                        AppLogger.info("reportWBR", "删除同名包（子包）: " + bundle.getCompleteName());
                        bundle.mDeleteSource = "lowVersion";
                        toDeleteList.add(bundle);
                    }
                }
            }
        }
        // All deletions happen in one batch here, after both passes, so the loops above still see
        // the full bundle list.
        mgr.removeBundlesAndInstances(toDeleteList);
    }

    private void cleanStorageIfNeeded() {
        h.W();
        // LRU cleanup runs only when its switch is on and the configured maximum size is positive;
        // otherwise nothing is reported and nothing is deleted.
        if (MrnResReportConfig.INSTANCE.isLRUBundleCleanEnabled()
                && MrnResReportConfig.INSTANCE.getCleanBundleLRUMaxSize() > 0) {
            long limit = MrnResReportConfig.INSTANCE.getCleanBundleLRUMaxSize();
            // Storage is reported with beforeCleanUp "0", then cleaned, then reported again with
            // "1". The second report is made after cleanupLru's batch deletion has run.
            reportBundleStorage(0); // 清理前上报当前包总和
            cleanupLru(limit);
            reportBundleStorage(1); // 清理后再次上报清理后的包的体积
        }
    }

    /**
     * 添加监控项到缓冲区
     *
     * @param log Babel日志
     */
    private synchronized void addReportLog(Log log) {
        // Batches logs: once the buffer holds more than 20 entries (that is, on the 21st) the
        // whole list goes out in one logRT call and the buffer is emptied. Synchronized because
        // executor tasks call it concurrently.
        logBuffer.add(log);
        if (logBuffer.size() > 20) {
            Babel.logRT(logBuffer);
            logBuffer.clear();
        }
    }

    /**
     * 上报 codecache 文件夹存储空间
     */
    private void reportCodeCacheStorage() {
        // Reports the total size of the code-cache directory as the value, with the names and
        // count of the bundle ids in the code-cache store as extra fields.
        File codeCacheFile = CodeCacheManager.getInstance().getCacheDir();
        long size = FileSizeUtil.getSize(codeCacheFile);
        // Only each id's name is kept, so ids with the same name but different versions appear
        // more than once in bundleNames and are counted more than once in bundleCounts.
        Collection<BundleId> ids = CodeCacheManager.getInstance().getBundleIdStore().getBundleIds();
        List<String> bundleNames = new ArrayList<>();
        for (BundleId bundleid : ids) {
            bundleNames.add(bundleid.getName());
        }
        Map<String, Object> extraInfo = ReportMapFactory.create();
        extraInfo.put("bundleNames", bundleNames.toString());
        extraInfo.put("bundleCounts", bundleNames.size());
        Babel.logRT(new Log.Builder("")
                .tag("MRNCodeCacheStorageSpace")
                .optional(extraInfo)
                .reportChannel("prism-report-mrn")
                .value(size)
                .lv4LocalStatus(true)
                .build());
        AppLogger.info("reportWBR", "tag:" + "MRNCodeCacheStorageSpace" + "; value:"
                + size + "; options" + extraInfo.toString());
    }

    /**
     * 上报访问过的业务方
     */
    public void reportBizAccess() {
        // When reporting is disabled, nothing is sent and the persisted set is left as it is, so
        // businesses keep building up until a report runs.
        if (!isReportEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // 上报业务方名
                        Map<String, Object> extraInfo = ReportMapFactory.create();
                        // The whole read, report, reset and persist sequence runs under the
                        // monitor, so a business that reportPackageFetch adds during this sequence
                        // is neither lost nor reported twice.
                        synchronized (MrnResReporter.this) {
                            if (bizAccessSet == null) {
                                getBizAccessSet();
                            }
                            extraInfo.put("bizNames", bizAccessSet.toArray());
                            Babel.logRT(new Log.Builder("")
                                    .tag("MRNBizAccess")
                                    .optional(extraInfo)
                                    .reportChannel("prism-report-mrn")
                                    .value(bizAccessSet.size())
                                    .lv4LocalStatus(true)
                                    .build());
                            AppLogger.infoFormat(
                                    TAG,
                                    "bizAccessList, size:%s",
                                    String.valueOf(bizAccessSet.size()));
                            // After reporting, the set is replaced by an empty one and "[]" is
                            // saved, so each report covers only businesses accessed since the
                            // previous report.
                            bizAccessSet = new HashSet<>();
                            ConfigStore2.putString(
                                    ApplicationHolder.getContext(), "bizAccessList", new Gson().toJson(bizAccessSet));
                        }
                    }
                });
    }

    /**
     * 上报指定包的下载时机
     *
     * @param bundle
     * @param packageSize
     */
    public void reportDownloadTiming(
            final MRNBundle bundle, final long packageSize, final boolean diffUpdate) {
        // 客户端监控下载
        reportBundleDownload(bundle, packageSize, diffUpdate);
        // 下面是自定义监控
        if (!isReportEnabled()) {
            return;
        }
        // reportBundleDownload above runs on the caller's thread and ignores isReportEnabled; only
        // the custom timing log below is asynchronous and gated.
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> bundleInfo = buildBundleInfo(bundle);
                        if (bundle != null) {
                            bundleInfo.put("diffUpdate", diffUpdate ? 1 : 0);
                            bundleInfo.put("packageSize", packageSize);
                            BundleSourceType sourceType;
                            // Maps the source type to a download timing: OTHER and HOMEPAGE tags
                            // are both reported as DOWNLOAD_TAG_HOMEPAGE, REMOTE and ASYNC_UPDATE
                            // keep their own value, and every other source becomes DOWNLOAD_OTHER.
                            switch (bundle.bundleSourceType) {
                                case DOWNLOAD_TAG_OTHER:
                                case DOWNLOAD_TAG_HOMEPAGE: {
                                    sourceType = BundleSourceType.DOWNLOAD_TAG_HOMEPAGE;
                                    break;
                                }
                                case DOWNLOAD_REMOTE:
                                case DOWNLOAD_ASYNC_UPDATE: {
                                    sourceType = bundle.bundleSourceType;
                                    break;
                                }
                                default: {
                                    sourceType = BundleSourceType.DOWNLOAD_OTHER;
                                }
                            }
                            bundleInfo.put("downloadTiming", sourceType.getValue());
                            AppLogger.debugFormat(
                                    TAG,
                                    "MRNBundleDownloadTiming, bundleName:%s, bundleType:%s",
                                    bundle.name,
                                    sourceType.getValue());
                            // Buffered, not sent at once; it goes out with the next batch of 21 or
                            // the next flushLogBuffer call. A null bundle produces no log.
                            addReportLog(
                                    new Log.Builder("")
                                            .tag("MRNBundleDownloadTiming")
                                            .optional(bundleInfo)
                                            .reportChannel("prism-report-mrn")
                                            .value(1L)
                                            .lv4LocalStatus(true)
                                            .build());
                        }
                    }
                });
    }

    /**
     * 上报包删除
     *
     * @param bundle
     * @param reason
     */
    public void reportPackageDelete(final MRNBundle bundle, final String reason) {
        // Reports a deletion. Unlike the timing report, a null bundle still sends a log, with an
        // empty info map.
        if (!isReportEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> bundleInfo = buildBundleInfo(bundle);
                        if (bundle != null) {
                            // bundleSourceType is read without a null check, so the bundle must
                            // carry a source type here.
                            bundleInfo.put("packageSource", bundle.bundleSourceType.getValue());
                            bundleInfo.put("reason", reason);
                            bundleInfo.put("used", bundle.isUsed);
                            // 记录应用内的包被删除的历史
                            if (bundle.isAssetInner) {
                                // Loads the persisted set on first use; the update below is then
                                // made under the monitor.
                                if (assertBundleDeleteSet == null) {
                                    getAssertBundleDeleteSet();
                                }
                                // Adding and saving under one lock keeps the in-memory set and the
                                // stored JSON in step when several deletions are reported at once.
                                synchronized (MrnResReporter.this) {
                                    assertBundleDeleteSet.add(bundle.name);
                                    ConfigStore2.putString(
                                            ApplicationHolder.getContext(),
                                            "assertBundleDeleteList",
                                            new Gson().toJson(assertBundleDeleteSet));
                                }
                            }
                            AppLogger.warnFormat(
                                    TAG,
                                    "MRNPackageDelete, bundleName:%s, reason:%s, used:%s",
                                    bundle.name,
                                    reason,
                                    bundle.isUsed ? "true" : "false");
                        }
                        // Buffered through addReportLog, so deletion logs go out in batches.
                        addReportLog(
                                new Log.Builder("")
                                        .tag("MRNPackageDelete")
                                        .optional(bundleInfo)
                                        .reportChannel("prism-report-mrn")
                                        .value(1L)
                                        .lv4LocalStatus(true)
                                        .build());
                    }
                });
    }

    /**
     * 上报包获取
     *
     * @param bundle  MRN包
     * @param isHit 是否查询成功
     */
    public void reportPackageFetch(final MRNBundle bundle, final boolean isHit) {
        // Gated by the package-fetch switch rather than by isReportEnabled, so fetch logs can be
        // sent while other custom reports are off.
        if (!MrnResReportConfig.INSTANCE.isPackageFetchEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // Starts from the caller's hit flag; a null bundle forces the reported
                        // value to 0 whatever isHit was.
                        boolean fetchSuccess = isHit;
                        Map<String, Object> bundleInfo = buildBundleInfo(bundle);
                        if (bundle != null) {
                            String bundleSource = bundle.bundleSourceType.getValue();
                            bundleInfo.put("packageSource", bundleSource);
                            // Carries "homepage" once reportTagDownload has seen that tag, and
                            // "default" before that.
                            bundleInfo.put("lastTag", lastTag);
                            bundleInfo.put("isFirstUsed", bundle.isUsed ? 0 : 1);
                            // The fetched bundle's biz is recorded so that the next
                            // reportBizAccess includes it; the set is saved on every fetch so it
                            // survives a restart.
                            if (bizAccessSet == null) {
                                getBizAccessSet();
                            }
                            synchronized (MrnResReporter.this) {
                                bizAccessSet.add(bundle.biz);
                                ConfigStore2.putString(
                                        ApplicationHolder.getContext(), "bizAccessList", new Gson().toJson(bizAccessSet));
                            }
                            AppLogger.debugFormat(
                                    TAG,
                                    "MRNPackageFetch, bundleName:%s, sourceType:%s",
                                    bundle.name,
                                    bundleSource);
                        } else {
                            // A null bundle is reported as a miss, with an empty info map.
                            fetchSuccess = false;
                        }
                        Babel.logRT(
                                new Log.Builder("")
                                        .tag("MRNPackageFetch")
                                        .optional(bundleInfo)
                                        .reportChannel("prism-report-mrn")
                                        .value(fetchSuccess ? 1L : 0L)
                                        .lv4LocalStatus(true)
                                        .build());
                        // 获取后立即标记包状态
                        if (bundle != null) {
                            // The bundle is marked only after the log is sent, so the log shows
                            // the source and first-use state as they were at fetch time; a later
                            // fetch of the same object reports DOWNLOAD_LOCAL and isFirstUsed 0.
                            bundle.bundleSourceType = BundleSourceType.DOWNLOAD_LOCAL;
                            bundle.isUsed = true;
                        }
                    }
                });
    }

    /**
     * 按需上报包获取
     *
     * @param bundle  MRN包
     * @param isHit 是否查询成功
     * @param needReport 是否上报
     */
    public void reportFetchConditionally(final MRNBundle bundle, final boolean isHit, boolean needReport) {
        // A thin gate around reportPackageFetch; when needReport is false nothing is queued.
        if (needReport) {
            reportPackageFetch(bundle, isHit);
        }
    }

    /**
     * 上报MRN标签下载
     *
     * @param tags
     */
    public void reportTagDownload(final ArrayList<String> tags) {
        if (!isReportEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // One buffered log per tag. A null tags list throws when the task runs on
                        // the executor, not in the caller.
                        for (String tagName : tags) {
                            Map<String, Object> extraInfo = ReportMapFactory.create();
                            extraInfo.put("tagName", tagName);
                            AppLogger.infoFormat(TAG, "MRNTagDownload, tagName:%s", tagName);
                            // Only the first "homepage" tag sets lastTag; homepageDownloaded then
                            // stays true, so later homepage tags change nothing.
                            if (TextUtils.equals(tagName, "homepage")) {
                                if (!homepageDownloaded) {
                                    lastTag = tagName;
                                }
                                homepageDownloaded = true;
                            }
                            // Every tag, homepage or not, is logged with value 1.
                            addReportLog(
                                    new Log.Builder("")
                                            .tag("MRNTagDownload")
                                            .optional(extraInfo)
                                            .reportChannel("prism-report-mrn")
                                            .value(1L)
                                            .lv4LocalStatus(true)
                                            .build());
                        }
                    }
                });
    }

    /**
     * 上报从应用内使用预置包
     *
     * @param bundle
     */
    public void reportPresetPackageUse(final MRNBundle bundle) {
        // Reports use of a preset bundle. Unlike the other bundle reports it is sent through
        // Babel.log, not logRT or the buffer.
        if (!isReportEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> bundleInfo = buildBundleInfo(bundle);
                        if (bundle != null) {
                            // newUser is 1 when h.W().K() returns false, and 0 otherwise.
                            int isNewUser = !h.W().K() ? 1 : 0;
                            bundleInfo.put("newUser", isNewUser);
                            // Loads the persisted deleted-asset names on first use, so the lookup
                            // below sees deletions recorded in earlier runs.
                            if (assertBundleDeleteSet == null) {
                                getAssertBundleDeleteSet();
                            }
                            // 是否已经被删除的
                            int isDeleted = !assertBundleDeleteSet.contains(bundle.name) ? 1 : 0;
                            bundleInfo.put("deleted", isDeleted);
                            AppLogger.warnFormat(
                                    TAG,
                                    "MRNUsePresetPackage, bundleName:%s, newUser:%s, deleted:%s",
                                    bundle.name,
                                    isNewUser == 0 ? "false" : "true",
                                    isDeleted == 0 ? "true" : "false");
                        }
                        // Sent even for a null bundle, in which case the info map is empty.
                        Babel.log(
                                new Log.Builder("")
                                        .tag("MRNUsePresetPackage")
                                        .optional(bundleInfo)
                                        .reportChannel("prism-report-mrn")
                                        .value(1L)
                                        .lv4LocalStatus(true)
                                        .build());
                    }
                });
    }

    /**
     * 上报zip解压耗时
     *
     * @param unzipTime
     */
    public void reportZipUnzip(final long unzipTime) {
        if (!isReportEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        // Sends no extra fields; the unzip time itself is the log value, and it is
                        // buffered through addReportLog.
                        Map<String, Object> extraInfo = ReportMapFactory.create();
                        AppLogger.infoFormat(TAG, "MRNZipPackageUnzip, time:%s", String.valueOf(unzipTime));
                        addReportLog(
                                new Log.Builder("")
                                        .tag("MRNZipPackageUnzip")
                                        .optional(extraInfo)
                                        .reportChannel("prism-report-mrn")
                                        .value(unzipTime)
                                        .lv4LocalStatus(true)
                                        .build());
                    }
                });
    }

    /**
     * 上报使用过和未使用过的包的存储空间
     *
     * @param bundles
     * @param bundleStorageInfoMap
     */
    public void reportUsedPackageStorage(
            final List<MRNBundle> bundles,
            final StorageInfoMap<String, MRNBundleStorageInfo> bundleStorageInfoMap) {
        if (!isReportEnabled()) {
            return;
        }
        executor.submit(
                new Runnable() {
                    // Seven day buckets for used bundles and seven for unused ones, held in the
                    // task object; getDayIndex maps each last active time to a bucket from 0 to 6.
                    private long[] sizeInfoArray = new long[7];
                    private long[] unUsedSizeInfoArray = new long[7];

                    @Override
                    public void run() {
                        for (MRNBundle bundle : bundles) {
                            String bundleNameKey = bundle.getCompleteName();
                            MRNBundleStorageInfo bundleStorageInfo;
                            // Prefers the storage info passed in, keyed by complete name, and
                            // computes it from the bundle only when the map has no entry.
                            if (bundleStorageInfoMap.containsKey(bundleNameKey)) {
                                bundleStorageInfo = bundleStorageInfoMap.get(bundleNameKey);
                            } else {
                                bundleStorageInfo = MRNBundleStorageInfo.getBundleStorageInfo(bundle);
                            }
                            boolean isUsed = bundle.isUsed;
                            long bundleFileSize = 0;
                            File bundleFile = null;
                            // Zip bundles are measured by their zip file, and other bundles by
                            // their bundle path.
                            if (bundle.isZipBundle()) {
                                bundleFile = new File(bundle.mZipFilePath);
                            } else {
                                bundleFile = new File(bundle.getBundlePath());
                            }
                            if (isUsed) {
                                // The bucket is chosen by lastActiveTime and the file size is
                                // added to it. For example, a used bundle last active 3 days ago
                                // goes to index 2 and is reported with days 3.
                                bundleFileSize = sizeInfoArray[getDayIndex(bundleStorageInfo.lastActiveTime)];
                                sizeInfoArray[getDayIndex(bundleStorageInfo.lastActiveTime)] = bundleFileSize + FileSizeUtil.getSize(bundleFile);
                            } else {
                                bundleFileSize = unUsedSizeInfoArray[getDayIndex(bundleStorageInfo.lastActiveTime)];
                                unUsedSizeInfoArray[getDayIndex(bundleStorageInfo.lastActiveTime)] = bundleFileSize + FileSizeUtil.getSize(bundleFile);
                            }
                        }
                        // Always sends 14 buffered logs, one used and one unused per day bucket,
                        // even when a bucket is zero.
                        for (int i = 0; i < 7; i++) {
                            Map<String, Object> extraInfo = ReportMapFactory.create();
                            // days is the bucket index plus 1, so the values run from 1 to 7; the
                            // same extraInfo map is passed to both logs of the pair.
                            extraInfo.put("days", i + 1);
                            addReportLog(
                                    new Log.Builder("")
                                            .tag("MRNUsedPackageStorageSpace")
                                            .optional(extraInfo)
                                            .reportChannel("prism-report-mrn")
                                            .value(sizeInfoArray[i])
                                            .lv4LocalStatus(true)
                                            .build());
                            addReportLog(
                                    new Log.Builder("")
                                            .tag("MRNUnusedPackageStorageSpace")
                                            .optional(extraInfo)
                                            .reportChannel("prism-report-mrn")
                                            .value(unUsedSizeInfoArray[i])
                                            .lv4LocalStatus(true)
                                            .build());
                        }
                    }
                });
    }

    public void reportPredownload(String preloadType, String preloadFrom, List<String> preloadBundleInfos) {
        if (!isReportEnabled()) {
            return;
        }
        // 上报WBR数据
        Map<String, Object> reportData = ReportMapFactory.create();
        reportData.put("type", preloadType);
        reportData.put("from", preloadFrom);
        // preload_info is left out when the list is null or empty, so the report then carries only
        // type and from.
        if (preloadBundleInfos != null && preloadBundleInfos.size() > 0) {
            reportData.put("preload_info", preloadBundleInfos);
        }
        Babel.logRT(new Log.Builder("")
                .tag("MRNBundlePredownload")
                .optional(reportData)
                .reportChannel("prism-report-mrn")
                .value(0L)
                .lv4LocalStatus(true)
                .build());
        AppLogger.info("reportWBR", "tag:" + "reportPreloadUsage" + "; options" + reportData.toString());
    }

    public void reportSameNameStorage(Map<String, List<MRNBundle>> bundleNamesMap) {
        // Sums storage only for names that have more than one stored version. It reports the total
        // for all those versions (beforeCleanUp "0") and the total that would remain if only the
        // highest version of each were kept ("1"). Dependencies count once per total.
        Map<String, MRNBundle> bundleNameHighVersionMap = new HashMap<>();
        // 记录已计算过的依赖包名
        List<String> handledDependencyNames = new ArrayList<>();
        long depBundleSizeBeforUpdate = 0L;
        // 找出包名相同但版本不同的包
        for (Map.Entry<String, List<MRNBundle>> entry : bundleNamesMap.entrySet()) {
            List<MRNBundle> sameNamedBundles = entry.getValue();
            // Names with a single version are skipped, and so are their dependencies, so neither
            // total includes them.
            if (sameNamedBundles == null || sameNamedBundles.size() <= 1) {
                continue;
            }
            for (MRNBundle sameNamedBundle : sameNamedBundles) {
                MRNBundle hightVersionBundle = bundleNameHighVersionMap.get(sameNamedBundle.name);
                // 确定要留下的高版本包
                if (hightVersionBundle == null || StringComparator.compareVersion(sameNamedBundle.version, hightVersionBundle.version) > 0) {
                    // For each name, keeps the bundle whose version compares highest; this is the
                    // version that would survive the same-name cleanup.
                    bundleNameHighVersionMap.put(sameNamedBundle.name, sameNamedBundle);
                }
                // 计算包总大小，包括依赖包
                // 记录包名相同但版本不同的包 总大小
                depBundleSizeBeforUpdate += getBundleSizeByVersion(sameNamedBundle.name, sameNamedBundle.version);
                // Each dependency's complete name is counted once across all groups. For example,
                // A_1 and A_2 both needing D_1 add D_1's size once to the first total.
                for (MRNBundle.MRNBundleDependency dep : sameNamedBundle.dependencies) {
                    if (!handledDependencyNames.contains(dep.getCompleteName())) {
                        depBundleSizeBeforUpdate += getBundleSizeByVersion(dep.name, dep.version);
                        // 依赖包已计算过，不再重复计算
                        handledDependencyNames.add(dep.getCompleteName());
                    }
                }
            }
        }

        // 清理前的大小大于0时才上报
        if (depBundleSizeBeforUpdate > 0) {
            // A log is sent only when the total is positive, so having no duplicated names sends
            // nothing.
            Map<String, Object> extraInfo = ReportMapFactory.create();
            String beforeUpdate = String.valueOf(0);
            extraInfo.put("beforeCleanUp", beforeUpdate);
            Babel.logRT(
                    new Log.Builder("")
                            .tag("MRNSameNamePackageStorage")
                            .optional(extraInfo)
                            .reportChannel("prism-report-mrn")
                            .value(depBundleSizeBeforUpdate)
                            .lv4LocalStatus(true)
                            .build());
            AppLogger.info("reportWBR", "tag:" + "MRNSameNamePackageStorage" + "; value:"
                    + depBundleSizeBeforUpdate + "; options" + extraInfo.toString());
        }

        // The list is cleared so that dependencies counted in the first total are counted again,
        // once, in the second.
        handledDependencyNames.clear();
        long depBundleSizeAfterUpdate = 0L;
        // Only the surviving highest versions are summed, with their dependencies deduplicated in
        // the same way.
        for (MRNBundle bundleInfo : bundleNameHighVersionMap.values()) {
            // 计算包总大小，包括依赖包
            depBundleSizeAfterUpdate += getBundleSizeByVersion(bundleInfo.name, bundleInfo.version);
            for (MRNBundle.MRNBundleDependency dep : bundleInfo.dependencies) {
                if (!handledDependencyNames.contains(dep.getCompleteName())) {
                    depBundleSizeAfterUpdate += getBundleSizeByVersion(dep.name, dep.version);
                    // 依赖包已计算过，不再重复计算
                    handledDependencyNames.add(dep.getCompleteName());
                }
            }
        }
        // 清理后的大小大于0时才上报
        if (depBundleSizeAfterUpdate > 0) {
            Map<String, Object> extraInfo = ReportMapFactory.create();
            String beforeUpdate = String.valueOf(1);
            extraInfo.put("beforeCleanUp", beforeUpdate);
            Babel.logRT(
                    new Log.Builder("")
                            .tag("MRNSameNamePackageStorage")
                            .optional(extraInfo)
                            .reportChannel("prism-report-mrn")
                            .value(depBundleSizeAfterUpdate)
                            .lv4LocalStatus(true)
                            .build());
            AppLogger.info("reportWBR", "tag:" + "MRNSameNamePackageStorage" + "; value:"
                    + depBundleSizeAfterUpdate + "; options" + extraInfo.toString());
        }
    }

    /**
     * 上报 wbr 数据
     */
    public void reportWbrData() {
        if (!isReportEnabled()) {
            // The steps run in this order on the caller's thread: same-name cleanup, LRU cleanup
            // with its before and after reports, code-cache report, and then the asynchronous
            // business report. The LRU step therefore measures storage after older versions are
            // gone.
            return;
        }
        // 上报WBR数据
        AppLogger.info("reportWBR", "开始上报WBR删除数据");

        // 删除同名包
        removeLowVersionBundles();

        // 按容量阈值 LRU 清理包
        cleanStorageIfNeeded();

        // 上报 codecache 文件夹存储空间
        reportCodeCacheStorage();

        // 上报业务方名
        reportBizAccess();
    }

    public void cleanupLru(long maxSize) {
        // Deletes bundles until the estimated storage is at or below maxSize. Unused main bundles
        // go first, and then used ones starting with the least recently active. Each deletion also
        // takes dependencies that no other remaining main bundle uses.
        File bundleRootDir = h.W().D();
        long beforeUpdate;
        try {
            beforeUpdate = FileSizeUtil.getDirSize(bundleRootDir);
        } catch (Exception e) {
            e.printStackTrace();
            // If measuring throws, the size is set to -1, so with a positive limit the check below
            // returns at once and nothing is deleted.
            beforeUpdate = -1;
        }
        AppLogger.info("reportWBR", "LRU清理开始--"
                + " 当前存储空间: " + beforeUpdate
                + "; 存储阈值: " + maxSize);

        // 不超过阈值，直接返回
        if (beforeUpdate <= maxSize) {
            // Under the limit means no deletion; for example, 80 MB stored against a 100 MB limit
            // returns here.
            return;
        }
        h bundleManager = h.W();
        MRNBundleManager mgr = MRNBundleManager.sharedInstance();
        List<MRNBundle> bundles = bundleManager.j();
        // Names ordered newest first by valueComparator; a main bundle whose name is missing from
        // this list counts as never used.
        List<String> usedMainBundleNames = BundleStatManager.getInstance().getSortedBundleNames(valueComparator);
        List<MRNBundle> unUsedMainBundles = new ArrayList<>();
        Map<String, List<String>> depToMain = new HashMap<>();
        Map<String, MRNBundle> depBundles = new HashMap<>();
        // Builds the lookup tables: unused main bundles, a map from each dependency complete name
        // to the names of main bundles using it, and every other bundle indexed by complete name.
        for (MRNBundle bundle : bundles) {
            if ((bundle.bundleType == 1)) {
                if (!usedMainBundleNames.contains(bundle.name)) {
                    unUsedMainBundles.add(bundle);
                }
                for (MRNBundleDependency dep : bundle.dependencies) {
                    // A main bundle's name is added once for each version present, so several
                    // versions of one main bundle keep a shared dependency from being deleted
                    // along with any single one of them.
                    List<String> mainBundleList = depToMain.get(dep.getCompleteName());
                    if (mainBundleList == null) {
                        mainBundleList = new ArrayList<>();
                    }
                    mainBundleList.add(bundle.name);
                    depToMain.put(dep.getCompleteName(), mainBundleList);
                }
            } else {
                // Bundles of any other type are indexed only as candidates for deletion as
                // dependencies.
                depBundles.put(bundle.getCompleteName(), bundle);
            }
        }

        List<MRNBundle> toDeleteBundles = new ArrayList<>();
        // Unused main bundles are taken in list order, and the estimate is reduced by each
        // returned size until it is no longer above the limit.
        if (unUsedMainBundles.size() > 0) {
            for (MRNBundle mainBundle : unUsedMainBundles) {
                // This check repeats the bundleType 1 filter already applied when the list was
                // built.
                if (mainBundle.bundleType == 1) {
                    // 同时删除只被该包依赖的子包,直到符合条件
                    beforeUpdate -= deleteBundleAndDependents(toDeleteBundles,
                            mainBundle, depToMain, depBundles, false, -1);
                    // Stopping here means further unused bundles and all used bundles are kept
                    // once the limit is met. For example, at 120 MB against a 100 MB limit,
                    // removing a 25 MB bundle stops the loop at 95 MB.
                    if (beforeUpdate <= maxSize) {
                        break;
                    }
                }
            }
        }

        // 如果已遍历未使用过的包的最大size还是大于阈值，那么就遍历已使用过的包进行删除
        if (beforeUpdate > maxSize) {
            // Walks the newest-first list backwards, so the least recently active used bundles are
            // removed first.
            for (int i = usedMainBundleNames.size() - 1; i >= 0; i--) {
                String mainBundleName = usedMainBundleNames.get(i);
                // h.W().l is looked up by name, and names it returns null for are skipped without
                // changing the estimate.
                MRNBundle mainBundle = bundleManager.l(mainBundleName);
                if (mainBundle != null) {
                    // 同时删除只被该包依赖的子包
                    beforeUpdate -= deleteBundleAndDependents(toDeleteBundles, mainBundle, depToMain, depBundles, true,
                            BundleStatManager.getInstance().getStat(mainBundleName).getLastActiveTime());
                    if (beforeUpdate <= maxSize) {
                        break;
                    }
                }
            }
        }
        // Every bundle chosen by either loop is deleted here in one batch. The estimate used to
        // stop the loops is based on sizes measured before this call, not on the directory after
        // it.
        mgr.removeBundlesAndInstances(toDeleteBundles);
    }

    int getDayIndex(long lastActiveTime) {
        // Converts the time since last activity into whole days, rounding down with integer
        // division. Bucket 0 covers up to 1 day, and from then on the index is days minus 1,
        // capped at 6. For example, 0 or 1 day gives 0, 3 days gives 2, and 10 days gives 6. A
        // future lastActiveTime gives a negative day count and also lands in 0.
        long daysAgo = (System.currentTimeMillis() - lastActiveTime) / (3600 * 24 * 1000);
        return (daysAgo <= 1) ? 0 : (int) (Math.min(daysAgo, 7) - 1);
    }

    /**
     * 客户端监控下载
     */
    public CIPSStrategy.f reportBundleDownload(MRNBundle bundle, long fileSize, boolean diffUpdate) {
        // Returns null and sends nothing when the switch is off or the bundle is null; otherwise
        // it returns the object that was passed to CIPSStrategy.w.
        if (!MrnResReportConfig.INSTANCE.isDownloadResCIPStorageReportEnabled()) {
            return null;
        }
        if (bundle == null) {
            return null;
        }
        // 客户端监控下载
        CIPSStrategy.f info = new CIPSStrategy.f();
        // One entry is filled with the bundle name, version and given file size in fields a, b and
        // c and added to the new list; a diffUpdate value is accepted but not used here.
        info.a = new ArrayList<>();
        CIPSStrategy.k entry = new CIPSStrategy.k();
        entry.a = bundle.name;
        entry.b = bundle.version;
        entry.c = fileSize;
        info.a.add(entry);
        // Passes the filled object to CIPSStrategy.w with the code 1.
        CIPSStrategy.w(1, info);
        AppLogger.debug("[MRNResReporter@]reportMRNBundleDownload", "download bundle info " + info.a);
        return info;
    }

    /**
     * 上报首页下载时的包存储总大小
     *
     * @param beforeDownload 是否为下载前
     */
    public void reportHomepageDownloadStorage(int beforeDownload) {
        // Reports the bundle count and the measured size of the directory from h.W().D(), without
        // checking isReportEnabled; beforeDownload is sent as given, so callers decide what it
        // means.
        File bundleRootDir = h.W().D();
        long afterHomepage = 0;
        try {
            afterHomepage = FileSizeUtil.getDirSize(bundleRootDir);
        } catch (Exception e) {
            e.printStackTrace();
            // When measuring fails, -1 is sent as the value, which no real size can be.
            afterHomepage = -1;
        }

        Map<String, Object> extraInfo = ReportMapFactory.create();
        // Counts every entry from h.W().j(), main bundles and dependencies alike, and all stored
        // versions of each.
        extraInfo.put("bundleCount", h.W().j().size());
        extraInfo.put("beforeDownload", beforeDownload);
        Babel.logRT(new Log.Builder("")
                .tag("MRNHomepageDownloadStorage")
                .optional(extraInfo)
                .reportChannel("prism-report-mrn")
                .value(afterHomepage)
                .lv4LocalStatus(true)
                .build());
        AppLogger.info("reportWBR", "tag:" + "MRNHomepageDownloadStorage" + "; value:"
                + afterHomepage + "; options" + extraInfo.toString());
    }

    private long getBundleSizeByVersion(String bundleName, String bundleVersion) {
        // Builds the complete name by joining name and version with an underscore, so "foo" and
        // "1.2.0" become "foo_1.2.0".
        String bundleCompleteName = bundleName + "_" + bundleVersion;
        return getBundleStorageSize(bundleCompleteName);
    }
}
