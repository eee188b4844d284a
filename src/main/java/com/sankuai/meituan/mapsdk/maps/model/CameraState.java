/*
 * Exposes a camera's latitude, longitude, tilt and bearing as read-only accessors.
 */
package com.sankuai.meituan.mapsdk.maps.model;

public interface CameraState {

  double getLatitude();

  double getLongitude();

  float getTilt();

  float getBearing();
}
