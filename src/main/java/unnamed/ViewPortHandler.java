/*
 * Tracks a chart view's size, the content rectangle inside its offsets, and a touch matrix whose
 * scale and translation it keeps within limits. constrainMatrix is the core: it clamps each axis's
 * scale to its min and max, and clamps translation to the content size. Every scale setter runs it
 * on touchMatrix right away. refresh copies a proposed matrix into touchMatrix, constrains it and
 * writes the result back, while zoom and centerViewTo build such proposals. The bounds checks test
 * points against contentRect.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    
    /**
     * Writes the clamped values into matrix in place, using matrixValues as scratch, and stores
     * them in scaleX, scaleY, transX and transY. With min 1 and max 4, a scale of 6 becomes 4.
     */
    public void constrainMatrix(Matrix matrix, RectF contentRect) {
        float width;
        float height;
        matrix.getValues(matrixValues);
        float currentScaleX = matrixValues[Matrix.MSCALE_X];
        float currentTransX = matrixValues[Matrix.MTRANS_X];
        float currentScaleY = matrixValues[Matrix.MSCALE_Y];
        float currentTransY = matrixValues[Matrix.MTRANS_Y];

        scaleX = Math.min(Math.max(minScaleX, currentScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, currentScaleY), maxScaleY);

        // A null rectangle counts as zero size, which leaves translation only the offset margins.
        if (contentRect != null) {
            width = contentRect.width();
            height = contentRect.height();
        } else {
            width = 0f;
            height = 0f;
        }

        // X translation may go left by the extra width that zoom adds: width 300 at scaleX 2 with
        // offsetLeft 0 allows -300 to 0. These offsets are the dp-converted fields, not
        // contentRect edges.
        transX = Math.min(Math.max(currentTransX, -width * (scaleX - 1f) - offsetLeft),
                offsetLeft);
        // Y translation is bounded from -offsetTop up to height × (scaleY - 1) + offsetTop: height
        // 200 at scaleY 3 with offsetTop 0 allows 0 to 400.
        transY = Math.max(Math.min(currentTransY, height * (scaleY - 1f) + offsetTop),-offsetTop);

        matrixValues[Matrix.MTRANS_X] = transX;
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MTRANS_Y] = transY;
        matrixValues[Matrix.MSCALE_Y] = scaleY;

        matrix.setValues(matrixValues);
    }

    
    /**
     * Overwrites newMatrix with the constrained copy and returns it, so the caller's matrix ends
     * up within limits; invalidate asks chart to redraw.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        touchMatrix.set(newMatrix);
        constrainMatrix(touchMatrix, contentRect);
        if (invalidate)
            chart.invalidate();
        newMatrix.set(touchMatrix);
        return newMatrix;
    }

    
    public void setChartDimens(float width, float height) {
        // Offsets are read before the size changes, because the right and bottom offsets derive
        // from the old chart size. For example, a 400 × 300 chart with content (10, 20, 380, 270)
        // resized to 500 × 400 gets content (10, 20, 480, 370).
        float offsetLeft = getOffsetLeft();
        float offsetTop = getOffsetTop();
        float offsetRight = getOffsetRight();
        float offsetBottom = getOffsetBottom();

        chartHeight = height;
        chartWidth = width;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    
    public boolean isInBoundsRight(float x) {
        // Truncates x to two decimals and allows 1 px past the right edge: 300.456 becomes 300.45,
        // which is inside a right edge of 299.5.
        x = ((int) (x * 100)) / 100f;
        return (contentRect.right >= x - 1.0f);
    }

    
    public boolean isInBoundsBottom(float y) {
        // Truncated to two decimals like the right check, but with no extra pixel.
        y = ((int) (y * 100)) / 100f;
        return (contentRect.bottom >= y);
    }

    
    public boolean isInBoundsLeft(float x) {
        // Allows one pixel of slack to the left, with no truncation.
        return (contentRect.left <= x + 1.0f);
    }

    
    public boolean isInBoundsTop(float y) {
        return (contentRect.top <= y);
    }

    
    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    
    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    
    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    
    /**
     * The get offsets derive from contentRect and the chart size, unlike the offsetLeft and
     * offsetTop fields used for clamping.
     */
    public float getOffsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    
    public float getOffsetLeft() {
        return contentRect.left;
    }

    
    public float getOffsetRight() {
        return chartWidth - contentRect.right;
    }

    
    public float getOffsetTop() {
        return contentRect.top;
    }

    
    /**
     * Content runs from the left and top offsets to the chart size minus the right and bottom
     * offsets.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight,
                                 float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    
    /**
     * Stored in pixels after dp conversion; used by constrainMatrix and hasNoOffsets, not by
     * contentRect.
     */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = DimensionUtils.convertDpToPixel(offsetLeft);
    }

    
    public void setOffsetTop(float offsetTop) {
        this.offsetTop = DimensionUtils.convertDpToPixel(offsetTop);
    }

    
    public boolean canZoomInX() {
        return scaleX < maxScaleX;
    }

    
    public boolean canZoomInY() {
        return scaleY < maxScaleY;
    }

    
    public boolean canZoomOutX() {
        return scaleX > minScaleX;
    }

    
    public boolean canZoomOutY() {
        return scaleY > minScaleY;
    }

    
    public float getContentBottom() {
        return contentRect.bottom;
    }

    
    public float getContentHeight() {
        return contentRect.height();
    }

    
    public float getContentLeft() {
        return contentRect.left;
    }

    
    public float getContentRight() {
        return contentRect.right;
    }

    
    public float getContentTop() {
        return contentRect.top;
    }

    
    public float getContentWidth() {
        return contentRect.width();
    }

    
    public float getChartHeight() {
        return chartHeight;
    }

    
    public float getChartWidth() {
        return chartWidth;
    }

    
    public PointF2 getContentCenter() {
        return PointF2.obtain(contentRect.centerX(), contentRect
                .centerY());
    }

    
    public RectF getContentRect() {
        return contentRect;
    }

    
    public Matrix getMatrixTouch() {
        return touchMatrix;
    }

    
    /**
     * 0 means no limit and becomes Float.MAX_VALUE; touchMatrix is reclamped at once, so the
     * current zoom obeys the new limit.
     */
    public void setMaxScaleY(float scaleY) {
        if (scaleY == 0f) {
            scaleY = Float.MAX_VALUE;
        }
        maxScaleY = scaleY;
        constrainMatrix(touchMatrix, contentRect);
    }

    
    public void setMaxScaleX(float scaleX) {
        if (scaleX == 0f) {
            scaleX = Float.MAX_VALUE;
        }
        maxScaleX = scaleX;
        constrainMatrix(touchMatrix, contentRect);
    }

    
    /**
     * Values below 1 are raised to 1, so zoom never goes below the unscaled size.
     */
    public void setMinScaleY(float minScaleY) {
        if (minScaleY < 1f) {
            minScaleY = 1f;
        }
        this.minScaleY = minScaleY;
        constrainMatrix(touchMatrix, contentRect);
    }

    
    public void setMinScaleX(float minScaleX) {
        if (minScaleX < 1f) {
            minScaleX = 1f;
        }
        this.minScaleX = minScaleX;
        constrainMatrix(touchMatrix, contentRect);
    }

    
    /**
     * Applies both X limits with the same rules (0 for max, below 1 for min), then reclamps once.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        if (maxScaleX == 0f) {
            maxScaleX = Float.MAX_VALUE;
        }
        if (minScaleX < 1f) {
            minScaleX = 1f;
        }
        this.minScaleX = minScaleX;
        this.maxScaleX = maxScaleX;
        constrainMatrix(touchMatrix, contentRect);
    }

    
    public void setMinMaxScaleY(float minScaleY, float maxScaleY) {
        if (maxScaleY == 0f) {
            maxScaleY = Float.MAX_VALUE;
        }
        if (minScaleY < 1f) {
            minScaleY = 1f;
        }
        this.minScaleY = minScaleY;
        this.maxScaleY = maxScaleY;
        constrainMatrix(touchMatrix, contentRect);
    }

    
    public float getScaleX() {
        return scaleX;
    }

    
    public float getScaleY() {
        return scaleY;
    }

    
    /**
     * True only when scaleX is at or below minScaleX and minScaleX is at most 1; with minScaleX 2
     * and scaleX 2 it is false.
     */
    public boolean isFullyZoomedOutX() {
        return !(scaleX > minScaleX || minScaleX > 1f);
    }

    
    public boolean isFullyZoomedOutY() {
        return !(scaleY > minScaleY || minScaleY > 1f);
    }

    
    public boolean isFullyZoomedOut() {
        return isFullyZoomedOutX() && isFullyZoomedOutY();
    }

    
    /**
     * Builds into matrix a copy of touchMatrix scaled about (x, y). touchMatrix itself is
     * untouched, and the result is not clamped until refresh.
     */
    public void zoom(float scaleX, float scaleY, float x, float y, Matrix matrix) {
        matrix.reset();
        matrix.set(touchMatrix);
        matrix.postScale(scaleX, scaleY, x, y);
    }

    
    /**
     * Translates a copy of touchMatrix so that the point pts moves to the content's left and top
     * offsets, using matrixBuffer as scratch. refresh then clamps, stores and redraws it.
     */
    public void centerViewTo(float[] pts, View view) {
        Matrix save = matrixBuffer;
        save.reset();
        save.set(touchMatrix);
        save.postTranslate(-(pts[0] - getOffsetLeft()), -(pts[1] - getOffsetTop()));
        refresh(save, view, true);
    }

    
    public float getMinContentSide() {
        return Math.min(contentRect.width(), contentRect.height());
    }

    
    /**
     * Uses the dp-set offset fields, so contentRect does not affect it.
     */
    public boolean hasNoOffsets() {
        return (offsetLeft <= 0) && (offsetTop <= 0);
    }

    /**
     * Current pan and zoom state; constrainMatrix keeps it within the limits below.
     */
    protected final Matrix touchMatrix = new Matrix();
    /**
     * this rectangle defines the area in which graph values can be drawn
     */
    protected RectF contentRect = new RectF();
    protected float chartWidth = 0.f;
    protected float chartHeight = 0.f;
    /**
     * Scale limits default to 1 and unbounded, and the setters keep the minimums at 1 or above.
     */
    private float minScaleY = 1f;
    private float maxScaleY = Float.MAX_VALUE;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;

    private float scaleX = 1f;
    private float scaleY = 1f;
    private float transX = 0f;
    private float transY = 0f;
    private float offsetLeft = 0f, offsetTop = 0f;

    protected float[] valuesBuffer = new float[9];
    protected Matrix matrixBuffer = new Matrix();

    /**
     * Scratch for constrainMatrix, overwritten on each call.
     */
    protected final float[] matrixValues = new float[9]; // (leave for the constrain method)
}
