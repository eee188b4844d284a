// Stand-in for the video SDK's GL resource manager (GPU renderer, not in the tree): no GL
// resources are held here, so there is nothing to release.
package com.dianping.video.videofilter.gpuimage;

public class GLResourceManager {

    public static void release() {
    }
}
