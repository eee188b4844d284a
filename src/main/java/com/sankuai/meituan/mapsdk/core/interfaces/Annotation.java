package com.sankuai.meituan.mapsdk.core.interfaces;

/**
 * An object the map draws through its own render layer, known by the layer id.
 */
public interface Annotation {

    String getId();

    void destroy();
}
