/*
 * Turns map lifecycle events (create, layout, render, show, exceptions, key use, provider choice)
 * into ReportInfo2 records and hands them to ReportDispatcher. The dispatcher forwards the event
 * part to the statistics channel, the diagnostic part to the logger and the metric part to the
 * metrics reporter. Most events start from createDefaultMap's platform name and vendor code. The
 * first-time flags and the layout start time are static, so they are shared by every map in the
 * process, and mapLayoutStart must run before mapLayout for a layout time to be sent. Most methods
 * catch and print exceptions rather than let reporting failures reach the caller.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Keep;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventInfo2;
import unnamed.JsonMessage;
import unnamed.MapPlatform;
import com.sankuai.meituan.mapsdk.mapcore.report.RaptorMetrics;
import unnamed.ReportInfo2;

@Keep
public class MapReport {

    /**
     * Error codes passed as errorType to mapException and sent as mapsdk_exception_type.
     */
    public static final int MAP_ERROR_ARGUMENT = 1;
    public static final int MAP_ERROR_SDK = 2;
    public static final int MAP_ERROR_SHOW = 3;
    public static final int MAP_ERROR_ADD_MARKER_RETURN_NULL = 4;
    public static final int MAP_ERROR_ADD_POLYLINE_RETURN_NULL = 5;
    public static final int MAP_ERROR_ADD_CIRCLE_RETURN_NULL = 6;
    public static final int MAP_ERROR_ADD_POLYGON_RETURN_NULL = 7;
    public static final int MAP_ERROR_ADD_HEATTILE_RETURN_NULL = 8;
    public static final int MAP_ERROR_ADD_TILEOVERLAY_RETURN_NULL = 9;
    public static final int MAP_ERROR_ADD_HONEYCOMBOVERLAY_RETURN_NULL = 10;

    /**
     * mMapShowFirst turns false after the first mapShow. mMapLayoutFirst turns false after the
     * first mapLayout call, even one skipped for lack of a start time.
     */
    private static boolean mMapShowFirst = true;
    private static boolean mMapLayoutFirst = true;
    /**
     * Zero means no start has been recorded; mapLayout skips reporting while the value is zero or
     * less.
     */
    private static long mMapLayoutStart = 0L;

    public static void mapLayoutStart() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the layout
        // duration.
        mMapLayoutStart = SystemClock.elapsedRealtime();
    }

    public static void mapRender(Context context, int mapVendor, MapPlatform platform, boolean isSuccess) {
        try {
            Map<String, Object> props = createDefaultMap(mapVendor, platform);
            props.put("mapsdk_is_suc", isSuccess);
            ReportInfo2 reportInfo2 = new ReportInfo2();
            reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_u83whkdo_mv", props);
            // getInstance() is evaluated before its argument, so getPageInfoKey sees the
            // statisticsReady value that this call has just refreshed.
            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapLayout(Context context, boolean isTxMap, int mapVendor, MapPlatform platform) {
        try {
            // The flag is captured before it is cleared, so the first call still reports true.
            boolean isFirst = mMapLayoutFirst;
            mMapLayoutFirst = false;
            if (mMapLayoutStart <= 0) {
                return;
            }
            Map<String, Object> props = createDefaultMap(mapVendor, platform);
            props.put("mapsdk_is_first", isFirst);
            props.put("mapsdk_is_texture_map", isTxMap);
            // Example: a start recorded at 1000 ms and a layout reached at 1350 ms report 350.
            long time = SystemClock.elapsedRealtime() - mMapLayoutStart;
            props.put("mapsdk_time_spend", time);
            ReportInfo2 reportInfo2 = new ReportInfo2();
            reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_2jco159o_mv", props);
            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapCreate(Context context, boolean isTxMap, int mapVendor, MapPlatform platform) {
        Map<String, Object> props = createDefaultMap(mapVendor, platform);
        props.put("mapsdk_is_texture_map", isTxMap);
        if (context != null) {
            props.put("page_message", context.toString());
        }
        props.put("map_type", mapVendor);
        // This path reads statisticsReady directly without calling getInstance, so it uses
        // whatever the last getInstance call set, which is false if none has run yet. It also runs
        // outside the try block. The separate props2 map below reaches the dispatcher without
        // page_message or map_type.
        if (ReportDispatcher.statisticsReady) {
            writeModelView(context, props);
        }
        try {
            Map<String, Object> props2 = createDefaultMap(mapVendor, platform);
            props2.put("mapsdk_is_texture_map", isTxMap);
            ReportInfo2 info = new ReportInfo2();
            info.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_8v04y3iy_mv", props2);
            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapShow(Context context, long time, int mapVendor, MapPlatform platform) {
        try {
            Map<String, Object> props = createDefaultMap(mapVendor, platform);
            // Reports the current flag and then clears it, so only the first mapShow in the
            // process is marked as first.
            props.put("mapsdk_is_first", mMapShowFirst);
            mMapShowFirst = false;
            props.put("mapsdk_time_spend", time);
            if (context != null) {
                props.put("page_message", context.toString());
            }
            ReportInfo2 reportInfo2 = new ReportInfo2();
            reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_j7cfqie2_mv", props);
            // The caller-measured time is also sent in the metric part as float MTMapFSLoadTime,
            // tagged with the numeric platform code and the vendor.
            Map<String, String> tags = new HashMap<>();
            tags.put("techType", getPlatformType(platform));
            tags.put("mapVender", String.valueOf(mapVendor));
            Map<String, Float> values = new HashMap<>();
            values.put("MTMapFSLoadTime", (float) time);
            reportInfo2.raptorInfo = new RaptorMetrics(tags, values);
            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void whenUsingSharedKey(Context context) {
        Map<String, Object> props = new HashMap<>();
        // Only the page's full class name is sent here, with no platform or vendor properties, and
        // no try block surrounds the call.
        props.put("pageInfo", getFullPageInfo(context));
        ReportInfo2 reportInfo2 = new ReportInfo2();
        reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_flox2ch2_mv", props);
        ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
    }

    public static void userSelectProvider(Context context, int providerCode, String key) {
        try {
            // Provider choice is always reported as the native platform.
            Map<String, Object> props = createDefaultMap(providerCode, MapPlatform.NATIVE);
            props.put("mapsdk_product_key", key);
            if (context != null) {
                props.put("page_message", context.toString());
            }
            ReportInfo2 reportInfo2 = new ReportInfo2();
            reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_dch92xgs_mv", props);
            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapSDKKey(Context context, int providerCode, MapPlatform platform, String sdkKey, String oldStyleKey) {
        try {
            Map<String, Object> props = createDefaultMap(providerCode, platform);
            props.put("mapsdk_product_key", sdkKey);
            props.put("mapsdk_app_key", oldStyleKey);
            if (context != null) {
                props.put("page_message", context.toString());
            }
            ReportInfo2 reportInfo2 = new ReportInfo2();
            reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_5uv4hroq_mv", props);
            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapException(Context context, boolean isTxMap, int mapVendor, int errorType, MapPlatform platform) {
        try {
            Map<String, Object> props = createDefaultMap(mapVendor, platform);
            // This reads the layout flag: true means no mapLayout call has happened yet in the
            // process.
            props.put("mapsdk_is_first", mMapLayoutFirst);
            props.put("mapsdk_is_texture_map", isTxMap);
            props.put("mapsdk_exception_type", errorType);
            ReportInfo2 reportInfo2 = new ReportInfo2();
            reportInfo2.oceanInfo = new EventInfo2("ditu", "c_ditu_qxbuybhp", "b_ditu_9knyvdrw_mv", props);

            // Adds a diagnostic log entry, so the error type reaches the logger as well as the
            // statistics event.
            reportInfo2.loganInfo = new JsonMessage("mapShowException", "type: " + errorType);

            ReportDispatcher.getInstance().reportWithKey(getPageInfoKey(context), reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mapCatReport(Map<String, String> tags, Map<String, Float> values) {
        try {
            ReportInfo2 reportInfo2 = new ReportInfo2();

            reportInfo2.raptorInfo = new RaptorMetrics(tags, values);

            // Sends metrics only, with an empty page key.
            ReportDispatcher.getInstance().report(reportInfo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setReportListener(ReportListener reportListener) {
        // getInstance refreshes statisticsReady first, and the dispatcher keeps the listener only
        // when statistics is available.
        ReportDispatcher.getInstance().setReportListener(reportListener);
    }

    public static String getPlatformType(MapPlatform platform) {
        // Numeric codes used for metric tags; null or any other platform falls back to "1".
        if (platform == MapPlatform.NATIVE) {
            return "1";
        } else if (platform == MapPlatform.MRN) {
            return "2";
        } else if (platform == MapPlatform.MMP) {
            return "3";
        } else if (platform == MapPlatform.FLUTTER) {
            return "4";
        }
        return "1";
    }


    private static void writeModelView(Context context, Map<String, Object> props) {
        if (Statistics.isInitialized()) {
            String pageInfoKey = getPageInfoKey(context);
            Statistics.getChannel("ditu").writeModelView(pageInfoKey, "b_xqchgrmj", props, "c_nbhfp6gy");
        }
    }

    private static Map<String, Object> createDefaultMap(int mapVendor, MapPlatform platform) {
        Map<String, Object> props = new HashMap<>();
        props.put("mapsdk_platform", parsePlatform(platform));
        props.put("mapsdk_provider", mapVendor);
        return props;
    }

    private static String parsePlatform(MapPlatform platform) {
        // A null platform makes this switch throw NullPointerException. The callers that use try
        // blocks catch it and drop that event.
        switch (platform) {
            case MRN:
                return "mrn";
            case MMP:
                return "mmp";
            case FLUTTER:
                return "flutter";
            default:
                return "native";
        }
    }

    private static String getFullPageInfo(Context context) {
        // A null context yields an empty string; otherwise the result is the package plus the
        // simple class name, e.g. "com.example.MainActivity".
        if (context == null) {
            return "";
        }
        return context.getClass().getPackage().getName() + "." + context.getClass().getSimpleName();
    }

    private static String getPageInfoKey(Context context) {
        // Without the statistics library, the key falls back to the simple class name followed by
        // the context's hashCode digits; a null context gives "".
        if (!ReportDispatcher.statisticsReady) {
            return context == null ? "" : (context.getClass().getSimpleName() + context.hashCode());
        }
        return AppUtil.generatePageInfoKey(context);
    }

}
