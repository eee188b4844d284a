/*
 * Keeps the application context and the dependency holder passed to init, reports a fixed list of
 * native library names, and routes startEngine to an empty hook that subclasses may override.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import unnamed.DependencyHolder;
import unnamed.DynLoaderEngine;

public class DynLoaderTxEngine extends DynLoaderEngine {
    protected Context appContext;
    protected DependencyHolder dynLoader;
    protected String[] libraryNames = {"txffmpeg", "downloadproxy", "tpthirdparties-master",
            "txsoundtouch", "liteavsdk", "tpcore-master"};

    @Override
    public void init(Context context, DependencyHolder dependencyHolder) {
        super.init(context, dependencyHolder);
        appContext = context.getApplicationContext();
        dynLoader = dependencyHolder;
    }

    @Override
    public void startEngine() {
        // The base startEngine is not called, so starting does only what onStartEngine does.
        onStartEngine();
    }

    @Override
    public String[] getLibraryNames() {
        return libraryNames;
    }

    protected void onStartEngine() {
    }
}
