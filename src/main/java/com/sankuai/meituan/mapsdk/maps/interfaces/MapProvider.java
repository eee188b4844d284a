/*
 * Names the three map providers this code can distinguish between.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public enum MapProvider {

    MEITUAN,
    TENCENT,
    AMAP

}
