// Stand-in for the video SDK's GL alpha filter (GPU renderer, not in the tree): draws nothing.
package com.dianping.video.videofilter.gpuimage;

public class AlphaFilter extends GPUImageFilter {
}
