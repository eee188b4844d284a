/*
 * Collects the location fixes a MasterLocator delivers in a short window after start() and sends
 * them, together with the cached NLP fix when one is available, as one DELAY-GPS record through
 * BabelReporter. init() must run first, because start() registers with the locator it stores and
 * onLocationGot posts to the handler it creates. start() arms a timeout message. The first fix
 * cancels that timeout and posts a report message after a delay that calcDelay picks from the
 * fix's provider and accuracy. Whichever message fires, ReportHandler copies the list, reports it
 * and calls stop(), which unregisters the listener and resets the shared flags and fields.
 */
package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.MasterLocator;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.locator.NLPLocator;
import com.meituan.android.common.locate.platform.babel.BabelReporter;
import com.meituan.android.common.locate.reporter.PreferenceHelper;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LooperThread2;

public class DelayLocationReporter implements MtLocationInfo.MtLocationInfoListener {

    /**
     * Created lazily by getInstance, so every caller shares this one reporter together with the
     * static busy and started flags.
     */
    private static DelayLocationReporter instance;

    /**
     * ReportHandler sets this to true while a report is being built, and start() and stop() clear
     * it. While it is true, onLocationGot returns false and drops the fix.
     */
    private static final AtomicBoolean busy = new AtomicBoolean(false);

    // 是否已启动
    private static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Runs on the looper of the thread created in init(). Message 1 is the delayed report posted
     * after the first fix, and message 2 is the timeout posted by start(). The what value is
     * passed on as the report's reason.
     */
    class ReportHandler extends Handler {

        ReportHandler(Looper lp) {
            super(lp);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            busy.set(true);
            // The CopyOnWriteArrayList is copied so that fixes arriving during the report do not
            // change the list being sent. reportDelayLocations appends the NLP fix to this copy,
            // not to the shared list.
            ArrayList<MtLocation> list = new ArrayList<>(locations);
            switch (msg.what) {
                case 1:
                    reportDelayLocations(list, startTs, 1);
                    break;
                case 2:
                    reportDelayLocations(list, startTs, 2);
                    break;
            }
            // stop() runs for any what value. It removes pending messages and unregisters the
            // listener, so one handled message ends the session until start() is called again.
            stop();
        }
    }

    private Context context;
    private Handler handler;
    private MasterLocator locator;

    /**
     * Session start time in ms. start() resets it and stop() sets it to 0. It is subtracted from
     * each fix time to give the wait field of the report.
     */
    private long startTs = System.currentTimeMillis();
    /**
     * Fixes received since start(), in arrival order. onLocationGot appends to it and
     * ReportHandler copies it on its own looper thread.
     */
    private final CopyOnWriteArrayList<MtLocation> locations = new CopyOnWriteArrayList<>();
    /**
     * Delay in ms before reporting whenever calcDelay decides to wait. parseConfig can replace it
     * and falls back to 3300.
     */
    private long delayReportTime = 3300;
    // 超时时间
    private long timeoutTime = 5000;

    /**
     * Accuracy at or above which a gears fix is held back before reporting. The default is 150.
     */
    private float gearsAccThreshold = 150;
    // GPS精度，超过就delay上传
    private float gpsAccThreshold = 50;
    // GMS精度 ，超过就delay上传
    private float gmsAccThreshold = 100;
    // 是否启用 delay 上传
    private boolean enableDelayClose = false;
    //是否需要判断 室内外
    private boolean requireCheckInOutdoor = true;
    // 1 gps ; 2 network; 0 gears 室外; 3 经纬度不合法; 4 -> gears, 不判断室内外; 5 -> gms
    private int delayMethod = -1;

    /**
     * Private, so instances come only from getInstance.
     */
    private DelayLocationReporter() {
    }

    /**
     * 计算上传延迟
     *
     * @param location 定位结果
     */
    private long calcDelay(MtLocation location) {
        // 经纬度不合法
        if (!LocationUtils.isValidLatLon(location)) {
            // delayMethod is set only in the delayed cases. When a fix is reported at once (return
            // 0), delayMethod keeps the -1 that start() set, so the report shows -1 whenever the
            // first fix was good enough.
            delayMethod = 3;
            return delayReportTime;
        }
        // With the defaults, a mars fix of accuracy 80 is at least 50, so the report waits 3300
        // ms. A mars fix of accuracy 20 gives 0, and message 1 is posted with no delay. Providers
        // not listed below also give 0.
        switch (location.getProvider()) {
            case "mars":
                if (location.getAccuracy() >= gpsAccThreshold) {
                    delayMethod = 1;
                    return delayReportTime;
                } else {
                    return 0;
                }
            case "gears":
                if (location.getAccuracy() >= gearsAccThreshold) {
                    if (!requireCheckInOutdoor) {
                        delayMethod = 4;
                        return delayReportTime;
                    }
                    // 室内点立即上传
                    Bundle extra = location.getExtras();
                    // A gears fix with no extras, or with indoortype 0, counts as outdoor and
                    // falls through to the break, which returns delayReportTime. Any other
                    // indoortype reports at once.
                    if (extra == null || extra.getInt("indoortype") == 0) {
                        delayMethod = 0;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
                break;
            case "fused":
                if (location.getAccuracy() >= gmsAccThreshold) {
                    delayMethod = 5;
                    return delayReportTime;
                } else {
                    return 0;
                }
            case "network":
                // Network fixes are always delayed, whatever their accuracy.
                delayMethod = 2;
                break;
            default:
                return 0;
        }
        return delayReportTime;
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static DelayLocationReporter getInstance() {
        if (null == instance) {
            synchronized (DelayLocationReporter.class) {
                if (null == instance) {
                    instance = new DelayLocationReporter();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for a null fix or when building the object throws, and the caller skips nulls.
     * For example, a fix with time 10500 and startDelayTs 10000 gives a wait of 500.
     */
    private static JSONObject locationToJson(MtLocation location, long startDelayTs) {
        if (null == location) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("type", location.getProvider());
            json.put("wait", location.getTime() - startDelayTs);
            json.put("acc", location.getAccuracy());
            json.put("ts", location.getTime());
            json.put("lat", location.getLatitude());
            json.put("lng", location.getLongitude());
            json.put("coordType", location.getCoordinateType());
            if (location.getProvider().equals("gears")) {
                // -2 means the fix has extras but no indoortype key, and -3 means it has no extras
                // at all.
                json.put("indoorType", location.getExtras() != null ? location.getExtras().getInt("indoortype", -2) : -3);
            }
            json.put("reqId", location.getExtras() != null ? location.getExtras().getString("reqId", "") : "");
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            return null;
        }

        return json;
    }

    /**
     * Either all fields change or none do. A malformed string throws in the JSONObject constructor
     * before any assignment. A valid object resets each missing key to its default rather than
     * keeping the earlier value. An empty string keeps every current value.
     */
    private void parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(config);
            delayReportTime = object.optLong("delay_report_time", 3300);
            timeoutTime = object.optLong("timeout_time", 5000);
            gearsAccThreshold = (float) object.optDouble("delay_gears_acc", 150);
            gpsAccThreshold = (float) object.optDouble("delay_gps_acc", 50);
            gmsAccThreshold = (float) object.optDouble("delay_gms_acc", 100);
            enableDelayClose = object.optBoolean("enable_delay_close", false);
            requireCheckInOutdoor = object.optBoolean("require_check_inoutdoor", true);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

    }

    /**
     * Builds one record per session. The snapshot fixes, plus the NLP cached fix if
     * getCachedLocation returns one, go into a JSON array under points, alongside the session
     * settings and delayMethod. The map is then handed to BabelReporter under the
     * maplocatesdksnapshot key.
     */
    private void reportDelayLocations(ArrayList<MtLocation> list, long startDelayTs, int reason) {
        if (null == list) {
            return;
        }
        ConcurrentHashMap<String, String> statisticsMap = new ConcurrentHashMap<>();
        //添加nlp的定位点
        MtLocation lastNlpLocation = NLPLocator.getInstance(context).getCachedLocation();
        if (lastNlpLocation != null) {
            list.add(lastNlpLocation);
        }
        JSONArray jsonArray = new JSONArray();
        for (MtLocation location : list) {
            JSONObject json = locationToJson(location, startDelayTs);
            if (null != json) {
                jsonArray.put(json);
            }
        }

        statisticsMap.put("logType", "DELAY-GPS");
        statisticsMap.put("startDelayTs", String.valueOf(startDelayTs));
        statisticsMap.put("points", jsonArray.toString());
        statisticsMap.put("reason", String.valueOf(reason));
        statisticsMap.put("delayMethod", String.valueOf(delayMethod));
        statisticsMap.put("delayTime", String.valueOf(delayReportTime));
        statisticsMap.put("timeout", String.valueOf(timeoutTime));
        statisticsMap.put("delayGpsAcc", String.valueOf(gpsAccThreshold));
        statisticsMap.put("delayGearsAcc", String.valueOf(gearsAccThreshold));
        BabelReporter.report("maplocatesdksnapshot", statisticsMap);
    }

    /**
     * Must run before start(), since it stores the locator and creates the handler that start(),
     * stop() and onLocationGot use. Each call starts another looper thread and replaces the
     * handler.
     */
    public void init(MasterLocator masterLocator, Context context) {
        this.locator = masterLocator;
        this.context = context;
        busy.set(false);
        LooperThread2 thread = new LooperThread2("delay_report_thread");
        thread.start();
        handler = new ReportHandler(thread.getLooper());
    }

    /**
     * Does nothing when a session is already running. The config is reread from the
     * locator_delay_close preference on every call. If enable_delay_close is false, the method
     * returns before registering, so started stays false and onLocationGot ignores fixes.
     */
    public void start() {
        if (started.get()) {
            return;
        }
        // 获取延时配置
        SharedPreferences sp = PreferenceHelper.getPreferences();
        if (sp != null) {
            String config = sp.getString("locator_delay_close", "");
            parseConfig(config);
        }
        if (!enableDelayClose) {
            return;
        }
        busy.set(false);
        startTs = System.currentTimeMillis();
        delayMethod = -1;

        // Cleared before registering, so that the first fix of this session is the one that drives
        // calcDelay.
        locations.clear();
        locator.addListener(this, false, true);
        started.set(true);
        // Leftover messages from an earlier session are removed before the timeout is armed.
        // Message 2 then fires after timeoutTime (5000 ms by default) if no fix arrives first.
        if (null != handler) {
            // 清理消息
            handler.removeCallbacksAndMessages(null);
            // 开始超时消息
            handler.sendEmptyMessageDelayed(2, timeoutTime);
        }
    }

    /**
     * Called by ReportHandler after each report and can also be called directly. It needs init()
     * to have run, because it calls removeListener on the stored locator.
     */
    public void stop() {
        if (null != handler) {
            // 清理消息
            handler.removeCallbacksAndMessages(null);
        }
        busy.set(false);
        startTs = 0;
        delayMethod = -1;

        locator.removeListener(this);
        started.set(false);
    }

    /**
     * Returns false only while a report is in progress. Otherwise it returns true, including when
     * no session is running or locationInfo is null. The first fix cancels the timeout and posts
     * message 1 after calcDelay's delay. Later fixes are only appended and are picked up when that
     * message fires.
     */
    @Override
    public boolean onLocationGot(MtLocationInfo locationInfo) {

        if (busy.get()) {
            return false;
        }
        // 未start或定位为空
        if (!started.get() || null == locationInfo) {
            return true;
        }
        if (handler.hasMessages(2)) {
            // 清除超时消息
            handler.removeMessages(2);
        }
        MtLocation location = new MtLocation(locationInfo.location);
        if (locations.isEmpty()) {
            locations.add(location);
            // 收到第一个定位, 启动延迟消息
            long delay = calcDelay(location);
            handler.sendEmptyMessageDelayed(1, delay);
        } else {
            locations.add(location);
        }

        Log.d("TAG", "onLocationGot: " + LogUtils.formatLocation(location, System.currentTimeMillis()));

        return true;

    }
}
