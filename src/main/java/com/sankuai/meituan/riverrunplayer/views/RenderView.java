package com.sankuai.meituan.riverrunplayer.views;

import android.graphics.SurfaceTexture;
import android.view.View;

/**
 * Common interface over a TextureView or SurfaceView. RiverRunVideoView always creates a
 * TextureRenderView.
 */
public interface RenderView {
    /**
     * Surface lifecycle events passed up to the owner of the render view.
     */
    interface RenderCallback {

        /**
         * @param surfaceTexture 绑定的对象
         * @param width          渲染对象的大小
         * @param height         渲染对象的大小
         */
        void onSurfaceCreated(SurfaceTexture surfaceTexture, int width, int height);

        /**
         * @param surface 绑定的对象
         * @param format  格式
         */
        void onSurfaceChanged(SurfaceTexture surface, int format, int width, int height);

        /**
         * @return true 标识已销毁
         * false 标识不进行销毁
         */
        boolean onSurfaceDestroyed(SurfaceTexture surface);
    }

    /**
     * @return 返回具体的View对象
     */
    View getActualView();

    /**
     * RiverRunVideoView installs its own callback here. Outside listeners attach through
     * RiverRunVideoView.setRenderCallback instead.
     */
    void setRenderCallback(RenderCallback surfaceListener);

    /**
     * 视频尺寸
     */
    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * 宽高比
     *
     * @param sarNum sar num
     * @param sarDen sar den
     */
    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    /**
     * 视频旋转角度
     *
     * @param rotation 视频的角度，0，90，180，270
     */
    void setVideoRotation(int rotation);

    // 宽高比
    void setAspectRatio(int aspectRatio);

    /**
     * RiverRunVideoView.releaseSurface passes its result through unchanged.
     */
    boolean releaseSurface(SurfaceTexture surfaceTexture);
}
