/*
 * Collects polygon drawing settings with fixed defaults. setVisible returns the same instance so
 * calls can be chained, and toString renders the settings as text.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    private int strokeColor = Color.GRAY; // 边框颜色，默认为灰色
    private int fillColor = Color.GREEN; // 多边形内部颜色，默认为绿色
    // 多边形坐标的集合
    private final List<LatLng> points = new ArrayList<LatLng>();
    private float strokeWidth = 10; // 描边线宽度
    private boolean visible = true; // 是否可见
    private int level = 1; // 层级
    private Object tag;
    private float zIndex=0;  // 顺序设置
    private boolean clickable=false;
    private List<Object> holes= new ArrayList<Object>();
    private boolean geodesic=false;

    public PolygonOptions setVisible(boolean b) {
        this.visible = b;
        return this;
    }

    @Override
    public String toString() {
        // holes and geodesic are left out of the string, so two options that differ only in those
        // print the same.
        return "PolygonOptions{" +
                "strokeColor=" + strokeColor +
                ", fillColor=" + fillColor +
                ", points=" + points +
                ", strokeWidth=" + strokeWidth +
                ", isVisible=" + visible +
                ", level=" + level +
                ", tag=" + tag +
                ", zIndex=" + zIndex +
                ", clickable=" + clickable +
                '}';
    }
}
