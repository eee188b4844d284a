package com.sankuai.meituan.mtlive.core;

import android.content.Context;

public class BaseEngine implements LiveEngine {

    protected Context context;
    protected EngineBundle bundle;
    protected boolean ready;

    /**
     * Binds the engine to the application context and the given bundle.
     *
     * @param context any context; its application context is kept
     * @param engineBundle the bundle handed to the engine
     */
    @Override
    public void init(Context context, EngineBundle engineBundle) {
        // Only the application context is kept, so no Activity is held; a null context throws
        // here.
        this.context = context.getApplicationContext();
        this.bundle = engineBundle;
    }

    /**
     * Returns whether the engine is ready. While it is, <code>onReady</code>
     * is invoked on every call.
     *
     * @return <code>true</code> if the engine is ready,
     * <code>false</code> otherwise.
     */
    @Override
    public boolean isReady() {
        // Nothing in this class sets ready; subclasses must. While ready, onReady runs on every
        // isReady call, not once.
        if (ready) {
            onReady();
        }
        return ready;
    }

    protected void onReady() {}

}
