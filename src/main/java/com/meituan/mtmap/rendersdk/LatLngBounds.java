/*
 * Latitude/longitude box given by its southwest and northeast corners, with point and box
 * containment, overlap, center and Parcel support. Builder collects points, and build hands them
 * to fromLatLngs. fromLatLngs scans for the smallest and largest latitude and longitude and makes
 * them into the two corners. All longitude comparisons are plain less/greater checks, so no case
 * treats a box as crossing ±180. Most failures go to SdkExceptionHandler and come back as null or
 * false instead of exceptions.
 */
package com.meituan.mtmap.rendersdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LatLngBounds implements Parcelable {
    private static final float ERROR_UNIT = 1e-06F;

    /**
     * Public and mutable; the constructor stores the corners as given without checking that
     * southwest lies below and left of northeast.
     */
    public LatLng northeast;
    public LatLng southwest;

    public LatLngBounds(@NonNull LatLng sw, @NonNull LatLng ne) {
        this.southwest = sw;
        this.northeast = ne;
    }

    static LatLngBounds fromLatLngs(List<? extends LatLng> LatLngs) {
        try {
            // Each minimum starts at the top of its range and each maximum at the bottom, so the
            // first point sets all four. With an empty list these starting values come back
            // unchanged, giving southwest (90,180) and northeast (-90,-180); Builder.build avoids
            // that by requiring two points.
            double minLat = 90.0;
            double maxLat = -90.0;
            double minLng = 180.0;
            double maxLng = -180.0;
            double currentMinLat = 0.0;
            double currentMinLng = 0.0;

            LatLng point;
            // maxLng is updated in the for-loop's update clause, which runs after each body, so
            // every point counts. Example: (10,20) and (30,5) give minLat 10, maxLat 30, minLng 5
            // and maxLng 20, so southwest (10,5) and northeast (30,20). A null list or null point
            // throws inside the try and yields null.
            for (Iterator iterator = LatLngs.iterator(); iterator.hasNext(); maxLng = Math.max(maxLng, currentMinLng)) {
                point = (LatLng) iterator.next();
                currentMinLat = point.latitude;
                currentMinLng = point.longitude;
                minLat = Math.min(minLat, currentMinLat);
                minLng = Math.min(minLng, currentMinLng);
                maxLat = Math.max(maxLat, currentMinLat);
            }

            point = new LatLng(maxLat, maxLng);
            LatLng latLng = new LatLng(minLat, minLng);
            return new LatLngBounds(latLng, point);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }

        return null;
    }

    private LatLngBounds including(LatLng point) {
        // Builds a new box covering both current corners plus point; this box is left unchanged.
        return new LatLngBounds.Builder().include(this.northeast).include(this.southwest).include(point).build();
    }

    //检查一个经纬度点在一个包围盒内或者其边界上
    public boolean contains(LatLng point) {
        if (point == null) {
            return false;
        } else {
            double lat = point.latitude;
            double lng = point.longitude;

            try {
                // Edges are inclusive, with a margin of about 1e-6 on each side, so a point just
                // outside an edge still counts as inside. A null corner throws here and the method
                // returns false.
                return (lat <= this.northeast.latitude + 9.999999974752427E-7) && (lat >= this.southwest.latitude - 9.999999974752427E-7) && (lng <= this.northeast.longitude + 9.999999974752427E-7) && (lng >= this.southwest.longitude - 9.999999974752427E-7);
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
            }
            return false;
        }
    }

    public static LatLngBounds.Builder builder() {
        return new LatLngBounds.Builder();
    }

    public boolean contains(LatLngBounds bounds) {
        // A box counts as inside when both of its corners are, so a box equal to this one is
        // contained.
        return bounds != null && this.contains(bounds.northeast) && this.contains(bounds.southwest);
    }

    private boolean intersect(LatLngBounds bounds) {
        // True when bounds overlaps this box's longitude range and its latitude range.
        // intersects tries both orders.
        if (bounds != null && bounds.southwest.longitude <= this.northeast.longitude && bounds.northeast.longitude >= this.southwest.longitude && bounds.southwest.latitude <= this.northeast.latitude && bounds.northeast.latitude >= this.southwest.latitude) {
            return true;
        } else {
            return false;
        }
    }

    public boolean intersects(LatLngBounds bounds) {
        // Null gives false. Boxes that only touch along an edge count as overlapping, because
        // intersect uses <= and >=.
        return bounds != null && (this.intersect(bounds) || bounds.intersect(this));
    }

    public LatLng getCenter() {
        // Plain midpoint of each axis. Example: southwest (10,5) and northeast (30,20) give (20,
        // 12.5).
        return new LatLng((this.southwest.latitude + this.northeast.latitude) / 2.0D, (this.southwest.longitude + this.northeast.longitude) / 2.0D);
    }

    public String toString() {
        return "LatLngBounds{northeast=" + this.northeast + ", southwest=" + this.southwest + '}';
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            LatLngBounds that = (LatLngBounds) o;
            // Corners compare with LatLng.equals, so each coordinate may differ by up to 1e-7.
            if (!this.northeast.equals(that.northeast)) {
                return false;
            } else {
                return this.southwest.equals(that.southwest);
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Null corners hash as 0.
        int result = this.northeast != null ? this.northeast.hashCode() : 0;
        result = 31 * result + (this.southwest != null ? this.southwest.hashCode() : 0);
        return result;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        try {
            // northeast is written first, and the Parcel constructor reads in the same order.
            dest.writeParcelable(this.northeast, flags);
            dest.writeParcelable(this.southwest, flags);
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    protected LatLngBounds(Parcel in) {
        // Set before reading, so a failed read leaves the corners not yet read as null.
        this.northeast = null;
        this.southwest = null;

        try {
            this.northeast = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
            this.southwest = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
    }

    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        public LatLngBounds createFromParcel(Parcel source) {
            return new LatLngBounds(source);
        }

        public LatLngBounds[] newArray(int size) {
            try {
                return new LatLngBounds[size];
            } catch (Throwable e) {
                SdkExceptionHandler.handleException(e);
                return new LatLngBounds[0];
            }
        }
    };

    public static final class Builder {
        /**
         * Keeps points in insertion order, duplicates included. Each build reads the whole list,
         * and points can still be added after build.
         */
        private List<LatLng> latLngList = new ArrayList<>();

        public Builder() {
        }

        public LatLngBounds.Builder include(@NonNull LatLng point) {
            // Null is not rejected here; fromLatLngs then throws on it and build returns null.
            this.latLngList.add(point);
            return this;
        }

        public LatLngBounds.Builder includes(List<LatLng> points) {
            this.latLngList.addAll(points);
            return this;
        }

        public LatLngBounds build() {
            // Fewer than two points gives null. Two equal points pass and produce a box whose
            // corners coincide.
            return latLngList.size() < 2 ? null : LatLngBounds.fromLatLngs(this.latLngList);
        }
    }
}
