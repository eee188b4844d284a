/*
 * Camera range kinds, each tied to a fixed integer from 0 to 4 that value() returns.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * @Description 取值范围的类型
 **/

public enum CameraOptionRangeType {
    MaxZoom(0),
    MinZoom(1),
    MaxPitch(2),
    MinPitch(3),
    CenterBounds(4);
    private int value;
    CameraOptionRangeType(int value) {
        this.value = value;
    }
    public int value(){
        return value;
    }
}
