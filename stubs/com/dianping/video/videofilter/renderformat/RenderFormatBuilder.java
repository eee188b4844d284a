// Stand-in for the video SDK's render format builder (GPU renderer, not in the tree): collects the
// values and builds a RenderFormat.
package com.dianping.video.videofilter.renderformat;

import com.dianping.video.model.ScaleConfig;
import com.dianping.video.videofilter.gpuimage.Rotation;

public class RenderFormatBuilder {

    private final String name;
    private ScaleConfig.ScaleType scaleType = ScaleConfig.ScaleType.CENTER_CROP;
    private Rotation rotation = Rotation.NORMAL;
    private int surfaceWidth;
    private int surfaceHeight;
    private int videoWidth;
    private int videoHeight;

    public RenderFormatBuilder(String name) {
        this.name = name;
    }

    public RenderFormatBuilder setScaleType(ScaleConfig.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public RenderFormatBuilder setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public RenderFormatBuilder setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        return this;
    }

    public RenderFormatBuilder setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    public RenderFormat build() {
        return new RenderFormat(name, scaleType, rotation, surfaceWidth, surfaceHeight, videoWidth, videoHeight);
    }
}
