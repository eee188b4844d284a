package com.sankuai.meituan.mapsdk.core.render.model;

import android.util.SparseBooleanArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One layer the renderer draws from a model: visibility, z-index inside its order group and
 * numeric flags. A null id is replaced by a generated one ("layer_" and a running number, this
 * build's choice).
 */
public class RenderLayer {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id;
    private final RenderModel model;
    private volatile boolean visible = true;
    private volatile float zIndex;
    private volatile RenderType order = RenderType.Auto;
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public RenderLayer(String id, RenderModel model) {
        this.id = id != null ? id : "layer_" + NEXT_ID.incrementAndGet();
        this.model = model;
    }

    public String getId() {
        return id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex, RenderType order) {
        this.zIndex = zIndex;
        this.order = order != null ? order : RenderType.Auto;
    }

    public synchronized void setFlag(int flag, boolean enabled) {
        flags.put(flag, enabled);
    }
}
