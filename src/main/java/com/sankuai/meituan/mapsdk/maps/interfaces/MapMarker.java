/*
 * Extends the map element contract with what a point marker on the map needs: where it sits, how
 * its icon is drawn and sized, and its text and info window.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface MapMarker extends MapElement {

    /**
     * Builds a marker icon for a given rotation, so callers can supply a differently drawn icon
     * for each angle.
     */
    interface IconFactory {

        BitmapIcon createIcon(float rotation);
    }

    int getWidth();

    int getHeight();

    boolean isDraggable();

    void setAnchor(float anchorX, float anchorY);

    void setSize(int width, int height);

    void setPosition(LatLng position);

    void setIcon(BitmapIcon markerOptionsIcon);

    @Override
    void setVisible(boolean isVisible);

    void setRotation(float rotation);

    BitmapIcon getIcon();

    LatLng getPosition();

    float getRotation();

    void setTag(Object tag);

    float getAlpha();

    String getTitle();

    String getSnippet();

    void hideInfoWindow();
}
