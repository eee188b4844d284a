// Stand-in for the video SDK's render format (GPU renderer, not in the tree): holds what a frame
// is rendered with (strategy name, scale type, rotation, surface and video sizes).
package com.dianping.video.videofilter.renderformat;

import com.dianping.video.model.ScaleConfig;
import com.dianping.video.videofilter.gpuimage.Rotation;

public class RenderFormat {

    public final String name;
    public final ScaleConfig.ScaleType scaleType;
    public final Rotation rotation;
    public final int surfaceWidth;
    public final int surfaceHeight;
    public final int videoWidth;
    public final int videoHeight;

    RenderFormat(String name, ScaleConfig.ScaleType scaleType, Rotation rotation, int surfaceWidth,
            int surfaceHeight, int videoWidth, int videoHeight) {
        this.name = name;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
