package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Thread a render model's updates are applied on.
 */
public enum ThreadMode {
    MainThread,
    RenderThread
}
