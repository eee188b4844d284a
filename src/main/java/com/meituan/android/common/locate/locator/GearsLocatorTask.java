/*
 * Runs one background locate request. doInBackground gets a fresh request record and tries a
 * cached location; otherwise it builds a JSON request from Wi-Fi, light, pressure, BLE and cell
 * data and posts it through LocationRequest. onPostExecute hands the result to reportLocation. On
 * a cache hit with controller mode 0, a separate thread still performs the network post
 * (recoupPost) and passes that fix to the locator. The params map is shared by every step and is
 * sent through LogReporter under keys such as req_id, db_location, error_code and location.
 * requestRecord is volatile because the recoup thread can replace it while reportLocation reads
 * it.
 */
package com.meituan.android.common.locate.locator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.GearsLocationState;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.ble.BleScanManager;
import com.meituan.android.common.locate.controller.LocateController;
import com.meituan.android.common.locate.fingerprint.PerceptionFingerprintManager;
import com.meituan.android.common.locate.geo.GeoManager;
import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.platform.logs.LogRecorder;
import com.meituan.android.common.locate.platform.logs.LogReporter;
import com.meituan.android.common.locate.platform.logs.LogTrimmer;
import com.meituan.android.common.locate.provider.ErrorReporter;
import com.meituan.android.common.locate.protocal.ProtocolExtras;
import com.meituan.android.common.locate.provider.LightSensorProvider;
import com.meituan.android.common.locate.repo.request.RequestEnricher;
import com.meituan.android.common.locate.repo.request.RequestIdHolder;
import com.meituan.android.common.locate.reporter.CacheLocateConfig;
import com.meituan.android.common.locate.reporter.ReporterSettings;
import com.meituan.android.common.locate.reporter.ReporterState;
import com.meituan.android.common.locate.reporter.PolicyConfig;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LocateTask;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JarvisExecutors;

/**
 * Gears locate task: tries the cached location first, otherwise assembles the request parameters and posts them.
 */
class GearsLocatorTask extends LocateTask {
    /**
     * Set once from the locator's shared counter. It is written into params as req_id and into
     * RequestIdHolder, and it appears in the post log lines.
     */
    private final int requestId;
    /**
     * Null until locateInBackground fills it. The recoup thread may later reassign it, so
     * reportLocation copies it to a local before use.
     */
    volatile GearsLocator.RequestRecord requestRecord;
    LocationRequest locationRequest;
    final GearsLocator locator;
    /**
     * Raw map supplied by the caller. Every reporting path adds its keys here and then reports the
     * whole map, so earlier keys such as req_id travel with each report.
     */
    final Map params;

    /**
     * Repeats the network half of locateInBackground after a cache hit, but returns nothing.
     * Assembly failure reports error_code 2, and a false access$5300 reports error_code 1; both
     * return without a location. A fix with a valid latitude and longitude is tagged post_after_db
     * and passed to access$4900 together with the record.
     */
    private void recoupPost(final GearsLocator.RequestRecord requestRecord, final String reqId) {
        if (!LocationUtils.isNetworkConnected(this.locator.context)) {
            LogUtils.log("network unconnected!");
            FingerprintLogger.log(" GearsLocatorV3::network is not connected", 3);
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        // Written before assembleParams, so this report is marked as a post that follows a cache
        // hit. db_location is already in params at this point, so it also ends up in the request
        // extras.
        this.params.put("from", "post_after_db");
        try {
            this.assembleParams(jsonObject);
        }
        catch (Throwable t) {
            LogUtils.logError(this.getClass(), t);
            LocationUtils.logFailure("get parameters exception: " + t.getMessage());
            FingerprintLogger.log("recoupPost isAutoLocate but have no track points throwable e=" + t.getMessage(), 3);
            this.params.put("error_code", String.valueOf(2));
            LogReporter.getInstance().report(this.params);
            return;
        }
        // When access$5300 rejects the assembled JSON, no request is sent. The log text describes
        // this case as neither radio nor Wi-Fi info being present.
        if (!GearsLocator.access$5300(this.locator, jsonObject)) {
            LogUtils.log("error: no hasRadioInfo or hasWifiInfo,so no request");
            LocationUtils.logFailure("no radioInfo and wifiInfo");
            LocationUtils.logRequestParams(jsonObject);
            FingerprintLogger.log("recoupPost no radioInfo and wifiInfo ", 3);
            this.params.put("error_code", String.valueOf(1));
            LogReporter.getInstance().report(this.params);
            return;
        }
        FingerprintLogger.log(" GearsLocatorV3::recoupPost prepare to post,request id is:" + this.requestId, 3);
        GearsLocationState.setState(GearsLocationState.State.NETWORK_POST);
        this.locationRequest = new LocationRequest(this.locator.context, this.locator.locationConfig, this.locator.lastLocation);
        GearsLocator.is2FirstRequest = true;
        // Blocks this thread until the post completes. reqId is the same timestamp string the
        // caller attached to the request, so both results share it.
        MtLocation mtLocation = this.locationRequest.post(jsonObject, this.locator.timings, reqId);
        if (null != mtLocation) {
            mtLocation.setFrom("post_after_db");
            Bundle extras = mtLocation.getExtras();
            // getExtras can return null. The fresh Bundle is attached by setExtras below, so the
            // from and reqId keys are never lost.
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("from", "post_after_db");
            extras.putString("reqId", reqId);
            mtLocation.setExtras(extras);
            this.params.put("location", GearsLocator.access$3800(this.locator, mtLocation));
            LogReporter.getInstance().report(this.params);
            FingerprintLogger.logLocation(mtLocation, "recoupPost", "", 2);
            if (LocationUtils.isValidLatLon(mtLocation)) {
                LogUtils.log("GearsLocatorV3::update after db");
                GearsLocator.access$4900(this.locator, mtLocation, requestRecord);
            }
            else {
                FingerprintLogger.log(" GearsLocatorV3::update after db:: location invalid ", 2);
            }
        }
    }

    /**
     * Fills jsonObject in a fixed order: RequestEnricher.prepare first and RequestEnricher.finish
     * last. Wi-Fi is added when instantCount is nonzero or reporting is not restricted. Light and
     * pressure data are always added. BLE and cell are added only when PolicyConfig enables them.
     */
    @SuppressLint("NewApi")
    private void assembleParams(final JSONObject jsonObject) {
        RequestEnricher.prepare(jsonObject);
        if (this.locator.masterLocator.instantCount.get() != 0 || !ReporterState.getInstance().restricted) {
            this.locator.wifiAssembler.assemble(jsonObject, true);
        }
        LightSensorProvider.getInstance(this.locator.context).fillRequest(jsonObject);
        this.locator.mPressureSensorProvider.fillRequest(jsonObject);
        if (PolicyConfig.getInstance(this.locator.context).isBleEnabled()) {
            this.locator.bleAssembler.assemble(jsonObject, this.requestRecord);
        }
        // cellAssembler 的cell_age_arr字段需要在assembleBle之后，在CellAssembler之前就要设置
        final JSONArray jsonArray = new JSONArray();
        if (jsonObject != null) {
            try {
                jsonObject.put("cell_age_arr", jsonArray);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (PolicyConfig.getInstance(this.locator.context).isCellEnabled()) {
            this.locator.cellAssembler.assemble(jsonObject, this.requestRecord);
        }
        try {
            final ProtocolExtras v = new ProtocolExtras();
            v.configInfo = ReporterSettings.getInstance(this.locator.context).getConfigInfo();
            if (this.params.containsKey("db_location")) {
                v.dbLocation = (String)this.params.get("db_location");
            }
            // jsonArray is the same object placed under cell_age_arr, so whatever cellAssembler
            // appended to it shows up here. Its text is moved into extras, and the top-level key
            // is then removed so only the extras copy is sent. An empty array leaves cellAgeArr
            // unset.
            if (jsonArray.length() > 0) {
                v.cellAgeArr = jsonArray.toString();
            }
            jsonObject.put("extras", v.toJson());
            if (jsonObject.has("cell_age_arr")) {
                jsonObject.remove("cell_age_arr");
            }
            // Beacons are always taken from the POST source, whether or not the BLE policy ran the
            // assembler above.
            final JSONArray beaconArray = BleScanManager.getInstance().getBeaconArray(BleScanManager.BleSource.POST);
            jsonObject.put("beacons", beaconArray);
            int length = 0;
            // Counts are taken after the assemblers' filtering and stored as strings. An absent
            // key counts as 0, so a request with, for example, 5 Wi-Fi towers and no cells records
            // 5 and 0.
            final int length2 = jsonObject.has("wifi_towers") ? jsonObject.getJSONArray("wifi_towers").length() : 0;
            this.params.put("filter_after_wifi_num", String.valueOf(length2));
            if (jsonObject.has("cell_towers")) {
                length = jsonObject.getJSONArray("cell_towers").length();
            }
            this.params.put("filter_after_cell_num", String.valueOf(length));
        }
        catch (Exception ex) {
            // A failure here is only reported. The request keeps whatever was already added and
            // still reaches RequestEnricher.finish.
            ErrorReporter.report("beacons exception", Log.getStackTraceString(ex));
        }
        RequestEnricher.finish(jsonObject);
    }

    GearsLocatorTask(final GearsLocator locator, final Map params) {
        this.locator = locator;
        this.params = params;
        // addAndGet makes each task's id the counter's new value, so tasks built one after another
        // get consecutive ids.
        this.requestId = locator.requestCounter.addAndGet(1);
        this.requestRecord = null;
        this.locationRequest = null;
    }

    /**
     * Clears any pending message with what 1, then queues a message carrying a runnable that
     * reports a copy of the given location after 2000 ms. locateInBackground removes what-1
     * messages once its post returns. A null location schedules nothing.
     */
    private void scheduleCachedReport(final MtLocation mtLocation) {
        if (mtLocation == null) {
            return;
        }
        this.locator.handler.removeMessages(1);
        final Message obtain = Message.obtain();
        obtain.obj = new Runnable() {
            @Override
            public void run() {
                LogUtils.log("GearsLocator notify Valid Cached");
                FingerprintLogger.logLocation(mtLocation, "GearsLocatorV3 Cache", null, 1);
                // The second constructor argument is 0, the same value the cache-hit path uses.
                // The failure paths pass 1 or 2, matching the error_code they report.
                reportLocation(new MtLocation(mtLocation, 0));
            }
        };
        obtain.what = 1;
        this.locator.handler.sendMessageDelayed(obtain, 2000L);
    }

    /**
     * Returns null when the locator is disabled or the network is down. A cache hit returns a copy
     * built with 0. An assembly exception returns lastLocation with 2, and a rejected request
     * returns it with 1. Otherwise it returns the post result, which may be null.
     */
    @SuppressLint({"NewApi"})
    protected MtLocation locateInBackground(final Void... array) {
        if (!this.locator.enabled) {
            return null;
        }
        // Wall-clock time from gearsStartTime to this task starting, stored as a string in the
        // shared timings map.
        this.locator.timings.put("gears_module_boot_time", String.valueOf(System.currentTimeMillis() - this.locator.gearsStartTime));
        this.params.put("req_id", String.valueOf(this.requestId));
        GearsLocationState.setState(GearsLocationState.State.FINGERPRINT);
        // Times only the getRequestRecord call; the result is recorded as
        // gears_calculate_wifi_time.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        this.requestRecord = GearsLocator.getRequestRecord(this.locator.context);
        this.locator.timings.put("gears_calculate_wifi_time", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
        PerceptionFingerprintManager.getInstance().updateFingerprintAsync();
        // RequestIdHolder is static, so a later task overwrites this value.
        RequestIdHolder.requestId = String.valueOf(this.requestId);
        MtLocation mtLocation = null;
        // request id taken from the local system time
        final String reqId = String.valueOf(System.currentTimeMillis());
        try {
            final long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // The cache is consulted only when the cached locator is ready and caching is enabled.
            // A throw inside getCachedLocation leaves mtLocation null, so the network path
            // follows. gears_check_db_time is skipped in that case.
            if (this.locator.cachedLocator.isReady() && CacheLocateConfig.getInstance(this.locator.context).isCacheEnabled()) {
                mtLocation = this.locator.cachedLocator.getCachedLocation(this.requestRecord);
                final long f = this.requestRecord.getWifiLatestAge();
                // A wifi age of -1 means none is known, so the extra is left out.
                if (mtLocation != null && f != -1L) {
                    mtLocation.getExtras().putLong("wifi-latest-age", f);
                    LogUtils.log("type_name::citycode:cachedLocation  citycode:" + mtLocation.getExtras().getString("citycode") + " provinceCode:" + mtLocation.getExtras().getString("provinceCode"));
                }
            }
            this.locator.timings.put("gears_check_db_time", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime2));
        }
        catch (Throwable t) {
            FingerprintLogger.log(" GearsLocatorV3::doInBackground::Throwable t = " + t.getMessage(), 3);
            LogUtils.logThrowable(t);
        }
        if (mtLocation != null) {
            LogUtils.log("GearsLocator notify Valid Cached");
            FingerprintLogger.logLocation(mtLocation, "GearsLocatorV3 Cache", null, 1);
            // Stored before the recoup thread starts, so that thread's assembleParams copies it
            // into the extras dbLocation field.
            this.params.put("db_location", GearsLocator.access$3800(this.locator, mtLocation));
            // Only mode 0 also posts to the network after a cache hit. In other modes the cached
            // copy is the whole answer.
            if (LocateController.getInstance().getMode() == 0) {
                final Thread createThread = JarvisExecutors.createThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads a new record on the recoup thread and replaces the field. A
                        // reportLocation that runs later may therefore see this record rather than
                        // the one used for the cache lookup.
                        GearsLocatorTask.this.requestRecord = GearsLocator.getRequestRecord(GearsLocatorTask.this.locator.context);
                        GearsLocatorTask.this.recoupPost(GearsLocatorTask.this.requestRecord, reqId);
                    }
                }, "recoupPost");
                createThread.start();
            }
            LogReporter.getInstance().report(this.params);
            // Returns without waiting for the recoup thread. Its result reaches the locator
            // through access$4900, not through onPostExecute.
            return new MtLocation(mtLocation, 0);
        }
        if (!LocationUtils.isNetworkConnected(this.locator.context)) {
            LogUtils.log("network unconnected!");
            FingerprintLogger.log(" GearsLocatorV3::network is not connected", 3);
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            final long elapsedRealtime3 = SystemClock.elapsedRealtime();
            this.assembleParams(jsonObject);
            this.locator.timings.put("gears_assemble_param_time", String.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime3));
        }
        catch (Throwable t2) {
            LogUtils.logError(this.getClass(), t2);
            LocationUtils.logFailure("get parameters exception: " + t2.getMessage());
            FingerprintLogger.log(" isAutoLocate but have no track points throwable e=" + t2.getMessage(), 3);
            this.params.put("error_code", String.valueOf(2));
            LogReporter.getInstance().report(this.params);
            return new MtLocation(this.locator.lastLocation, 2);
        }
        if (!GearsLocator.access$5300(this.locator, jsonObject)) {
            LogUtils.log("error: no hasRadioInfo or hasWifiInfo,so no request");
            LocationUtils.logRequestParams(jsonObject);
            FingerprintLogger.log(" no radioInfo and wifiInfo ", 3);
            this.params.put("error_code", String.valueOf(1));
            LogReporter.getInstance().report(this.params);
            return new MtLocation(this.locator.lastLocation, 1);
        }
        FingerprintLogger.log(" GearsLocatorV3::prepare to post,request id is:" + this.requestId, 3);
        this.scheduleCachedReport(mtLocation);
        GearsLocationState.setState(GearsLocationState.State.NETWORK_POST);
        this.locationRequest = new LocationRequest(this.locator.context, this.locator.locationConfig, this.locator.lastLocation);
        GearsLocator.is2FirstRequest = true;
        MtLocation a2 = this.locationRequest.post(jsonObject, this.locator.timings, reqId);
        // The locator's log file is trimmed after every network post, whether or not the post
        // produced a location.
        LogTrimmer.trim(this.locator.logFile);
        if (null != a2) {
            Bundle extras = a2.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            // Status code 0 is recorded as success; any other code is recorded as failed.
            extras.putString("gearsRequest", a2.getStatusCode() == 0 ? "success" : "failed");
            // Geo info is added only to a location with a valid latitude and longitude, and only
            // when the geo policy is on.
            if (LocationUtils.isValidLatLon(a2) && PolicyConfig.getInstance(this.locator.context).isGeoEnabled()) {
                GeoManager.getInstance().addGeoInfo(a2, extras);
            }
            extras.putString("reqId", reqId);
            a2.setExtras(extras);
            this.params.put("location", GearsLocator.access$3800(this.locator, a2));
            LogReporter.getInstance().report(this.params);
        }
        final long f2 = this.requestRecord.getWifiLatestAge();
        if (a2 != null && f2 != -1L) {
            a2.getExtras().putLong("wifi-latest-age", f2);
        }
        // Cancels any delayed cached report still queued, now that the post has returned.
        this.locator.handler.removeMessages(1);
        if (mtLocation != null) {
            a2 = this.locationRequest.merge(a2, mtLocation);
        }
        return a2;
    }

    /**
     * Runs on every completed task through onPostExecute. When immediate reporting is on,
     * access$5000 runs before the listeners; otherwise it runs after notifyLocatorMsg and
     * recordCallback.onLocation. A null location does nothing.
     */
    protected void reportLocation(final MtLocation mtLocation) {
        if (mtLocation == null) {
            return;
        }
        final GearsLocator.RequestRecord record = this.requestRecord;
        LogUtils.log("type_name::citycode:onPostExecute  citycode:" + mtLocation.getExtras().getString("citycode") + " provinceCode:" + mtLocation.getExtras().getString("provinceCode"));
        // Only a location that passes isLocationCorrect gets the from, step, type and Wi-Fi/cell
        // extras and becomes mLastGearsLocation. An incorrect one is still logged and still sent
        // to the listeners.
        if (LocationUtils.isLocationCorrect(mtLocation)) {
            try {
                if (TextUtils.isEmpty(mtLocation.getFrom())) {
                    mtLocation.setFrom("post");
                }
                Bundle extras = mtLocation.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                    mtLocation.setExtras(extras);
                }
                extras.putInt("step", 1);
                extras.putInt("type", 1);
                // time_got_location and connectWifi are added only when the extras carry no from
                // value. A recoup result already has post_after_db there, so it skips them.
                if (TextUtils.isEmpty(extras.getString("from"))) {
                    extras.putString("from", "post");
                    extras.putLong("time_got_location", System.currentTimeMillis());
                    extras.putParcelable("connectWifi", record.getConnectedWifi());
                }
                if (record != null) {
                    extras.putLong("extra_wifi_age", record.getWifiLatestAge());
                }
                extras.putLong("startGearsTime", this.locator.gearsStartTime);
                extras.putParcelableArrayList("wifiInfo", (ArrayList)record.getWifiRecord().getWifiList());
                extras.putParcelableArrayList("cellInfo", (ArrayList)record.getCellInfoList());
                AbstractLocator.mLastGearsLocation = mtLocation;
            }
            catch (Throwable t) {
                // A throw here only stops the remaining extras from being added. The location
                // still reaches the listeners below.
                LogUtils.logError(this.getClass(), t);
            }
        }
        else {
            FingerprintLogger.log(" GearsLocatorV3::onPostExcete::location uncorrect ", 3);
        }
        FingerprintLogger.logLocation(mtLocation, "gearslocatorv3", null, 3);
        LogRecorder.getInstance().record("locate_gears", "", mtLocation, 0L);
        final boolean reportImmediately = LocateController.getInstance().isReportImmediately();
        if (reportImmediately) {
            GearsLocator.access$5000(this.locator, mtLocation, record, reportImmediately);
        }
        try {
            Bundle extras2 = mtLocation.getExtras();
            if (extras2 == null) {
                extras2 = new Bundle();
            }
            LogUtils.log("GearsLocator isFirstGears: " + this.locator.isFirstGears);
            // isFirstGears is cleared the first time any task of this locator reports. That first
            // report records the total time since gearsStartTime and the cold-start flag, then
            // passes the extras to access$4800. Later reports get isFirstGears 0.
            if (this.locator.isFirstGears) {
                this.locator.isFirstGears = false;
                extras2.putInt("isFirstGears", 1);
                this.locator.timings.put("gears_first_loc_total_time", String.valueOf(System.currentTimeMillis() - this.locator.gearsStartTime));
                this.locator.timings.put("is_gears_cold_start", String.valueOf(this.locator.isColdStart));
                GearsLocator.access$4800(this.locator, extras2);
            }
            else {
                extras2.putInt("isFirstGears", 0);
            }
            if (record != null) {
                extras2.putInt("wifinum", record.getWifiRecord().getWifiCount());
                extras2.putLong("cellage", record.getCellAge());
            }
            mtLocation.setExtras(extras2);
        }
        catch (Throwable t2) {
            LogUtils.log("GearsLocator for gears report error");
        }
        // Cleared after every report, so is_gears_cold_start can be true only for a first report
        // made before any earlier report cleared it.
        this.locator.isColdStart = false;
        // The locator is notified first, then the record callback, for every non-null location
        // regardless of correctness.
        this.locator.notifyLocatorMsg(mtLocation);
        this.locator.recordCallback.onLocation(mtLocation);
        if (!reportImmediately) {
            GearsLocator.access$5000(this.locator, mtLocation, record, reportImmediately);
        }
    }

    /**
     * A null result from doInBackground is passed through, and reportLocation ignores it.
     */
    @Override
    protected void onPostExecute(final Object o) {
        this.reportLocation((MtLocation)o);
    }

    /**
     * Delegates directly to locateInBackground.
     */
    @Override
    @SuppressLint({"NewApi"})
    protected Object doInBackground(final Void[] array) {
        return this.locateInBackground(array);
    }
}
