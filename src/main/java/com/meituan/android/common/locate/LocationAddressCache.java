/*
 * An in-memory cache from location fixes to reverse-geocoded `AddressResult`s, with no expiry and
 * no size limit. Keys are `SimpleLocation` snapshots that count as equal when latitude and
 * longitude each differ by less than 0.0001 and accuracy by less than 10. Lookups scan the key
 * list in insertion order with that near-match equality, then read the map using the stored key
 * object that matched. The first result stored for a neighbourhood stays; later puts that match an
 * existing key are ignored. Both public methods synchronize on the single instance.
 */
package com.meituan.android.common.locate;

import android.os.Build;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.mars.android.libmain.MtLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于经纬度缓存反解地址信息，纯内存不过期
 */
public class LocationAddressCache {

    private static volatile LocationAddressCache instance;
    /**
     * Insertion-ordered keys; this list, not hashing, decides which stored key a query matches.
     */
    private static CopyOnWriteArrayList<SimpleLocation> locationKeys = new CopyOnWriteArrayList<SimpleLocation>();
    /**
     * Always read with the exact key object taken from `locationKeys`, so the map lookup finds the
     * entry stored under it.
     */
    private static Map<SimpleLocation, AddressResult> addressResults = new HashMap<SimpleLocation, AddressResult>();

    private LocationAddressCache() {
    }

    public static LocationAddressCache getInstance() {
        if (instance == null) {
            synchronized (LocationAddressCache.class) {
                if (instance == null) {
                    instance = new LocationAddressCache();
                }
            }
        }
        return instance;
    }

    /**
     * Example: stored (31.2300, 121.4700, acc 25) and query (31.23005, 121.47003, acc 30) differ
     * by 0.00005, 0.00003 and 5, so this is a hit; with no match it returns null.
     */
    public synchronized AddressResult getAddress(MtLocation location) {
        SimpleLocation key = new SimpleLocation(location);
        AddressResult addressResult = null;
        for (SimpleLocation simpleLocation : locationKeys) {
            if (key.equals(simpleLocation)) {
                try {
                    addressResult = addressResults.get(simpleLocation);
                } catch (Exception e) {
                    LogUtils.logError(LocationAddressCache.class, e);
                }
                break;
            }
        }
        return addressResult;
    }

    /**
     * A null location is stored under the (0, 0, 0) key.
     */
    public synchronized void putAddress(MtLocation location, AddressResult addressResult) {
        SimpleLocation key = new SimpleLocation(location);
        if (locationKeys == null || locationKeys.isEmpty()) {
            locationKeys.add(key);
            addressResults.put(key, addressResult);
        } else {
            // Stays true only if no stored key is near, so a nearby fix never replaces the older
            // address; a null `addressResult` may be stored and then reads like a miss.
            boolean flag = true;
            for (SimpleLocation simpleLocation : locationKeys) {
                if (key.equals(simpleLocation)) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                locationKeys.add(key);
                addressResults.put(key, addressResult);
            }
        }
    }

    static class SimpleLocation {

        private final double latitude;

        private final double longitude;

        private final float accuracy;

        public SimpleLocation(MtLocation location) {
            // Every null location, and any real fix near (0, 0) with small accuracy, shares the
            // same key.
            if(location == null) {
                LogUtils.log("LocationAddressCache SimpleLoc location is null!");
                this.latitude = 0d;
                this.longitude = 0d;
                this.accuracy = 0f;
            } else {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                this.accuracy = location.getAccuracy();
            }
        }

        /**
         * Starts at 1 and, for each element, multiplies by 31 and adds its hash; a null element
         * counts as 0.
         */
        private int computeHash(Double[] list) {
            if (list == null) {
                return 0;
            }
            int result = 1;
            for (Double element : list) {
                final int elementHash = ((element == null) ? 0 : element.hashCode());
                result = (31 * result) + elementHash;
            }
            return result;
        }

        private boolean isNear(double v1, double v2) {
            // Strictly less than 0.0001 degrees, so a difference of exactly 0.0001 is not near.
            return Math.abs(v1 - v2) < 0.0001d;
        }

        private boolean isNearAccuracy(float v1, float v2) {
            // For example, accuracies 20 and 29.9 match, while 20 and 30 do not.
            return Math.abs(v1 - v2) < 10;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getAccuracy() {
            return accuracy;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SimpleLocation that = (SimpleLocation) o;
            return isNear(latitude, that.getLatitude())
                    && isNear(longitude, that.getLongitude())
                    && isNearAccuracy(accuracy, that.getAccuracy());
        }

        @Override
        public int hashCode() {
            // `Objects.hash` is used from KITKAT on; it boxes accuracy as a Float, while
            // `computeHash` widens it to double, so the two branches can give different values for
            // the same fix.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return Objects.hash(latitude, longitude, accuracy);
            }
            return computeHash(new Double[]{latitude,longitude,(double) accuracy});
        }
    }
}
