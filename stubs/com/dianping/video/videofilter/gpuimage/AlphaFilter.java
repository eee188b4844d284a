// Stand-in for the video SDK's GL alpha filter (GPU renderer, not in the tree): draws nothing;
// keeps the alpha it is given.
package com.dianping.video.videofilter.gpuimage;

public class AlphaFilter extends GPUImageFilter {

    private float alpha = 1f;

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }
}
