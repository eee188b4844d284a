/*
 * Wraps a Surface supplied from outside as a video display: setSurface stores it and hands a
 * DefaultSurfaceProvider, with the last video size, to every registered SurfaceListener. A
 * listener added later gets the provider at once if the surface is already valid. The surface
 * field is shared by the view, the dispatcher and the provider, which gives it to a Player2 or
 * releases it.
 */
package com.meituan.android.mtplayer.video;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.meituan.android.mtplayer.video.player.Player2;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于Surface的显示层
 */
public class SameLayerDisplayView extends SameLayerBaseView {

    private Surface surface;
    private SurfaceDispatcher surfaceDispatcher;
    private SurfaceProvider surfaceProvider;
    private VideoDisplayCallBack displayCallBack;

    public SameLayerDisplayView(Context context) {
        super(context);
        // Runs in the only constructor, so the dispatcher and provider exist before setSurface or
        // any listener call.
        init();
    }

    private void init() {
        surfaceDispatcher = new SurfaceDispatcher();
        surfaceProvider = new DefaultSurfaceProvider();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        // Notifies only listeners registered so far; listeners added afterwards are served by
        // addListener's validity check.
        surfaceDispatcher.dispatchSurface();
    }

    public void setOnVideoDisplayCallBack(VideoDisplayCallBack callBack) {
        displayCallBack = callBack;
    }

    @Override
    public void setVideoSize(int width, int height) {
        super.setVideoSize(width, height);
        // The size is only stored, not dispatched: listeners see it on the next setSurface or
        // addListener, and both values stay 0 until this is first called.
        surfaceDispatcher.width = width;
        surfaceDispatcher.height = height;
        if (displayCallBack != null) {
            displayCallBack.onVideoSizeChanged(width, height);
        }
        Log.i("SameLayerDisplayView", "setVideoSize: width = " + width + " height = " + height);
    }

    @Override
    public void addSurfaceListener(SurfaceListener surfaceListener) {
        surfaceDispatcher.addListener(surfaceListener);
    }

    @Override
    public void removeSurfaceListener(SurfaceListener listener) {
        surfaceDispatcher.removeListener(listener);
    }

    /**
     * surface分发器
     */
    private class SurfaceDispatcher {

        private int width;
        private int height;
        private List<SurfaceListener> listeners = new ArrayList<>();

        /**
         * 新添加一个监听器,将当前valid的surface分发出去
         *
         * @param surfaceListener SurfaceListener
         */
        private void addListener(SurfaceListener surfaceListener) {
            listeners.add(surfaceListener);
            // 当前surface有效则直接分发.
            if (surface != null && surface.isValid()) {
                surfaceListener.onSurfaceAvailable(surfaceProvider, width, height);
            }
        }

        private void removeListener(SurfaceListener surfaceListener) {
            listeners.remove(surfaceListener);
        }

        public void dispatchSurface() {
            for (SurfaceListener surfaceLister : listeners) {
                surfaceLister.onSurfaceAvailable(surfaceProvider, width, height);
            }
        }

    }

    private final class DefaultSurfaceProvider implements SurfaceProvider {

        // video播放器请求使用surface的时候
        @Override
        public void attachToPlayer(Player2 player) {
            if (player == null) {
                return;
            }
            if (null == surface) {
                surface = getValidSurface();
            }
            // The player receives null when the surface is missing or no longer valid.
            player.setSurface(getValidSurface());
        }

        public Surface getValidSurface() {
            if (null != surface && surface.isValid()) {
                return surface;
            }
            return null;
        }

        @Override
        public void releaseSurface() {
            if (surface != null) {
                // Clearing the field makes getValidSurface return null and keeps addListener from
                // notifying until setSurface supplies a new surface.
                surface.release();
                surface = null;
            }
        }

    }

    public interface VideoDisplayCallBack {
        void onVideoSizeChanged(int width, int height);
    }

}
