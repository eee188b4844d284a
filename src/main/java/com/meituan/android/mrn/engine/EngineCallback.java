/*
 * Callback that receives a SceneRegistry when an engine operation completes.
 */
package com.meituan.android.mrn.engine;

public interface EngineCallback {
    void onComplete(SceneRegistry sceneRegistry);
}
