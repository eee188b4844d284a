/*
 * Animation that moves and resizes a view from its current layout bounds to target bounds by
 * calling layout on each frame. The start values and deltas are captured at construction. They are
 * captured again whenever onBoundsChanged supplies new values, so interpolation then starts from
 * wherever the view sits at that moment.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ViewBoundsAnimation extends Animation implements BoundsCallback
{

    private final View targetView;

    private float startX;

    private float startY;

    private int startWidth;

    private int startHeight;

    private float deltaX;

    private float deltaY;

    private int deltaWidth;

    private int deltaHeight;

    public ViewBoundsAnimation(final View targetView,
            final int targetX,
            final int targetY,
            final int targetWidth,
            final int targetHeight)
    {
        this.targetView = targetView;

        initBounds(targetX, targetY, targetWidth, targetHeight);
    }

    private void initBounds(final int targetX, final int targetY,
            final int targetWidth, final int targetHeight)
    {
        // Subtracting the translation gives the layout position, since getX is the left edge plus
        // translationX. Because the animation sets layout bounds, the translation must not be
        // included.
        startX = targetView.getX() - targetView.getTranslationX();
        startY = targetView.getY() - targetView.getTranslationY();
        startWidth = targetView.getWidth();
        startHeight = targetView.getHeight();

        deltaX = targetX - startX;
        deltaY = targetY - startY;
        deltaWidth = targetWidth - startWidth;
        deltaHeight = targetHeight - startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Linear in interpolatedTime: with a start of 100 and a delta of 50, a time of 0.4 gives
        // 120.
        final float x = startX + (interpolatedTime * deltaX);
        final float y = startY + (interpolatedTime * deltaY);
        final float width = startWidth + (interpolatedTime * deltaWidth);
        final float height = startHeight + (interpolatedTime * deltaHeight);
        final int left = Math.round(x);
        final int top = Math.round(y);
        // The far edge is rounded as a whole. For example, x 10.4 and width 20.4 give right 31,
        // where adding the rounded width to the rounded left would give 30.
        final int right = Math.round(x + width);
        final int bottom = Math.round(y + height);

        targetView.layout(left, top, right, bottom);
    }

    @Override
    public boolean willChangeBounds()
    {
        // Tells the framework that this animation changes the view's bounds, not only a drawing
        // transformation.
        return true;
    }

    @Override
    public void onBoundsChanged(final int l, final int t, final int r,
            final int b)
    {
        initBounds(l, t, r, b);
    }
}
