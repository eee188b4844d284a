/*
 * Answers location requests from a cache and records each new location fix. requestLocation looks
 * up the in-memory cache entry for biz, and falls back to reading the latest stored cache on a new
 * thread when that entry is missing or too old. The callback therefore runs either on the caller's
 * thread or on that worker thread. onLocationUpdated keeps the last valid fix, clears firstFetch,
 * and sends the coordinates to the reporter at most once per 3000 ms. getInstance returns the one
 * shared instance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.privacy.locate.callback.LocationResultCallback;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Random;

public class CachedLocationManager implements LocationCallback {
  /**
   * volatile, so the double-checked lock in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile CachedLocationManager instance = null;
  private MtLocation lastLocation;
  private long lastWriteTime;
  private boolean firstFetch = true;
  /**
   * Extra allowance in milliseconds, from 0 to 299999. It is added only when maxAge is 900000.
   */
  private long randomOffset = new Random().nextInt(300000);

  private CachedLocationManager() {
  }

  @NonNull
  public static CachedLocationManager getInstance() {
    if (instance == null) {
      synchronized (CachedLocationManager.class) {
        if (instance == null) {
          instance = new CachedLocationManager();
        }
      }
    }
    return instance;
  }

  private boolean isExpired(long time, long maxAge) {
    boolean refreshOffset = false;
    // the default max age gets a random extra offset, renewed once it expires
    if (maxAge == 900000) {
      maxAge += randomOffset;
      refreshOffset = true;
    }
    // A negative difference means the timestamp lies in the future, and that also counts as
    // expired. Example: maxAge 900000 plus an offset of 120000 gives a limit of 1020000, so a fix
    // 1000000 ms old is still fresh.
    long costToLastTime = System.currentTimeMillis() - time;
    boolean ret = costToLastTime > maxAge || costToLastTime < 0;
    // A new offset is drawn only after an expiry with the 900000 default, so the limit stays the
    // same while a fix is fresh.
    if (refreshOffset && ret) {
      randomOffset = new Random().nextInt(300000);
    }
    return ret;
  }

  private void fetchLatestLocation(final Context context,
                                   final long maxAge,
                                   final LocationResultCallback callback) {
    Thread thread = Jarvis.newThread(
                                     "privacy-location-read-locate",
                                     new Runnable() {
                                       @Override
                                       public void run() {
                                         MtLocation location = LocationCacheProxy
                                             .getInstance()
                                             .getLatestCache(context);
                                         // A null cache result is reported with the expired flag
                                         // set to true rather than skipped, so the callback still
                                         // receives a call.
                                         boolean isExpired = location == null || isExpired(
                                                                                           location
                                                                                               .getTime(),
                                                                                           maxAge);
                                         callback.onResult(location, isExpired);
                                       }
                                     });
    thread.start();
  }

  private void saveLocation(final MtLocation location) {
    // Writes within 3000 ms of the last accepted one are dropped. lastWriteTime is set before the
    // thread starts, so quick repeated updates start at most one report per window.
    if (System.currentTimeMillis() - lastWriteTime < 3000) {
      return;
    }
    lastWriteTime = System.currentTimeMillis();
    Thread thread = Jarvis.newThread(
                                     "privacy-location-write-locate",
                                     new Runnable() {
                                       @Override
                                       public void run() {
                                         try {
                                           // The reporter is read when the thread runs, and the
                                           // fix is not reported if none is set. Any failure is
                                           // printed and caught inside the worker thread.
                                           LocationReporter reporter = ReporterHolder.reporter;
                                           if (reporter != null) {
                                             reporter.report(
                                                           location.getLatitude(),
                                                           location.getLongitude());
                                           }
                                         } catch (Throwable e) {
                                           e.printStackTrace();
                                         }
                                       }
                                     });
    thread.start();
  }

  @Override
  public void onLocationUpdated(Context context, MtLocation location) {
    if (!LocationUtils.isValidLatLon((Object) location)) {
      return;
    }
    // Compares references: the same object delivered again is ignored, but an equal new object is
    // stored and reported.
    if (lastLocation == location) {
      return;
    }
    lastLocation = location;
    firstFetch = false;
    saveLocation(location);
  }

  @Override
  public void requestLocation(String biz,
                              Context context,
                              boolean forceRefresh,
                              long maxCacheAge,
                              @NonNull LocationResultCallback callback) {
    MtLocation lastLocation = LocationCacheProxy
        .getInstance()
        .getMemCache(biz);
    // A fresh memory entry answers at once and a stale one starts a background read. With no
    // entry, the first request in the main process gets (null, true) right away and clears
    // firstFetch, so later requests read in the background. An earlier onLocationUpdated also
    // clears firstFetch.
    if (lastLocation != null) {
      if (isExpired(lastLocation.getTime(), maxCacheAge)) {
        fetchLatestLocation(context, maxCacheAge, callback);
      } else {
        callback.onResult(lastLocation, false);
      }
    } else if (ProcessUtils.isMainProcess(context) && firstFetch) {
      firstFetch = false;
      callback.onResult(null, true);
    } else {
      fetchLatestLocation(context, maxCacheAge, callback);
    }
  }
}
