// Stand-in for the video SDK's frame render unit (GPU renderer, not in the tree): keeps its
// format, filter and transform matrix, and draws nothing.
package com.dianping.video.videofilter.render;

import android.content.Context;

import com.dianping.video.videofilter.gpuimage.GPUImageFilter;
import com.dianping.video.videofilter.renderformat.RenderFormat;

import java.lang.ref.WeakReference;

public class FrameRenderUnit {

    private final RenderFormat renderFormat;
    private final WeakReference<Context> contextRef;
    private float[] transformMatrix;
    private GPUImageFilter filter;

    public FrameRenderUnit(RenderFormat renderFormat, WeakReference<Context> contextRef) {
        this.renderFormat = renderFormat;
        this.contextRef = contextRef;
    }

    public void setTransformMatrix(float[] transformMatrix) {
        this.transformMatrix = transformMatrix;
    }

    public void init() {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public RenderFormat getRenderFormat() {
        return renderFormat;
    }

    public void render(int textureId, int width, int height) {
    }
}
