/*
 * Carries only a source-retention annotation type, which is discarded at compile time.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 坐标基类
 */
public class Coordinate {
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoordinateType {
    }
}
