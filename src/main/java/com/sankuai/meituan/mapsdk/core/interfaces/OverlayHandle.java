package com.sankuai.meituan.mapsdk.core.interfaces;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.List;

/**
 * A marker as the map core hands it out: the public marker plus what the info window and the
 * screen-fixed overlays (logo, compass, scale) need.
 */
public interface OverlayHandle extends MapMarker {

    float getAnchorU();

    float getAnchorV();

    List<BitmapIcon> getIcons();

    int getInfoWindowOffsetX();

    int getInfoWindowOffsetY();

    /**
     * The options the marker draws with; its level is their z-index.
     */
    MarkerOptions getLevel();

    boolean isBitmap();

    boolean isSelected();

    void setScreenPosition(int x, int y);
}
