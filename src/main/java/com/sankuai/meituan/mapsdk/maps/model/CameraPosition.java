/*
 * Camera state of target, zoom, tilt and bearing held in final fields, created directly or through
 * a chaining Builder, compared with a small float tolerance and passed between components as a
 * Parcelable.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public final class CameraPosition implements Parcelable {
    public static final Creator<CameraPosition> CREATOR;
    public final float bearing;
    public final LatLng target;
    public final float tilt;
    public final float zoom;

    public static final class Builder {
        private float bearing;
        private LatLng target;
        private float tilt;
        private float zoom;

        /**
         * Starts from the same defaults as the no-argument constructor, then copies every field
         * when a position is given; null keeps the defaults.
         */
        public Builder(CameraPosition cameraPosition) {
            this.bearing = 0.0f;
            this.target = null;
            this.tilt = 0.0f;
            this.zoom = -1.0f;
            if (cameraPosition != null) {
                this.bearing = cameraPosition.bearing;
                this.target = cameraPosition.target;
                this.tilt = cameraPosition.tilt;
                this.zoom = cameraPosition.zoom;
            }
        }

        public Builder bearing(float bearing) {
            // normalize into [0, 360)
            float bearing2 = bearing;
            // Shifts by whole turns: 370 becomes 10 and -30 becomes 330, while 720 takes two
            // passes to reach 0.
            while (bearing2 >= 360.0f) {
                bearing2 -= 360.0f;
            }
            while (bearing2 < 0.0f) {
                bearing2 += 360.0f;
            }
            this.bearing = bearing2;
            return this;
        }

        /**
         * Unset fields keep their defaults, so the result can have a null target and zoom -1; if
         * construction throws, null is returned.
         */
        public com.sankuai.meituan.mapsdk.maps.model.CameraPosition build() {
            com.sankuai.meituan.mapsdk.maps.model.CameraPosition cameraPosition = null;
            try {
                return new com.sankuai.meituan.mapsdk.maps.model.CameraPosition(this.target, this.zoom, this.tilt, this.bearing);
            } catch (Exception ignored) {
                return cameraPosition;
            }
        }

        public Builder target(@NonNull LatLng latLng) {
            this.target = latLng;
            return this;
        }

        /**
         * Tilt and zoom are stored as given, with no normalizing like bearing gets.
         */
        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder() {
            this.bearing = 0.0f;
            this.target = null;
            this.tilt = 0.0f;
            this.zoom = -1.0f;
        }
    }

    static {
        // Reading from a Parcel goes through the protected constructor; newArray only allocates an
        // empty array of size i.
        CREATOR = new Creator<CameraPosition>() {
            public CameraPosition createFromParcel(Parcel parcel) {
                return new CameraPosition(parcel);
            }

            public CameraPosition[] newArray(int i) {
                return new CameraPosition[i];
            }
        };
    }

    public CameraPosition(LatLng latLng, float zoom, float tilt, float bearing) {
        this.zoom = zoom;
        this.target = latLng;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /**
     * Must read in the order writeToParcel writes, bearing, target, tilt, zoom; changing one order
     * without the other swaps values between fields.
     */
    protected CameraPosition(Parcel parcel) {
        this.bearing = parcel.readFloat();
        this.target = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        this.tilt = parcel.readFloat();
        this.zoom = parcel.readFloat();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CameraPosition.class != obj.getClass()) {
            return false;
        }
        com.sankuai.meituan.mapsdk.maps.model.CameraPosition cameraPosition = (com.sankuai.meituan.mapsdk.maps.model.CameraPosition) obj;
        // Each float is equal within an absolute 1e-7, so tilt 0 and 1e-8 match, and only then is
        // target compared, with two null targets counting as equal.
        if (Math.abs((double) (cameraPosition.bearing - this.bearing)) > 1.0E-7d || Math.abs((double) (cameraPosition.tilt - this.tilt)) > 1.0E-7d || Math.abs((double) (cameraPosition.zoom - this.zoom)) > 1.0E-7d) {
            return false;
        }
        return this.target == null ? cameraPosition.target == null : this.target.equals(cameraPosition.target);
    }

    public int hashCode() {
        // Folds the raw float bits of bearing, tilt and zoom and the target hash with multiplier
        // 31; widening sign-extends, so for a negative bit pattern the shift and XOR invert the
        // low 32 bits.
        long floatToIntBits = (long) Float.floatToIntBits(this.bearing);
        int hashCode = ((((int) (floatToIntBits ^ (floatToIntBits >>> 32))) * 31) + (this.target == null ? 0 : this.target.hashCode())) * 31;
        long floatToIntBits2 = (long) Float.floatToIntBits(this.tilt);
        hashCode = (hashCode + ((int) (floatToIntBits2 ^ (floatToIntBits2 >>> 32)))) * 31;
        long floatToIntBits3 = (long) Float.floatToIntBits(this.zoom);
        return hashCode + ((int) (floatToIntBits3 ^ (floatToIntBits3 >>> 32)));
    }

    /**
     * Gives text like latlng:1.0,2.0,zoom:10.0,tilt=0.0,bearing:0.0, writing null for both
     * coordinates when target is null.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("latlng:");
        stringBuilder.append(this.target == null ? "null" : Double.valueOf(this.target.latitude));
        stringBuilder.append(",");
        stringBuilder.append(this.target == null ? "null" : Double.valueOf(this.target.longitude));
        stringBuilder.append(",zoom:").append(this.zoom);
        stringBuilder.append(",tilt=").append(this.tilt);
        stringBuilder.append(",bearing:").append(this.bearing);
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A null target is allowed: writeParcelable writes a marker that readParcelable returns as
        // null.
        parcel.writeFloat(this.bearing);
        parcel.writeParcelable(this.target, i);
        parcel.writeFloat(this.tilt);
        parcel.writeFloat(this.zoom);
    }
}
