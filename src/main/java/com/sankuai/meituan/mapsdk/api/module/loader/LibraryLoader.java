/*
 * Base class for pluggable native-library loaders plus a static, synchronized load() that loads
 * the "mtmap" library through the current loader. The default loader comes from ModuleProviderImpl
 * when the class initializes and can be replaced with setLibraryLoader before load() runs. After a
 * successful load it tells InnerInitializer, initializes the map SDK, and reports load time and
 * status; a false result reports status 0 unless the loader is silent. An UnsatisfiedLinkError is
 * logged and reported whatever silent says.
 */
package com.sankuai.meituan.mapsdk.api.module.loader;

import android.os.SystemClock;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.module.ModuleProviderImpl;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;

import java.util.HashMap;
import java.util.Map;

import unnamed.MtMapLogger;
import unnamed.SnifferLog;

/**
 * @Description: 动态库加载器基类
 */
public abstract class LibraryLoader {

    /**
     * Set only by load(); once true, later calls skip loading, while after a failure the next call
     * tries again.
     */
    public static boolean loaded;
    private static final LibraryLoader defaultLoader = new ModuleProviderImpl().createLibraryLoaderProvider().getLibraryLoader();
    private volatile static LibraryLoader loader = defaultLoader;
    /**
     * When true, a false result from load(String) is not sniffed or reported; UnsatisfiedLinkError
     * is still reported.
     */
    protected boolean silent = false;

    /**
     * 使用{@link LibraryLoader}加载动态库
     */
    public static synchronized void load() {
        // Elapsed time runs until after realInitMapSDK, so the reported load time includes SDK
        // initialization.
        long tStart = SystemClock.elapsedRealtime();
        try {
            if (!loaded) {
                loaded = loader.load("mtmap");
                InnerInitializer.setSoLoaded(loaded);

                Map<String, String> mapCatMetricsTags;
                Map<String, Float> mapCatMetricsValues;
                if (loaded) {
                    MapInitializer.realInitMapSDK(); // 业务类初始化

                    Sniffer.normal("MD_map", "mt_sdk", SnifferLog.Type.LIBRARY_LOAD);

                    long tEnd = SystemClock.elapsedRealtime();
                    long elapsedMillis = tEnd - tStart;
                    mapCatMetricsTags = new HashMap<>();
                    mapCatMetricsValues = new HashMap<>();

                    mapCatMetricsTags.put("status", "1");
                    mapCatMetricsValues.put("MTMapEngineLoadTime", (float) elapsedMillis);
                    mapCatMetricsValues.put("MTMapEngineLoadStatus", 1f);
                } else {
                    if (!loader.silent) {
                        Sniffer.smell("MD_map", "mt_sdk", SnifferLog.Type.LIBRARY_LOAD, "Failed to load native shared library", SnifferLog.build("DynLoader load so failed"));
                    }

                    mapCatMetricsTags = new HashMap<>();
                    mapCatMetricsValues = new HashMap<>();
                    mapCatMetricsTags.put("status", "0");
                    mapCatMetricsValues.put("MTMapEngineLoadStatus", 0f);
                }
                if (!loader.silent) {
                    MapReport.mapCatReport(mapCatMetricsTags, mapCatMetricsValues);
                }
            }
        } catch (UnsatisfiedLinkError error) {
            loaded = false;
            MtMapLogger.logAndPersist("Failed to load native shared library." + error.getLocalizedMessage());
            Sniffer.smell("MD_map", "mt_sdk", SnifferLog.Type.LIBRARY_LOAD, "Failed to load native shared library", SnifferLog.build(error.getLocalizedMessage()));

            Map<String, String> mapCatMetricsTags = new HashMap<>();
            Map<String, Float> mapCatMetricsValues = new HashMap<>();
            mapCatMetricsTags.put("status", "0");
            mapCatMetricsValues.put("MTMapEngineLoadStatus", 0f);
            MapReport.mapCatReport(mapCatMetricsTags, mapCatMetricsValues);
        }
    }

    public static void setLibraryLoader(LibraryLoader loader) {
        LibraryLoader.loader = loader;
    }

    /**
     * Returns true when the named library was loaded; the static load() stores this in loaded.
     */
    public abstract boolean load(String libName);

}
