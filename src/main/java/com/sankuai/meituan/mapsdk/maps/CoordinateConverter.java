/*
 * Holds a source-only annotation for naming coordinate systems and private ellipsoid and angle
 * constants; no methods are declared here.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 坐标转换器
 */

public final class CoordinateConverter {
    /**
     * 坐标system
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoordType {

    }

    private static double X_PI = 52.35987755982988;

    private static double PI = 3.1415926535897932384626;

    private static double SEMI_MAJOR_AXIS = 6378245.0;

    private static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

}
