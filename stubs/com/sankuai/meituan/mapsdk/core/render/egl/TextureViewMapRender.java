package com.sankuai.meituan.mapsdk.core.render.egl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.meituan.mtmap.rendersdk.MapObserver;

/**
 * Stand-in for the renderer drawing into a TextureView: follows the texture's size and asks for a
 * frame when it changes; draws nothing.
 */
public class TextureViewMapRender extends EglMapRender implements TextureView.SurfaceTextureListener {

    public TextureViewMapRender(MapObserver observer, Context context, TextureView textureView) {
        super(observer);
        if (textureView != null) {
            textureView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        requestRender();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceWidth = 0;
        surfaceHeight = 0;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
