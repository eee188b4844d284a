/*
 * Drawable that shows another Drawable and forwards drawing, sizing, state, level, bounds, alpha,
 * filter and tint calls to it. It registers itself as the inner drawable's callback, so
 * invalidation and scheduling requests from the inner drawable are re-issued as the wrapper's own
 * and reach whatever hosts the wrapper. Auto-mirroring, hotspot, tint and jumpToCurrentState go
 * through DrawableHelper rather than straight to the inner drawable. One inner drawable is held at
 * a time, swapped by setWrappedDrawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Most overrides dereference this field without a check, so a non-null drawable must be set
     * before the wrapper is drawn or queried.
     */
    private Drawable wrapped;

    public DrawableWrapper(Drawable drawable) {
        setWrappedDrawable(drawable);
    }

    /**
     * The old drawable's callback is cleared first so that, once replaced, it stops invalidating
     * this wrapper; passing null only detaches it.
     */
    public void setWrappedDrawable(Drawable drawable) {
        if (wrapped != null) {
            wrapped.setCallback(null);
        }
        wrapped = drawable;
        if (drawable != null) {
            wrapped.setCallback(this);
        }
    }

    public Drawable getWrappedDrawable() {
        return wrapped;
    }

    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    /**
     * Returns the inner drawable's current frame, not this wrapper; for a state-list drawable, for
     * example, that is its selected child.
     */
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    public int getOpacity() {
        return wrapped.getOpacity();
    }

    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    public int[] getState() {
        return wrapped.getState();
    }

    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    /**
     * Inner invalidation becomes this wrapper's invalidateSelf, which asks the wrapper's own
     * callback, such as the host view, to redraw; the who argument is ignored.
     */
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableHelper.isAutoMirrored(wrapped);
    }

    public boolean isStateful() {
        return wrapped.isStateful();
    }

    public void jumpToCurrentState() {
        DrawableHelper.jumpToCurrentState(wrapped);
    }

    /**
     * The framework uses the return value to decide whether the level change altered the
     * appearance, so it is taken from the inner drawable.
     */
    protected boolean onLevelChange(int level) {
        return wrapped.setLevel(level);
    }

    /**
     * Scheduling requests from an animated inner drawable go out through this wrapper's callback;
     * unscheduleDrawable does the same for removal.
     */
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    public void setAutoMirrored(boolean mirrored) {
        DrawableHelper.setAutoMirrored(wrapped, mirrored);
    }

    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    public void setHotspot(float x, float y) {
        DrawableHelper.setHotspot(wrapped, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableHelper.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    /**
     * Keeps the inner bounds equal to the wrapper's, since draw paints only the inner drawable.
     */
    protected void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    /**
     * Returns the inner drawable's answer to whether the new state changed how it looks.
     */
    public boolean setState(final int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
    }

    public void setTint(int tintColor) {
        DrawableHelper.setTint(wrapped, tintColor);
    }

    public void setTintList(ColorStateList tint) {
        DrawableHelper.setTintList(wrapped, tint);
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableHelper.setTintMode(wrapped, tintMode);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

}
