/*
 * Holds display settings for the location marker and its accuracy circle, each starting from a
 * field default. Only getIcon does more than return a field, because it may replace the stored
 * icon.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Color;

public class LocationStyle {
    /*设置定位图标*/
    private BitmapIcon icon;

    /*设置定位锚点*/
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;

    /*设置精度圈填充色*/
    private int accuracyFillColor = Color.argb(100,0,0,180);

    /*设置精度圈边框色*/
    private int accuracyStrokeColor = Color.argb(255,0,0,220);

    /*设置精度圈边框宽度*/
    private float strokeWidth = 1f;

    /*设置定位模式*/
    private int mode = 0;

    /*连续定位的模式下，连续定位最小间隔*/
    private long interval = 2000;

    /*定位精度最大阈值*/
    private float maxRange = 30000f;

    private boolean showAccuracyCircle = true;

    /*定位点渐变移动时间*/
    private long fadeDuration = 300;

    private boolean keepIcon = false;

    private boolean visible = true;

    public LocationStyle() {
    }

    public boolean isVisible() {
        return this.visible;
    }

    public BitmapIcon getIcon() {
        // When keepIcon is false, every call reloads the default asset and overwrites icon. A
        // previously stored icon is therefore returned only when keepIcon is true and icon is
        // non-null.
        if (!keepIcon || icon == null){
            //未保留图标时使用默认定位图标
            icon = BitmapIconFactory.fromAsset("default_location.png");
        }
        return icon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public int getAccuracyFillColor() {
        return accuracyFillColor;
    }

    public int getAccuracyStrokeColor() {
        return accuracyStrokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getMaxRange() {
        return maxRange;
    }

    public boolean isShowAccuracyCircle() {
        return showAccuracyCircle;
    }
}
