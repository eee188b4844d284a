/*
 * Serializable holder of map view settings that exposes only getters, for the provider, camera
 * position, tag, map type and flags. The traffic style and the camera position builder appear only
 * in toString, which leaves out tag, map type and flags.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapProvider;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so the runtime class of each non-null field
 * must itself be serializable.
 */
public final class MapViewOptions2 implements Serializable {

  /**
   * zoom mode，用于区分地图接入方不同
   */
  private MapProvider zoomMode;
  private TrafficStyle trafficStyle;
  private CameraPosition cameraPosition;
  private CameraPosition.Builder cameraPositionBuilder;
  private Object tag;
  private int mapType;

  private int flags;

  /**
   * @return 获取地图接入方
   */
  public MapProvider getZoomMode() {
    return this.zoomMode;
  }

  public CameraPosition getCameraPosition() {
    return this.cameraPosition;
  }

  public Object getTag() {
    return this.tag;
  }

  public int getMapType() {
    return this.mapType;
  }

  public int getFlags() {
    return this.flags;
  }

  public String toString() {
    return "MapViewOptions{" +
        "zoomMode=" + zoomMode +
        ", trafficStyle=" + trafficStyle +
        ", mCameraPosition=" + cameraPosition +
        ", mCameraPositionBuilder=" + cameraPositionBuilder +
        '}';
  }



}
