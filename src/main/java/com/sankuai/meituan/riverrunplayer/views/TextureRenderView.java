package com.sankuai.meituan.riverrunplayer.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.view.TextureView;
import android.view.View;

/**
 * The RenderView that RiverRunVideoView creates: a TextureView that sizes itself to the video
 * through AspectRatioMeasurer and passes its surface events to the installed RenderCallback.
 */
public class TextureRenderView extends TextureView implements RenderView {

    private final AspectRatioMeasurer measurer;
    private RenderCallback renderCallback;

    public TextureRenderView(@NonNull Context context) {
        super(context);
        this.measurer = new AspectRatioMeasurer(this);
        setSurfaceTextureListener(new SurfaceCallback());
    }

    @Override
    public View getActualView() {
        return this;
    }

    @Override
    public void setRenderCallback(RenderCallback surfaceListener) {
        this.renderCallback = surfaceListener;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        if (sarNum > 0 && sarDen > 0) {
            measurer.setVideoSampleAspectRatio(sarNum, sarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int rotation) {
        measurer.setVideoRotation(rotation);
        setRotation(rotation);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectRatioMode(aspectRatio);
        requestLayout();
    }

    /**
     * Releases a surface texture that the callback kept (onSurfaceDestroyed returned false).
     */
    @Override
    public boolean releaseSurface(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            return false;
        }
        surfaceTexture.release();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    /**
     * Forwards the TextureView surface events to the RenderCallback.
     */
    private class SurfaceCallback implements SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (renderCallback != null) {
                renderCallback.onSurfaceCreated(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (renderCallback != null) {
                renderCallback.onSurfaceChanged(surface, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (renderCallback != null) {
                return renderCallback.onSurfaceDestroyed(surface);
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
