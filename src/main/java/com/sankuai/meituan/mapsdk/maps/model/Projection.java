/*
 * Wraps the interface-level Projection and forwards camera lookup and conversions between
 * geographic coordinates and screen pixels to it.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Point;

public class Projection {

    private com.sankuai.meituan.mapsdk.maps.interfaces.Projection delegate;

    public Projection(com.sankuai.meituan.mapsdk.maps.interfaces.Projection delegate) {
        this.delegate = delegate;
    }

    public Camera2 getCamera(){
        // Each method returns null instead of calling through when no delegate was given, so
        // callers must handle a null result.
        if (delegate == null){
            return null;
        }
        return delegate.getProjection();
    }



    /**
     * 将地理坐标点转换为屏幕像素位置
     *
     * @param latLng 地理坐标
     * @return 像素点位置
     */
    public Point toScreenLocation(LatLng latLng) {
        if (delegate == null){
            return null;
        }
        return delegate.toScreenLocation(latLng);
    }

    /**
     * 将屏幕像素位置转化为地理坐标点
     *
     * @param point 像素点位置
     * @return 地理坐标
     */
    public LatLng fromScreenLocation(Point point) {
        if (delegate == null){
            return null;
        }
        return delegate.fromScreenLocation(point);
    }

    /**
     * Exposes the wrapped instance, which may be null.
     */
    public com.sankuai.meituan.mapsdk.maps.interfaces.Projection getDelegate() {
        return delegate;
    }
}
