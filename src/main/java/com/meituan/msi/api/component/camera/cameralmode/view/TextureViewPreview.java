/*
 * Implements the camera preview on a TextureView inflated from a layout into the given parent. The
 * texture listener records each new size, rebuilds the display transform and tells the Preview
 * callback the surface changed. On destruction it zeroes the size and reports that instead. The
 * engine renders into the SurfaceTexture returned by getSurface, and isReady is true only while
 * that texture exists.
 */
package com.meituan.msi.api.component.camera.cameralmode.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Layouts;
import unnamed.LogUtil;
import unnamed.ViewIds8;

@TargetApi(14)
class TextureViewPreview extends Preview {

    private final TextureView textureView;

    /**
     * Degrees the preview content is turned. configureTransform remaps corners for 90 and 270,
     * rotates for 180, and uses the identity matrix for anything else.
     */
    private int previewOrientation;

    TextureViewPreview(Context context, ViewGroup parent) {
        LogUtil.log("CameraView: create TextureViewPreview");

        final View view = View.inflate(context, Layouts.texture_view, parent);
        textureView = view.findViewById(ViewIds8.texture_view);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                LogUtil.log("CameraView: onSurfaceTextureAvailable width " + width + " height " + height);
                setSize(width, height);
                // The transform is rebuilt before dispatching, so the view is already oriented
                // when listeners react to the change.
                configureTransform();
                dispatchSurfaceChanged();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                LogUtil.log("CameraView: onSurfaceTextureSizeChanged width " + width + " height " + height);
                setSize(width, height);
                configureTransform();
                dispatchSurfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                LogUtil.log("CameraView: onSurfaceTextureDestroyed");
                // A zero size marks the surface as gone for anyone reading getWidth or getHeight.
                setSize(0, 0);
                dispatchSurfaceDestroyed();
                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // callback.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }

        });
    }

    @Override
    Class getOutputClass() {
        return SurfaceTexture.class;
    }

    @Override
    View getView() {
        return textureView;
    }

    @Override
    boolean isReady() {
        return textureView.getSurfaceTexture() != null;
    }

    @Override
    SurfaceTexture getSurface() {
        return textureView.getSurfaceTexture();
    }

    void configureTransform() {
        Matrix matrix = new Matrix();
        // For a 1080x1920 view at 90 degrees, source top-left (0, 0) goes to (0, 1920) and
        // top-right (1080, 0) goes to (0, 0). This turns the content a quarter turn while keeping
        // it inside the view bounds.
        if (previewOrientation % 180 == 90) {
            final float width = getWidth();
            final float height = getHeight();
            // Map the view corners for a 90 or 270 degree rotation.
            matrix.setPolyToPoly(
                    new float[]{
                            0.f, 0.f, // top left
                            width, 0.f, // top right
                            0.f, height, // bottom left
                            width, height, // bottom right
                    }, 0,

                    previewOrientation == 90 ? new float[]{
                            0.f, height, // top left
                            0.f, 0.f, // top right
                            width, height, // bottom left
                            width, 0.f, // bottom right
                    } : new float[]{ // Rotation 270
                            width, 0.f, // top left
                            width, height, // top right
                            0.f, 0.f, // bottom left
                            0.f, height, // bottom right
                    },

                    0, 4);

        } else if (previewOrientation == 180) {
            // Rotates half a turn about the view centre, e.g. (540, 960) for a 1080x1920 view.
            matrix.postRotate(180, getWidth() / 2, getHeight() / 2);
        }
        // Applied on every call, so a return to 0 degrees resets any earlier rotation to identity.
        textureView.setTransform(matrix);
    }
}
