package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Data a render layer draws from: an id and its properties.
 */
public interface RenderModel {

    String getId();

    RenderProperties getProperties();
}
