/*
 * An ImageView that clips its content to a rounded rectangle and can stroke a matching border on
 * top. Border width, colour, corner radius and the border switch are read from XML attributes in
 * initAttributes. The setters can change them later, and each setter invalidates the view.
 * onSizeChanged keeps bounds equal to the view's size. onDraw uses bounds both for the clip and,
 * inset, for the border, reusing the Path, RectF and Paint objects allocated once at construction.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.StyleableRes2;

public class PassportRoundImageView extends AppCompatImageView {

    /*
     * Convenience objects, allocate once and reuse
     */
    private Path clipPath;
    private RectF bounds;
    private RectF borderRect;

    /**
     * Border line
     */
    private Paint borderPaint;
    /**
     * Defaults used when the XML attribute is absent. A radius of 0 gives square corners.
     */
    private int borderWidth = 1;
    private int borderColor = 0xfff0f0f0;
    /**
     * Corner cutting radius
     */
    private int radius = 0;
    /**
     * Line switch
     */
    private boolean hasBorder = true;

    public PassportRoundImageView(Context context) {
        super(context);
        initAttributes(context, null, 0,0);
    }

    public PassportRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0,0);
    }

    public PassportRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr,0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // load the styled attributes and set their properties
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes2.PassportRoundImageView, defStyleAttr, defStyleRes);

        borderWidth = attributes.getDimensionPixelSize(StyleableRes2.PassportRoundImageView_passport_riv_borderWidth, borderWidth);

        borderColor = attributes.getColor(StyleableRes2.PassportRoundImageView_passport_riv_borderColor, borderColor);
        radius = attributes.getDimensionPixelSize(StyleableRes2.PassportRoundImageView_passport_riv_radius, radius);
        hasBorder = attributes.getBoolean(StyleableRes2.PassportRoundImageView_passport_riv_border, hasBorder);

        attributes.recycle();

        clipPath = new Path();
        bounds = new RectF();
        borderRect = new RectF();
        borderPaint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied inside a saved canvas state and undone by restoreToCount, so it does
        // not affect later drawing on the same canvas. Until onSizeChanged runs, bounds is an
        // empty rectangle, so the clip hides everything.
        int saved = canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(bounds, (float) radius, (float) radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (hasBorder) {
            // The stroke is centred on its path, so the rect is inset by half the width to keep
            // the whole line inside the view. A width of 4 on a 100x100 view gives a rect from 2
            // to 98, and the stroke then covers 0 to 100.
            borderRect.left = bounds.left + borderWidth / (float) 2;
            borderRect.top = bounds.top + borderWidth / (float) 2;
            borderRect.right = bounds.right - borderWidth / (float) 2;
            borderRect.bottom = bounds.bottom - borderWidth / (float) 2;
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(borderRect, (float)radius, (float)radius, borderPaint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bounds are rewritten only when the size actually changes, and they always start at the
        // view's own origin.
        if (w != oldw || h != oldh) {
            bounds.left = 0;
            bounds.top = 0;
            bounds.bottom = h;
            bounds.right = w;
        }
    }

    /**
     * The width is in pixels and is applied as the stroke width on the next draw. The new colour
     * also takes effect on that draw.
     */
    public void setBorder(int width, int color) {
        borderWidth = width;
        borderColor = color;
        invalidate();
    }

    public void setHasBorder(boolean valid) {
        hasBorder = valid;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

}
