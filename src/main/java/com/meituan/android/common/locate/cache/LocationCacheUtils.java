/*
 * Persists and restores the last location in two preference files, the private "locate_cache" and
 * the multi-process "multi_pro_locate_cache", both under the key "last_loc_locate". saveLocation
 * filters each result and sets both lastLocation and LocationCache's memory copy to instances
 * built from it. It then writes both files on a background thread, at most once per 15 seconds.
 * getBestLocation returns whichever file holds the later time. In only-load-once mode it reads the
 * files only while firstLoad is true, then serves lastLocation, which saveLocation keeps current.
 * The write switch for each file is re-read from "privacy_horn_config" on every save.
 */
package com.meituan.android.common.locate.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.reporter.LocationFilter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.PreferenceUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.JarvisExecutors;

public class LocationCacheUtils {

    /**
     * In milliseconds, compared against SystemClock.elapsedRealtime, so changes to the wall clock
     * do not affect throttling.
     */
    private static final long LOC_SAVE_INTERVAL = 15000;

    private static volatile boolean multiProEnabled = true;
    private static volatile boolean privateProEnabled = true;

    private static volatile SharedPreferences locateCachePrefs;
    private static volatile SharedPreferences multiProPrefs;

    /**
     * The elapsed-realtime moment at which the last disk write was scheduled. Zero means none yet.
     */
    private static long lastSaveTime = 0;

    private static volatile MtLocation lastLocation;
    /**
     * True means the next call to getBestLocation in only-load-once mode must read the preference
     * files.
     */
    private static AtomicBoolean firstLoad = new AtomicBoolean(true);

    /**
     * 从Sp获取已缓存的定位结果的最新值
     */
    @WorkerThread
    public static MtLocation getBestLocation(Context context) {
        if (LocationCache.getInstance().isOnlyLoadSpOnce()) {
            if (firstLoad.get()) {
                // 只有第一次获单例的时候调用，缓存定位结果。保证只读一次SP
                MtLocation privateLoc = readLocationFromSp(context);
                MtLocation multiProLoc = readLocationFromMultiProSp(context);
                // Ties go to the multi-process copy, and when both copies are null, lastLocation
                // becomes null.
                if (isNewer(privateLoc, multiProLoc)) {
                    lastLocation = privateLoc;
                } else {
                    lastLocation = multiProLoc;
                }
                firstLoad.set(false);
            }
            // After the first read no preference access happens in this mode; lastLocation changes
            // only through saveLocation.
            return lastLocation;
        }

        MtLocation privateLoc = readLocationFromSp(context);
        MtLocation multiProLoc = readLocationFromMultiProSp(context);
        if (isNewer(privateLoc, multiProLoc)) {
            return privateLoc;
        } else {
            return multiProLoc;
        }
    }

    public static void saveLocation(MtLocationInfo locationInfo, boolean requestFromSDK) {

        // 1.1 只有 requestFromSDK 为 true 时才存储定位结果
        if (!requestFromSDK) {
            return;
        }
        // 1.2 请求异常和非法的定位结果不存储
        if (locationInfo == null || locationInfo.location == null) {
            return;
        }

        // 从SP读取缓存配置
        loadPrivacyConfig();

        //1.3 过滤非法结果
        MtLocation location = locationInfo.location;
        // Results rejected by LocationFilter update neither memory nor disk.
        if (!LocationFilter.getInstance().shouldCache(location)) {
            return;
        }

        //2.1 缓存优化：如果本次定位的location和内存缓存中的location相同的话，就不会缓存到内存和SP中
        if(LocationCache.getInstance().getLocation() == location) {
            // This compares references. Memory holds an instance built by saveLocation, so the
            // skip happens only when a caller passes back the very object it got from
            // LocationCache.getLocation.
            LogUtils.log("LocationCacheUtils location is the same as memCache");
            return;
        }

        LocationUtils.prepareForCache(location);
        // Separate instances go to lastLocation and to LocationCache, so neither shares an object
        // with the caller's location.
        lastLocation = new MtLocation(location);
        LocationCache.getInstance().updateLocation(new MtLocation(location));

        //4. 缓存优化：减少异步线程SP写磁盘操作的频率
        if (SystemClock.elapsedRealtime() - lastSaveTime > LOC_SAVE_INTERVAL) {
            // A write is scheduled only when more than 15000 ms have passed. For example, a write
            // at 100000 means a result at 110000 is skipped and one at 116000 is written. Skipped
            // results live only in memory until a later result passes the check. The thread
            // serializes the original location object.
            JarvisExecutors.createThread(new Runnable() {
                @Override
                public void run() {
                    updateLocation2Sp(location);
                    saveLocation2MultiProSp(location);
                }
            }, "last_loc_thread").start();
            // Recorded when the thread is started, not when the write finishes.
            lastSaveTime = SystemClock.elapsedRealtime();
        }
    }

    public static void setFirstLoad(boolean isFirstLoad) {
        firstLoad.set(isFirstLoad);
    }

    private static void updateLocation2Sp(MtLocation location) {
        if (!privateProEnabled) {
            return;
        }

        try {
            LogUtils.log("LocationCacheUtils updateLocation2Sp");
            SharedPreferences.Editor editor = getLocateCacheEditor();
            String msg = CacheDataHelper.serializeLocation(location);
            // apply queues the write asynchronously. Failures inside this block are logged through
            // FingerprintLogger, not thrown.
            editor.putString("last_loc_locate", msg);
            editor.apply();
        } catch (Exception e) {
            FingerprintLogger.log("LocationCacheUtils saveLocation2Sp Exception: " + Log.getStackTraceString(e));
        }
    }

    private static void saveLocation2MultiProSp(MtLocation location) {
        if (!multiProEnabled) {
            return;
        }

        try {
            LogUtils.log("LocationCacheUtils saveLocation2MultiProSp");
            SharedPreferences.Editor editor = getMultiProEditor();
            // The editor is null when the multi-process preferences cannot be obtained; the write
            // is then skipped.
            if (editor != null) {
                String msg = CacheDataHelper.serializeLocation(location);
                editor.putString("last_loc_locate", msg);
                editor.apply();
            }
        } catch (Exception e) {
            FingerprintLogger.log("LocationCacheUtils saveLocation2MultiProSp Exception: " + Log.getStackTraceString(e));
        }

    }

    static boolean isPrivateProEnabled() {
        return privateProEnabled;
    }

    /**
     * A null location counts as time -1, and the first must be strictly later. For example, (time
     * 5, null) gives true, (null, null) gives false, and (time 5, time 5) gives false.
     */
    public static boolean isNewer(MtLocation first, MtLocation second) {
        long bTime = -1,cTime = -1;
        if (first != null) {
            bTime = first.getTime();
        }
        if(second != null){
            cTime = second.getTime();
        }
        if(bTime > cTime) {
            return true;
        }else {
            LogUtils.log("LocationCacheUtils location is older than bTime");
            return false;
        }
    }

    private static SharedPreferences getLocateCachePrefs(Context context) {
        // The context is only checked for null and is not passed on. The preferences object is
        // created once, under the class lock, and cached in the volatile field.
        if (context == null) {
            return null;
        }
        if (locateCachePrefs == null) {
            synchronized (LocationCacheUtils.class) {
                if (locateCachePrefs == null) {
                    locateCachePrefs = PreferenceUtils.getPreferences("locate_cache");
                }
            }
        }
        return locateCachePrefs;
    }

    private static SharedPreferences getMultiProPrefs(Context context) {
        if (context == null) {
            return null;
        }
        if (multiProPrefs == null) {
            synchronized (LocationCacheUtils.class) {
                if (multiProPrefs == null) {
                    multiProPrefs = PreferenceUtils.getMultiProcessPreferences("multi_pro_locate_cache");
                }
            }
        }
        return multiProPrefs;
    }

    @WorkerThread
    private static MtLocation readLocationFromSp(Context context) {
        // Falls back to ContextProvider2's context, so a null argument still reads the file when
        // that provider has one.
        Context _context = context == null ? ContextProvider2.getContext() : context;
        SharedPreferences sp = getLocateCachePrefs(_context);
        if (sp == null) {
            return null;
        }
        String string = sp.getString("last_loc_locate", "");
        return CacheDataHelper.deserializeLocation(string);
    }

    private static SharedPreferences getDefaultLocateCachePrefs() {
        return getLocateCachePrefs(ContextProvider2.getContext());
    }

    @WorkerThread
    private static MtLocation readLocationFromMultiProSp(Context context) {
        Context _context = context == null ? ContextProvider2.getContext() : context;
        SharedPreferences sp = getMultiProPrefs(_context);
        if (sp == null) {
            return null;
        }
        String string = sp.getString("last_loc_locate", "");
        return CacheDataHelper.deserializeLocation(string);
    }

    private static SharedPreferences.Editor getLocateCacheEditor() {
        return getDefaultLocateCachePrefs().edit();
    }

    private static SharedPreferences getDefaultMultiProPrefs() {
        return getMultiProPrefs(ContextProvider2.getContext());
    }

    private static SharedPreferences.Editor getMultiProEditor() {
        // Both calls go through the cached preferences field, so the second does not open the file
        // again.
        if (getDefaultMultiProPrefs() == null) {
            return null;
        }
        return getDefaultMultiProPrefs().edit();
    }

    private static void loadPrivacyConfig() {
        // When these preferences are unavailable, both write switches keep their previous values,
        // which start as true.
        SharedPreferences mapEnvSp = PreferenceUtils.getMultiProcessPreferences("privacy_horn_config");
        if (mapEnvSp == null) {
            LogUtils.log("LocationCacheUtils updatePrivacyConfig sp is null processName:" + ProcessUtils.getCurrentProcessName());
            return;
        }
        multiProEnabled = mapEnvSp.getBoolean("enable_multi_pro_sp", true);
        privateProEnabled = mapEnvSp.getBoolean("enable_private_pro_sp", true);
    }

}
