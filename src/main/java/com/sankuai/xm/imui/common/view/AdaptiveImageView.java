package com.sankuai.xm.imui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that sizes itself to the aspect ratio of the image it shows.
 */
public class AdaptiveImageView extends ImageView {

    public AdaptiveImageView(Context context) {
        this(context, null);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
    }
}
