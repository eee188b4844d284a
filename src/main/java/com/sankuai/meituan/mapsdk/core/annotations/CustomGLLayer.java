/*
 * Bridges a GLSurfaceView.Renderer into the map's custom layer callbacks. onInit forwards to
 * onSurfaceCreated. Each onDraw first calls onSurfaceChanged when the frame size differs from the
 * stored one, then copies the frame's camera values into its own drawParams, and only then calls
 * onDrawFrame, so a renderer reading getDrawParams inside onDrawFrame sees the current frame.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.opengl.GLSurfaceView;

import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.style.layer.CustomDrawParameters;
import com.meituan.mtmap.rendersdk.style.layer.CustomLayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CustomGLLayer extends CustomLayer {

    private GLSurfaceView.Renderer renderer;

    private CustomDrawParameters drawParams = new CustomDrawParameters();

    private GL10 gl;

    private EGLConfig eglConfig;

    private IZoomUtil zoomUtil;

    @Override
    protected void onInit() {
        super.onInit();
        if (renderer != null) {
            renderer.onSurfaceCreated(gl, eglConfig);
        }
    }

    @Override
    protected void onDraw(CustomDrawParameters params) {
        super.onDraw(params);
        if (renderer == null) {
            return;
        }
        // Compares against the size kept from the previous frame before it is overwritten below,
        // so a rotation from 1080x1920 to 1920x1080 triggers onSurfaceChanged once, and the
        // following equal-sized frames do not.
        if (drawParams != null && (drawParams.width != params.width||drawParams.height!=params.height)) {
            renderer.onSurfaceChanged(gl, (int) params.width, (int) params.height);
        }
        assert drawParams != null;
        drawParams.width = params.width;
        drawParams.height = params.height;
        drawParams.latitude = params.latitude;
        drawParams.longitude = params.longitude;
        // With a zoom util set, the render engine's zoom is converted before the renderer sees it;
        // without one, the raw value is copied.
        if (zoomUtil != null) {
            drawParams.zoom = zoomUtil.fromRenderZoom(params.zoom);
        } else {
            drawParams.zoom = params.zoom;
        }
        drawParams.bearing = params.bearing;
        drawParams.pitch = params.pitch;
        drawParams.fieldOfView = params.fieldOfView;
        drawParams.eyePosition = params.eyePosition;
        drawParams.viewMatrix = params.viewMatrix;
        drawParams.projectionMatrix = params.projectionMatrix;

        if (renderer != null) {
            renderer.onDrawFrame(gl);
        }
    }

    @Override
    protected void onClean() {
        super.onClean();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public CustomDrawParameters getDrawParams() {
        return drawParams;
    }

    public void setZoomUtil(IZoomUtil zoomUtil){
        this.zoomUtil = zoomUtil;
    }

    protected CustomGLLayer() {
        super(null, null, null);
    }
}
