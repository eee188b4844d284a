package unnamed;

/**
 * Zoom scale the map view's callers speak: the map view converts it to and from the render zoom.
 */
public enum ZoomMode {
    MEITUAN,
    TENCENT,
    AMAP
}
