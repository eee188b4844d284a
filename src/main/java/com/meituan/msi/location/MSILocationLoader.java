/*
 * Adapts a platform location loader to the MSI location callback interface. createLoader makes a
 * fresh instance and calls startLocating, which turns the options into a LoadConfigImpl, picks a
 * loader by mode and registers a completion callback. onResult then stores the listener and
 * coordinate type and starts loading. Each completed load goes through deliverResult, which fills
 * default error text and converts the fix with buildMsiLocation. onCancel clears the listener,
 * stops the loader and ends the background lifecycle. startLocating must run before onResult, or
 * onResult reports code 5 with "locationLoader is null".
 */
package com.meituan.msi.location;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.privacy.locate.MtLocationLoaderWrapper;
import com.meituan.android.privacy.locate.PrivacyLocationCache;
import com.meituan.msi.api.location.MsiLocation;
import com.meituan.msi.api.location.MsiLocationLoaderCreator;

import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.LifecycleCallbacks;
import unnamed.EventListener4;
import unnamed.LocationListener3;
import unnamed.LocationOptions;
import unnamed.LocationUtils2;
import unnamed.LocationUtils4;
import unnamed.LogUtil;
import unnamed.MsiConfigManager;
import unnamed.ProcessState;
import unnamed.StatusListener;

public class MSILocationLoader implements StatusListener, MsiLocationLoaderCreator {
    /**
     * Set by startLocating and null if creation failed or after onCancel; onResult and onCancel
     * touch it under the instance lock.
     */
    private Loader<MtLocation> locationLoader = null;

    /**
     * Written under the lock in onResult and onCancel but read without it in deliverResult from
     * the load callback; volatile makes the latest write visible there.
     */
    private volatile LocationListener3 listener = null;

    /**
     * Used only when the provider type is location_api, as the target system for
     * LocationUtils2.convertCoordinate.
     */
    private String coordType;

    /**
     * Copies address, AOI, POI, open-city and mall details into the result. buildMsiLocation calls
     * it only when the address or kill-process option is set. A null fix is logged and leaves the
     * location untouched.
     */
    private void applyGeoInfo(MsiLocation location, MtLocation mtLocation) {
        if (mtLocation == null) {
            LogUtil.log("geo info is null");
            return;
        }

        LocationUtils2.fillAddress(mtLocation, location);

        location.address = LocationUtils2.getDetailTypeName(mtLocation);

        // AOI信息
        location.aois = LocationUtils2.getAoiInfoList(mtLocation);

        // POI信息
        List<MsiLocation.PoiInfo> poiInfoList = LocationUtils2.getPoiInfoList(mtLocation);
        // The joined ids and the stored list come from the same lookup, so the two fields always
        // describe the same POIs.
        location.provider = LocationUtils2.joinPoiIds(poiInfoList);
        location.pois = poiInfoList;

        location.openCity = LocationUtils2.getOpenCityInfo(mtLocation);

        location.mall = LocationUtils2.getMallInfo(mtLocation);
    }

    /**
     * Reads the extras bundle into the result; missing string keys fall back to "unknown" rather
     * than null.
     */
    private void applyExtras(MsiLocation location, MtLocation mtLocation) {
        if (mtLocation == null || mtLocation.getExtras() == null) {
            LogUtil.log("geo info is null");
            return;
        }

        Bundle extras = mtLocation.getExtras();
        if (extras == null) {
            return;
        }

        location.cityId = mtLocation.getTime();
        location.poiId = extras.getString("fromWhere", "unknown");
        location.streetNumber = extras.getString("from", "unknown");
        location.altitude = extras.getDouble("indoorscore");
        location.extras = extras.getParcelableArrayList("wifiInfo");

        // A missing key reads as -1 and gives "unknown", 0 gives "outdoor", 1 gives "indoor"; any
        // other value leaves cityName as it was.
        switch (extras.getInt("indoortype", -1)) {
            case -1:
                location.cityName = "unknown";

                break;
            case 0:
                location.cityName = "outdoor";

                break;
            case 1:
                location.cityName = "indoor";

                break;
            default:
                break;
        }
    }

    /**
     * 停止locationLoader
     */
    @Override
    public synchronized void onCancel() {
        // The listener is cleared first, so a load that completes after this finds no listener in
        // deliverResult and is only logged.
        listener = null;
        if (locationLoader != null) {
            locationLoader.stopLoading();
            locationLoader = null;
        }

        // lifecycleHolder exists only after an instant_background loader was created, and its
        // lifecycle only after onEvent fired, hence both checks.
        if (lifecycleHolder != null && lifecycleHolder.lifecycle != null) {
            lifecycleHolder.lifecycle.onDestroy();
        }
    }

    /**
     * Only normal uses the normal load strategy; timer, instant_forground and instant_background
     * all use the timer strategy. The first three bind the wrapper to the activity, and the last
     * binds it to a LifecycleHolder. Returns null when an activity wrapper could not be made; an
     * unknown mode throws IllegalStateException.
     */
    @Nullable
    private Loader<MtLocation> createLocationLoader(
            Activity activity, LocationOptions options, LoadConfigImpl loadConfig) {
        Loader<MtLocation> locationSLLoader = null;
        switch (options.mode) {
            case normal: {
                MtLocationLoaderWrapper locationWrapper = MtLocationLoaderWrapper.createForActivity(activity,
                        options.packageName, AppContextHolder2.getAppContext());
                if (locationWrapper != null) {
                    locationSLLoader = locationWrapper.createLocationLoader(activity, LocationLoaderFactory.LoadStrategy.normal, loadConfig);
                } else {
                    LogUtil.log("MTLocationLoader normal MtLocationLoaderWrapper is null");
                }

                LogUtil.log("Create LocationLoader Type：normal");
                break;
            }
            case timer: {
                MtLocationLoaderWrapper locationWrapper = MtLocationLoaderWrapper.createForActivity(activity,
                        options.packageName, AppContextHolder2.getAppContext());
                if (locationWrapper != null) {
                    locationSLLoader = locationWrapper.createLocationLoader(activity, LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                }

                LogUtil.log("Create LocationLoader Type: timer");
                break;
            }
            case instant_forground: {
                MtLocationLoaderWrapper locationWrapper = MtLocationLoaderWrapper.createForActivity(activity,
                        options.packageName, AppContextHolder2.getAppContext());
                if (locationWrapper != null) {
                    locationSLLoader = locationWrapper.createLocationLoader(activity, LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                } else {
                    LogUtil.log("MTLocationLoader instant_forground MtLocationLoaderWrapper is null");
                }
                break;
            }
            case instant_background: {
                // Kept in a field so onCancel can later destroy the lifecycle that this wrapper is
                // tied to.
                this.lifecycleHolder = new LifecycleHolder();
                MtLocationLoaderWrapper locationWrapper = MtLocationLoaderWrapper.createForLifecycle(lifecycleHolder, options.packageName, AppContextHolder2.getAppContext());
                locationSLLoader = locationWrapper.createLocationLoader(activity, LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + options.mode);
        }
        return locationSLLoader;
    }

    /**
     * Maps the fix onto a new MsiLocation. For the location_api provider the coordinates are first
     * converted by coordType; other providers copy the raw values unchanged.
     */
    @NonNull
    private MsiLocation buildMsiLocation(@NonNull MtLocation mtLocation, LocationOptions option) {
        LocationOptions.LocationProvider provider = option.type;

        MsiLocation location = new MsiLocation();

        if (provider == LocationOptions.LocationProvider.location_api) {
            // Element 0 of the converted pair goes to longitude and element 1 to radius.
            double[] coordinate = LocationUtils2.convertCoordinate(coordType, mtLocation);
            location.radius = coordinate[1];
            location.longitude = coordinate[0];
        } else {
            location.radius = mtLocation.getLatitude();
            location.longitude = mtLocation.getLongitude();
        }

        location.speed = mtLocation.getBearing();
        location.verticalAccuracy = mtLocation.getSpeed();
        location.horizontalAccuracy = mtLocation.getAccuracy();
        location.latitude = mtLocation.getAltitude();

        // The vertical accuracy getter is used only on API 26 (O) and above; older devices get 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            location.bearing = mtLocation.getVerticalAccuracyMeters();
        } else {
            location.bearing = 0;
        }
        location.errorCode = 0;
        location.adcode = LocationUtils2.getLocationType(mtLocation);
        location.gpsTime = LocationUtils2.getLocationTime(mtLocation);
        location.timestamp = LocationUtils2.getTime(mtLocation);
        location.poiName = LocationUtils2.getAdcode(mtLocation);
        location.status = LocationUtils2.getFloor(mtLocation);
        location.country = option.appId;
        // A status code of 0 is reported as 200 and any other code passes through, for example 3
        // stays 3.
        location.source = mtLocation.getStatusCode() == 0 ? 200 : mtLocation.getStatusCode();
        location.city = option.packageName;

        // Address details are looked up only on request, because they are not needed for a bare
        // coordinate result.
        if (option.isNeedAddress() || option.isKillProcess()) {
            applyGeoInfo(location, mtLocation);
        }

        // The extras bundle is read only when caching is enabled in the options.
        if (option.isCacheEnabled()) {
            applyExtras(location, mtLocation);
        }
        return location;
    }

    private LifecycleHolder lifecycleHolder;

    /**
     * Returns a new started instance rather than this; the caller then calls onResult on the
     * returned listener to begin loading.
     */
    @NonNull
    @Override
    public StatusListener createLoader(@NonNull Activity activity, @NonNull LocationOptions options) {
        MSILocationLoader locationLoader = new MSILocationLoader();
        locationLoader.startLocating(activity, options);

        return locationLoader;
    }

    /**
     * Receives the LifecycleCallbacks that the location wrapper hands over through onEvent;
     * onCancel calls onDestroy on the stored value.
     */
    public static class LifecycleHolder implements EventListener4 {
        LifecycleCallbacks lifecycle;

        @Override
        public void onEvent(@NonNull LifecycleCallbacks lifecycle) {
            this.lifecycle = lifecycle;
        }
    }

    /**
     * 启动定位
     */
    public void startLocating(@NonNull final Activity activity, @NonNull final LocationOptions options) {
        // Every option is written as a string value: integers through Integer.toString, booleans
        // as "TRUE" or "FALSE", and a null appId as an empty business id. For example, a timeout
        // of 3000 becomes "3000".
        LoadConfigImpl loadConfig = new LoadConfigImpl();
        loadConfig.set("locationTimeout", Integer.toString(options.getTimeout()));
        loadConfig.set("isGearsResultNeedBearingForce", "TRUE");
        loadConfig.set("IsGearsResultNeedBearingWhenGpsLost", "TRUE");
        loadConfig.set("deliverInterval", Integer.toString(options.getMinInterval()));
        loadConfig.set("cacheValidTime", Integer.toString(options.getInterval()));
        loadConfig.set("gpsMinDataTakeEffect", options.isGpsFirst() ? "TRUE" : "FALSE");
        loadConfig.set("gpsMinTime", Integer.toString(options.getDistanceFilter()));
        loadConfig.set("gpsMinDistance", Integer.toString(options.getCacheValidity()));
        loadConfig.set("business_id", options.appId == null ? "" : options.appId);
        loadConfig.set("location_mode", options.getAccuracyLevel());
        loadConfig.set("gpsFixFirstWait", Integer.toString(options.getRetry()));

        // When no loader can be made, no callback is registered and a later onResult answers with
        // code 5.
        locationLoader = createLocationLoader(activity, options, loadConfig);
        if (locationLoader == null) {
            LogUtil.log("MTLocationLoader locationLoader is null, token:" + options.packageName);
            return;
        }

        // The callback is registered under this process id and sorts each result into three cases:
        // no fix, success, or error status.
        locationLoader.registerListener(android.os.Process.myPid(), new Loader.OnLoadCompleteListener<MtLocation>() {
            @Override
            public void onLoadComplete(Loader<MtLocation> loader, MtLocation mtLocation) {
                if (mtLocation == null) {
                    deliverResult(5, null, "location info not found", options);
                    return;
                }

                if (mtLocation.getStatusCode() == 0) {
                    // With removeLocationMock on and the process ready, the delivered fix is
                    // replaced by the privacy cache's last location for this package.
                    if (MsiConfigManager.getConfig().removeLocationMock && ProcessState.isReady()) {
                        mtLocation = new MtLocation(PrivacyLocationCache.getInstance().getLastLocation(options.packageName));
                    }

                    deliverResult(0, mtLocation, null, options);
                } else {
                    // An empty message lets deliverResult fill in the status name. For example,
                    // status 3 for a package that has a locate request becomes
                    // "STATUS_NETWORK_ERROR", while a package without one gets "auth denied".
                    String errorMsg = LocationUtils4.hasLocateRequest(AppContextHolder2.getAppContext(), options.packageName) ? "" : "auth denied";
                    deliverResult(mtLocation.getStatusCode(), null, errorMsg, options);
                }
            }
        });
    }

    /**
     * Passes a result to the current listener, and builds an MsiLocation only when a fix is
     * present.
     */
    void deliverResult(final int code, @Nullable final MtLocation mtLocation, String errorMessage, LocationOptions options) {
        // Names are filled only when no message was given. Codes 1 to 10 get a status name, while
        // code 0 and other codes keep the empty or null message.
        if (TextUtils.isEmpty(errorMessage)) {
            switch (code) {
                case 1:
                    errorMessage = "STATUS_SINGLE_WIFI_WITHOUT_CELL";
                    break;
                case 2:
                    errorMessage = "STATUS_INVALID_PARAMETERS";
                    break;
                case 3:
                    errorMessage = "STATUS_NETWORK_ERROR";
                    break;
                case 4:
                    errorMessage = "STATUS_JSON_ERROR";
                    break;
                case 5:
                    errorMessage = "STATUS_SERVER_ERROR";
                    break;
                case 6:
                    errorMessage = "STATUS_AUTH_FAILED";
                    break;
                case 7:
                    errorMessage = "STATUS_CLIENT_EXCEPTION";
                    break;
                case 8:
                    errorMessage = "STATUS_INIT_FAILED";
                    break;
                case 9:
                    errorMessage = "STATUS_PERMISSONS_ERROR";
                    break;
                case 10:
                    errorMessage = "STATUS_HTTP_HIJACK_RESPONSE";
                    break;
                default:
                    break;
            }
        }

        // The volatile field is read once, so a concurrent onCancel cannot null it between the
        // check and the call.
        final LocationListener3 currentListener = listener;
        if (currentListener != null) {
            if (mtLocation != null) {
                currentListener.onLocation(code, buildMsiLocation(mtLocation, options), errorMessage);
            } else {
                currentListener.onLocation(code, null, errorMessage);
            }
        } else {
            LogUtil.log("MTLocationLoader iLocation is null");
        }
    }

    /**
     * Stores the coordinate type and listener, then starts the loader if it is not already
     * running; repeated calls only replace the listener and coordType.
     */
    @Override
    public synchronized void onResult(LocationListener3 result, String coordinatesType) {
        coordType = coordinatesType;
        listener = result;

        // The loader was never created, so the caller is told at once instead of waiting for a
        // result.
        if (locationLoader == null) {
            LogUtil.log("locationLoader is null");
            if (result != null) {
                result.onLocation(5, null, "locationLoader is null");
            }
            return;
        }

        // The isStarted check keeps a second onResult from restarting a loader that is already
        // running.
        if (!locationLoader.isStarted()) {
            locationLoader.startLoading();
        }
    }
}
