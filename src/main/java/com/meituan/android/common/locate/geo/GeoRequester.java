/*
 * Resolves a location fix into address details in a caller-supplied Bundle by trying three sources
 * in order: a local geo cache, a network reverse-geocoding request, and Android's system Geocoder.
 * checkAndGetReGeoLocation drives the sequence, and each stage yields an integer geo type. The
 * system stage runs only when the earlier stages leave a code other than 1, 2 or 3 and the
 * use_system_geo preference allows it. A successful network result is handed to
 * GeoCacheController.saveGeoCache. The single instance comes from getInstance and holds the
 * Retrofit-created API used for network calls, and the final geotype and geotime are written into
 * the bundle.
 */
package com.meituan.android.common.locate.geo;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.controller.GeoCacheController;
import com.meituan.android.common.locate.locator.LocatorApiCaller;
import com.meituan.android.common.locate.locator.SystemLocator;
import com.meituan.android.common.locate.model.Geohash;
import com.meituan.android.common.locate.model.MTAddress;
import com.meituan.android.common.locate.model.RegeoInfo;
import com.meituan.android.common.locate.platform.logs.LocateLogger;
import com.meituan.android.common.locate.platform.logs.PerformanceLogger;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.platform.sniffer.event.SnifferEvent;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.remote.FoundationDataFetcher;
import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.RetrofitProvider;
import com.meituan.android.common.locate.repo.request.GeoRequestBuilder;
import com.meituan.android.common.locate.repo.response.GeoResponseParser;
import com.meituan.android.common.locate.reporter.ConfigPreferences;
import com.meituan.android.common.locate.reporter.GeoHornConfig;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.sankuai.meituan.mapfoundation.threadcenter.JarvisThreads;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoRequester {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile GeoRequester instance;

    /**
     * Stays null when RetrofitProvider returns no Retrofit; it is still passed to
     * LocatorApiCaller.requestGears on the non-foundation path.
     */
    private IGearsLocatorApi gearsApi;

    private GeoRequester() {
        Retrofit retrofit = RetrofitProvider.getRetrofit();
        if (retrofit != null) {
            gearsApi = retrofit.create(IGearsLocatorApi.class);
        }
    }

    /**
     * Returns 3 on success, 301 when the built request has no "location" key, and 302 for every
     * other outcome (transport exception, empty body, unparsable JSON, non-200 code). It never
     * writes the bundle; parsed data goes into the location through GeoResponseParser.
     */
    private int requestGeoWithNet(final MtLocation location) {
        JSONObject gearsParamsObj = new JSONObject();
        GeoRequestBuilder.appendLocation(gearsParamsObj, location);
        GeoRequestBuilder.appendCommonParams(gearsParamsObj);

        // If appendLocation added no "location" entry, no request is sent at all.
        if (!gearsParamsObj.has("location")) {
            return 301;
        }
        Object response = null;
        SharedPreferences sharedPreferences = ConfigPreferences.getPreferences();
        // Off by default and when preferences are unavailable; when on, FoundationDataFetcher
        // replaces the Retrofit API call.
        boolean isUseFoundationHttp = sharedPreferences != null && sharedPreferences.getBoolean("use_foundation_http_req_gears", false);
        try {
            if (isUseFoundationHttp) {
                response = FoundationDataFetcher.requestLocation(gearsParamsObj);
            } else {
                response = LocatorApiCaller.requestGears(gearsApi, null, gearsParamsObj);
            }
        } catch (Exception e) {
            LogUtils.log("GeoRequester requestGeoWithNet exception: " + Log.getStackTraceString(e));
        }
        String locResult = "";
        // The two transports can return a Retrofit Response, an okhttp3 Response or a plain
        // String; any other type leaves locResult empty, giving 302.
        if (null != response) {
            if (response instanceof Response) {
                Response okResponse = (Response) response;
                if (okResponse.isSuccessful() && okResponse.body() != null) {
                    // Unlike the okhttp3 branch, nothing here catches an exception from string();
                    // it reaches checkAndGetReGeoLocation, which reports it and keeps geoType at 0
                    // so the system geocoder can still run.
                    locResult = ((ResponseBody) (okResponse).body()).string();
                }
            } else if (response instanceof okhttp3.Response) {
                okhttp3.Response okhttpResponse = (okhttp3.Response) response;
                okhttp3.ResponseBody responseBody = okhttpResponse.body();
                if (responseBody != null) {
                    try {
                        locResult = responseBody.string();
                    } catch (IOException e) {
                        LogUtils.log("GeoRequester requestGeoWithNet response exception: " + Log.getStackTraceString(e));
                    }
                }
            } else if (response instanceof String) {
                locResult = (String) response;
            }
        }

        if (!TextUtils.isEmpty(locResult)) {
            try {
                JSONObject parseObject = new JSONObject(locResult);
                // Both conditions are needed: {"code":200} without "data" gives 302, and a missing
                // code reads as -1.
                if (parseObject.optInt("code", -1) == 200 && parseObject.has("data")) {
                    JSONObject dataObject = parseObject.getJSONObject("data");
                    GeoResponseParser.parseGeoData(location, dataObject);
                    Context context = ContextProvider2.getContext();
                    // Without a context the cache save is skipped, but the result still counts as
                    // success (3).
                    if (context != null) {
                        GeoCacheController.saveGeoCache(context, location);
                    }
                    return 3;
                }
            } catch (JSONException e) {
                LogUtils.log("GeoRequester requestGeoWithNet parse exception: " + Log.getStackTraceString(e));
            }
        }

        return 302;
    }

    /**
     * Double-checked locking; the lock taken is SystemLocator.class, not this class.
     */
    public static GeoRequester getInstance() {
        if (instance == null) {
            synchronized (SystemLocator.class) {
                if (instance == null) {
                    instance = new GeoRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Used for cache hits; it writes the full field set, including adcode, city ids, town data and
     * open-city info, and the same values again as an MTAddress parcelable under "mtaddress".
     */
    private void fillBundle(RegeoInfo regeoInfo, Bundle extras) {
        extras.putString("address", regeoInfo.getAddress());
        extras.putString("country", regeoInfo.getCountry());
        extras.putString("province", regeoInfo.getProvince());
        extras.putString("city", regeoInfo.getCity());
        extras.putString("detail", regeoInfo.getDetail());
        extras.putString("district", regeoInfo.getDistrict());
        extras.putString("adcode", regeoInfo.getAdcode());
        extras.putLong("cityid_mt", regeoInfo.getCityIdMt());
        extras.putLong("cityid_dp", regeoInfo.getCityIdDp());
        extras.putString("towncode", regeoInfo.getTowncode());// 设置镇级行政区划信息
        extras.putString("township", regeoInfo.getTownship());
        extras.putString("detail_type_name", regeoInfo.getDetailTypeName());
        extras.putString("citycode", regeoInfo.getCityCode());
        extras.putString("provinceCode", regeoInfo.getProvinceCode());
        extras.putString("dpName", regeoInfo.getDpName());
        extras.putString("openCityStr", regeoInfo.getOpenCityStr());
        LocationUtils.putOpenCityInfo(regeoInfo.getOpenCityStr(), extras);
        MTAddress address = new MTAddress(regeoInfo.getCountry(), regeoInfo.getProvince(), regeoInfo.getCity(), regeoInfo.getDistrict(), regeoInfo.getDetail(), regeoInfo.getAdcode(),
                regeoInfo.getTowncode(), regeoInfo.getTownship(), regeoInfo.getDetailTypeName());
        address.setCityCode(regeoInfo.getCityCode());
        address.setProvinceCode(regeoInfo.getProvinceCode());
        extras.putParcelable("mtaddress", address);
    }

    /**
     * Each report goes both to the sniffer module "sniffer_module_geo" and to the locate log.
     */
    private static void reportSniffer(String tag, String msg) {
        SnifferReporter.report(new SnifferEvent("sniffer_module_geo", tag, "", msg));
        LocateLogger.log("GeoRequester " + msg);
    }

    // 1: cache, 2: system geocoder, 3: network
    private boolean isUnresolved(int geoType) {
        // Every other code counts as unresolved and lets the system geocoder run: 0 (no stage ran
        // or the network call threw), 101, 102, 301 and 302.
        return geoType != 1 &&
                geoType != 2 &&
                geoType != 3;
    }

    /**
     * Returns 2 for a valid geocoder result, 101 for an invalid result or a failure that came in
     * time, and 102 for a timeout or an interrupted wait. With a 1000 ms timeout: a valid result
     * at 400 ms gives 2, an invalid result at 400 ms gives 101, and no release within 1000 ms
     * gives 102.
     */
    private int getReGeoInfoFromSystem(final MtLocation location, Bundle extras) {
        int geoType;
        final Context context = ContextProvider2.getContext();
        long startTimestamp = System.currentTimeMillis();
        RegeoInfo regeoInfo = new RegeoInfo();
        if (GeoHornConfig.getInstance(context).isGeocoderTimeoutEnabled()) {
            final long startTime = System.currentTimeMillis();
            final CountDownLatch latch = new CountDownLatch(1);
            // The worker fills its own object, so a late result never lands in regeoInfo after the
            // main thread has moved on.
            final RegeoInfo workerInfo = new RegeoInfo();
            Thread geoCoderThread = JarvisThreads.newThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.log("dev_geocoder:start");
                        postGeoCoderInfo(location, workerInfo);
                        LogUtils.log("dev_geocoder:end " + (System.currentTimeMillis() - startTime));
                        // The latch is released only when postGeoCoderInfo returns normally. If it
                        // throws IOException, the main thread waits out the full timeout and
                        // workerInfo is never adopted.
                        latch.countDown();
                    } catch (IOException e) {
                        workerInfo.setValid(false);
                    }
                }
            }, "post_geocoder_thread");
            geoCoderThread.start();
            long horn_timeout = GeoHornConfig.getInstance(context).getGeocoderTimeout();
            try {
                // The worker's result is used only when the latch is released in time. Otherwise
                // it is discarded, and the worker thread is not stopped after the timeout.
                if (latch.await(horn_timeout, TimeUnit.MILLISECONDS)) {
                    regeoInfo = workerInfo;
                }
                LogUtils.log("dev_geocoder:main thread start " + (System.currentTimeMillis() - startTime) + " horn " + horn_timeout);
                if (regeoInfo.isValid()) {
                    geoType = 2;
                } else if (System.currentTimeMillis() - startTimestamp < horn_timeout) {
                    geoType = 101;
                } else {
                    geoType = 102;
                }
            } catch (Exception e) {
                LogUtils.log("GeoRequester getReGeoInfoFromSystem exception: " + Log.getStackTraceString(e));
                geoType = 102;
            }
        } else {
            LogUtils.log("dev_geocoder:no open timeout");
            try {
                postGeoCoderInfo(location, regeoInfo);
                if (regeoInfo.isValid()) {
                    geoType = 2;
                } else {
                    geoType = 101;
                }
            } catch (Exception e) {
                LocateLogger.log("GeoRequester postGeoCoderInfo exception: " + Log.getStackTraceString(e));
                geoType = 101;
            }
        }

        // Only six string keys plus "mtaddress" are written here. Adcode, city ids and the other
        // keys that fillBundle writes separately are absent for system results. After a timeout
        // this checks the fresh RegeoInfo created at the start, not the worker's.
        if (regeoInfo.isValid()) {
            extras.putString("address", regeoInfo.getAddress());
            extras.putString("country", regeoInfo.getCountry());
            extras.putString("province", regeoInfo.getProvince());
            extras.putString("city", regeoInfo.getCity());
            extras.putString("district", regeoInfo.getDistrict());
            extras.putString("detail", regeoInfo.getDetail());
            MTAddress address = new MTAddress(regeoInfo.getCountry(), regeoInfo.getProvince(), regeoInfo.getCity(), regeoInfo.getDistrict(), regeoInfo.getDetail(), regeoInfo.getAdcode(),
                    regeoInfo.getTowncode(), regeoInfo.getTownship(), regeoInfo.getDetailTypeName());
            address.setCityCode(regeoInfo.getCityCode());
            address.setProvinceCode(regeoInfo.getProvinceCode());
            extras.putParcelable("mtaddress", address);
        }
        return geoType;
    }

    /**
     * Merges up to three geocoder results into regeoInfo. It returns without touching validity
     * when the location has no extras or a coordinate is zero. Exceptions from the lookup are
     * caught and logged here, so validity is left as it was.
     */
    private static void postGeoCoderInfo(MtLocation location, RegeoInfo regeoInfo) throws IOException {

        Context context = ContextProvider2.getContext();
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        double latitude = 0d;
        double longitude = 0d;
        Bundle extras = location.getExtras();
        if (null == extras) {
            LocateLogger.log("GeoRequester postGeoCoderInfo extras is null");
            return;
        }

        // Uses the raw GPS coordinates stored in the extras, not
        // location.getLatitude()/getLongitude().
        if (extras.containsKey("gpslat")) {
            latitude = extras.getDouble("gpslat");
        }

        if (extras.containsKey("gpslng")) {
            longitude = extras.getDouble("gpslng");
        }

        // A zero value counts as missing, so a point exactly on the equator or the prime meridian
        // is also rejected.
        if (latitude == 0 || longitude == 0) {
            LocateLogger.log("GeoRequester postGeoCoderInfo latitude or longitude is illegal");
            return;
        }

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 3);
            LogUtils.log("GeoRequester enter system GeoCoder");
            if (null != addresses && addresses.size() > 0) {
                LogUtils.log("GeoRequester address list real size is: " + addresses.size());

                for (int i = 0; i < addresses.size(); i++) {
                    Address address = addresses.get(i);
                    if (null != address) {
                        LogUtils.log("GeoRequester " + " address info: country: " + address.getCountryName() + " adminArea: " + address.getAdminArea()
                                + " locality: " + address.getLocality() + " thoroughfare: " + address.getThoroughfare());
                        // Each field comes from the first address with a non-empty value, because
                        // an empty value is stored as "" and stays fillable. If address 0 has no
                        // locality and address 1 has "X", city becomes "X".
                        if (TextUtils.isEmpty(regeoInfo.getCountry())) {
                            regeoInfo.setCountry(TextUtils.isEmpty(address.getCountryName()) ? "" : address.getCountryName());
                        }
                        if (TextUtils.isEmpty(regeoInfo.getProvince())) {
                            regeoInfo.setProvince(TextUtils.isEmpty(address.getAdminArea()) ? "" : address.getAdminArea());
                        }
                        if (TextUtils.isEmpty(regeoInfo.getCity())) {
                            regeoInfo.setCity(TextUtils.isEmpty(address.getLocality()) ? "" : address.getLocality());
                        }
                        if (TextUtils.isEmpty(regeoInfo.getDistrict())) {
                            regeoInfo.setDistrict(TextUtils.isEmpty(address.getThoroughfare()) ? "" : address.getThoroughfare());
                        }
                        if (TextUtils.isEmpty(regeoInfo.getDetail())) {
                            regeoInfo.setDetail(TextUtils.isEmpty(address.getSubThoroughfare()) ? "" : address.getSubThoroughfare());
                        }
                        if (TextUtils.isEmpty(regeoInfo.getAddress())) {
                            // Takes the first non-empty line of the first address that has one. If
                            // the index is -1 (no lines), the loop does not run.
                            int maxLines = address.getMaxAddressLineIndex();
                            for (int j = 0; j <= maxLines; j++) {
                                if (!TextUtils.isEmpty(address.getAddressLine(j))) {
                                    LogUtils.log("GeoRequester " + " address line in use: " + address.getAddressLine(j));
                                    regeoInfo.setAddress(address.getAddressLine(j));
                                    break;
                                }
                            }
                        }
                    }
                }
                // Marked valid whenever the list is non-empty, even if every field stayed empty.
                regeoInfo.setValid(true);
            } else {
                regeoInfo.setValid(false);
            }
        } catch (Exception e) {
            LogUtils.log("GeoRequester  " + e.getMessage());
        }

    }

    /**
     * Stages run as cache, then network (if use_mt_geo), then system geocoder (if still unresolved
     * and use_system_geo). The stage outcome is recorded in the bundle as "geotype" and "geotime".
     */
    public void checkAndGetReGeoLocation(MtLocation location, Bundle bundle) {
        int geoType = 0;
        // Both sources stay enabled when no preferences are available.
        boolean isUseSysGeo = true;
        boolean isUseMtGeo = true;
        SharedPreferences preferences = ConfigPreferences.getPreferences();
        if (preferences != null) {
            isUseSysGeo = preferences.getBoolean("use_system_geo", true);
        }

        if (preferences != null) {
            isUseMtGeo = preferences.getBoolean("use_mt_geo", true);
        }
        // The 7-character geohash is used only in this log line.
        LogUtils.log("SystemLocator geoHashStr7: " + Geohash.from(location.getLatitude(), location.getLongitude(), 7).toBase32String()
                + " lat:" + location.getLatitude() + "lng:" + location.getLongitude() + " isUseSysGeo: " + isUseSysGeo + " isUseMtGeo: " + isUseMtGeo);

        long startTime = 0L;
        long geoTime = 0L;

        startTime = SystemClock.elapsedRealtime();
        RegeoInfo regeoInfo = GeoCacheController.getGeoCache(location);
        if (null != regeoInfo) {
            try {
                fillBundle(regeoInfo, bundle);
                geoTime = SystemClock.elapsedRealtime() - startTime;
            } catch (Exception e) {
                reportSniffer("sniffer_module_geo_Cache", "get regeo exception: " + e.getMessage() + " isUseSysGeo:" + isUseSysGeo + " isUseMtGeo:" + isUseMtGeo);
            }
            // A cache hit is type 1 even if fillBundle threw; geoTime then stays 0.
            geoType = 1;
        } else {
            if (isUseMtGeo) {
                try {
                    // The timer is restarted so that geoTime covers only the network call.
                    startTime = SystemClock.elapsedRealtime();
                    geoType = GeoRequester.getInstance().requestGeoWithNet(location);
                    geoTime = SystemClock.elapsedRealtime() - startTime;
                } catch (Exception e) {
                    reportSniffer("sniffer_module_geo_MT", "requestGeoWithNet exception: " + e.getMessage() + " isUseSysGeo:" + isUseSysGeo + " isUseMtGeo:" + isUseMtGeo);
                }
            }
        }
        try {
            // Example: network returns 302, so with use_system_geo on the geocoder runs; after a
            // cache hit (1) it is skipped.
            if (isUnresolved(geoType) && isUseSysGeo) {
                startTime = SystemClock.elapsedRealtime();
                geoType = getReGeoInfoFromSystem(location, bundle);
                geoTime = SystemClock.elapsedRealtime() - startTime;
                // Only the system stage's cost is sent to PerformanceLogger.
                PerformanceLogger.getInstance().logGeoCost(geoTime, geoType);
            }
        } catch (Exception e) {
            reportSniffer("sniffer_module_geo_System", "getReGeoInfoFromSystem exception: " + e.getMessage() + " isUseSysGeo:" + isUseSysGeo + " isUseMtGeo:" + isUseMtGeo);
        }

        bundle.putInt("geotype", geoType);
        // geotime holds the duration of the last stage that ran, not the total across stages.
        bundle.putLong("geotime", geoTime);
        LogUtils.log("GeoRequester " + " checkAndGetReGeoLocation geoType:" + geoType + " geoTime:" + geoTime);
    }
}
