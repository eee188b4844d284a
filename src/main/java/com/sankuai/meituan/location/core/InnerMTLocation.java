/*
 * Wraps a location record held in native memory. Construction binds it to a native handle, each
 * getter and setter forwards to a JNI method, and finalize releases the native side. Latitude and
 * longitude are rounded on read to a number of decimals supplied by the native side. Native
 * integer codes for coordinate, indoor and location type are mapped to MTLocation enums, with any
 * unexpected code falling to a default. Status codes are mapped by LocationConstants.
 */
package com.sankuai.meituan.location.core;

import com.sankuai.meituan.location.api.LocationConstants;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.core.interfaces.IMTLocation;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.LocationUtils;

import java.math.BigDecimal;

public class InnerMTLocation implements IMTLocation {
    /**
     * Compared by equal() and exposed by getLocationHandle(); the shown Java code never assigns
     * it.
     */
    private long nativeHandle;

    public InnerMTLocation(long handle) {
        this.nativeInitialize(handle);
    }

    /**
     * Rounds with half-up to nativeGetKeepDecimalNum() decimals using the exact binary value of
     * the double. For example, with 6 decimals 116.40739812 becomes 116.407398. NaN and infinities
     * are returned early because the BigDecimal constructor rejects them. Any other failure is
     * reported and the raw value is returned.
     */
    private double format(double rawVar) {
        if(Double.isNaN(rawVar) || Double.isInfinite(rawVar)) {
            return rawVar;
        }
        double retVal = 0;
        try {
            BigDecimal b = new BigDecimal(rawVar);
            retVal = b.setScale(nativeGetKeepDecimalNum(), BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Throwable e) {
            LocateLog.reportException(getClass().getName(), e);
            retVal = rawVar;
        }
        return retVal;
    }

    /**
     * Releases the native record before the superclass finalizer runs, when the object is
     * collected.
     */
    @Override
    protected void finalize() throws Throwable {
        this.nativeFinalize();
        super.finalize();
    }

    @Override
    public MTLocation.CoordinateType getCoordinateType() {
        int nativeCoordinate = this.nativeGetCoordinateType();
        return nativeCoordinate != 0 ? MTLocation.CoordinateType.GCJ02 : MTLocation.CoordinateType.WGS84;
    }

    @Override
    public MTLocation.IndoorType getIndoorType() {
        switch(this.nativeGetIndoorType()) {
            case 0:
                return MTLocation.IndoorType.OUTDOOR;
            case 1:
                return MTLocation.IndoorType.INDOOR;
        }
        return MTLocation.IndoorType.UNKNOWN;
    }

    @Override
    public MTLocation.LocationType getLocationType() {
        int nativeLocationType = this.nativeGetLocationType();
        return nativeLocationType != 1 ? MTLocation.LocationType.NORMAL : MTLocation.LocationType.FAST;
    }

    @Override
    public MTLocation.LocationStatus getStatusCode() {
        return LocationConstants.getLocationStatus(this.nativeGetStatusCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MTLocation");
        sb.append("{");
        sb.append("statusCode=").append(this.getStatusCode().getValue()).append(", ");
        sb.append("latitude=").append(this.getLatitude()).append(", ");
        sb.append("longitude=").append(this.getLongitude()).append(", ");
        sb.append("coordinateType=").append(this.getCoordinateType()).append(", ");
        sb.append("accuracy=").append(this.getAccuracy()).append(", ");
        sb.append("altitude=").append(this.getAltitude()).append(", ");
        sb.append("bearing=").append(this.getBearing()).append(", ");
        sb.append("gpsQuality=").append(this.getGpsQuality()).append(", ");
        sb.append("speed=").append(this.getSpeed()).append(", ");
        sb.append("indoorType=").append(this.getIndoorType()).append(", ");
        sb.append("indoorScore=").append(this.getIndoorScore()).append(", ");
        sb.append("provider=").append(this.getProvider()).append(", ");
        sb.append("from=").append(this.getFrom()).append(", ");
        sb.append("source=").append(this.getSource()).append(", ");
        sb.append("extraInfo=").append(this.getExtraInfo()).append(", ");
        sb.append("timestamp=").append(this.getTimestamp()).append(", ");
        sb.append("traceId=").append(this.getTraceId());
        sb.append("}");
        return sb.toString();
    }

    private native void nativeFinalize();

    private native int nativeGetCoordinateType();

    private native int nativeGetLocationType();

    private native int nativeGetStatusCode();

    /**
     * Two wrappers are equal when they hold the same handle; null gives false.
     */
    public boolean equal(InnerMTLocation location) {
        return location == null ? false : ((this.nativeHandle == ((InnerMTLocation) location).getLocationHandle()) ? true : false);
    }

    @Override
    public float getAccuracy() {
        return this.nativeGetAccuracy();
    }

    private native float nativeGetAccuracy();

    @Override
    public double getAltitude() {
        return this.nativeGetAltitude();
    }

    private native double nativeGetAltitude();

    @Override
    public float getBearing() {
        return this.nativeGetBearing();
    }

    protected native float nativeGetBearing();

    @Override
    public String getExtraInfo() {
        return nativeGetExtraInfo();
    }

    private native String nativeGetExtraInfo();

    public String getExtras(String key) {
        // The key goes through LocationUtils.getUTF8Str before reaching native code, as setExtras
        // does with both arguments.
        return nativeGetExtras(LocationUtils.getUTF8Str(key));
    }

    protected native String nativeGetExtras(String key);

    public String getFrom() {
        return nativeGetFrom();
    }

    private native String nativeGetFrom();

    @Override
    public int getGpsQuality() {
        return nativeGetGpsQuality();
    }

    private native int nativeGetGpsQuality();

    @Override
    public float getIndoorScore() {
        return this.nativeGetIndoorScore();
    }

    private native float nativeGetIndoorScore();

    private native int nativeGetIndoorType();

    private native int nativeGetKeepDecimalNum();

    @Override
    public double getLatitude() {
        // The rounded value may differ from the value given to setLatitude, which stores it
        // unrounded.
        return format(nativeGetLatitude());
    }

    private native double nativeGetLatitude();

    public long getLocateStartTime() {
        return nativeGetLocateStartTime();
    }

    protected native long nativeGetLocateStartTime();

    public long getLocationGotTime() {
        return nativeGetLocationGotTime();
    }

    protected native long nativeGetLocationGotTime();

    public long getLocationHandle() {
        return this.nativeHandle;
    }

    @Override
    public double getLongitude() {
        // Rounded on read with the same decimal count as latitude.
        return format(nativeGetLongitude());
    }

    private native double nativeGetLongitude();

    @Override
    public String getProvider() {
        return nativeGetProvider();
    }

    private native String nativeGetProvider();

    public String getSource() {
        return nativeGetSource();
    }

    private native String nativeGetSource();

    @Override
    public float getSpeed() {
        return this.nativeGetSpeed();
    }

    private native float nativeGetSpeed();

    @Override
    public long getTimestamp() {
        return this.nativeGetTimestamp();
    }

    private native long nativeGetTimestamp();

    @Override
    public String getTraceId() {
        return nativeGetTraceId();
    }

    private native String nativeGetTraceId();

    private native void nativeInitialize(long handle);

    protected native void nativeSetAccuracy(double accuracy);

    protected native void nativeSetAltitude(double altitude);

    protected native void nativeSetExtras(String key, String value);

    protected native void nativeSetIndoorScore(float indoorScore);

    protected native void nativeSetIndoorType(int indoorType);

    protected native void nativeSetLatitude(double latitude);

    protected native void nativeSetLocationGotTime(long locationGotTime);

    protected native void nativeSetLongitude(double longitude);

    protected native void nativeSetSpeed(double speed);

    protected native void nativeSetStatusCode(int statusCode);

    protected native void nativeSetTimestamp(long timestamp);

    public void setAccuracy(double accuracy) {
        this.nativeSetAccuracy(accuracy);
    }

    public void setAltitude(double altitude) {
        this.nativeSetAltitude(altitude);
    }

    public void setExtras(String key, String value) {
        this.nativeSetExtras(LocationUtils.getUTF8Str(key), LocationUtils.getUTF8Str(value));
    }

    public void setIndoorScore(float indoorScore) {
        this.nativeSetIndoorScore(indoorScore);
    }

    public void setIndoorType(int indoorType) {
        this.nativeSetIndoorType(indoorType);
    }

    public void setLatitude(double latitude) {
        this.nativeSetLatitude(latitude);
    }

    public void setLocationGotTime(long locationGotTime) {
        this.nativeSetLocationGotTime(locationGotTime);
    }

    public void setLongitude(double longitude) {
        this.nativeSetLongitude(longitude);
    }

    /**
     * Speed is set as a double but read back by getSpeed as a float.
     */
    public void setSpeed(double speed) {
        this.nativeSetSpeed(speed);
    }

    public void setStatusCode(MTLocation.LocationStatus locationStatus) {
        // Stores the enum's integer value; getStatusCode maps it back through LocationConstants.
        this.nativeSetStatusCode(locationStatus.getValue());
    }

    public void setTimestamp(long timestamp) {
        this.nativeSetTimestamp(timestamp);
    }
}
