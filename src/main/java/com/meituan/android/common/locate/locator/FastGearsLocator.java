/*
 * Produces one fast location fix per locate() call and passes the result to FastLocationManager.
 * The fix comes from the local cache, matched on a wifi and radio fingerprint, or otherwise from a
 * network request. locate() checks the running flag and starts a LocateTask whose doLocate
 * collects a RequestRecord and looks it up in the cache. On a miss it builds a JSON request with
 * fillRequest and sends it through a new LocationRequest. onLocateResult forwards the result,
 * which may be null, and clears running so a later locate() can start another task.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.locate.GearsLocationState;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.cache.LocationCache;
import com.meituan.android.common.locate.fusionlocation.FastLocationManager;
import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.protocal.ProtocolExtras;
import com.meituan.android.common.locate.provider.FingerprintAgeController;
import com.meituan.android.common.locate.provider.ProviderSwitch;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.repo.request.RequestEnricher;
import com.meituan.android.common.locate.repo.response.ResponseHandler;
import com.meituan.android.common.locate.reporter.LocationConfig;
import com.meituan.android.common.locate.util.LocateTask;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.WifiInfoUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class FastGearsLocator {
    private Context context;
    /**
     * Built once in the constructor from LocationConfig values, and used both for the cache lookup
     * and when appending wifi data to the request.
     */
    private final LocationCache.CacheConfig cacheConfig;
    private final MtLocation defaultLocation;
    private final LocationCache cache;
    private final ResponseHandler responseRepo;
    /**
     * Set by locate() and cleared through resetRunning after onLocateResult forwards the result.
     * While it is true, locate() returns without starting a task.
     */
    private volatile AtomicBoolean running = new AtomicBoolean(false);
    private LocationRequest gearsRequest;



    /**
     * Starts empty and is passed to each network request.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Wall-clock millisecond strings set by doLocate at the start of a run, after the fingerprint
     * age is computed, and after a cache miss.
     */
    private String startTime = "", fallbackTime = "", fingerprintTime = "";

    public FastGearsLocator(Context context) {
        this.defaultLocation = createDefaultLocation();
        cache = LocationCache.getInstance(context);
        this.context = context;

        responseRepo = new ResponseHandler();
        cacheConfig = new LocationCache.CacheConfig(
                LocationConfig.getInstance(context).getCacheValidTime(),
                LocationConfig.getInstance(context).getCacheWifiMatchCount(),
                LocationConfig.getInstance(context).getCacheWifiMatchRatio(),
                LocationConfig.getInstance(context).getCacheRadioMatchCount(),
                LocationConfig.getInstance(context).getCacheMaxSize());
    }

    public void locate() {
        if (running.get()) {
            return;
        }
        running.set(true);
        startLocateTask();
    }

    /**
     * Each source is read in its own try block, so a failure leaves only that field of the record
     * unset and the other sources are still collected. The four radio-related fields are read only
     * when radio is enabled in LocationConfig.
     */
    private GearsLocator.RequestRecord collectLocatorInfo(ConcurrentHashMap<String, String> locatorInfo) {
        GearsLocator.RequestRecord record = new GearsLocator.RequestRecord();
        // wifi 信息
        try {
            record.wifiScanResults = WifiInfoProvider.getInstance(context).collectScanResults(locatorInfo);
        } catch (Throwable e) {
            FingerprintLogger.log(" GearsLocatorV3:: Throwable t = " + e.getMessage(), 3);
            LogUtils.logError(e);
        }

        try {
            record.connectedWifi = WifiInfoProvider.getInstance(context).getConnectedWifi();
        } catch (Throwable e) {
            LogUtils.logError(e);
        }
        try {
            record.wifiScanInfo = WifiInfoProvider.getInstance(context).getScanInfo();
        } catch (Throwable e) {
            LogUtils.logError(e);
        }

        if (LocationConfig.getInstance(context).isRadioEnabled()) {
            try {
                record.wifiDetail = WifiInfoUtil.getWifiDetail(context);
            } catch (Throwable e) {
                LogUtils.logError(e);
            }
            try {
                record.radioInfo = ProviderSwitch.getInstance(context).getRadioInfo();
            } catch (Throwable e) {
                LogUtils.logError(e);
            }
            try {
                record.neighborRadios = ProviderSwitch.getInstance(context).getNeighborRadios();
            } catch (Throwable e) {
                LogUtils.logError(e);
            }
            try {
                record.radioState = ProviderSwitch.getInstance(context).getRadioState();
            } catch (Throwable e) {
                LogUtils.logError(e);
            }
        }
        return record;
    }


    /**
     * A request is sent only if fillRequest added a wifi_towers or cell_towers key. A null param
     * counts as having neither.
     */
    private boolean hasTowerInfo(JSONObject param) {
        if (null == param) {
            return false;
        } else return param.has("wifi_towers") || param.has("cell_towers");
    }

    private void startLocateTask() {
        new LocateTask() {
            private GearsLocator.RequestRecord record;
            // Filled by collectScanResults and cleared at the start of each doLocate run.
            private ConcurrentHashMap<String, String> locatorInfo = new ConcurrentHashMap<>();
            private long fingerprintAge = 0;

            protected MtLocation doLocate(Void... params) {
                locatorInfo.clear();
                // Taken before any data is collected, so the request time marks the start of this
                // attempt.
                String gearsRequestTime = String.valueOf(System.currentTimeMillis());
                startTime = String.valueOf(System.currentTimeMillis());
                record = collectLocatorInfo(locatorInfo);
                fingerprintAge = FingerprintAgeController.getInstance().computeAge(record.getScanTime());
                fingerprintTime = String.valueOf(System.currentTimeMillis());
                // A cached fix with a valid latitude and longitude is returned directly, and no
                // network request is made.
                MtLocation fingerPrint = cache.lookup(record, cacheConfig);
                if (LocationUtils.isValidLatLon(fingerPrint)) {
                    return fingerPrint;
                }
                fallbackTime = String.valueOf(System.currentTimeMillis());
                // Without a connection the task ends with null. That null still reaches
                // onLocateResult, which clears running.
                if (!LocationUtils.isNetworkConnected(context)) {
                    FingerprintLogger.log(" FastGearsLocatorV3::network is not connected", 3);
                    return null;
                }
                JSONObject param = new JSONObject();
                try {
                    fillRequest(param);
                } catch (Throwable e) {
                    LogUtils.logException(getClass(), e);
                    LocationUtils.logMessage("get parameters exception: " + e.getMessage());
                    FingerprintLogger.log(" isAutoLocate but have no track points throwable e=" + e.getMessage(), 3);
                    return null;
                }
                // 只有带基站或wifi信息时才发请求
                if (!hasTowerInfo(param)) {
                    LogUtils.log("error: no hasRadioInfo or hasWifiInfo,so no request");
                    LocationUtils.logMessage("no radioInfo and wifiInfo");
                    LocationUtils.logParams(param);
                    FingerprintLogger.log(" no radioInfo and wifiInfo ", 3);
                    return null;
                }

                GearsLocationState.setState(GearsLocationState.State.NETWORK_POST);
                // A new LocationRequest is created for each attempt and shares the locator's
                // response handler and default location.
                gearsRequest = new LocationRequest(
                        context,
                        responseRepo,
                        defaultLocation);
                return gearsRequest.requestLocation(param, extraParams, gearsRequestTime);
            }

            /**
             * 加入很多构建request请求的参数
             *
             * @param param the params to send to server
             */
            private void fillRequest(JSONObject param) {
                // prepare runs before the wifi, radio and extras fields are added, and complete
                // runs after them.
                RequestEnricher.prepare(param);

                // 加入wifi
                WifiInfoProvider.getInstance(context).appendWifiInfo(param, record, cacheConfig);
                if (LocationConfig.getInstance(context).isRadioEnabled()) {
                    ProviderSwitch.getInstance(context).appendRadioInfo(param, record);
                }
                // 加入extras
                try {
                    ProtocolExtras extras = new ProtocolExtras();
                    extras.fastLocate = true;
                    extras.highPriority = true;
                    // If building or putting the extras fails, the exception is swallowed and the
                    // request goes out without extras.
                    param.put("extras", extras.toJson());
                } catch (Exception e) {
                }
                RequestEnricher.complete(param);

            }

            protected void onLocateResult(MtLocation result) {
                // Null results are forwarded as well, and running is cleared only after this call
                // returns.
                FastLocationManager.getInstance().onFastLocation(result, 5);
                resetRunning();
            }

            @Override
            protected void onPostExecute(Object result) {
                // The value returned by doInBackground, an MtLocation or null, is cast back here.
                onLocateResult((MtLocation) result);
            }

            @Override
            protected Object doInBackground(Void[] params) {
                return doLocate(params);
            }
        }.execute();
    }


    /**
     * Built with extras step 1 and type 1. If attaching the Bundle throws, the location is
     * returned without those extras.
     */
    private MtLocation createDefaultLocation() {
        MtLocation location = new MtLocation("");
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("step", 1);
            bundle.putInt("type", 1);
            location.setExtras(bundle);
        } catch (Throwable e) {
            LogUtils.logException(getClass(), e);
        }
        FingerprintLogger.log(" GearsLocatorV3::getDefaultLocation ", 3);
        return location;
    }

    private void resetRunning() {
        // Does nothing if the flag is already false.
        if (!running.get()) {
            return;
        }
        running.set(false);
    }

}
