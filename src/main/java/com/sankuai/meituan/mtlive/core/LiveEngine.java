/*
 * Contract for an engine: init with a context and bundle, then query readiness.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

/**
 *  engine 接口，用来做引擎预下载预加载
 */
public interface LiveEngine {

    void init(Context context, EngineBundle engineBundle);

    boolean isReady();

}
