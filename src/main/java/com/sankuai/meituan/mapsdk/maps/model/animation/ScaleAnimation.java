/*
 * Describes scaling by separate horizontal and vertical factors, stored as floats with read-only
 * accessors.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

public class ScaleAnimation extends Animation2 {
    private float scaleX;   //x轴缩放比例
    private float scaleY;   //y轴缩放比例

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

}
