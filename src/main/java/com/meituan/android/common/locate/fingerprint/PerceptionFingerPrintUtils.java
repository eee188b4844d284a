/*
 * Builds a device fingerprint as JSON from light, pressure, Wi-Fi, cell, recent-point, beacon and
 * mode sources, trims it to a configured size, then gzips and encodes it into one shared in-memory
 * string. collectFingerprintObject gathers the data and buildLimitedFingerprint trims it. Then
 * updateFingerPrint or refreshGzipFingerPrint compresses and publishes it, while
 * updateGzipFingerPrintMsg publishes one received from elsewhere. Each write to gzipFingerPrint
 * happens under lock, and lastTimestamp lets a refresh drop its own result when a newer received
 * fingerprint arrived while it was being built.
 */
package com.meituan.android.common.locate.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.ble.BleScanManager;
import com.meituan.android.common.locate.cache.LocationCacheUtils;
import com.meituan.android.common.locate.controller.LastPointsController;
import com.meituan.android.common.locate.controller.LocateController;
import com.meituan.android.common.locate.loader.LoadingState;
import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.provider.ProviderSwitch;
import com.meituan.android.common.locate.provider.LightSensorProvider;
import com.meituan.android.common.locate.provider.ErrorReporter;
import com.meituan.android.common.locate.provider.PressureSensorProvider;
import com.meituan.android.common.locate.reporter.ReportConfig;
import com.meituan.android.common.locate.reporter.ReportState;
import com.meituan.android.common.locate.reporter.ReportSwitch;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.EncodeUtils;
import com.meituan.android.common.locate.util.PreferenceUtils;
import com.sankuai.meituan.location.core.InnerMTLocationManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppContextHolder;

public class PerceptionFingerPrintUtils {
    /**
     * Encoded gzip of the most recently published fingerprint; it stays at its initial value until
     * the first publish.
     */
    private static volatile String gzipFingerPrint = "";
    /**
     * Stamp of the fingerprint being built or last received, -1 meaning none; refresh resets it,
     * collectTimestampedFingerprint and received fingerprints overwrite it, so a mismatch at
     * publish time means something newer arrived.
     */
    private static volatile long lastTimestamp = -1;
    /**
     * Guards each swap of gzipFingerPrint together with the timestamp check and the cache save, so
     * they never interleave across threads.
     */
    private static final Object lock = new Object();

    public static String getGzipFingerPrint() {
        return gzipFingerPrint;
    }

    /**
     * 压缩并编码指纹
     */
    private static String compressAndEncode(String json) {
        byte[] bytes = EncodeUtils.getBytes(json);
        // Null or zero-length bytes give an empty result instead of a gzip of nothing.
        if (bytes != null && bytes.length != 0) {
            byte[] gzip = LocationUtils.gzip(bytes);
            return EncodeUtils.encodeToString(gzip);
        } else {
            return "";
        }
    }


    /**
     * 构建指纹字符串，基于 JSON 格式
     */
    public static String buildFingerPrintString(Map<String, String> map) {
        // The map doubles as the log map: collection and trimming write status codes and timings
        // into it before the length entries below are added.
        JSONObject fingerprint = buildLimitedFingerprint(map);

        // Null comes from a missing context, the perception switch being off or providers not
        // being ready.
        if (fingerprint == null) {
            // 如果为 null，返回空的 JSON 字符串
            return "{}";
        }

        // 转化为 JSON 字符串并返回
        return fingerprint.toString();
    }

    public static String buildDefaultFingerPrint() {
        // Passing null means no status or timing is recorded anywhere.
        return buildFingerPrintString(null);
    }

    /**
     * 对外 API：更新指纹（压缩编码），并可选返回埋点信息
     */
    public static String updateFingerPrint(Map<String, String> map) {
        // 1. 构建原始的 fingerprintData 数据
        String fingerPrintData = buildFingerPrintString(map);
        // 记录开始和结束时间
        long startGzip = System.currentTimeMillis();
        // 2. 将构建好的 JSON 数据进行压缩和编码并更新指纹数据
        String data = compressAndEncode(fingerPrintData);
        // Unlike the refresh path, this swap neither checks nor sets lastTimestamp and does not
        // save to the preference cache.
        synchronized (lock) {
            gzipFingerPrint = data;
        }
        long endGzip = System.currentTimeMillis();

        if (map != null) {
            // Raw JSON length next to encoded length lets a caller see the compression effect,
            // with start and end stamps bracketing the compress step.
            map.put("originLength", String.valueOf(fingerPrintData.length()));
            map.put("fingerPrint", String.valueOf(gzipFingerPrint.length()));
            map.put("startGzip", String.valueOf(startGzip));
            map.put("endGzip", String.valueOf(endGzip));
        }
        return gzipFingerPrint;
    }

    /**
     * Created lazily by getSharedPreferences and reused afterwards; volatile so the instance
     * published by one thread is seen by others.
     */
    private volatile static SharedPreferences sharedPreferences;

    private static void saveGzipFingerPrint(String data) {
        // When the config disables caching, nothing is persisted and only memory holds the
        // fingerprint.
        if (!ReportConfig.getInstance().isSaveFingerprintCache()) {
            return;
        }
        try {
            SharedPreferences preferences = getSharedPreferences();
            if (preferences == null) {
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            if (editor == null) {
                return;
            }
            // Key matches the preference file name; apply writes asynchronously, so a failure here
            // surfaces only from obtaining the editor, not from the disk write.
            editor.putString("gZipFingerCache", data);
            editor.apply();
        } catch (Exception e) {
            // SharedPreferences saved failed
            FingerprintLogger.log("PerceptionFingerPrintUtils save GZIP_FINGER_CACHE  Exception: "
                    + Log.getStackTraceString(e));
        }
    }

    public static JSONObject collectFingerprint() {
        return collectFingerprintObject(null);
    }

    /**
     * Returns null with code -1 for no context, -2 when the perception switch is not 1, and -3
     * when Wi-Fi, BLE/cell permission or last points are not ready; otherwise every source appends
     * into one object in a fixed order.
     */
    public static JSONObject collectFingerprintObject(Map<String, String> logMap) {

        // 获取上下文
        Context context = ContextProvider.getContext();
        if (context == null) {
            if (logMap != null) {
                logMap.put("code", String.valueOf(-1));
            }
            return null;
        }

        // 采集开关
        if (ReportState.getInstance().perceptionSwitch != 1) {
            if (logMap != null) {
                logMap.put("code", String.valueOf(-2));
            }
            return null;
        }

        // 初始化上下文
        AppContextHolder.init(context);
        // 各项采集条件检查
        if (!WifiInfoProvider.isReady || !ProviderSwitch.hasInitBleCellPermission || !LastPointsController.isReady) {
            if (logMap != null) {
                logMap.put("code", String.valueOf(-3));
            }
            return null;
        }

        // 在logMap装入是否已开始加载
        if (logMap != null) {
            logMap.put("hasStartLoading", String.valueOf(LoadingState.hasStartLoading));
        }

        // 创建一个 json对象 即 指纹
        JSONObject fingerprint = new JSONObject();
        // 记录进入 getFingerPrint 时间
        long addFingerStart = System.currentTimeMillis();

        // Each stamp is taken right after its source finishes, so consecutive differences give
        // per-source cost, e.g. addWifiEnd minus addPressureEnd is the Wi-Fi step.
        long addLightEnd = -1;
        long addPressureEnd = -1;
        long addWifiEnd = -1;
        long addCellEnd = -1;
        long addLastPEnd = -1;
        long addBleEnd = -1;
        long addModeEnd = -1;

        // 每一项单独捕获异常并上报；上报本身失败时，其余时间点保持 -1
        try {
            // ---审核点检查---： 光感
            try {
                // A failing source is reported and skipped, so the fingerprint simply lacks that
                // key and later sources still run.
                LightSensorProvider.getInstance(context).appendLight(fingerprint);
            } catch (Exception e) {
                ErrorReporter.report("light exception", e.toString());
            }
            addLightEnd = System.currentTimeMillis();
            // ---审核点检查---： 气压
            try {
                PressureSensorProvider.getInstance(context).appendPressure(fingerprint);
            } catch (Exception e) {
                ErrorReporter.report("pressure exception", e.toString());
            }
            addPressureEnd = System.currentTimeMillis();
            // ---审核点检查---： wifi
            try {
                ErrorReporter.getInstance().appendWifi(fingerprint);
            } catch (Exception e) {
                ErrorReporter.report("wifi exception", e.toString());
            }
            addWifiEnd = System.currentTimeMillis();
            // ---审核点检查---： 基站
            try {
                ErrorReporter.getInstance().appendCell(fingerprint);
            } catch (Exception e) {
                ErrorReporter.report("cell exception", e.toString());
            }
            addCellEnd = System.currentTimeMillis();
            // ---审核点检查---：LastPoint
            try {
                LastPointsController.getInstance().appendLastPoints(fingerprint, false);
            } catch (Exception e) {
                ErrorReporter.report("lastPoints exception", e.toString());
            }
            addLastPEnd = System.currentTimeMillis();
            // ---审核点检查---：获取beacon数据
            try {
                JSONArray beaconArray = BleScanManager.getInstance().getDefaultBeaconArray(BleScanManager.BleSource.FINGERPRINT);
                // 非空时才写入
                if (beaconArray != null && beaconArray.length() > 0) {
                    fingerprint.put("beacons", beaconArray);
                }
            } catch (Exception e) {
                ErrorReporter.report("beacons exception", e.toString());
            }
            addBleEnd = System.currentTimeMillis();
            // ---审核点检查---：定位模式
            try {
                fingerprint.put("mode", LocateController.getInstance().getMode());
            } catch (Exception e) {
                ErrorReporter.report("mode exception", e.toString());
            }
            addModeEnd = System.currentTimeMillis();
        } catch (Exception e) {
            FingerprintLogger.log("getLocationFingerprintObject Exception: " + e.toString(), 3);
        }
        long addFingerEnd = System.currentTimeMillis();
        if (logMap != null) {
            // Code 0 is set even if some sources failed; those failures only show up through the
            // error reports.
            logMap.put("code", String.valueOf(0));
            logMap.put("addFingerStart", String.valueOf(addFingerStart));
            logMap.put("addLightEnd", String.valueOf(addLightEnd));
            logMap.put("addPressureEnd", String.valueOf(addPressureEnd));
            logMap.put("addWifiEnd", String.valueOf(addWifiEnd));
            logMap.put("addCellEnd", String.valueOf(addCellEnd));
            logMap.put("addLastPEnd", String.valueOf(addLastPEnd));
            logMap.put("addBleEnd", String.valueOf(addBleEnd));
            logMap.put("addModeEnd", String.valueOf(addModeEnd));
            logMap.put("addFingerEnd", String.valueOf(addFingerEnd));
        }
        return fingerprint;
    }



    /**
     * Collects the fingerprint and, when size limiting is configured, drops array entries until
     * its JSON text fits the maximum length.
     */
    private static JSONObject buildLimitedFingerprint(Map<String, String> logMap) {
        // 采集指纹 json 对象
        JSONObject fingerprint = collectFingerprintObject(logMap);
        // Recorded only for the log map; the branch below reads the config again.
        boolean isLimitSize = ReportConfig.getInstance().isLimitFingerprintSize();
        boolean isFingerPrintNull = (fingerprint == null);

        // 记录 进入 裁剪指纹大小 时间
        long start = System.currentTimeMillis();

        // 如果开启了限制 FingerPrint 的大小，则进行裁剪操作
        if (ReportConfig.getInstance().isLimitFingerprintSize() && fingerprint != null) {
            // 取得指纹限制大小
            long sizeLimit = ReportConfig.getInstance().getFingerprintMaxSize();
            // 取得 fingerPrint 原始大小
            int origin = fingerprint.toString().length();
            // 如果当前fingerPrint大小超过限定大小
            while(fingerprint.toString().length() > sizeLimit) {
                // 取得原始基站数据组成的 JSONArray：cellArray
                JSONArray cellArray = fingerprint.optJSONArray("cell_towers");
                // 如果该数组为空，或者长度为 0
                if (cellArray == null || cellArray.length() == 0) {
                    // 则取得 beacons 数据
                    cellArray = fingerprint.optJSONArray("beacons");
                }
                // One element is removed per pass, in order of priority: cell towers until empty,
                // then beacons, then Wi-Fi; e.g. limit 1000, length 1150, cell entries of about 60
                // chars each, three passes drop three cells and reach about 970.
                if (cellArray == null || cellArray.length() == 0) {
                    cellArray = fingerprint.optJSONArray("wifi_towers");
                }
                if (cellArray != null && cellArray.length() > 0) {
                    // optJSONArray hands back the array stored inside the fingerprint, so removing
                    // here shrinks the fingerprint itself and the next toString sees it.
                    cellArray.remove(cellArray.length() - 1);
                } else {
                    LogUtils.log("FingerprintSizeLimit:基站、wifi、ble都已删除完毕或者版本太低无法删除（Android<=18）");
                    // Stops when nothing removable remains, so the result can still exceed the
                    // limit.
                    break;
                }
            }
            LogUtils.log("FingerprintSizeLimit:del_before:" + origin + " del_after:" + fingerprint.toString().length()
                    + " fingerprintMaxSize:" + sizeLimit);
        }
        // 长度剪枝结束时间记录
        long end = System.currentTimeMillis();
        // Timings are logged even when collection returned null; then start and end differ by
        // almost nothing.
        if (logMap != null) {
            logMap.put("isLimitSize", String.valueOf(isLimitSize));
            logMap.put("fingerIsNull", String.valueOf(isFingerPrintNull));
            logMap.put("limitStart", String.valueOf(start));
            logMap.put("limitEnd", String.valueOf(end));
        }
        // 返回前打印 finger 数据日志
        LogUtils.log("getLocationFingerprint:" + fingerprint);
        // May be null, which callers turn into "{}".
        return fingerprint;
    }


    /**
     * Rebuilds the fingerprint, stamps it, and publishes it only if no newer received fingerprint
     * replaced the stamp meanwhile, then optionally syncs it onward.
     */
    static void refreshGzipFingerPrint() {
        // 获取处理后的指纹数据
        lastTimestamp = -1;
        JSONObject filter = collectTimestampedFingerprint();
        String json;

        if (filter == null) {
            // "{}" is still compressed, stored in memory and saved to the cache unless another
            // fingerprint arrived meanwhile. Only the sync step is skipped.
            json = "{}";
        } else {
            json = filter.toString();
        }
        // 进行指纹压缩
        String data = compressAndEncode(json);
        // The "{}" case uses -1, matching the reset value, so it still publishes unless a
        // fingerprint was received in between.
        long stamp = filter == null ? -1 : filter.optLong("ts", -1);
        synchronized (lock) {
            // A fingerprint received while this one was being built is kept.
            if (lastTimestamp != stamp) {
                return;
            }
            gzipFingerPrint = data;
            // 进行指纹的本地存储，再同步最新指纹（如果开启了）
            saveGzipFingerPrint(data);
        }
        // Only stamped, real fingerprints are synced, and the call runs outside the lock.
        if (ReportSwitch.getInstance().isSyncFingerprintEnabled() && stamp > 0) {
            InnerMTLocationManager.updateNewGzipFingerPrintMsg(data, stamp);
        }
    }

    /**
     * Null means collection failed or no Wi-Fi, cell or beacon key exists; has() stays true for an
     * array trimmed to empty by the size limit.
     */
    private static JSONObject collectTimestampedFingerprint() {
        // 获取限定大小的指纹，并打上时间戳
        // 没有 wifi、基站、beacon 数据时返回 null
        JSONObject fingerprint = buildLimitedFingerprint(null);
        if (fingerprint != null) {
            try {
                boolean hasData = fingerprint.has("wifi_towers")
                        || fingerprint.has("cell_towers")
                        || fingerprint.has("beacons");
                if (!hasData) {
                    return null;
                }
                long ts = System.currentTimeMillis();
                fingerprint.put("ts", ts);
                // Written outside the lock; refreshGzipFingerPrint compares against this value
                // later under the lock.
                lastTimestamp = ts;
            } catch (Exception ignored) {

            }
        }
        return fingerprint;
    }


    /**
     * Double-checked lazy init: the second null check inside the monitor prevents two threads
     * creating it twice; without a context nothing is created and null is returned.
     */
    private static SharedPreferences getSharedPreferences() {
        Context context = ContextProvider.getContext();
        if (context == null) {
            return null;
        }
        if (sharedPreferences == null) {
            synchronized (LocationCacheUtils.class) {
                if (sharedPreferences == null) {
                    sharedPreferences = PreferenceUtils.getPreferences("gZipFingerCache");
                }
            }
        }
        return sharedPreferences;
    }

    /**
     * 接收外部更新的指纹，只接受不早于当前时间戳的指纹
     */
    public static void updateGzipFingerPrintMsg(String gzipFingerPrint, long ts) {
        // 开关开启，并确保指纹有效（非空且非 {}）
        if (!ReportSwitch.getInstance().isReceiveFingerprintEnabled()
                || TextUtils.isEmpty(gzipFingerPrint)
                || "{}".equals(gzipFingerPrint)) {
            // The "{}" test is applied to the received string as given, rejecting an empty-object
            // payload from a sender.
            return;
        }
        // 更新最新的 FingerPrint，为全局变量
        synchronized (lock) {
            // Equal stamps are accepted: with lastTimestamp 100, ts 100 is published while ts 99
            // is dropped.
            if (ts < lastTimestamp) {
                return;
            }
            // The received string is stored as is, without decoding or recompressing.
            PerceptionFingerPrintUtils.gzipFingerPrint = gzipFingerPrint;
            // This is set after the fingerprint swap, under the same lock.
            lastTimestamp = ts;
            // 对新增指纹进行存储
            saveGzipFingerPrint(gzipFingerPrint);
        }
    }
}
