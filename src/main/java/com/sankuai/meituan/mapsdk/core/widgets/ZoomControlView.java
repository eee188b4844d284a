/*
 * Inflates a layout holding zoom-in and zoom-out image buttons and passes their clicks to one
 * registered ZoomListener. Disabling the view hides it.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.LayoutIds;
import unnamed.ViewIds8;

public class ZoomControlView extends FrameLayout implements View.OnClickListener {
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private ZoomListener zoomListener;

    public ZoomControlView(Context context) {
        super(context);
        initViews();
    }

    public ZoomControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZoomControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mtmapsdk_zoom_control, this, true);
        zoomInButton = (ImageView) findViewById(ViewIds8.img_zoom_in);
        zoomOutButton = (ImageView) findViewById(ViewIds8.img_zoom_out);
        // This view handles both clicks itself and tells the buttons apart in onClick.
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (zoomListener == null) {
            return;
        }
        // Compares by reference against the two inflated buttons; any other view is ignored.
        if (v == zoomInButton) {
            zoomListener.zoomIn();
        } else if (v == zoomOutButton) {
            zoomListener.zoomOut();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnZoomListener(ZoomListener listener) {
        zoomListener = listener;
    }

    public interface ZoomListener {
        void zoomIn();

        void zoomOut();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Same mapping as the scale view: disabled means GONE.
        setVisibility(enabled ? VISIBLE : GONE);
    }
}
