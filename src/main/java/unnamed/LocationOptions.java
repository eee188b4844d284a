/*
 * Settings for a location request: mode, provider, timings, retry count, cache and accuracy flags,
 * with defaults set on the fields. Most setters ignore values out of range and keep the previous
 * value, so the caller gets no signal that a value was dropped. The timing values are in
 * milliseconds, going by the 15 s comment on the timeout default.
 */
package unnamed;

import android.text.TextUtils;

public class LocationOptions {

    /**
     * Public fields with no validation, unlike the private settings below.
     */
    public LocationMode mode = LocationMode.normal;
    public String appId;
    public String packageName;
    public LocationProvider type = LocationProvider.location_api;

    private int timeout = 15 * 1000; // 设置定位超时时间 15s
    private int interval = 30 * 1000; // 发起定位间隔 30s
    private boolean gpsFirst = false;
    private int distanceFilter = 1000;
    /**
     * The default is 0, which is also the smallest value setCacheValidity accepts.
     */
    private int cacheValidity = 0;
    private int minInterval = 1 * 1000;
    private String accuracyLevel = "Hight_Accuracy";
    private int retry = 0;
    private boolean needAddress = false;
    private boolean cacheEnabled = false;
    private boolean killProcess = false;

    public void setGpsFirst(boolean gpsFirst) {
        // Skips the write when the value is unchanged; the outcome is the same either way.
        if (gpsFirst == this.gpsFirst) {
            return;
        }
        this.gpsFirst = gpsFirst;
    }

    public void setDistanceFilter(int distanceFilter) {
        if (timeout <= 0) {
            return;
        }
        this.distanceFilter = distanceFilter;
    }

    public void setAccuracyLevel(String accuracyLevel) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither replaces the current
        // level.
        if (TextUtils.isEmpty(accuracyLevel)) {
            return;
        }

        this.accuracyLevel = accuracyLevel;
    }

    public boolean isKillProcess() {
        return killProcess;
    }

    public int getInterval() {
        return interval;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public int getRetry() {
        return retry;
    }

    public int getCacheValidity() {
        return cacheValidity;
    }

    public int getDistanceFilter() {
        return distanceFilter;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getAccuracyLevel() {
        return accuracyLevel;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setInterval(int interval) {
        // Zero or negative values are ignored; for example, setInterval(0) leaves the 30000
        // default in place.
        if (interval <= 0) {
            return;
        }
        this.interval = interval;
    }

    public void setMinInterval(int minInterval) {
        // Zero and below are rejected, so minInterval stays at least 1 whether it is set here or
        // left at its 1000 default.
        if (minInterval <= 0) {
            return;
        }
        this.minInterval = minInterval;
    }

    public void setKillProcess(boolean killProcess) {
        this.killProcess = killProcess;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setRetry(int retry) {
        // No range check: any value, including a negative one, is stored.
        this.retry = retry;
    }

    public void setCacheValidity(int cacheValidity) {
        // Only negatives are rejected; zero is accepted here, unlike in the interval and timeout
        // setters.
        if (cacheValidity < 0) {
            return;
        }
        this.cacheValidity = cacheValidity;
    }

    public void setTimeout(int timeout) {
        // Zero and below are rejected, so timeout stays positive.
        if (timeout <= 0) {
            return;
        }
        this.timeout = timeout;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public enum LocationProvider {
        location_api,
        map
    }

    public enum LocationMode {
        normal,
        instant_forground,
        instant_background,
        timer
    }
}
