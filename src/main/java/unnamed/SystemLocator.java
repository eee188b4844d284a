/*
 * Feeds fixes from the Android LocationManager into this provider. The constructor registers a
 * passive-provider listener at a 1000 ms interval. That listener hands each fix, with the current
 * sensor data, to NaviInfoManager and starts it if needed. onStart registers gpsLocationListener
 * on either the network or the GPS provider. Each fix it gets is cached, converted with gps2Mars,
 * packed into an MtLocation with extras and passed to handleLocation. onStop removes only
 * gpsLocationListener, so the passive listener stays registered for the object's life.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

/**
 * 系统定位
 */
public class SystemLocator extends BaseLocationProvider {

  private LocationManager locationManager2;
  /**
   * Stays null if its construction throws, and the passive listener then sends null sensor data.
   */
  private SensorInfoProvider naviInfoLocator;

  private NaviInfoManager marsLocator;

  @SuppressLint("MissingPermission")
  public SystemLocator(Context context, MtLocationManager locationManager, String appKey) {
    super(context, locationManager);

    locationManager2 = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    marsLocator = new NaviInfoManager(context, appKey);
    try {
      // Field initializers run before the constructor body, so passiveLocationListener is already
      // set here even though it is declared below.
      locationManager2.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
          1000L, 0f, passiveLocationListener, LooperProvider.getInstance().getLooper());
    } catch (Throwable e) {
      LogUtils.log(e);
    }
    try {
      naviInfoLocator = new SensorInfoProvider(context, LooperProvider.getInstance().getLooper());
      naviInfoLocator.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private LocationListener passiveLocationListener = new LocationListener() {

    @Override
    public void onLocationChanged(Location location) {
      // A null fix is dropped without starting NaviInfoManager.
      if (location == null) {
        return;
      }
      SensorInfoProvider.SensorData sData = null;
      if (naviInfoLocator != null) {
        sData = naviInfoLocator.getSensorData();
      }
      LogUtils.d("SystemLocator passive mNaviInfoGPSListener got");
      try {
        // Starts NaviInfoManager lazily on the first fix. The second check skips adding data if
        // start did not leave it running, and any Throwable from either step is only logged.
        if (!marsLocator.isRunning()) {
          marsLocator.start();
        }
        if (marsLocator.isRunning()) {
          marsLocator.addNaviGpsInfo(location, sData);
        }
      } catch (Throwable e) {
        LogUtils.log(e);
      }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  };

  // -------------------------GPS,网络和GPS组装定位二选一开始--------------------------------

  private LocationListener gpsLocationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      if (location == null) {
        return;
      }
      try {
        // The raw fix is cached with the elapsed-realtime clock before conversion, so it is cached
        // even when the converted result is discarded below.
        LocationCache.setLocation(location, SystemClock.elapsedRealtime());

        double[] coord = LocationUtils.gps2Mars(
            new double[] { location.getLatitude(), location.getLongitude() });
        // A null or empty result from the conversion drops the fix, and handleLocation is not
        // called.
        if (coord == null || coord.length <= 0) {
          return;
        }
        String provider = location.getProvider();
        // A fix from the network provider keeps the provider "network"; any other provider, such
        // as "gps", becomes "mars". The branches at 368 and 397 test this derived provider.
        MtLocation mtLocation = new MtLocation(LocationManager.NETWORK_PROVIDER.equals(provider)
            ? provider : "mars", 0);
        if (LocationManager.NETWORK_PROVIDER.equals(mtLocation.getProvider())) {
          LogUtils.d("SystemLocator  network location got");
        }
        GpsInfo gpsInfo = new GpsInfo();
        mtLocation.setLatitude(coord[0]);
        mtLocation.setLongitude(coord[1]);
        mtLocation.setAccuracy(location.getAccuracy());
        // Stamps the wall-clock time of processing, while gpsInfo.time at 391 keeps the fix's own
        // time.
        mtLocation.setTime(System.currentTimeMillis());
        mtLocation.setBearing(location.getBearing());
        mtLocation.setSpeed(location.getSpeed());
        boolean hasAltitude = location.hasAltitude();
        if (hasAltitude) {
          mtLocation.setAltitude(location.getAltitude());
        }

        // A fresh Bundle stands in when the location has no extras yet; setExtras at 417 attaches
        // it.
        Bundle extra = mtLocation.getExtras();
        if (extra == null) {
          extra = new Bundle();
        }
        gpsInfo.speed = location.getSpeed();
        // Raw coordinates are stored as strings, built by concatenation with the empty string.
        gpsInfo.longitude = "" + location.getLongitude();
        gpsInfo.latitude = "" + location.getLatitude();
        gpsInfo.accuracy = "" + location.getAccuracy();
        gpsInfo.time = "" + location.getTime();
        if (hasAltitude) {
          gpsInfo.altitude = "" + location.getAltitude();
        }
        extra.putSerializable("gpsInfo", gpsInfo);

        if (LocationManager.NETWORK_PROVIDER.equals(mtLocation.getProvider())) {
          extra.putString("locationType", "network");
          extra.putString("from", "network");
        } else {
          // For example, a fix from "gps" becomes provider "mars" with locationType "gps" and from
          // "gps".
          extra.putString("locationType", "gps");
          extra.putString("from", LocationManager.GPS_PROVIDER);
        }

        //原始观测坐标写入 extras
        extra.putDouble("gpslat", location.getLatitude());
        extra.putDouble("gpslng", location.getLongitude());
        LogUtils.d("SystemLocator gps coordinates: "
                + extra.getDouble("gpslat") + " "
                + extra.getDouble("gpslng"));
        // Logs a 7-character geohash of the converted coordinates, next to the raw ones logged
        // above.
        LogUtils.d("SystemLocator geoHashStr7: "
                + GeoHash.fromLocation(mtLocation.getLatitude(), mtLocation.getLongitude(), 7).toHashString()
                + " lat:" + mtLocation.getLatitude()
                + "lng:" + mtLocation.getLongitude()
        );

        mtLocation.setExtras(extra);
        LocationUtils.addRegeo2Location(mtLocation);
        handleLocation(mtLocation);
      } catch (Throwable e) {
        LogUtils.log(getClass(), e);
        Alog.logEncrypted("SystemLocator ", "onLocationChanged exception: " + e.getMessage());

        // On any failure, handleLocation still gets an MtLocation built with code 8 instead of a
        // fix, so downstream code always receives a result for each fix that reaches the try
        // block.
        handleLocation(new MtLocation(8));
      }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  };

  // -------------------------GPS,网络和GPS组装定位二选一结束--------------------------------


  // -------------------------原生系统定位开始--------------------------------
  @Override
  @SuppressLint("MissingPermission")
  public void onStart() {
    super.onStart();

    try {
      if (locationManager2 == null) {
        // Gets the service again in case it was not obtained earlier; an exception is only logged,
        // and locationManager2 may then still be null below.
        locationManager2 = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      }
    } catch (Exception e) {
      LogUtils.log(this.getClass(), e);
    }

    // The network provider is used only when the "is_use_gps" preference is true (default false)
    // and that provider is enabled. Otherwise the GPS provider is used, with the same 1000 ms
    // interval, zero minimum distance and shared looper.
    if (ConfigCenter.getConfigPreferences(context).getBoolean("is_use_gps", false)
        && locationManager2.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

      try {
        locationManager2.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
            1000L, 0f, gpsLocationListener, LooperProvider.getInstance().getLooper());
      } catch (Throwable e) {
        LogUtils.log(this.getClass(), e);
      }
    } else {
      try {
        locationManager2.requestLocationUpdates(LocationManager.GPS_PROVIDER,
            1000L, 0f, gpsLocationListener, LooperProvider.getInstance().getLooper());
      } catch (Throwable e) {
        LogUtils.log(this.getClass(), e);
      }
    }
  }

  // 定位结束
  @Override
  public void onStop() {
    super.onStop();
    LogUtils.d("SystemLocator in onStop");

    try {
      // Unregisters only gpsLocationListener; a failure is logged and not rethrown.
      locationManager2.removeUpdates(gpsLocationListener);
    } catch (Throwable e) {
      Alog.logEncrypted("SystemLocator ", "removeUpdates exception: " + e.getMessage());
    }
  }

  // -------------------------原生系统定位结束--------------------------------
}
