/*
 * Image view that clips its drawing to a rounded rectangle. A path covering the whole view is
 * rebuilt when the size changes or a radius setter runs, and onDraw clips the canvas to that path
 * before the image view draws. Either one radius for every corner or four separate radii is used,
 * chosen by a flag that the last setter called sets.
 */
package com.sankuai.ng.rms.asr.kmp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoundImageView extends AppCompatImageView {

    private float radius;

    private float topLeftRadius;

    private float topRightRadius;

    private float bottomLeftRadius;

    private float bottomRightRadius;

    @NotNull
    private final Path clipPath = new Path();

    @NotNull
    private final RectF clipRect = new RectF();

    /**
     * Set back to true by setRadius(float) and to false by the four-corner setter. All radii start
     * at 0, so until a setter runs the clip has square corners.
     */
    private boolean uniformRadius = true;

    public RoundImageView(@NotNull Context context) {
        super(context);
    }

    public RoundImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final void updateClipPath() {
        this.clipPath.reset();
        // Before layout the width and height are 0, so a setter called early builds an empty path;
        // onSizeChanged later rebuilds it with the stored radii.
        this.clipRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        if (this.uniformRadius) {
            this.clipPath.addRoundRect(this.clipRect, this.radius, this.radius, Path.Direction.CW);
        }
        else {
            // corner order: top-left, top-right, bottom-right, bottom-left (x and y per corner)
            float[] radii = { this.topLeftRadius, this.topLeftRadius, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius };
            this.clipPath.addRoundRect(this.clipRect, radii, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        // save and restore bracket the clip so it ends with this view's drawing and does not limit
        // what is drawn on the canvas afterwards.
        canvas.save();
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath();
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        this.uniformRadius = true;
        updateClipPath();
        // The new path is only used by the next onDraw, so a redraw must be requested.
        invalidate();
    }

    /**
     * Parameters arrive as top-left, top-right, bottom-left, bottom-right; updateClipPath reorders
     * them into the clockwise array that the path expects.
     */
    public final void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
        this.uniformRadius = false;
        updateClipPath();
        invalidate();
    }
}
