/*
 * A FrameLayout that holds a TextureRenderView for video output and, on request, a HUD overlay.
 * The render view is created and added in the constructor. Its surface events pass through an
 * inner callback to whatever RenderCallback the owner sets later. The HUD view and its
 * HudPresenter are inflated on first show, reused across hide and show, and thrown away by
 * clearHud. The update and log methods forward to the presenter only while the HUD is shown, and
 * drop the data otherwise.
 */
package com.sankuai.meituan.riverrunplayer.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.sankuai.meituan.riverrunplayer.R;
import com.sankuai.meituan.riverrunplayer.statistic.PlayerInfo;
import com.sankuai.meituan.riverrunplayer.statistic.PlayerStatistics;

/**
 * display the video, show a hud if enable
 */
public class RiverRunVideoView extends FrameLayout {
    private static final String TAG = RiverRunVideoView.class.getSimpleName();
    /**
     * Assigned after initRenderView; that path uses getContext(), not this field, so it does not
     * need the field yet.
     */
    private Context context;
    private RenderView renderView;
    private RenderView.RenderCallback renderCallback;

    private View hudView;
    private HudPresenter hudPresenter;
    /**
     * Tracks whether hudView is currently a child, so it is not added twice; adding a view that
     * already has a parent throws IllegalStateException.
     */
    private boolean hudShown;

    public RiverRunVideoView(@NonNull Context context) {
        super(context);
        //创建RenderView对象并将其加载到FrameLayout中
        initRenderView();
        this.context = context;
    }

    public RiverRunVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //创建RenderView对象并将其加载到FrameLayout中
        initRenderView();
        this.context = context;

    }

    /**
     * The render view is added first, so the HUD, added later, draws above the video.
     */
    private void initRenderView() {
        // 1. 创建对应的RenderView对象
        this.renderView = createRenderView();
        // 2. 设置回调
        renderView.setRenderCallback(new InnerRenderCallback());
        // 注意布局 3. 将RenderView加载到FrameLayout中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // renderView.getActualView() 代表TextureView or SurfaceView
        this.addView(renderView.getActualView(), layoutParams);
    }

    // 这里没有suface的原因是新的surface 是通过回调的形式传过来回
    @NonNull
    private RenderView createRenderView() {
        // Always a TextureView-based render view, which is the only kind refreshSurfaceTexture
        // acts on.
        return new TextureRenderView(getContext());
    }


    public void setRenderCallback(RenderView.RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    /**
     * Registered once at construction, so the owner's callback can be set or replaced at any time.
     * Each event is forwarded only if a callback is set.
     */
    private class InnerRenderCallback implements RenderView.RenderCallback {

        @Override
        public void onSurfaceCreated(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d(TAG, "onSurfaceCreated  width: " + width + " , height: " + height);
            if (renderCallback != null) {
                renderCallback.onSurfaceCreated(surfaceTexture, width, height);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceTexture surfaceTexture, int format, int width, int height) {
            if (renderCallback != null) {
                renderCallback.onSurfaceChanged(surfaceTexture, format, width, height);
            }
        }

        @Override
        public boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
            if (renderCallback != null) {
                return renderCallback.onSurfaceDestroyed(surfaceTexture);
            }
            // With no owner callback it returns true, which RenderView's contract defines as
            // destroyed.
            return true;
        }
    }

    public RenderView getRenderView() {
        return renderView;
    }

    /**
     * Puts a kept surface texture (one that outlived its view, as in a float window) back into the render view.
     */
    public void refreshSurfaceTexture(SurfaceTexture surfaceTexture) {
        View view = renderView.getActualView();
        if (surfaceTexture != null && view instanceof TextureView
                && ((TextureView) view).getSurfaceTexture() != surfaceTexture) {
            ((TextureView) view).setSurfaceTexture(surfaceTexture);
        }
    }

    public boolean releaseSurface(SurfaceTexture surfaceTexture) {
        return renderView.releaseSurface(surfaceTexture);
    }

    // region hud view
    public void setHudVisible(boolean visible) {
        if (!visible) {
            // Hiding does nothing if the HUD was never created or is already hidden. The view and
            // presenter are kept for the next show.
            if (hudView == null || !hudShown) {
                return;
            }
            removeView(hudView);
            hudShown = false;
        } else {
            // 如果原来的hud展示，则直接返回
            if (hudShown) {
                return;
            }
            hudShown = true;

            if (hudView == null) {
                // Inflated once, on first show. The presenter is bound to this view's table and
                // list, so the two are created and discarded together.
                hudView = LayoutInflater.from(context).inflate(R.layout.hud_view_layout, null);
                TableLayout info_panel = hudView.findViewById(R.id.table_view);
                RecyclerView logRecyclerView = hudView.findViewById(R.id.recycler);
                hudPresenter = new HudPresenter(context, info_panel, logRecyclerView);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Full size and centred, on top of the render view.
            addView(hudView, layoutParams);
        }

    }

    public void updateInfo(PlayerInfo info) {
        // Updates sent while the HUD is hidden are dropped, not queued; StatisticReporter sends
        // the info again when it shows the HUD.
        if (hudShown && hudPresenter != null) {
            this.hudPresenter.updateInfo(info);
        }
    }

    public void updateStatistics(PlayerStatistics statistics) {
        if (hudShown && hudPresenter != null) {
            this.hudPresenter.updateStatistics(statistics);
        }

    }

    public void addLog(String l) {
        if (hudShown && hudPresenter != null) {
            this.hudPresenter.addLog(l);
        }
    }

    /**
     * Discards the HUD view along with its rows and logs. If the HUD was showing, a fresh empty
     * one is inflated and shown at once; otherwise the next setHudVisible(true) builds one.
     */
    public void clearHud() {
        if (hudShown) {
            removeView(hudView);
            hudShown = false;
            hudView = null;
            setHudVisible(true);
        } else {
            removeView(hudView);
            hudView = null;
        }
    }
    // endregion
}
