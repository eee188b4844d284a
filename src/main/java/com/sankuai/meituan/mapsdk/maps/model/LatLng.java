/*
 * Holds an immutable point of latitude, longitude and altitude, replaces any invalid coordinate
 * pair with one fixed default point, and compares points with a small tolerance. The point can
 * travel through an Android Parcel: longitude is written first, and CREATOR reads the fields back
 * in that same order.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements Parcelable{

  /**
   * 纬度
   */
  public final double latitude;

  /**
   * 经度
   */
  public final double longitude;

  /**
   * 高度
   */
  public final double altitude;

  /**
   * If latitude or longitude is NaN or infinite, or latitude is outside -90..90, or longitude is
   * outside -180..180, both coordinates are replaced, not just the bad one. For example, (95, 10)
   * and (10, 200) each become the default point. Altitude is kept as given and is never checked.
   */
  public LatLng(double latitude, double longitude, double alt) {
    // 非法或越界的坐标改用默认坐标
    if (!Double.isNaN(latitude) && !Double.isInfinite(latitude)) {
      if (!Double.isNaN(longitude) && !Double.isInfinite(longitude)) {
        if (latitude >= -90 && latitude <= 90) {
          if (longitude < -180 || longitude > 180) {
            longitude = 116.39747477070638;
            latitude = 39.90850304161814;
          }
        } else {
          longitude = 116.39747477070638;
          latitude = 39.90850304161814;
        }
      } else {
        longitude = 116.39747477070638;
        latitude = 39.90850304161814;
      }
    } else {
      longitude = 116.39747477070638;
      latitude = 39.90850304161814;
    }
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = alt;
  }

  public LatLng(double latitude, double longitude) {
    this(latitude, longitude, 0.0D);
  }

  public String toString() {
    return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
  }

  /**
   * Two points are equal when each of latitude, longitude and altitude differs by at most 1e-7, so
   * 39.0 and 39.00000005 match. Only instances of exactly the same class can compare equal, so a
   * subclass instance never equals a plain LatLng.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && this.getClass() == o.getClass()) {
      LatLng latLng = (LatLng) o;
      if (Math.abs(latLng.latitude - this.latitude) > 1.0E-7D) {
        return false;
      } else if (Math.abs(latLng.longitude - this.longitude) > 1.0E-7D) {
        return false;
      } else {
        return Math.abs(latLng.altitude - this.altitude) <= 1.0E-7D;
      }
    } else {
      return false;
    }
  }

  /**
   * Folds the raw bits of the three doubles together with the usual 31-multiplier scheme.
   */
  public int hashCode() {
    long latitudeBits = Double.doubleToLongBits(this.latitude);
    int result = (int) (latitudeBits ^ latitudeBits >>> 32);
    long longitudeBits = Double.doubleToLongBits(this.longitude);
    result = 31 * result + (int) (longitudeBits ^ longitudeBits >>> 32);
    longitudeBits = Double.doubleToLongBits(this.altitude);
    result = 31 * result + (int) (longitudeBits ^ longitudeBits >>> 32);
    return result;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order of these writes must match the reads in createFromParcel.
    dest.writeDouble(this.longitude);
    dest.writeDouble(this.latitude);
    dest.writeDouble(this.altitude);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<LatLng> CREATOR =
      new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
          double longitude = source.readDouble();
          double latitude = source.readDouble();
          double altitude = source.readDouble();
          // Rebuilt through the three-argument constructor, so an unparcelled point keeps its
          // altitude and goes through the range check again.
          LatLng latLng = new LatLng(latitude, longitude, altitude);
          return latLng;
        }

        @Override
        public LatLng[] newArray(int size) {
          return new LatLng[size];
        }
      };

}
