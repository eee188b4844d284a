/*
 * Holds the state shared by camera preview surfaces: the last known surface size and one
 * PreviewCallback. Subclasses notify that callback when their surface changes or is destroyed.
 */
package com.meituan.msi.api.component.camera.cameralmode.view;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * Base class for a camera preview surface.
 */
abstract class Preview {

    interface PreviewCallback {
        void onSurfaceChanged();

        void onSurfaceDestroyed();
    }

    private PreviewCallback callback;

    private int width;

    private int height;

    /**
     * Must be called before either dispatch method, since both invoke the callback without a null
     * check.
     */
    void setCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    abstract Class getOutputClass();

    abstract View getView();

    abstract Object getSurface();

    /**
     * Defaults to null; only previews backed by a SurfaceHolder need to override it.
     */
    SurfaceHolder getSurfaceHolder() {
        return null;
    }

    abstract boolean isReady();

    protected void dispatchSurfaceChanged() {
        callback.onSurfaceChanged();
    }

    protected void dispatchSurfaceDestroyed() {
        callback.onSurfaceDestroyed();
    }
}
