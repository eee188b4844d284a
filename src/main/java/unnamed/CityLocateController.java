/*
 * Turns a device location request into a city for the app, and keeps the current city id and the
 * last located city id in one storage channel. locate starts a single shared request. The loader's
 * result is posted to the main thread and sent to every registered LocationListener2. It then
 * becomes an AddressResult, either straight from the location's extras or by reverse geocoding on
 * a worker thread. A failure or an address result ends the request by clearing the listener list
 * and the locating flag. City lookups go through a static cache, then a stored JSON copy of the
 * current city, then the city data source.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.locate.AddressResult;
import com.meituan.android.common.locate.GeoCoderImplRetrofit;
import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.sniffer.SnifferProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.model.dao.City;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;

public class CityLocateController {
    /**
     * Shared by every controller instance; a city found once is kept here so later lookups by id
     * skip storage and the data source.
     */
    private static final ConcurrentHashMap<Long,City> cityCache=new ConcurrentHashMap<>();
    private CityDataSource cityDataSource;
    private HandlerThread locateThread;
    /**
     * locateStartTime is stamped just before loading begins; the cost fields hold millisecond
     * differences from it or from thread hand-offs and appear only in log and report messages.
     */
    private volatile long locateStartTime=0L;
    private volatile long locateSdkCost=0L;
    private volatile long changeUiCost=0L;
    private volatile long geoCost=0L;
    /**
     * Set by the load listener and read by the timer; a tick that sees it true resets it and
     * cancels the timer early.
     */
    private volatile boolean locateSucceeded=false;
    private CountDownTimer locateTimer;
    private LocateTrace locateTrace;
    /**
     * Guarded by its own monitor in saveLocateCityId and told the new id through onTick whenever
     * the located city changes.
     */
    private final List<TimeCallback> cityChangeListeners=new ArrayList<>();
    /**
     * Copy-on-write, so a loop over the listeners walks a snapshot and stays valid while the list
     * is cleared or appended to.
     */
    private final List<LocationListener2> locateCallbacks=new CopyOnWriteArrayList<>();
    private final Handler mainHandler=new Handler(Looper.getMainLooper());
    private final CIPStorageCenter storage;
    /**
     * True from the start of a request until a failure or an address result; while it is true,
     * further locate calls only join the running request.
     */
    private volatile boolean locating=false;
    /**
     * Latest fix of the running request, replayed to listeners that join late; reset to null when
     * a new request starts.
     */
    private volatile MtLocation lastLocation=null;
    /**
     * Filled from storage on the first getCityId call and returned unchanged from then on.
     */
    private volatile Long cachedCityId=null;
    public CityLocateController(Context context){
        this.storage=CIPStorageCenter.instance(context,"mtplatform_base", 2);
    }
    /**
     * AddressListeners get the result as it is, even null. CityIdCallbacks get onCityIdUnavailable
     * when the result is null or its id is -1, and the id otherwise. Other listener kinds get
     * nothing here. A listener that is both kinds gets only onAddressResult because of the
     * continue.
     */
    private void notifyResult(AddressResult addressResult){
        for(LocationListener2 locationListener2:locateCallbacks){
            if(locationListener2 instanceof  AddressListener){
                ((AddressListener)locationListener2).onAddressResult(addressResult);
                continue;
            }

            if(locationListener2 instanceof CityIdCallback){
                if(addressResult==null||addressResult.getCityId()==-1){
                    ((CityIdCallback)locationListener2).onCityIdUnavailable();
                    continue;
                }
                ((CityIdCallback)locationListener2).onCityIdResolved(addressResult.getCityId());

            }
        }
        // Clearing the listeners and resetting locating ends the request, so the next locate call
        // starts a new one instead of joining this one.
        locateCallbacks.clear();
        locating=false;
    }

    /**
     * A null location is a failure that ends the request. A real fix is only an intermediate step,
     * so listeners stay registered for the address result that follows.
     */
    private void notifyLocation(MtLocation mtLocation) {
        if (mtLocation == null) {
            for (LocationListener2 c : locateCallbacks) {
                c.onLocationFailed();
            }
            locateCallbacks.clear();
            locating=false;
        } else {
            for (LocationListener2 c : locateCallbacks) {
                c.onLocationChanged(mtLocation);
            }
            lastLocation=mtLocation;
        }
    }
    /**
     * Linear scan of the data source's cities; returns null when no source is set, the list is
     * empty, or no city has a matching non-null id.
     */
    private City findCityById(long cityId){
        City res=null;
        if(this.cityDataSource!=null){

            List<City>allCities=this.cityDataSource.getCities();
            if(!ListUtils.isEmpty(allCities)){
                for(City city:allCities){
                    if (city != null && city.getId() != null && city.getId() == cityId) {
                        res = city;
                        break;
                    }
                }
            }
        }
        return res;
    }
    /**
     * A null context or listener makes it return without any callback. A null loader fails only
     * this listener, and the locating state is left as it was.
     */
    public void locate(Context context,String providerName,LoadConfig loadConfig,LocationListener2 locationListener){
        Logan.w("Locate_Logan:开始定位请求", 3);
        if(context==null||locationListener==null){
            Logan.w("Locate_Logan:context或callback为null, 流程结束", 3);
            return;
        }
        // The looper thread is created once and reused by every later request of this controller.
        if(locateThread==null){
            locateThread=new HandlerThread("locationlooper");
            locateThread.start();

        }
        Loader<MtLocation>loader=LocationServiceHolder.createLocationService(providerName).createLocationLoader(context, LocationLoaderFactory.LoadStrategy.useCache,loadConfig,locateThread.getLooper());
        if(loader==null){
            Logan.w("Locate_Logan:loader为null, 回调失败, 流程结束", 3);
            locationListener.onLocationFailed();
            return;
        }
        // Each listener is added only once. A listener that joins while a fix is already known
        // gets that fix at once, so it does not miss onLocationChanged.
        if(!locateCallbacks.contains(locationListener)){
            if(locating&&lastLocation!=null){
                locationListener.onLocationChanged(lastLocation);
            }
            locateCallbacks.add(locationListener);
        }
        if(locating){
            Logan.w("Locate_Logan:正在定位中, 不可重复请求", 3);
            return;
        }
        lastLocation=null;
        locating=true;

        // The timeout is in milliseconds, from the "locationTimeout" config entry, else 6000. A
        // non-numeric value makes Long.valueOf throw NumberFormatException. With "3000" the timer
        // runs for 3 s and ticks once a second.
        String timeoutStr=(loadConfig!=null)?loadConfig.get("locationTimeout"):null;
        long timeout= !TextUtils.isEmpty(timeoutStr)?Long.valueOf(timeoutStr):6000;
        // The timer only reports to the sniffer whether the SDK answered; it never cancels the
        // loader or fails the listeners when it runs out.
        locateTimer=new CountDownTimer(timeout,1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
              if(locateSucceeded){
                  locateSucceeded=false;
                  if (locateTimer != null) {
                      locateTimer.cancel();
                      locateTimer = null;
                  }
              }
            }

            @Override
            public void onFinish() {
              if(locateSucceeded){
                  locateSucceeded=false;
                  SnifferProxy.getSniffer().normal("biz_city_controller", "city_controller_locate_exception", "locate_sdk_success");
              }else{
                  SnifferProxy.getSniffer().smell("biz_city_controller", "city_controller_locate_exception", "locate_sdk_fail");
              }
                if (locateTimer != null) {
                    locateTimer.cancel();
                    locateTimer = null;
                }
            }
        };
        loader.registerListener(loader.getId(), new Loader.OnLoadCompleteListener<MtLocation>() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void onLoadComplete(@NonNull Loader<MtLocation> loader, @Nullable MtLocation data) {
                // locateTrace is created further down, before startLoading, so it is already set
                // when this listener runs.
                locateTrace.step("CityControllerLocate:Locate_SDK_Success").report();
                locateSdkCost=System.currentTimeMillis()-locateStartTime;
                StringBuilder sb=new StringBuilder();
                sb.append("Locate_Logan:定位SDK正常返回，耗时："+locateSdkCost);
                if (!isValidLocation(data)) {
                    sb.append(", 数据为null");
                } else {
                    double gpsLat = 0;
                    double gpsLng = 0;
                    String from = "";
                    if (data.getExtras() != null) {
                        from = data.getExtras().getString("from");
                        gpsLat = data.getExtras().getDouble("gpslat");
                        gpsLng = data.getExtras().getDouble("gpslng");
                    }
                    sb.append(", " + data.getLatitude() + ":" + data.getLongitude() + ",provider:" + data.getProvider() + ",accuracy:" + data.getAccuracy()
                            + ",from:" + from + ",time:" + data.getTime() + ",gpslatlng:" + gpsLat + "," + gpsLng);
                }
                String logStr = sb.toString();
                Log.i("CityController",logStr);
                Logan.w(logStr, 3);
                // Marks that the SDK answered, even with invalid data, so the timer reports
                // success.
                locateSucceeded=true;
                SnifferProxy.getSniffer().normal("biz_city_controller", "city_controller_locate_exception", "locate_sdk_success");
                // For example, latitude 0.0 with longitude 116.4 fails isValidLocation, so every
                // listener gets onLocationFailed on the main thread and the request ends.
                if (!isValidLocation(data)) {
                    MainThreadExecutor.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLocation(null);
                            SnifferProxy.getSniffer().smell("biz_city_controller", "city_controller_locate_data_exception", "locate_data_fail", "定位SDK返回数据为空，定位耗时为：" + (locateSdkCost) + "ms," + "切换到定位失败线程耗时为：" + (System.currentTimeMillis() - locateStartTime - locateSdkCost));
                        }
                    });
                    return;
                }

                // The start stamp for changeUiCost, which measures the delay of the hop to the
                // main thread.
                final long run1TStart = System.currentTimeMillis();
                locateTrace.step("CityControllerLocate:Change_UI_Thread_Start");
                MainThreadExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        locateTrace.step("CityControllerLocate:Change_UI_Thread_Success").report();
                        changeUiCost = System.currentTimeMillis() - run1TStart;
                        Logan.w("Locate_Logan:定位数据正常，切换到定位成功线程耗时：" + changeUiCost, 3);
                        // Stores the fix and keeps the listeners registered; only notifyResult,
                        // further down, ends the request.
                        notifyLocation(data);
                        SnifferProxy.getSniffer().normal("biz_city_controller", "city_controller_locate_data_exception", "locate_data_success");

                        // The id is -1 when the extras bundle is missing or lacks the "cityid_mt"
                        // key.
                        long city_id_mt = -1;
                        final Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            city_id_mt = bundle.getLong("cityid_mt", -1);
                        }

                        // With an id in the extras, say 10, the id and the current time are saved,
                        // and an AddressResult with city 10 ends the request without a network
                        // lookup. That result also carries the city, district and detail strings
                        // from the same bundle, and the id is narrowed to int.
                        if (city_id_mt != -1) {
                            saveLocateCityId(city_id_mt);
                            saveLocateTime(System.currentTimeMillis());
                            AddressResult addressResult=new AddressResult();
                            addressResult.setCityId((int) city_id_mt);
                            addressResult.setCity(bundle.getString("city"));
                            addressResult.setDistrict(bundle.getString("district"));
                            addressResult.setDetail(bundle.getString("detail"));
                            notifyResult(addressResult);
                            SnifferProxy.getSniffer().normal("biz_city_controller", "city_controller_locate_data_exception", "geo_success");
                        } else {
                            // No city id in the location extras: resolve it by reverse geocoding
                            Jarvis.newThread("city_location", new Runnable() {
                                @Override
                                public void run() {
                                    locateTrace.step("CityControllerLocate:Geo_Thread_Start");
                                    final long geoTStart = System.currentTimeMillis();
                                    AddressResult addressResult = null;
                                    // Any geocoding exception leaves the result null, which
                                    // reaches CityIdCallbacks as an unavailable city id.
                                    try {
                                        addressResult = new GeoCoderImplRetrofit().getAddress(data);
                                    } catch (Exception ignored) {

                                    }
                                    final AddressResult geoRes = addressResult;
                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            locateTrace.step("CityControllerLocate:Geo_Thread_Success").report();
                                            geoCost = System.currentTimeMillis() - geoTStart;
                                            Logan.w("Locate_Logan:定位数据没有城市信息，切换到逆地址解析结束线程耗时：" + geoCost, 3);

                                            // Only a real city id is stored, but the result is
                                            // passed on either way so the request still ends.
                                            if (geoRes != null && geoRes.getCityId() != -1) {
                                                saveLocateCityId(geoRes.getCityId());
                                                saveLocateTime(System.currentTimeMillis());
                                            }

                                            notifyResult(geoRes);
                                            if (geoRes != null) {
                                                SnifferProxy.getSniffer().normal("biz_city_controller", "city_controller_locate_data_exception", "geo_success");
                                            } else {
                                                SnifferProxy.getSniffer().smell("biz_city_controller", "city_controller_locate_data_exception", "geo_fail", "定位数据没有城市信息，切换到逆地址解析结束线程耗时：" + geoCost);
                                            }
                                            SnifferProxy.getSniffer().normal("CityController", "city", "run");
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                });
            }
        });

        if (locateTimer != null) {
            locateTimer.start();
        }
        // Stamped after the listener is registered and the timer is started, so locateSdkCost
        // covers the loading itself.
        locateStartTime=System.currentTimeMillis();
        if(locateTrace==null){
            locateTrace=LocateTrace.create("CityControllerLocateTask");
        }
        locateTrace.step("CityControllerLocate:StartLoading");
        loader.startLoading();
    }
    /**
     * The previous id is read before it is overwritten so the change check compares against the
     * old value. Listeners run later on the main thread, and only when the id differs: with 10
     * stored, saving 10 notifies nobody and saving 20 calls onTick(20).
     */
    public void saveLocateCityId(final long cityId){
        final long prevLocateCityId=getLocateCityId();
        storage.setLong("city_locate_city_id",cityId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (cityChangeListeners){
                    if(cityId!=prevLocateCityId&&!ListUtils.isEmpty(cityChangeListeners)){
                        // Listeners are called on a copy, so one that adds or removes listeners
                        // during onTick changes the real list without disturbing this loop.
                        final List<TimeCallback>temp=new ArrayList<>();
                        temp.addAll(cityChangeListeners);
                        for(TimeCallback cityChange:temp){
                            cityChange.onTick(cityId);
                        }
                    }
                }
            }
        });
    }
    /**
     * Returns null when no area id is stored; otherwise the name defaults to "" and the city id to
     * -1.
     */
    public LocateArea getLocateArea(){
        LocateArea locateArea=new LocateArea();
        locateArea.id=storage.getLong("area_id",-1L);
        if(locateArea.id==-1L){
            return null;
        }
        locateArea.name=storage.getString("area_name","");
        locateArea.cityId=storage.getLong("area_city_id",-1L);
        return locateArea;
    }
    public City getCurrentCity(){
        return this.getCityById(getCityId());
    }
    /**
     * Order of lookup: -1 gives null, then the static cache, then, for the current city, the JSON
     * stored under "city", then the data source scan. A city found this way is cached, and for the
     * current city the scan result is also written back as JSON.
     */
    public City getCityById(long cityId){
        City res=null;
        if(cityId==-1L){
            return res;
        }
        if(cityCache.containsKey(cityId)){
            res=cityCache.get(cityId);
            return res;
        }
        if(getCityId()==cityId){
            String cityStr= this.storage.getString("city","");
            if(!TextUtils.isEmpty(cityStr)){
                try{
                    res=(City) JsonAdapters.fromJson(City.class,cityStr);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(res!=null){
                cityCache.put(cityId,res);
                return res;
            }
        }
        res=findCityById(cityId);
        // Keeps the stored JSON copy of the current city in step with the data source.
        if(getCityId()==cityId){
            try{
                this.storage.setString("city",JsonAdapters.toJson(res));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(res!=null){
            cityCache.put(cityId,res);
        }
        return res;
    }
    public long getCityId(){
        if (cachedCityId == null) {
            cachedCityId = this.storage.getLong("city_id", -1L);
        }
        return cachedCityId;
    }
    public String getCityName(){
        City city = this.getCurrentCity();
        return city == null ? "" : city.getName();
    }
    /**
     * The value may have been stored as an int. If reading it as a long throws, it is read as an
     * int, and -1 is returned if that fails too.
     */
    public long getLocateCityId(){
        try {
            return storage.getLong("city_locate_city_id",-1L);
        }catch (Throwable e){
            // Falls back to reading the value as an int
            try {
                return storage.getInteger("city_locate_city_id",-1);
            } catch (Throwable ignored) {
                return -1L;
            }
        }
    }
    /**
     * An empty provider name fails at once. Unless forceRequest is set, a stored located city id
     * other than -1 is returned without locating. Otherwise locate runs with no config, so the
     * 6000 ms default timeout applies.
     */
    public void requestCityId(Context context,String providerName,boolean forceRequest,final CityIdCallback callback){
        if(TextUtils.isEmpty(providerName)){
            callback.onCityIdUnavailable();
            return;
        }
        if(!forceRequest){
            final long lastLocateCityId=getLocateCityId();
            if(lastLocateCityId!=-1L){
                callback.onCityIdResolved(lastLocateCityId);
                return;
            }
        }
        locate(context,providerName,null, new LocationListener2() {
            @Override
            public void onLocationChanged(MtLocation location) {
                // The id comes from the first fix's extras and may be -1. This listener is not a
                // CityIdCallback, so the later address result never reaches it.
                final Bundle bundle=location.getExtras();
                final long cityId=bundle!=null?bundle.getLong("cityid_mt",-1L):-1L;
                callback.onCityIdResolved(cityId);
            }

            @Override
            public void onLocationFailed() {
                callback.onCityIdUnavailable();

            }
        });
    }

    private void saveLocateTime(long locateTime) {
        this.storage.setLong("city_locate_time", locateTime);
    }

    /**
     * A value of exactly zero on either axis counts as no fix.
     */
    private boolean isValidLocation(MtLocation location) {
        return location != null && location.getLatitude() != 0 && location.getLongitude() != 0;
    }

}
