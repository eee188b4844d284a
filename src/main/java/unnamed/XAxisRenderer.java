/*
 * Renders a category axis that stands along the vertical edges of the content area, with entry
 * values mapped to y pixels, as a horizontal bar chart needs. computeAxis turns the visible pixel
 * span into a value range and hands it to computeAxisValues. computeSize writes label measurements
 * into the axis border fields. The render methods draw labels, the axis line and limit lines at
 * contentLeft or contentRight, chosen by the axis anchor. Drawing reuses the paints, buffers and
 * rects held by AxisRendererBase, and pooled PointD and PointF2 objects are obtained and recycled
 * within each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

public class XAxisRenderer extends AxisRendererBase {
    protected BarChart chart;
    protected Path limitLinePath = new Path();

    public XAxisRenderer(ViewPortHandler viewPortHandler, ShapeStyle xAxis, ChartTransformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        this.chart = chart;
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {

        // calculate the starting and entry point of the y-labels (depending on
        // zoom / contentrect bounds)
        if (viewPortHandler.getContentWidth() > 10 && !viewPortHandler.isFullyZoomedOutY()) {

            // p1 is the value at the bottom content edge and p2 the value at the top; when the
            // axis is inverted the top holds the smaller value, so the pair is swapped.
            PointD p1 = transformer.pointOf(viewPortHandler.getContentLeft(), viewPortHandler.getContentBottom());
            PointD p2 = transformer.pointOf(viewPortHandler.getContentLeft(), viewPortHandler.getContentTop());

            if (inverted) {

                min = (float) p2.y;
                max = (float) p1.y;
            } else {

                min = (float) p1.y;
                max = (float) p2.y;
            }

            PointD.recycle(p1);
            PointD.recycle(p2);
        }
        // When the content width is at most 10 px, or the chart is fully zoomed out on y, the
        // caller's min and max pass through unchanged.
        computeAxisValues(min, max);
    }

    @Override
    protected void computeSize() {

        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());

        final String longest = axis.getLongestLabel();

        final FSize labelSize = DimensionUtils.calcTextSize(labelPaint, longest);

        // Truncated to int before rounding; e.g. a text width of 40.6 and an offset of 5 give 40.6
        // + 17.5 = 58.1, stored as 58.
        final float labelWidth = (int) (labelSize.width + axis.getLabelOffset() * 3.5f);
        final float labelHeight = labelSize.height;

        final FSize labelRotatedSize = DimensionUtils.calcRotatedSize(labelSize.width, labelHeight,
                axis.getLabelRotation());

        // Width-based measures go to borderTop and borderBottom and height-based ones to
        // borderRight and borderLeft; the bottom one is padded by 3.5 label offsets, like
        // labelWidth.
        axis.borderTop = Math.round(labelWidth);
        axis.borderRight = Math.round(labelHeight);
        axis.borderBottom = (int) (labelRotatedSize.width + axis.getLabelOffset() * 3.5f);
        axis.borderLeft = Math.round(labelRotatedSize.height);

        FSize.recycle(labelRotatedSize);
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

        // The line runs horizontally across the whole content width at y, and x is not used;
        // resetting afterwards leaves the shared path empty for the next call.
        gridLinePath.moveTo(viewPortHandler.getContentRight(), y);
        gridLinePath.lineTo(viewPortHandler.getContentLeft(), y);

        c.drawPath(gridLinePath, gridPaint);

        gridLinePath.reset();
    }

    @Override
    protected void drawLabels(Canvas c, float fixedPosition, PointF2 anchor) {

        final float labelRotationAngleDegrees = axis.getLabelRotation();
        // When isZeroLineEnabled is true, positions come from centeredEntries, but the label text
        // is still formatted from entries.
        boolean centeringEnabled = axis.isZeroLineEnabled();

        // Holds x,y pairs; only the odd y slots are filled and the x slots stay 0, so three
        // entries give a six-element array.
        float[] positions = new float[axis.entryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            if (centeringEnabled) {
                positions[i + 1] = axis.centeredEntries[i / 2];
            } else {
                positions[i + 1] = axis.entries[i / 2];
            }
        }

        transformer.valuesToPixels(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float yPos = positions[i + 1];

            // Labels whose pixel y falls outside the content's vertical bounds are skipped.
            if (viewPortHandler.isInBoundsY(yPos)) {
                drawLabel(c, axis.getValueFormatter()
                        .format(axis.entries[i / 2], axis), fixedPosition,
                        yPos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public RectF getGridClipRect() {

        gridClipRect.set(viewPortHandler.getContentRect());
        // A negative inset grows the rect by the grid line width above and below, so a line on the
        // top or bottom edge is not cut.
        gridClipRect.inset(0.f, -labelMetrics.getGridLineWidth());
        return gridClipRect;
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!axis.isEnabled() || !axis.isDrawLabels()) return;

        float xOffset = axis.getLabelOffset();

        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setColor(axis.getLabelColor());

        // One pooled point serves every branch and is set before each drawLabels call, including
        // both calls in the last branch.
        PointF2 pointF = PointF2.obtain(0, 0);
        // TOP and TOP_INSIDE place labels just outside or just inside the right edge, and BOTTOM
        // and BOTTOM_INSIDE just outside or just inside the left edge, each by xOffset.
        if (axis.getAnchor() == ShapeStyle.Anchor.TOP) {
            pointF.x = 0.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getContentRight() + xOffset, pointF);
        } else if (axis.getAnchor() == ShapeStyle.Anchor.TOP_INSIDE) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getContentRight() - xOffset, pointF);
        } else if (axis.getAnchor() == ShapeStyle.Anchor.BOTTOM) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getContentLeft() - xOffset, pointF);

        } else if (axis.getAnchor() == ShapeStyle.Anchor.BOTTOM_INSIDE) {
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getContentLeft() + xOffset, pointF);
        } else { // BOTH SIDED
            pointF.x = 0.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getContentRight() + xOffset, pointF);
            pointF.x = 1.0f;
            pointF.y = 0.5f;
            drawLabels(c, viewPortHandler.getContentLeft() - xOffset, pointF);
        }
        PointF2.recycle(pointF);
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!axis.isDrawAxisLine() || !axis.isEnabled())
            return;

        axisLinePaint.setColor(axis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());

        // The right edge gets a line for TOP, TOP_INSIDE and BOTH_SIDED, and the left edge for
        // BOTTOM, BOTTOM_INSIDE and BOTH_SIDED, so BOTH_SIDED draws two lines.
        if (axis.getAnchor() == ShapeStyle.Anchor.TOP || axis.getAnchor() == ShapeStyle.Anchor.TOP_INSIDE || axis.getAnchor() == ShapeStyle.Anchor.BOTH_SIDED) {
            c.drawLine(viewPortHandler.getContentRight(), viewPortHandler.getContentTop(), viewPortHandler.getContentRight(),
                    viewPortHandler.getContentBottom(), axisLinePaint);
        }
        if (axis.getAnchor() == ShapeStyle.Anchor.BOTTOM || axis.getAnchor() == ShapeStyle.Anchor.BOTTOM_INSIDE || axis.getAnchor() == ShapeStyle.Anchor.BOTH_SIDED) {
            c.drawLine(viewPortHandler.getContentLeft(), viewPortHandler.getContentTop(), viewPortHandler.getContentLeft(),
                    viewPortHandler.getContentBottom(), axisLinePaint);
        }
    }

    /**
     * Renders the limit lines on the axis.
     */
    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = axis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        // Reuses the base class buffer; only pts[1] carries the limit value, while pts[0] is
        // zeroed once and never read.
        float[] pts = this.valuesBuffer;

        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = this.limitLinePath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // Each enabled line clips to the content rect grown vertically by its own width, and
            // the saved count is restored at the end of the loop whether or not a label was drawn.
            int clipRestoreCount = c.save();
            limitClipRect.set(viewPortHandler.getContentRect());
            limitClipRect.inset(0.f, -l.getLineWidth());
            c.clipRect(limitClipRect);

            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            limitLinePaint.setPathEffect(l.getPathEffect());

            pts[1] = l.getLimitValue();

            // Converts pts[1] from a value to a pixel y in place, so it must be set from the limit
            // value again on each pass.
            transformer.valuesToPixels(pts);

            limitLinePath.moveTo(viewPortHandler.getContentLeft(), pts[1]);
            limitLinePath.lineTo(viewPortHandler.getContentRight(), pts[1]);

            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();

            String label = l.getLabel();

            if (label != null && !label.equals("")) {

                limitLinePaint.setStyle(l.getLabelStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                // The baseline sits above or below the line by the line width, the text height and
                // the line's own y offset. For example, a width of 2, a height of 12 and an offset
                // of 0 give 14, so a top label's baseline lands at y - 2 and a bottom one at y +
                // 14.
                final float labelLineHeight = DimensionUtils.calcTextSize(limitLinePaint, label).height;
                float xOffset = DimensionUtils.dpToPx(4f) + l.getXOffset();
                float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();

                final LimitLine.LimitLabelPosition position = l.getLabelPosition();

                if (position == LimitLine.LimitLabelPosition.RIGHT_TOP) {

                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewPortHandler.getContentRight() - xOffset, pts[1] - yOffset + labelLineHeight,
                            limitLinePaint);
                } else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {

                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, viewPortHandler.getContentRight() - xOffset, pts[1] + yOffset, limitLinePaint);
                } else if (position == LimitLine.LimitLabelPosition.LEFT_TOP) {

                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewPortHandler.getContentLeft() + xOffset, pts[1] - yOffset + labelLineHeight,
                            limitLinePaint);
                } else {

                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, viewPortHandler.getOffsetLeft() + xOffset, pts[1] + yOffset, limitLinePaint);
                }
            }
            c.restoreToCount(clipRestoreCount);
        }
    }

}
