/*
 * Gives a plain View the VideoDisplay contract with do-nothing defaults, so a subclass overrides
 * only the calls it needs; getView returns the view itself.
 */
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

abstract class SameLayerBaseView extends View implements VideoDisplay {

    public SameLayerBaseView(Context context) {
        super(context);
    }

    public SameLayerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameLayerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring and layout follow View's standard rules; the video size passed to setVideoSize
        // plays no part here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
    }

    @Override
    public void setDisplayOpaque(boolean isOpaque) {

    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {

    }

    @Override
    public void setVideoSampleAspectRatio(int num, int den) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoDisplayMode(int displayMode) {
    }

    @Override
    public void setVideoRotation(int degree) {

    }

    @Override
    public Bitmap getVideoBitmap() {
        // No frame capture by default, so callers get a null bitmap unless a subclass overrides
        // this.
        return null;
    }

    @Override
    public void addSurfaceListener(SurfaceListener surfaceListener) {

    }

    @Override
    public boolean isDisplayReady() {
        // Without an override the display never reports itself ready.
        return false;
    }

    @Override
    public void removeSurfaceListener(SurfaceListener listener) {

    }

}
