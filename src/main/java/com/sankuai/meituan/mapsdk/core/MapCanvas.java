package com.sankuai.meituan.mapsdk.core;

/**
 * The map's drawing surface size in pixels, as the projection sees it. The size follows the view:
 * setSize is called when the view is laid out.
 */
public class MapCanvas {

    private float width;
    private float height;

    public MapCanvas(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
