package com.meituan.mtmap.rendersdk;

/**
 * Stand-in for the render SDK's zoom converter interface: the map view hands one to the render
 * engine to translate between the zoom callers use and the zoom the renderer draws at.
 */
public interface IZoomUtil {

    double toRenderZoom(double zoom);

    double fromRenderZoom(double zoom);
}
