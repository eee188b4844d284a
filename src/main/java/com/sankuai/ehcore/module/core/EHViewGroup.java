/*
 * Full-screen container that stacks a snapshot ImageView under the page content view and switches
 * between the two. advance adds to a step count, freezes the current content into a bitmap shown
 * by the snapshot view, and hides the content. playTransition then brings the content back, either
 * by running contentAnimation on it or by running skeletonAnimation on the snapshot, depending on
 * the sign of dr. canMove keeps the step count from going below zero, and detaching cleans the
 * activity's view hierarchy.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ehcore.R;

import java.util.Arrays;

import unnamed.AnimUtils;
import unnamed.DebugConfig;
import unnamed.DebugLogDialog;
import unnamed.EhLogger;
import unnamed.ViewHierarchyCleaner;
import unnamed.WindowRootResolver;

/**
 * <h3>容纳 contentView 的容器</h3>
 */
public class EHViewGroup extends FrameLayout {

    /**
     * Kept so the window root can be resolved for cleanup when this container is detached.
     */
    private Activity activity;

    View contentView;
    private ImageView snapshotView;

    Animation contentAnimation;
    Animation skeletonAnimation;

    /**
     * Net steps moved so far; advance adds each dr, and canMove checks that the total stays at
     * zero or above.
     */
    int step = 0;

    public EHViewGroup(Activity activity, View contentView) {
        super(activity);

        this.activity = activity;
        this.contentView = contentView;

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setId(R.id.eh_layout);

        initViews();
    }

    /**
     * 显示调试按钮
     */
    private void showDebugButton() {
        if (!DebugConfig.getInstance().isDebugEnabled()) {
            return;
        }

        TextView button = new TextView(getContext());

        // Full width, 60 pixels high, pinned to the bottom. It is added after both views, so it
        // sits on top until a later bringToFront raises one of them above it.
        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 60);
        params.gravity = Gravity.BOTTOM;

        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(params);
        button.setText("EH 调试窗口");
        button.setBackgroundColor(Color.parseColor("#66ff00ff"));
        button.setOnClickListener(ViewGroupClickListener.of(this));

        addView(button);
    }

    /**
     * Copies the view's drawing cache into an immutable RGB_565 bitmap, then destroys the cache
     * and disables it again. If no cache could be produced, it returns a filled bitmap of the
     * view's size instead.
     */
    private Bitmap captureBitmap(View view) {
        view.setDrawingCacheEnabled(true);

        Bitmap drawingCache = view.getDrawingCache(true);
        // The copy must be made here, because the cache is destroyed on the next line.
        Bitmap bitmap = drawingCache == null ? null : drawingCache.copy(Bitmap.Config.RGB_565, false);

        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        if (bitmap == null) {
            // The minimum of 1 keeps createBitmap away from a zero size; for example, a view not
            // yet laid out (0×0) yields a 1×1 bitmap.
            int width = Math.max(1, view.getWidth());
            int height = Math.max(1, view.getHeight());
            int[] colors = new int[width * height];
            Arrays.fill(colors, 255);
            return Bitmap.createBitmap(colors, width, height, Bitmap.Config.RGB_565);
        }

        return bitmap;
    }

    /**
     * 初始化内容容器
     */
    private void initViews() {
        // The snapshot is added first and starts invisible, so the content sits above it until a
        // backward move raises the snapshot.
        snapshotView = new ImageView(getContext());
        snapshotView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        snapshotView.setVisibility(View.INVISIBLE);
        addView(snapshotView);
        addView(contentView);

        // 显示调试按钮
        showDebugButton();

        // 真实内容显示的动画
        contentAnimation = AnimUtils.createSlideAnimation(AnimUtils.SLIDE_FROM_RIGHT, new AnimUtils.AnimationCallback() {
            @Override
            public void onAnimationStart2(Animation animation) {
                // Content becomes visible as it starts sliding, and the snapshot is hidden only
                // when the slide ends, so the snapshot stays behind the content during the motion.
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd2(Animation animation) {
                snapshotView.setVisibility(View.INVISIBLE);
            }
        });

        // 快照移出的动画
        skeletonAnimation = AnimUtils.createSlideAnimation(AnimUtils.SLIDE_FROM_LEFT, new AnimUtils.AnimationCallback() {
            @Override
            public void onAnimationStart2(Animation animation) {
                // On a backward move, the snapshot is raised above the now-visible content and
                // animated away to reveal it. When that ends, the content is raised back on top so
                // later forward moves find the usual order.
                snapshotView.bringToFront();
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd2(Animation animation) {
                snapshotView.setVisibility(View.INVISIBLE);
                contentView.bringToFront();
            }
        });
    }

    /**
     * 播放转场动画
     *
     * @param dr 移动的步数
     */
    public void playTransition(int dr, boolean animated) {
        // A dr of zero does nothing. Without animation, both branches end with the content visible
        // and the snapshot hidden. The negative branch also raises the content, because advance
        // put the snapshot in front.
        if (dr > 0) {
            // 显示真实内容
            if (animated) {
                contentView.startAnimation(contentAnimation);
            } else {
                contentView.setVisibility(View.VISIBLE);
                snapshotView.setVisibility(View.INVISIBLE);
            }
        } else if (dr < 0) {
            if (animated) {
                snapshotView.startAnimation(skeletonAnimation);
            } else {
                contentView.setVisibility(View.VISIBLE);
                snapshotView.setVisibility(View.INVISIBLE);
                contentView.bringToFront();
            }
        }
    }

    /**
     * 移动, 用快照替换当前内容
     *
     * @param dr 移动的步数
     */
    public void advance(int dr) {
        // 累加移动的距离
        step += dr;

        // 设置当前的快照图片
        if (dr > 0) {
            // A forward move leaves the snapshot below the content, which is hidden at the end of
            // this method; a backward move raises the snapshot. With a dr of zero, step is
            // unchanged and the content is still hidden while the snapshot is left as it was.
            snapshotView.setImageBitmap(captureBitmap(contentView));
            snapshotView.setVisibility(View.VISIBLE);
        } else if (dr < 0) {
            snapshotView.setImageBitmap(captureBitmap(contentView));
            snapshotView.setVisibility(View.VISIBLE);
            snapshotView.bringToFront();
        }

        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EhLogger.info("------------ContentView Detached---------------");
        // Runs each time this container leaves the window, cleaning up from the activity's root
        // view.
        ViewHierarchyCleaner.clean(WindowRootResolver.resolve(activity));
    }

    final void onDebugClick(View view) {
        DebugLogDialog.show(getContext());
    }

    /**
     * Only checks and does not change step. For example, with step 1, a dr of -1 gives 0 > -1
     * (true), and a dr of -2 gives -1 (false).
     */
    public boolean canMove(int dr) {
        return this.step + dr > -1;
    }
}
