package com.sankuai.meituan.mapsdk.core.render.model;

import com.sankuai.meituan.mapsdk.core.render.RenderEngine;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A render model kept on the Java side. A null id is replaced by a generated one
 * ("model_" and a running number, this build's choice). The three-argument form updates on the
 * main thread.
 */
public class RenderModelImpl implements RenderModel {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final RenderEngine engine;
    private final String id;
    private final boolean mainThread;
    private final ThreadMode threadMode;
    private final RenderProperties properties = new RenderProperties();

    public RenderModelImpl(RenderEngine engine, String id, boolean mainThread) {
        this(engine, id, mainThread, ThreadMode.MainThread);
    }

    public RenderModelImpl(RenderEngine engine, String id, boolean mainThread, ThreadMode threadMode) {
        this.engine = engine;
        this.id = id != null ? id : "model_" + NEXT_ID.incrementAndGet();
        this.mainThread = mainThread;
        this.threadMode = threadMode;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public RenderProperties getProperties() {
        return properties;
    }
}
