/*
 * Shared contract for map objects: visibility, destruction, an identifier and a scale.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface MapElement {

    void setVisible(boolean isVisible);

    void destroy();

    String getId();

    boolean isVisible();

    float getScale();
}
