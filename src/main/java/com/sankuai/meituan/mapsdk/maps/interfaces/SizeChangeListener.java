/*
 * Called with the new and old width and height after a size change.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface SizeChangeListener {

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
