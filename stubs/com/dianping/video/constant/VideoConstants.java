// Stand-in for the video SDK's constants (not in the tree): only the switch the views read.
package com.dianping.video.constant;

public class VideoConstants {

    /**
     * Whether the view reads the SurfaceTexture's transform matrix for each frame. This build's
     * choice: on (the tree states no value).
     */
    public static final boolean TRANSFORM_MATRIX_ENABLED = true;
}
