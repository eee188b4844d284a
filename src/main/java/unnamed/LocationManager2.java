/*
 * Obtains one device location for a caller and stores city data from it. init must run first: it
 * keeps the application context weakly and builds the MasterLocator that loaders need.
 * getLocationAnyWay2 checks readiness and providers, then inside an Observable calls locateOnce,
 * which asks for permission and then calls requestLocation, which starts a loader and answers once
 * with a location or null. locate feeds that answer into initLocation, which saves the location,
 * city name and city id, substituting a fixed fallback when none arrived.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.Log;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.PrivacyLocationManager;
import com.meituan.android.privacy.locate.LocatorHookFactory;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationManager2 {

    private final String TAG = "LocationManager";
    /**
     * Created lazily by getInstance.
     */
    private static LocationManager2 instance;
    /**
     * Set only at the end of init; until then getLocationAnyWay2 answers null immediately.
     */
    private boolean initialized = false;

    private MasterLocator locator;
    /**
     * Holds the application context weakly, so get() can return null once it is collected.
     */
    private WeakReference<Context> contextRef;

    private LocationManager2() {
    }

    private void onLocateResult(Activity activity, String traceId,
                                LocationLoaderFactory.LoadStrategy strategy,
                                long timeoutInMillis,
                                LocationListener4 listener,
                                boolean result,
                                String message,
                                int code) {
        // result is the permission outcome; message and code are not used. A denial still answers
        // null, so the caller always gets a callback.
        if (result) {
            requestLocation(activity, traceId, strategy, timeoutInMillis, listener);
        } else {
            listener.onLocationChanged(null);
        }
    }


    private void requestLocation(Activity activity, String traceId,
                                 LocationLoaderFactory.LoadStrategy strategy,
                                 long timeoutInMillis,
                                 final LocationListener4 listener) {
        ELog.warn(TAG, "getLocation...timeout : " + timeoutInMillis);
        LoadConfigImpl loadConfig = new LoadConfigImpl();
        // A timeout of zero or less falls back to 5000 ms: 0 becomes "5000", while 30000 stays
        // "30000".
        loadConfig.set("locationTimeout", timeoutInMillis > 0 ? String.valueOf(timeoutInMillis) : "5000");
        if (strategy == null) {
            strategy = LocationLoaderFactory.LoadStrategy.normal;
        }
        Loader<MtLocation> loader = getLoader(activity, traceId, loadConfig, strategy);
        // getLoader returns null when the hook factory could not be created; the listener then
        // gets null at once.
        if (loader == null) {
            ELog.error(TAG, "getLocation -> loader = null ");
            listener.onLocationChanged(null);
            return;
        }

        Loader.OnLoadCompleteListener<MtLocation> listener2 = new Loader.OnLoadCompleteListener<MtLocation>() {
            // Counts non-zero status results for this request only, since each call makes a new
            // listener.
            private int failCount = 0;

            @Override
            public void onLoadComplete(@NotNull Loader<MtLocation> loader, MtLocation location) {
                int code = location.getStatusCode();
                // Status 0 counts as success: the loader is stopped and the listener unregistered
                // before delivery, so later results do not reach it.
                if (code == 0) {
                    //关闭locator
                    loader.stopLoading();

                    //取消监听
                    loader.unregisterListener(this);
                    listener.onLocationChanged(location);
                } else {
                    ELog.error(TAG, "getLocation -> code : " + code);
                    failCount++;
                    // The first and second failures report nothing and let the loader continue;
                    // the third stops it and reports null. Example: non-zero, non-zero, 0 delivers
                    // the location; three non-zero codes deliver null.
                    if (failCount == 3) {
                        //关闭locator
                        loader.stopLoading();

                        //取消监听
                        loader.unregisterListener(this);
                        listener.onLocationChanged(null);
                    }
                }
            }
        };

        loader.registerListener(0, listener2);
        loader.startLoading();

    }


    private Loader<MtLocation> getLoader(Activity callPageActivity,
                                  String traceId,
                                  LoadConfigImpl loadConfig,
                                  LocationLoaderFactory.LoadStrategy strategy) {
        // Builds the loader through the privacy hook factory with the caller page, trace id and
        // the locator from init; loading itself uses the stored application context.
        LocatorHookFactory factory = LocatorHookFactory.create(callPageActivity, traceId, locator);
        if (factory != null) {
            return factory.load(contextRef.get(), strategy, loadConfig);
        }
        ELog.error(TAG, "method = \u3010getLoader\u3011\uff0cloaderWrapper == null");
        return null;
    }


    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized LocationManager2 getInstance() {
        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    public void init(Context context, String appKey) {
        Log.i(TAG, "init...");
        // Keeps the application context, not the one passed in, and only weakly.
        contextRef = new WeakReference<>(context.getApplicationContext());
        LocationUtils.setChannel(LocationUtils.CHANNEL.MEITUAN);
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        // The locator's network requests go through a service carrying LocationRxInterceptor,
        // wrapped by NetworkServiceWrapper.
        builder.addRxInterceptor(new LocationRxInterceptor());
        NetworkServiceWrapper nvNetworkService = NetworkServiceWrapper.wrap(builder.build());

        MasterLocatorFactoryImpl masterLocatorFactory = new MasterLocatorFactoryImpl();
        locator = masterLocatorFactory.createMasterLocator(context, com.sankuai.ng.common.network.OkHttpClientFactory.create(), nvNetworkService, null, appKey, 1, 0);
        // Locator logging is on only when the runtime is not a release build.
        LogUtils.setLogEnabled(!RuntimeEnv.ins().isRelease());
        initialized = true;
    }


    private boolean isLocationEnabled(Context context, String plsIdString) {
        // The trace id serves as the privacy identifier; a null manager counts as location
        // disabled.
        PrivacyLocationManager locationManager = Privacy.createLocationManager(context, plsIdString);
        if (locationManager == null) {
            return false;
        }
        boolean isGPSProviderEnable = locationManager.isProviderEnabled("gps");
        boolean isNetworkLocationEnabled = locationManager.isProviderEnabled("network");

        // Either the gps or the network provider being on is enough.
        return isGPSProviderEnable || isNetworkLocationEnabled;
    }

    public void getLocationAnyWay2(final Activity activity, final String traceId, final long timeoutInMillis,
                                   final boolean valueInUIThread, final LocationListener4 listener) {
        // Not initialized or no provider on: answers null synchronously without creating the
        // Observable.
        if (!initialized || !isLocationEnabled(contextRef.get(), traceId)) {
            listener.onLocationChanged(null);
            return;
        }
        // subscribeOn runs call, and so the permission check and loader start, on the main thread;
        // observeOn picks the thread for the caller's listener from valueInUIThread.
        Observable
                .create(new Observable.OnSubscribe<MtLocation>() {
                    // Emits one value and then completes, so each subscription yields exactly one
                    // location or null.
                    private void emit(Subscriber<? super MtLocation> subscriber, MtLocation location) {
                        ELog.warn(TAG, "getLocationAnyWay...location : " + location);
                        subscriber.onNext(location);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void call(Subscriber<? super MtLocation> subscriber) {
                        LocationListener4 listener = new LocationListener4() {
                            @Override
                            public void onLocationChanged(MtLocation location) {
                                emit(subscriber, location);
                            }
                        };

                        // Hands locateOnce a listener that routes its single answer into the
                        // subscriber.
                        LocationManager2.this.locateOnce(activity, traceId, timeoutInMillis, listener);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(valueInUIThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(new Subscriber<MtLocation>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "getLocationAnyWay().onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the chain is logged and reported to the caller as a null
                        // location.
                        ELog.warn(TAG, "getLocationAnyWay().onError", e);
                        listener.onLocationChanged(null);
                    }

                    @Override
                    public void onNext(MtLocation location) {
                        listener.onLocationChanged(location);
                    }
                });
    }

    private void locateOnce(Activity activity, String traceId, long timeoutInMillis, LocationListener4 listener) {
        // Always the normal strategy; requestLocation also defaults a null strategy to normal.
        LocationLoaderFactory.LoadStrategy strategy = LocationLoaderFactory.LoadStrategy.normal;
        PermissionUtils.Companion.checkAndRequestPermission(
                activity,
                "Locate.once",
                traceId,
                false,
                (result, message, code) -> {
                    onLocateResult(activity, traceId, strategy, timeoutInMillis, listener, result, message, code);
                }
        );
    }

    /**
     * true requests a location with a 30 s timeout, delivered on the UI thread, and applies it;
     * false stores 1 under sp_location_key and applies the fallback location directly.
     */
    public void locate(Activity activity, String traceId, boolean enable) {
        if (enable) {
            getInstance().getLocationAnyWay2(activity, traceId, 30000L, true, location -> applyLocation(location));
        } else {
            SharedPrefs.getDefaultInstance().putInt2("sp_location_key", 1);
            getInstance().initLocation(null);
        }
    }

    private void applyLocation(MtLocation location) {
        initLocation(location);
    }

    private void initLocation(MtLocation location) {
        // A null location, from failure, denial, disabled location or enable being false, is
        // replaced with fixed coordinates and city extras with city id 1, so the saved data is
        // always filled in.
        if (location == null) {
            ELog.error(TAG, "method = \u3010initLocation\u3011\uff0clocation == null");
            location = new MtLocation("");
            location.setLatitude(39.904989);
            location.setLongitude(116.405285);
            Bundle bundle = new Bundle();
            bundle.putString("city", "北京");
            bundle.putLong("cityid_mt", 1L);
            location.setExtras(bundle);
        }
        LocalDataManager.getInstance().saveLocation(location);

        Bundle bundle = location.getExtras();
        if (bundle != null) {
            String city = bundle.getString("city");

            LocalDataManager.getInstance().saveCityName(city);
            // getLong returns 0 for a missing key, so a missing or non-positive city id leaves the
            // saved id unchanged, while the city name is saved even when null.
            long cityId = bundle.getLong("cityid_mt");
            if (cityId > 0) {
                LocalDataManager.getInstance().saveCityId((int) cityId);
            }

            ELog.debug(TAG, "method=\u3010initLocation()\u3011\uff0c" + "city : " + city + ", cityId : " + cityId);
        }
    }
}
