/*
 * Draws the image clipped to a rounded rectangle that covers the whole view. The radius is read
 * once at construction from the ngCornerRadius attribute, or taken from the ng_px6 dimension.
 * onSizeChanged rebuilds the clip path from that radius whenever the view is resized, so onDraw
 * clips to the current size.
 */
package com.sankuai.ngboss.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.Dimens;
import com.sankuai.ngboss.widgets.R;

public class RoundImageView extends AppCompatImageView {

    private Path clipPath;
    private RectF bounds;

    private float cornerRadius = 0.0f;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        clipPath = new Path();
        bounds = new RectF();

        // Used both when the attribute is missing from the XML and when the view is created in
        // code without attributes.
        float defaultRadius = getResources().getDimension(Dimens.ng_px6);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NGRoundImageView);
            cornerRadius = typedArray.getDimension(R.styleable.NGRoundImageView_ngCornerRadius, defaultRadius);
            typedArray.recycle();
        } else {
            cornerRadius = defaultRadius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving before clipping and restoring afterwards keeps the rounded clip from applying to
        // anything drawn on this canvas after the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without the reset, each resize would add another rectangle to the path, and the old
        // shape would stay part of the clip.
        clipPath.reset();
        bounds.set(0, 0, w, h);
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
