/*
 * Caches AddressResult values under approximate location keys, in static storage reached through a
 * lazily created singleton. cacheResult stores a result only when no stored key already matches.
 * getCachedResult scans the keys in insertion order and returns the result of the first match, or
 * null. Two keys match when latitude and longitude each differ by less than 0.0001 and accuracy by
 * less than 10. Both methods are synchronized on the instance, so callers share one lock only when
 * they go through getInstance.
 */
package com.meituan.mars.android.libmain.geocode;

import android.location.Location;

import com.meituan.android.common.locate.AddressResult;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AddressCache {


    /**
     * Keys kept in insertion order; lookups scan this list with the approximate equals, because
     * near but unequal locations cannot be found through the map's hashing.
     */
    private static CopyOnWriteArrayList<LocationKey> recentKeys = new CopyOnWriteArrayList<>();
    private static Map<LocationKey, AddressResult> cachedResults = new HashMap<LocationKey, AddressResult>();
    private static volatile AddressCache instance;


    private AddressCache() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static AddressCache getInstance() {
        if (instance == null) {
            synchronized (AddressCache.class) {
                if (instance == null) {
                    instance = new AddressCache();
                }
            }
        }
        return instance;
    }

    // 查询location位置对应的缓存结果
    synchronized AddressResult getCachedResult(Location location) {
        AddressResult result = null;
        // A null location becomes a key at 0, 0 with accuracy 0, so it matches any other null or
        // near-zero location.
        LocationKey key = new LocationKey(location);
        for (LocationKey cachedKey : recentKeys) {
            if (key.equals(cachedKey)) {
                // 处理异常
                try {
                    // Looks up with the stored key, not the new one, since LocationKey defines no
                    // hashCode and the map finds only that identical object.
                    result = cachedResults.get(cachedKey);
                } catch (Exception e) {
                    LogUtils.log(AddressCache.class, e);
                }
                break;
            }
        }
        return result;
    }


    // 缓存
    synchronized void cacheResult(Location location, AddressResult result) {
        LocationKey key = new LocationKey(location);
        if (recentKeys.isEmpty()) {
            recentKeys.add(key);
            cachedResults.put(key, result);
        } else {
            // contains uses the approximate equals, so a location near an already stored one keeps
            // the first result and the new result is dropped.
            if (!recentKeys.contains(key)) {
                recentKeys.add(key);
                cachedResults.put(key, result);
            }
        }
    }

    static class LocationKey {
        private final double latitude;
        private final double longitude;
        private final float accuracy;

        LocationKey(Location location) {
            if (location == null) {
                LogUtils.d("LocationAddressCache SimpleLoc location is null!");
                latitude = 0;
                longitude = 0;
                accuracy = 0;
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getAccuracy();
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof LocationKey) {
                LocationKey other = (LocationKey) o;
                return isCloseCoordinate(latitude, other.getLatitude())
                        && isCloseCoordinate(longitude, other.getLongitude())
                        && isCloseAccuracy(accuracy, other.getAccuracy());
            }
            return false;
        }

        private boolean isCloseCoordinate(double a, double b) {
            // Example: 39.90000 and 39.90009 differ by 0.00009 and are close; 39.90000 and
            // 39.90015 are not.
            return Math.abs(a - b) < 0.0001D;
        }

        private boolean isCloseAccuracy(float a, float b) {
            // Example: accuracies 20 and 29 are close; 20 and 30 are not.
            return Math.abs(a - b) < 10;
        }


        public float getAccuracy() {
            return accuracy;
        }


        public double getLatitude() {
            return latitude;
        }


        public double getLongitude() {
            return longitude;
        }
    }
}
