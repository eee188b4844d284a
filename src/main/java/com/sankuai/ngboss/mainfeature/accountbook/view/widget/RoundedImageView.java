/*
 * An image view that clips its drawing to a rounded rectangle the size of the view. Each onDraw
 * rebuilds a path from the current width and height and a 12 dp corner radius, clips the canvas to
 * that path, lets the normal image drawing run inside the clip, then restores the canvas.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedImageView extends AppCompatImageView {

    @NotNull
    private final Path path;

    @NotNull
    private final RectF bounds;

    /**
     * Radius in dp; onDraw multiplies it by the display density, so on a density-3 screen 12
     * becomes 36 pixels.
     */
    private float cornerRadius;

    @JvmOverloads
    public RoundedImageView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public RoundedImageView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public RoundedImageView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.path = new Path();
        this.bounds = new RectF();
        this.cornerRadius = 12.0f;
    }

    public RoundedImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float radius = getResources().getDisplayMetrics().density * this.cornerRadius;
        this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        // The same path is reused on every draw, so resetting it first stops rounded rectangles
        // from piling up, one per frame.
        this.path.reset();
        this.path.addRoundRect(this.bounds, radius, radius, Path.Direction.CW);
        // Save and restore bracket the clip so it does not affect anything drawn on the canvas
        // after this view's content.
        canvas.save();
        canvas.clipPath(this.path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
