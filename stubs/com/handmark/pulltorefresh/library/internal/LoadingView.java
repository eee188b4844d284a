// Stand-in for the loading header/footer of a fork of the handmark pull-to-refresh library
// (com.handmark.pulltorefresh, never published to a registry): a row with a pull image (over an
// optional frame image), a spinner and a label that reads "pull", "release" or "refreshing".
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LoadingView extends FrameLayout {

    private final FrameLayout frame;
    private final ImageView pullImage;
    private final ProgressBar loading;
    private final TextView headerText;
    private String pullLabel = "下拉刷新";
    private String releaseLabel = "松开刷新";
    private String refreshingLabel = "正在刷新...";
    private boolean animatePullImage;

    /**
     * A loading row for the given end of the list; attrs (may be null) is not read here.
     */
    public LoadingView(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        super(context);
        if (mode == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
            pullLabel = "上拉加载更多";
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        frame = new FrameLayout(context);
        pullImage = new ImageView(context);
        loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        loading.setVisibility(View.GONE);
        frame.addView(pullImage, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        frame.addView(loading, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        row.addView(frame, new LinearLayout.LayoutParams(size, size));
        headerText = new TextView(context);
        headerText.setPadding(pad, 0, 0, 0);
        row.addView(headerText);
        addView(row, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    /**
     * Shows the "pull" state: pull image and pull label, no spinner.
     */
    public void reset() {
        headerText.setText(pullLabel);
        pullImage.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        stopPullImageAnimation();
    }

    /**
     * Shows the pull label (the list has been pulled less than the row's height).
     */
    public void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    /**
     * Shows the release label (letting go now starts a refresh).
     */
    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    /**
     * Shows the "refreshing" state: spinner and refreshing label.
     */
    public void refreshing() {
        headerText.setText(refreshingLabel);
        if (animatePullImage && pullImage.getDrawable() instanceof Animatable) {
            ((Animatable) pullImage.getDrawable()).start();
        } else {
            pullImage.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
    }

    private void stopPullImageAnimation() {
        if (pullImage.getDrawable() instanceof Animatable) {
            ((Animatable) pullImage.getDrawable()).stop();
        }
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
        headerText.setText(pullLabel);
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setTextColor(int color) {
        headerText.setTextColor(color);
    }

    /**
     * The spinner shown while refreshing.
     */
    public void setLoadingDrawable(Drawable drawable) {
        loading.setIndeterminateDrawable(drawable);
    }

    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    /**
     * The image shown while pulling.
     */
    public void setPullImageDrawable(Drawable drawable) {
        setPullImageDrawable(drawable, false);
    }

    /**
     * The image shown while pulling; with enableAnim an animated image plays while refreshing in
     * place of the spinner.
     */
    public void setPullImageDrawable(Drawable drawable, boolean enableAnim) {
        pullImage.setImageDrawable(drawable);
        animatePullImage = enableAnim;
    }

    public void setPullImageVisibility(int visibility) {
        pullImage.setVisibility(visibility);
    }

    /**
     * The background behind the pull image.
     */
    public void setFrameImageBackground(Drawable background) {
        frame.setBackground(background);
    }

    public void setFrameImageVisibility(int visibility) {
        frame.setVisibility(visibility);
    }

    public void setHeaderTextVisibility(int visibility) {
        headerText.setVisibility(visibility);
    }
}
