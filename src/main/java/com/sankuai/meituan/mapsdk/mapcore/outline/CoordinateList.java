/*
 * Base wrapper holding a three-level nested list of Double coordinates, kept by reference, not
 * copied.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import java.util.ArrayList;

public abstract class CoordinateList {
    private ArrayList<ArrayList<ArrayList<Double>>> coordinates;

    CoordinateList(ArrayList<ArrayList<ArrayList<Double>>> coordinate) {
        this.coordinates = coordinate;
    }
}
