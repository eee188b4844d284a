package com.meituan.mtmap.rendersdk.style.layer;

/**
 * Stand-in for the render SDK's custom layer: a layer the app draws itself with GL, called back
 * by the renderer on init, each frame, clean-up and destroy. The renderer is not part of this
 * build, so the callbacks are never made; the hooks do nothing by default.
 */
public class CustomLayer extends Layer {

    protected CustomLayer(String layerId, String sourceId, Object host) {
        super(0L);
    }

    protected void onInit() {
    }

    protected void onDraw(CustomDrawParameters params) {
    }

    protected void onClean() {
    }

    protected void onDestroy() {
    }
}
