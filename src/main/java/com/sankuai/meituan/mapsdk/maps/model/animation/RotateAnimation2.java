/*
 * Describes a rotation from a start angle to an end angle around a pivot point. All four values
 * are stored as floats and exposed only through getters.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

public class RotateAnimation2 extends Animation2 {
    private float fromDegrees;  //旋转起始角度
    private float toDegrees;    //旋转结束角度

    private float pivotX;    //旋转中心角点x
    private float pivotY;    //旋转中心角点y

    public float getFromDegrees() {
        return fromDegrees;
    }

    public float getToDegrees() {
        return toDegrees;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }
}
