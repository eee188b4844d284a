/*
 * Draws straight lines across a chart's content area, styled from a line data set, through one
 * reused Path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class GridLineRenderer extends ChartRangeRenderer {

    private Path linePath = new Path();

    public GridLineRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Sets colour, width and dash effect first, then draws a line at x = start from content top to
     * bottom when dashed lines are enabled and a line at y = end from content left to right when
     * circles are enabled; the path is reset before each, so the two lines are never joined.
     */
    protected void drawGridLines(Canvas canvas, float start, float end, ILineStyleDataSet lineStyleSet) {
        paint.setColor(lineStyleSet.getColor());
        paint.setStrokeWidth(lineStyleSet.getLineWidth());
        paint.setPathEffect(lineStyleSet.getDashPathEffect());

        // vertical line across the content area
        if (lineStyleSet.isDashedLineEnabled()) {
            linePath.reset();
            linePath.moveTo(start, viewPortHandler.getContentTop());
            linePath.lineTo(start, viewPortHandler.getContentBottom());
            canvas.drawPath(linePath, paint);

        }
        // horizontal line across the content area
        if (lineStyleSet.isDrawCirclesEnabled()) {
            linePath.reset();
            linePath.moveTo(viewPortHandler.getContentLeft(), end);
            linePath.lineTo(viewPortHandler.getContentRight(), end);
            canvas.drawPath(linePath, paint);
        }
    }
}
