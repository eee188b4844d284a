/*
 * Runs a one-shot fast location attempt next to a normal location request and hands its result to
 * the owning loader. The constructor decides whether fast location is on: forced by the strategy,
 * or else read from config keyed by privacy token or business id. startLocating registers this
 * object as a listener and schedules a timeout. Either the manager's onLocation callback or the
 * timeout's fetchFastLocation poll feeds processLocation, which may reverse-geocode and then calls
 * deliverLocation. The shared finished flag lets only the first of these deliver after each
 * startLocating call, while reportParams gathers diagnostics that reportResult finishes and trims.
 */
package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.fusionlocation.FastLocationManager;
import com.meituan.android.common.locate.geo.GeoManager;
import com.meituan.android.common.locate.loader.strategy.Instant;
import com.meituan.android.common.locate.model.AOI;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.POI;
import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.platform.logs.LogTrimmer;
import com.meituan.android.common.locate.reporter.LocationConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速定位处理器 —— 将快速定位的生命周期调用与超时回调集中在一起。
 */
public class FastLocationLoader implements FastLocationManager.FastLocationCallback {

    // ---- 从策略提取的配置 ----
    private final Context context;
    private final MtLocationLoader locationLoader;
    private final LocationStrategy strategy;
    private final String businessId;
    private final String privacyToken;
    private final long locationTimeout;
    private final Handler dispatchHandler;
    private final Handler fallbackHandler;
    private final boolean needAddress;

    // ---- 快速定位配置 ----
    private final boolean fastLocationEnabled;
    private final boolean fusionEnabled;
    /**
     * Written both directly in onLocation and from tasks run on the handlers, so it is wrapped in
     * a synchronized map.
     */
    private final Map<String, String> reportParams = Collections.synchronizedMap(new HashMap<String, String>());

    // ---- 定位生命周期 ----
    private long requestStartTime;
    /**
     * Set only inside the synchronized block of deliverLocation and reset by startLocating; it is
     * read without a lock elsewhere as an early exit.
     */
    private volatile boolean finished;

    /**
     * Static, so it is shared by every instance: the first reportResult in the process reports
     * isHotStart false, and every later one reports true.
     */
    private static boolean hotStarted;

    FastLocationLoader(Context context,
                       MtLocationLoader locationLoader,
                       Handler dispatchHandler, Handler fallbackHandler) {
        this.context = context;
        this.locationLoader = locationLoader;
        this.strategy = locationLoader.getAdopter();
        this.businessId = strategy.getBusinessId();
        this.privacyToken = strategy.getPrivacyToken();
        this.locationTimeout = strategy.getLocationTimeout();
        this.dispatchHandler = dispatchHandler;
        this.fallbackHandler = fallbackHandler;
        this.needAddress = strategy.isNeedAddress();

        if (strategy.isOpenFastLocation()) {
            // Inside this branch the strategy flag is true, so fast location is forced on
            // regardless of config.
            fastLocationEnabled = strategy.isOpenFastLocation();
            FingerprintLogger.log("强制开启快速定位");
        } else {
            // Config is looked up by the privacy token when it is non-empty, otherwise by the
            // business id.
            String token = TextUtils.isEmpty(privacyToken) ? businessId : privacyToken;
            fastLocationEnabled = LocationConfig.getInstance(context).isFastLocationOpen(token);
        }
        fusionEnabled = LocationConfig.getInstance(context).isFusionEnabled();

        // When fusion is off, locate() is not called here; scheduleTimeout calls it instead once
        // locating starts.
        if (fastLocationEnabled && fusionEnabled) {
            FastLocationManager.getInstance().locate();
        }
    }

    /**
     * 获取快速定位的位置。
     *
     * @param isDelayLoader 记录在上报参数 isLoader 中
     */
    MtLocation fetchFastLocation(boolean isDelayLoader) {
        // Returns null once a location has been delivered, so a late timeout poll after the
        // callback path won does nothing.
        if (!fastLocationEnabled || finished) return null;
        // Drops error and isLoader values left from an earlier attempt so they are not reported
        // for this one.
        reportParams.remove("error");
        reportParams.remove("isLoader");
        MtLocation fastLocation;
        try {
            // The manager receives reportParams and may add its own entries while looking up the
            // cached location.
            fastLocation = FastLocationManager.getInstance().getLastLocation(reportParams);
        } catch (Exception e) {
            reportParams.put("error", "3");
            return null;
        }
        if (fastLocation != null) {
            // Marks a result obtained by this poll rather than by the onLocation callback.
            reportParams.put("is_time_out", String.valueOf(true));
            reportParams.put("isLoader", String.valueOf(isDelayLoader));
            // Removing the listener first keeps a later callback from posting a second task;
            // finished would still block a second delivery.
            FastLocationManager.getInstance().removeListenerPublic(this);
            processLocation(fastLocation);
            return fastLocation;
        } else {
            reportParams.put("error", "5");
            return null;
        }
    }

    /** 注销快速定位监听器 */
    void unregister() {
        FastLocationManager.getInstance().removeListenerPublic(this);
    }

    /** 开始定位流程：记录起始时间并启动超时 */
    void startLocating(long startTime) {
        // scheduleTimeout measures its delay from this value, so it must be stored before the
        // timeout is scheduled.
        requestStartTime = startTime;
        finished = false;
        if (fastLocationEnabled) {
            // The listener is added before the timeout is posted, so a callback can still win the
            // race against the poll.
            FastLocationManager.getInstance().addListenerPublic(this, startTime);
            scheduleTimeout();
        }
    }

    /** 上报定位结果 */
    void reportResult(MtLocation location, long delayTime, long acquireTime) {
        if (fastLocationEnabled) {
            // The value is reported before the flag is set, which is how the first report in the
            // process gets false.
            reportParams.put("isHotStart", String.valueOf(hotStarted));
            hotStarted = true;
            // 场景 1 为快速定位
            if(location.getLocationScene() != 1) {
                reportParams.put("location", buildLocationJson(location, delayTime, acquireTime));
            } else {
                reportParams.put("fastLocation", buildLocationJson(location, delayTime, acquireTime));
            }
            reportParams.put("biz_name", businessId);
            reportParams.put("privacy_token", privacyToken);
            String decisionId;
            LocationStrategy reportStrategy = strategy;
            if (reportStrategy != null) {
                decisionId = reportStrategy.getDecisionId();
            } else {
                decisionId = "";
            }
            reportParams.put("decisionId", decisionId);
            LogTrimmer.trim(reportParams);
        }
    }

    // ================================ FastLocationCallback 实现 ================================

    @Override
    public void onLocation(final MtLocation location, Map<String, String> params) {
        // A null location is ignored and the listener stays registered for a later callback.
        if (location == null) return;

        // Callback params are merged at once on the calling thread, before the posted task runs.
        reportParams.putAll(params);

        // A zero delay makes postTask place the task at the front of the handler queue.
        postTask(new Runnable() {
            @Override
            public void run() {
                if (finished) return;

                reportParams.remove("error");
                reportParams.remove("isLoader");
                MtLocation copy;
                try {
                    // Works on a copy made by the MtLocation copy constructor; if that throws,
                    // error "3" is recorded and nothing is delivered.
                    copy = new MtLocation(location);
                } catch (Exception e) {
                    reportParams.put("error", "3");
                    return;
                }
                processLocation(copy);
            }
        }, 0L);

        //快速定位只回调一次
        FastLocationManager.getInstance().removeListenerPublic(this);
    }

    // ================================ 内部方法 ================================

    /**
     * 处理获得的位置：逆地理编码后分发
     */
    private void processLocation(MtLocation location) {
        // A location that already carries an address skips geocoding entirely.
        if(location.getMtAddress() != null) {
            reportParams.put("is_no_need_geo", String.valueOf(true));
        } else {
            Bundle extras = location.getExtras();
            // resolveAddress is passed a non-null Bundle, so an empty one is attached first when
            // missing.
            if (extras == null) {
                location.setExtras(new Bundle());
                extras = location.getExtras();
            }

            reportParams.put("isForceGeo", String.valueOf(needAddress));
            // Geocoding runs when the strategy asks for an address or config enables it; otherwise
            // the location is delivered without an address.
            if (needAddress || LocationConfig.getInstance(context).isGeoEnabled()) {
                long geoStart = SystemClock.elapsedRealtime();
                int errType = GeoManager.getInstance().resolveAddress(location, extras, context, false);
                // Elapsed realtime is used so the measured geocode duration is not affected by
                // wall-clock changes.
                reportParams.put("geo_time_consuming", String.valueOf((SystemClock.elapsedRealtime() - geoStart)));
                reportParams.put("geo_error_type", String.valueOf(errType));
            }
        }

        deliverLocation(location);
    }

    /** 安排快速定位超时任务 */
    private void scheduleTimeout() {
        if (!fastLocationEnabled) return;
        // Without fusion the constructor did not start the manager, so earlier params are cleared
        // and locate() is started here.
        if (!fusionEnabled) {
            reportParams.clear();
            FastLocationManager.getInstance().locate();
        }
        final Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                reportParams.put("is_fast_time_out", String.valueOf(true));
                fetchFastLocation(false);
            }
        };
        // Delay is the remaining part of the fast timeout: with a 3000 ms timeout and a start 1000
        // ms ago it is 2000 ms; once the timeout has already passed it is zero or negative and the
        // poll runs immediately. startTime must be in currentTimeMillis units for this to hold.
        long delay = LocationConfig.getInstance(context).getFastLocationTimeout()
                + requestStartTime - System.currentTimeMillis();
        reportParams.put("delayTime", String.valueOf(delay));
        postTask(timeoutTask, delay);
    }

    /** 分发最终位置，每次定位只分发一次 */
    private void deliverLocation(MtLocation location) {
        // The check and set happen under one lock, so when the timeout poll and the callback task
        // race, only one of them delivers.
        synchronized (this) {
            if (finished) return;
            finished = true;
        }
        // Scene 1 is what reportResult uses to file this location under the fastLocation key.
        location.setLocationScene(1);
        if (LocationConfig.getInstance(context).isPostLocationEnabled()) {
            // The second argument is false only when the strategy is an Instant.
            locationLoader.onLocationResult(location, !(strategy instanceof Instant));
        }
    }

    /** 在指定延迟后在 dispatch/fallback handler 上执行任务 */
    private void postTask(Runnable action, long delayMs) {
        // Positive delays use postDelayed; zero or negative delays go to the front of the queue
        // instead.
        if (delayMs > 0) {
            if (dispatchHandler != null) {
                try {
                    // The dispatch handler is used only while its looper thread is alive; a dead
                    // thread, a rejected post or an exception sends the task to fallbackHandler.
                    if (dispatchHandler.getLooper().getThread().isAlive()) {
                        if (!dispatchHandler.postDelayed(action, delayMs)) {
                            fallbackHandler.postDelayed(action, delayMs);
                        }
                    } else {
                        FingerprintLogger.log("mDispatchWorker dead", 1);
                        fallbackHandler.postDelayed(action, delayMs);
                    }
                } catch (Exception ignored) {
                    fallbackHandler.postDelayed(action, delayMs);
                }
            } else {
                fallbackHandler.postDelayed(action, delayMs);
            }
        } else {
            if (dispatchHandler != null) {
                try {
                    if (dispatchHandler.getLooper().getThread().isAlive()) {
                        if (!dispatchHandler.postAtFrontOfQueue(action)) {
                            fallbackHandler.postAtFrontOfQueue(action);
                        }
                    } else {
                        FingerprintLogger.log("mDispatchWorker dead", 1);
                        fallbackHandler.postAtFrontOfQueue(action);
                    }
                } catch (Exception ignored) {
                    fallbackHandler.postAtFrontOfQueue(action);
                }
            } else {
                fallbackHandler.postAtFrontOfQueue(action);
            }
        }
    }

    /** 构建位置 JSON 字符串用于上报 */
    private String buildLocationJson(MtLocation location, long getLocTime, long startTime) {
        // A null location yields null rather than an empty JSON string.
        if (location == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", location.getLatitude());
            json.put("longitude", location.getLongitude());
            json.put("acc", location.getAccuracy());
            json.put("provider", location.getProvider());
            // from is written only when the location has extras.
            if (location.getExtras() != null)
                json.put("from", location.getFrom());
            json.put("get_time", location.getTime());
            json.put("outTime", getLocTime);
            json.put("start_ts", startTime);

            MTAddress address = location.getMtAddress();
            if (address != null) {
                json.put("getDetail", address.getDetail());
            }

            List<POI> poiList = location.getPoiList();
            if (poiList != null && !poiList.isEmpty()) {
                // Only the first POI is reported; a null first entry adds no POI fields.
                POI poi = poiList.get(0);
                if (poi != null) {
                    json.put("poiId", String.valueOf(poi.getId()));
                    json.put("weight", String.valueOf(poi.getWeight()));
                    json.put("buildingId", poi.getBuildingId());
                    json.put("aoiId", poi.getPId());
                }
            }

            List<AOI> aoiList = location.getAoiList();
            if (aoiList != null && !aoiList.isEmpty()) {
                // Likewise only the first AOI id is reported.
                AOI aoi = aoiList.get(0);
                if (aoi != null) {
                    json.put("rgcAoiId", String.valueOf(aoi.getId()));
                }
            }
        } catch (JSONException e) {
            // On a JSONException the fields added so far are still returned as a partial JSON
            // string.
            e.printStackTrace();
        }
        return json.toString();
    }
}
