/*
 * A card that shows a loading state: initLayout fills it with an inner container holding a
 * progress bar and a text, taken either from a layout resource given to setLayoutId or built in
 * code. The remaining setters restyle those three views. setLayoutId and setLoadingLayoutMode only
 * store values that initLayout reads, so they must come before it. Every setter needs the views
 * initLayout creates; getContent is the only member that checks for them.
 */
package com.sankuai.ng.ui.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.ng.ui.loading.LoadingLayoutMode;

import unnamed.ContainerIds;

public class RMSLoadingView extends CardView {
    /**
     * Holds the bar and the text; setBackground paints this view instead of the card.
     */
    private LinearLayout container;
    private ProgressBar iconView;
    private TextView contentView;
    @LayoutRes
    private int layoutId;
    /**
     * Read only by initLayout; null or any mode other than vertical gives a horizontal row.
     */
    private LoadingLayoutMode loadingLayoutMode;

    public RMSLoadingView(Context context) {
        this(context, null);
    }

    public RMSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the card's content: the layout set by setLayoutId (its container, bar and text are
     * found by the rms_loading_ll/_bar/_des ids), or else a plain container with a progress bar and
     * a text, side by side unless the mode is LOADING_LAYOUT_MODE_VERTICAL. Replaces any earlier
     * content.
     */
    public void initLayout() {
        // Clearing first keeps repeated calls from stacking several containers inside the card.
        removeAllViews();
        if (layoutId != 0) {
            // With attachToRoot true the inflated views are added to the card and the card is
            // returned, so the lookups below search the whole inflated tree. The resource must
            // contain the three ids for the setters to find their views.
            View root = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            container = root.findViewById(ContainerIds.rms_loading_ll);
            iconView = root.findViewById(ContainerIds.rms_loading_bar);
            contentView = root.findViewById(ContainerIds.rms_loading_des);
            return;
        }
        container = new LinearLayout(getContext());
        container.setId(ContainerIds.rms_loading_ll);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(loadingLayoutMode == LoadingLayoutMode.LOADING_LAYOUT_MODE_VERTICAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        iconView = new ProgressBar(getContext());
        iconView.setId(ContainerIds.rms_loading_bar);
        // Indeterminate mode animates without a progress value; setIconImage swaps the drawable
        // used for this animation.
        iconView.setIndeterminate(true);
        contentView = new TextView(getContext());
        contentView.setId(ContainerIds.rms_loading_des);
        contentView.setGravity(Gravity.CENTER);
        container.addView(iconView);
        container.addView(contentView);
        addView(container);
    }

    /**
     * Shows or hides the text (hidden takes no room).
     */
    public void setContentVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContent(@StringRes int contentRes) {
        contentView.setText(contentRes);
    }

    public static float getDefaultElevation(){
        return 10f;
    }

    public static float getDefaultRadius(){
        return 10f;
    }


    public CharSequence getContent() {
        // Before initLayout there is no text view, so this returns null rather than failing.
        if (contentView == null) {
            return null;
        }

        return contentView.getText();
    }

    public LoadingLayoutMode getLoadingLayoutMode() {
        return loadingLayoutMode;
    }

    public void setLoadingLayoutMode(LoadingLayoutMode loadingLayoutMode) {
        // Setting the same mode again does nothing; a new mode only shows after the next
        // initLayout.
        if (loadingLayoutMode == this.loadingLayoutMode) {
            return;
        }

        this.loadingLayoutMode = loadingLayoutMode;
    }

    @Override
    public void setBackground(Drawable drawable) {
        // The card's own background is left unchanged.
        container.setBackground(drawable);
    }

    public void setContentColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setContentFontSize(int unit) {
        contentView.setTextSize(unit);
    }

    public void setIconImage(Drawable drawable) {
        iconView.setIndeterminateDrawable(drawable);
    }

    public void setIconSize(ViewGroup.LayoutParams params) {
        iconView.setLayoutParams(params);
    }

    public void setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }
}
