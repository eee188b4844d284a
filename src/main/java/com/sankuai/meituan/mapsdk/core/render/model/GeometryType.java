package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Geometry kind of a feature written to the render engine.
 */
public enum GeometryType {
    Point,
    Line,
    Polygon,
    MultiPolygon
}
