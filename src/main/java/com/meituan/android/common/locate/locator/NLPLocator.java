/*
 * Wraps the system network location provider as a singleton locator. The constructor creates the
 * location manager and a worker thread. It also seeds lastLocation from the system cache when
 * NetworkStateUtils reports that cache as available and trusted. onStart asks for updates only
 * when isNlpEnabled holds. Each onLocationChanged call converts the network fix, tags its extras,
 * runs it through GeoManager, passes it to notifyLocatorMsg when policy allows, stores it as
 * lastLocation and queues a LastPointsController point on TaskExecutor. getCachedLocation hands
 * callers such as DelayLocationReporter a new MtLocation built from lastLocation, and when
 * onlyFirstPoint is set each fix schedules stop().
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.cache.LocationCache;
import com.meituan.android.common.locate.controller.LastPointsController;
import com.meituan.android.common.locate.model.LocatePoint;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.reporter.PreferenceHelper;
import com.meituan.android.common.locate.reporter.PolicyConfig;
import com.meituan.android.common.locate.reporter.ReportState;
import com.meituan.android.common.locate.reporter.ReporterConfig;
import com.meituan.android.common.locate.geo.GeoManager;
import com.meituan.android.common.locate.util.CoordinateUtils;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.NetworkStateUtils;
import com.meituan.android.common.locate.util.TaskExecutor;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.k;
import com.sankuai.meituan.location.core.collect.CollectorManager;

import unnamed.LooperThread2;

/**
 * Description: 封装系统的network定位
 */
public class NLPLocator extends AbstractLocator implements android.location.LocationListener {

    /**
     * Volatile so the double-checked getInstance sees a fully built instance.
     */
    private static volatile NLPLocator instance;
    /**
     * Built once through Privacy.createLocationManager with the application context from
     * ContextProvider2, not the constructor's context.
     */
    private final k locationManager;
    private Context context;

    /**
     * Refreshed from preferences on every isNlpEnabled call. When it is true, each
     * onLocationChanged call posts stop() to FakeMainThread.
     */
    private boolean onlyFirstPoint = true;
    /**
     * Wall-clock time set by onStart and copied into every fix's bundle as nlpstarttime.
     */
    private long nlpStartTime = 0;
    /**
     * Set back to true by onStart, so the first fix after each start is tagged isfirstnlp = 1.
     */
    private boolean firstFix = true;

    private final LastPointsController controller;
    /**
     * Template for the result that onLocationChanged sends when processing throws. It is built
     * once when the instance is created.
     */
    private final Location defaultLocation = createDefaultLocation();

    /**
     * The newest processed network fix, or the system-cache seed from the constructor.
     * getCachedLocation never returns this object itself.
     */
    private MtLocation lastLocation;
    private LooperThread2 workerThread;
    private Handler handler;
    /**
     * Only the first call's context is kept. Later calls return the existing instance and ignore
     * their argument.
     */
    public static NLPLocator getInstance(Context context){
        if (instance == null) {
            synchronized (SystemLocator.class) {
                if (instance == null) {
                    instance = new NLPLocator(context);
                }
            }
        }
        return instance;
    }

    private NLPLocator(Context context) {
        this.context = context;
        this.locationManager = Privacy.createLocationManager(ContextProvider2.getContext(),"pt-0000000000000000");
        controller = LastPointsController.getInstance();

        // In a fresh instance workerThread is null, so the thread is created and started here
        // together with its handler. When handler is null or the thread is dead,
        // shouldUseFakeMainThread routes callbacks to FakeMainThread instead.
        if (workerThread == null) {
            workerThread = new LooperThread2("on_nlp_location_changed");
        }
        if (!workerThread.isAlive()) {
            workerThread.start();
            if (handler == null) {
                handler = new Handler(workerThread.getLooper());
            }
        }

        //从系统中获取一次nlp数据，作为手机NLP缓存
        if(NetworkStateUtils.isSystemCacheAvailable(context) && NetworkStateUtils.isSystemCacheTrusted(context)){
            try{
                LocationCache cache = LocationCache.getInstance(context);
                MtLocation lastSystemLocation = cache.getLastKnownLocation("network");
                if(lastSystemLocation != null){
                    lastSystemLocation.setFrom("system_cache");
                    if(lastSystemLocation.getExtras() == null){
                        lastSystemLocation.setExtras(new Bundle());
                    }

                    Bundle bundle = lastSystemLocation.getExtras();
                    bundle.putString("from", "system_cache");
                    // The latitude and longitude are stored before convertCoordinate is called, so
                    // the bundle keeps the values the cache returned.
                    bundle.putDouble("gpslat", lastSystemLocation.getLatitude());
                    bundle.putDouble("gpslng", lastSystemLocation.getLongitude());
                    CoordinateUtils.convertCoordinate(lastSystemLocation,lastSystemLocation.getLatitude(),lastSystemLocation.getLongitude());
                    GeoManager.getInstance().processLocation(lastSystemLocation, bundle, context, false);

                    lastLocation = lastSystemLocation;
                }

            }catch(Exception e){

            }
        }

    }

    private void requestLocation() {
        // Interval in ms and distance read from preferences, with defaults of 30000 and 0.
        long nlpMinTime = PreferenceHelper.getPreferences().getLong("nlpMinTime", 30 * 1000);
        float nlpMinDistance = PreferenceHelper.getPreferences().getFloat("nlpMinDistance", 0f);
        FingerprintLogger.log("NLPLocator " + " start request nlpMinTime: " + nlpMinTime + " nlpMinDistance: " + nlpMinDistance);

        if (locationManager.c("network")) {
            // 检测是否支持此定位方式
            FingerprintLogger.logWithLevel("NLPLocator " + " start request NETWORK_PROVIDER", 3);
            try {
                // Passes the provider name, interval, distance, this listener and a looper to the
                // manager's d call. The looper is FakeMainThread's when shouldUseFakeMainThread
                // says so, otherwise the worker thread's. Failures are only logged.
                locationManager.d("network",nlpMinTime, nlpMinDistance, this, shouldUseFakeMainThread()? FakeMainThread.getInstance().getLooper() : handler.getLooper());
            }catch(Exception ex){
                FingerprintLogger.logWithLevel("NLPLocator " + " start request NETWORK_PROVIDER exception = " + ex.getMessage(), 3);
            }
        }
    }

    /**
     * Runs on TaskExecutor. Time, coordinates, accuracy and altitude come from the raw system
     * Location, while the address id and POI come from the processed mtLocation. Nothing is
     * recorded when controller is null.
     */
    private void reportLocation(Location location, MtLocation mtLocation) {
        if(controller == null){
            return;
        }
        MtLocation location1 = new MtLocation(location);
        String addr = mtLocation.getMtAddress() == null ? null : mtLocation.getMtAddress().getFormattedDetailId();
        LocatePoint nlpPoint = new LocatePoint.NlpPoint(location1.getTime(), location1.getLatitude(), location1.getLongitude(), location1.getAccuracy(), addr);
        if (ReporterConfig.getInstance().reportAltitude) {
            // Math.round yields a long, so it is divided by 10.0 to keep one decimal place. For
            // example, 123.46 becomes 1235 and then 123.5.
            nlpPoint.setAltitude(Math.round(location1.getAltitude()*10)/10.0);
        }
        // The POI string from getPoiInfo is attached only when it is non-empty.
        String inparam = getPoiInfo(mtLocation.getExtras());
        if (!TextUtils.isEmpty(inparam)) {
            nlpPoint.poi = inparam;
        }
        controller.addPoint(nlpPoint);
    }

    private boolean shouldUseFakeMainThread() {
        // Callbacks go to FakeMainThread when the worker thread or its handler is missing or dead,
        // or when ReportState turns off useNlpHandlerThread.
        boolean ret = workerThread == null || handler == null || !workerThread.isAlive() || !ReportState.getInstance().useNlpHandlerThread;
        FingerprintLogger.logWithLevel("NLPLocator " + "useFakeMainThread: " + ret, 2);
        return ret;
    }

    private Location createDefaultLocation() {
        // Carries the same step 1 and type 6 extras that live fixes receive.
        Location loactionNlp = new Location("nlpdefault");
        Bundle bundleMG = new Bundle();
        bundleMG.putInt("step", 1);
        bundleMG.putInt("type", 6);
        loactionNlp.setExtras(bundleMG);
        return loactionNlp;
    }
    @Override
    protected int onStart() {

        // Returns type 6 whether or not a request was made. The start time and firstFix are reset
        // only when updates are actually requested.
        boolean nlpDefaultSwitch = isNlpEnabled();
        FingerprintLogger.log("NLPLocator start ENABLE_NLP_DEFAULT_STRATEGY isNlpEnabled: " + nlpDefaultSwitch);

        if (nlpDefaultSwitch) {
            nlpStartTime = System.currentTimeMillis();
            firstFix = true;
            requestLocation();
        }
        // 定位器类型标识
        return 6;
    }

    @Override
    protected void onStop() {
        try {
            LogUtils.log("NLPLocator 清空 handlerThread  Looper");
            // Hands this listener to the manager's g call. Failures are only logged.
            locationManager.g(this);
        } catch (Exception e) {
            FingerprintLogger.logWithLevel("NLPLocator " + " stop exception = " + e.getMessage(), 3);
        }
    }


    @Override
    public void forceRequest() {

    }

    /**
     * Returns null unless the fix has a valid latitude and longitude, is within the age limit, and
     * isNlpEnabled holds. The two-minute limit is waived when the system cache is available and
     * trusted. For example, a fix stamped 150000 ms ago with an untrusted cache fails the 120000
     * ms check and returns null.
     */
    public MtLocation getCachedLocation(){
        if(lastLocation == null){
            return null;
        }
        MtLocation cacheLocation = new MtLocation(lastLocation);

        boolean isValidLocation = LocationUtils.isValidLatLon(cacheLocation);
        boolean isInTime = (System.currentTimeMillis() - cacheLocation.getTime()) < 120000L;

        if(NetworkStateUtils.isSystemCacheAvailable(context) && NetworkStateUtils.isSystemCacheTrusted(context)){
            isInTime = true;
        }

        boolean nlpSwitch = isNlpEnabled();
        //缓存点可用需要判断时间 小于2分钟，精度不做判断
        if(isValidLocation && isInTime && nlpSwitch ){
            //缓存点可用 立即返回缓存点
            FingerprintLogger.log("NLPLocator " + "NLPLocator getCachedLocation: " + cacheLocation.toString());
        }else{
            FingerprintLogger.log("NLPLocator " + "getCachedLocation" + " isValidLocation: " + isValidLocation + " isInTime: " + isInTime + " isNlpEnabled: " + nlpSwitch);
            return null;
        }

        return cacheLocation;
    }

    /**
     * 获取nlp定位开关以及系统有没有打开定位开关等
     */
    public boolean isNlpEnabled() {
        // When preferences are missing, the preference switch counts as off but onlyFirstPoint is
        // set to true. Every call also rewrites onlyFirstPoint, so onStart and getCachedLocation
        // both refresh it.
        SharedPreferences sp = PreferenceHelper.getPreferences();
        boolean isHornOpen = sp != null && sp.getBoolean("enable_nlp_default_strategy", true);
        boolean isSystemSwitchOpen = NetworkStateUtils.isLocationSwitchOn(context);
        boolean isProviderEnabled = locationManager != null && locationManager.c("network");
        onlyFirstPoint = sp == null || sp.getBoolean("enable_nlp_only_first_point_strategy", true);
        FingerprintLogger.logWithLevel("NLPLocator " + "isHornOpen: " + isHornOpen + " isProviderEnabled: " + isProviderEnabled +
                " isHornOnlyFirstPointOpen: " + onlyFirstPoint, 1);
        return isHornOpen && isSystemSwitchOpen && isProviderEnabled;
    }

    @Override
    public void onLocationChanged(final Location location) {

        // stop() is posted rather than called, and this fix is still processed in full below.
        if (onlyFirstPoint) {
            FakeMainThread.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
        }

        try {
            // The collector sees only non-null fixes while collection is enabled. The extras are
            // written back onto the system Location before it is handed over.
            if (location != null && PolicyConfig.getInstance(context).isCollectEnabled()) {
                Bundle extras;
                if (location.getExtras() == null) {
                    extras = new Bundle();
                } else {
                    extras = location.getExtras();
                }
                extras.putString("locationType", "nlp");
                location.setExtras(extras);

                CollectorManager.getInstance().onLocationChanged(location);
            }

            final MtLocation mtLocation = new MtLocation(location);
            FingerprintLogger.logWithLevel("NLPLocator " + "receive new Location " + LocationUtils.isValidLatLon(mtLocation), 2);

            // Fixes from any other provider are dropped without notifying anyone or updating
            // lastLocation.
            if (!"network".equals(mtLocation.getProvider())) {
                LogUtils.log("NLPLocator location got provider is " + mtLocation.getProvider());
                return;
            }
            //做坐标转换
            CoordinateUtils.convertCoordinate(mtLocation, mtLocation.getLatitude(), mtLocation.getLongitude());

            mtLocation.setProvider(mtLocation.getProvider());
            mtLocation.setStatusCode(0);
            // The fix is restamped with its receipt time. This is the time getCachedLocation ages
            // against and DelayLocationReporter uses for its wait field.
            mtLocation.setTime(System.currentTimeMillis());
            if (mtLocation.getExtras() == null) {
                mtLocation.setExtras(new Bundle());
            }
            mtLocation.setFrom("network");

            Bundle bundle = mtLocation.getExtras();
            bundle.putString("locationType", "network");
            bundle.putString("from", "network");
            // Taken from the raw system Location, so these are the coordinates as delivered,
            // before the convertCoordinate call above.
            bundle.putDouble("gpslat", location.getLatitude());
            bundle.putDouble("gpslng", location.getLongitude());
            LogUtils.log("NLPLocator System nlp coordinates: " + bundle.getDouble("gpslat") + " " + bundle.getDouble("gpslng"));

            //在MtLocation 中补一个step为1
            bundle.putInt("step", 1);
            bundle.putInt("type", 6);
            bundle.putLong("time_got_location", System.currentTimeMillis());
            if (firstFix) {
                firstFix = false;
                //首次定位时,在bundle中增加firstnlp的标志
                bundle.putInt("isfirstnlp", 1);
            }
            bundle.putLong("nlpstarttime", nlpStartTime);
            GeoManager.getInstance().processLocation(mtLocation, bundle, ContextProvider2.getContext(), false);
            FingerprintLogger.logLocation(mtLocation, "NLPLocator ", null, 3);

            // lastLocation and the LastPointsController point are updated even when notification
            // is turned off by policy.
            if (PolicyConfig.getInstance(context).isNlpNotifyEnabled()) {
                notifyLocatorMsg(mtLocation);
            }

            lastLocation = mtLocation;

            // The point is recorded off this callback thread, using the final references to the
            // raw and processed fixes.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    reportLocation(location, mtLocation);
                }
            });


        } catch (Exception ex) {
            FingerprintLogger.logWithLevel("NLPLocator " + "onLocationChanged:: Exception = " + ex.getMessage(), 3);
            // On any exception, an error result built from defaultLocation with 7 is passed to
            // notifyLocatorMsg, without checking isNlpNotifyEnabled.
            MtLocation err = new MtLocation(defaultLocation, 7);
            notifyLocatorMsg(err);
        }
    }

    /**
     * Status and provider changes are ignored. Only onLocationChanged acts on updates.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
