// Stand-in for the video SDK's GL image filter base (GPU renderer, not in the tree): holds no
// shader and draws nothing.
package com.dianping.video.videofilter.gpuimage;

public class GPUImageFilter {
}
