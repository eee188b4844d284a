/*
 * Map custom layer that drives a GLSurfaceView.Renderer from the layer lifecycle. Init calls
 * onSurfaceCreated. Each draw reports size changes through onSurfaceChanged, copies the frame's
 * camera values into a kept CustomDrawParameters, then calls onDrawFrame. The renderer and the
 * zoom converter come in through setters. With no renderer set, init and draw do nothing beyond
 * the superclass calls.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.style.layer.CustomDrawParameters;
import com.meituan.mtmap.rendersdk.style.layer.CustomLayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final public class GlRenderLayer extends CustomLayer {

    /**
     * Reused across frames and overwritten on every draw that has a renderer; it also keeps the
     * previous frame's size, which the next draw compares against.
     */
    private CustomDrawParameters drawParameters;
    private GLSurfaceView.Renderer renderer;
    private GL10 gl;
    private EGLConfig config;
    private IZoomUtil zoomUtil;

    @Override
    protected void onClean() {
        super.onClean();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInit() {
        super.onInit();
        if (null != renderer) {
            renderer.onSurfaceCreated(gl, this.config);
        }
    }

    @Override
    protected void onDraw(CustomDrawParameters p) {
        super.onDraw(p);
        if (null == renderer) {
            return;
        }
        CustomDrawParameters _drawParameters = this.drawParameters;

        // A size change is only detected once a previous frame was stored, so the first draw never
        // calls onSurfaceChanged; e.g. stored 800x600 and a new 1080x600 frame gives
        // onSurfaceChanged(gl, 1080, 600).
        if (_drawParameters != null
            && (_drawParameters.width != p.width
            || _drawParameters.height != p.height)) {
            renderer.onSurfaceChanged(gl, (int) p.width, (int) p.height);
        }

        if (this.drawParameters == null) {
            this.drawParameters = new CustomDrawParameters();
        }
        this.drawParameters.width = p.width;
        this.drawParameters.height = p.height;
        this.drawParameters.latitude = p.latitude;
        this.drawParameters.longitude = p.longitude;
        // When a converter is set, zoom goes through fromRenderZoom; otherwise the renderer sees
        // the raw render zoom.
        if (null != zoomUtil) {
            this.drawParameters.zoom = zoomUtil.fromRenderZoom(p.zoom);
        } else {
            this.drawParameters.zoom = p.zoom;
        }
        this.drawParameters.bearing = p.bearing;
        this.drawParameters.pitch = p.pitch;
        this.drawParameters.fieldOfView = p.fieldOfView;
        this.drawParameters.eyePosition = p.eyePosition;
        this.drawParameters.viewMatrix = p.viewMatrix;
        this.drawParameters.projectionMatrix = p.projectionMatrix;

        if (null != renderer) {
            renderer.onDrawFrame(gl);
        }
    }

    /**
     * Returns the same instance that each draw overwrites, or null before the first draw with a
     * renderer.
     */
    public CustomDrawParameters getDrawParameters() {
        return drawParameters;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setZoomUtil(IZoomUtil zoomUtil) {
        this.zoomUtil = zoomUtil;
    }

    protected GlRenderLayer() {
        super(null,null,null);
    }
}
