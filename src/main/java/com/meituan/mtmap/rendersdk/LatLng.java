/*
 * Geographic point holding latitude, longitude and altitude as public doubles, and it can be
 * passed through Android Parcels. The checking constructor stores values only when they are finite
 * and in range. On bad input it reports to SdkExceptionHandler instead of throwing, leaving every
 * field NaN. Equality allows a small tolerance per coordinate, and the Parcel constructor restores
 * values without any range checks.
 */
package com.meituan.mtmap.rendersdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.FloatRange;

public class LatLng implements Parcelable {

    /**
     * The NaN defaults survive on a rejected point, because the failing branch assigns nothing.
     * They therefore mark a point whose constructor refused its input.
     */
    public double latitude = Double.NaN;
    public double longitude = Double.NaN;
    public double altitude = Double.NaN;

    /**
     * Per-coordinate tolerance for equals: two values at most 1e-7 apart count as the same.
     */
    private static final double ERROR_CONSTANT = 1e-7;

    public LatLng(@FloatRange(from = -90.0f, to = 90.0f) double latitude, @FloatRange(from = -180.0f, to = 180.0f) double longitude, double altitude) {
        try {
            // Checks run in order: non-finite values first (an exception with no message), then
            // latitude, then longitude. Altitude is never checked. Because the catch below
            // swallows the exception, the caller always gets an object. Example: new LatLng(91, 0,
            // 0) takes the latitude branch and all three fields stay NaN.
            if (Double.isNaN(latitude) || Double.isInfinite(latitude) || Double.isNaN(longitude) || Double.isInfinite(longitude)) {
                throw new IllegalArgumentException();
            } else if (latitude < -90.0 || latitude > 90.0) {
                throw new IllegalArgumentException(String.format("latitude is %s, latitude must between %s and %s", String.valueOf(latitude), -90.0, 90.0));
            } else if (longitude < -180.0 || longitude > 180.0) {
                throw new IllegalArgumentException(String.format("longitude must between %s and %s", -180.0, 180.0));
            } else {
                this.latitude = latitude;
                this.longitude = longitude;
                this.altitude = altitude;
            }
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public LatLng(double latitude, double longitude) {
        // The two-argument form fixes altitude at 0.
        this(latitude, longitude, 0);
    }

    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            LatLng latLng = (LatLng) o;
            // Example: latitudes 10.00000005 and 10.0 pass this test. A NaN difference is not
            // greater than the tolerance, so NaN latitude or longitude passes the first two tests.
            // Only the altitude test fails on NaN, since NaN <= 1e-7 is false, so two rejected
            // all-NaN points never compare equal.
            if (Math.abs(latLng.latitude - this.latitude) > ERROR_CONSTANT) {
                return false;
            } else if (Math.abs(latLng.longitude - this.longitude) > ERROR_CONSTANT) {
                return false;
            } else {
                return Math.abs(latLng.altitude - this.altitude) <= ERROR_CONSTANT;
            }
        }
    }

    public int hashCode() {
        // Folds each double's 64-bit pattern into 32 bits by xoring its high and low halves. It
        // starts from latitude and combines longitude and then altitude with multiplier 31.
        long temp = Double.doubleToLongBits(this.latitude);
        int result = (int) (temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.longitude);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.altitude);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        return result;
    }

    public String toString() {
        return "LatLng{latitude=" + this.latitude + ", longitude=" + this.longitude + ", altitude=" + this.altitude + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // Write order latitude, longitude, altitude must match the read order in the Parcel
            // constructor.
            dest.writeDouble(this.latitude);
            dest.writeDouble(this.longitude);
            dest.writeDouble(this.altitude);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    protected LatLng(Parcel in) {
        try {
            // Restores values exactly as written, with no range or NaN checks. If a read fails,
            // the fields not yet read stay NaN.
            this.latitude = in.readDouble();
            this.longitude = in.readDouble();
            this.altitude = in.readDouble();
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
            return new LatLng(source);
        }

        @Override
        public LatLng[] newArray(int size) {
            try {
                return new LatLng[size];
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
                // Returned when allocation throws, for example on a negative size.
                return new LatLng[0];
            }
        }
    };
}
