/*
 * Forwards center, visibility and destroy calls to a wrapped map marker. Two proxies are equal
 * when their markers report the same id.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;

public final class MapControllerProxy {

  private MapMarker controller;

  /**
   * The controller is not checked here, and every method dereferences it, so it must be non-null.
   */
  public MapControllerProxy(MapMarker controller) {
    this.controller = controller;
  }

  public void reset() {
    controller.destroy();
  }

  public LatLng getCenter() {
    return controller.getPosition();
  }

  public void setCenter(LatLng center) {
    controller.setPosition(center);
  }

  public void setEnabled(boolean visible) {
    controller.setVisible(visible);
  }

  public void setZoom(float zoom) {
    controller.setRotation(zoom);
  }

  @Override
  public boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    MapControllerProxy that = (MapControllerProxy) obj;

    // TextUtils.equals treats two null ids as equal.
    return TextUtils.equals(that.controller.getId(), this.controller.getId());

  }

  @Override
  public int hashCode() {
    return controller.hashCode();
  }

}
