/*
 * Draws candlestick or open-high-low-close bar charts onto a Canvas from the chart's candle data,
 * along with highlight crosshairs and value labels. drawData passes each visible data set to
 * drawDataSet. For each entry in the range that range.computeRange finds, drawDataSet fills a
 * small reusable float buffer in value space, scales y by the animator's phaseY, converts it to
 * pixels with the set's transformer and draws with the shared renderPaint. drawValues and
 * drawHighlighted use the same transformer and phase values, so labels and crosshairs line up with
 * the shapes. The buffers and renderPaint are shared by every entry, so each entry overwrites the
 * previous one's values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public class CandleStickRenderer extends GridLineRenderer {
    /**
     * Every coordinate buffer is allocated once here and reused for each entry. shadowBuffer needs
     * 8 floats for two line segments; the others need 4 floats for one segment or rectangle.
     */
    public CandleStickRenderer(CandleDataProvider candleDataProvider, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.shadowBuffer = new float[8];
        this.bodyBuffer = new float[4];
        this.highLowBuffer = new float[4];
        this.openTickBuffer = new float[4];
        this.closeTickBuffer = new float[4];
        chart = candleDataProvider;
    }

    protected CandleDataProvider chart;
    /**
     * Two vertical segments (x0, y0, x1, y1 each), one for the wick above the body and one below,
     * in the layout Canvas.drawLines expects.
     */
    private float[] shadowBuffer;
    private float[] bodyBuffer;
    /**
     * highLowBuffer, openTickBuffer and closeTickBuffer are used only when candle bodies are off:
     * one vertical line and two horizontal ticks.
     */
    private float[] highLowBuffer;
    private float[] openTickBuffer;
    private float[] closeTickBuffer;

    /**
     * Nothing to prepare, because the buffers are sized and created in the constructor.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas canvas) {
        CandleData candleData = chart.getCandleData();

        List<CandleDataSetConfig> dataSets = candleData.getDataSets();
        for (CandleDataSetConfig dataSet : dataSets) {
            if (dataSet.isVisible()) {
                drawDataSet(canvas, dataSet);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        CandleData candleData = chart.getCandleData();

        // Each highlight is resolved back to its entry. Data sets that are missing or have
        // highlighting off are skipped, and so are entries outside the visible bounds.
        for (Highlight high : indices) {
            CandleDataSetConfig dataSet = (CandleDataSetConfig) candleData.getDataSetByIndex(high.getDataSetIndex());
            if (dataSet == null || !dataSet.isHighlightEnabled())
                continue;
            CandleEntry e = dataSet.getEntryForXValue(high.getX(), high.getY());
            if (!isInBounds(e, dataSet))
                continue;
            // The crosshair sits midway between low and high, scaled by phaseY like the drawn
            // candle. Low 7 and high 12 give 9.5 at phaseY 1 and 4.75 at phaseY 0.5.
            float avg = (e.getLow() * animator.getPhaseY() + e.getHigh() * animator.getPhaseY()) / 2;
            float[] pix = new float[]{e.getX(), avg};
            chart.getTransformer(dataSet.getAxisDependency()).valueToPixel(pix);
            // setDraw records the computed pixel point on the Highlight itself before the lines
            // are drawn.
            high.setDraw(pix[0], pix[1]);
            drawHighlightLines(canvas, pix[0], pix[1], dataSet);
        }
    }

    @Override
    public void drawValues(Canvas canvas) {
        // Returns before touching any data set when the chart does not allow value drawing.
        if (!isDrawingValuesAllowed(chart))
            return;

        List<CandleDataSetConfig> dataSets = chart.getCandleData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {

            CandleDataSetConfig dataSet = dataSets.get(i);
            // Hidden and empty data sets are skipped. i stays the set's index in the list and is
            // what drawValue receives.
            if (!isVisibleDataSet(dataSet) || dataSet.getEntryCount() < 1)
                continue;

            applyValueTextStyle(dataSet);

            ChartTransformer trans = chart.getTransformer(dataSet.getAxisDependency());
            range.computeRange(chart, dataSet);

            // positions holds x,y pairs for entries lowestIndex through highestIndex, so pair j/2
            // maps back to entry lowestIndex + j/2.
            float[] positions = trans.generateCandleBuffer(dataSet, animator.getPhaseX(), animator.getPhaseY(),
                    range.lowestIndex, range.highestIndex);
            // Labels are lifted 5dp above the point.
            float yOffset = ChartUtils.convertDpToPixel(5f);
            // Borrowed from a pool and converted from dp to pixels; it goes back to the pool at
            // the end of each data set.
            PointF2 iconsOffset = PointF2.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];

                // Leaves the loop at the first point past the right edge, so no later pair is
                // drawn. Points left of the view or outside it vertically are only skipped.
                if (!viewPortHandler.isInBoundsRight(x))
                    break;

                if (!viewPortHandler.isInBoundsLeft(x)
                        || !viewPortHandler.isInBoundsY(y))
                    continue;

                int idx = j / 2;
                CandleEntry entry = dataSet.getEntryForIndex(range.lowestIndex + idx);

                if (dataSet.isDrawValuesEnabled()) {
                    // The label text is the entry's high value, drawn at the point's y minus the
                    // 5dp offset.
                    drawValue(canvas, dataSet.getValueFormatter(), entry.getHigh(), entry, i, x,
                            y - yOffset, dataSet.getValueTextColor(idx));
                }

                // Icons are drawn at the point shifted by the pixel offset, at their intrinsic
                // size.
                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();

                    ChartUtils.drawImage(
                            canvas,
                            icon,
                            (int) (x + iconsOffset.x),
                            (int) (y + iconsOffset.y),
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                }
            }

            PointF2.recycleInstance(iconsOffset);
        }
    }

    @Override
    public void drawExtras(Canvas canvas) {
    }

    /**
     * Draws each entry either as a candle (wick plus body) or, when getShowCandleBar is false, as
     * an OHLC bar. Every price is multiplied by phaseY before conversion, so phaseY 0.5 draws each
     * price at half its value.
     */
    protected void drawDataSet(Canvas c, CandleDataSetConfig dataSet) {
        ChartTransformer trans = chart.getTransformer(dataSet.getAxisDependency());

        float phaseY = animator.getPhaseY();

        float barSpace = dataSet.getBarSpace();
        boolean showCandleBar = dataSet.getShowCandleBar();

        range.computeRange(chart, dataSet);

        // The shadow width is set once and applies to the wicks, the neutral body line and every
        // OHLC bar line.
        renderPaint.setStrokeWidth(dataSet.getShadowWidth());

        // Runs from lowestIndex through lowestIndex + rangeSize inclusive. A null entry is skipped
        // and does not end the loop.
        for (int j = range.lowestIndex; j <= range.rangeSize + range.lowestIndex; j++) {

            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null)
                continue;
            float xPos = e.getX();
            float open = e.getOpen();
            float close = e.getClose();
            float high = e.getHigh();
            float low = e.getLow();

            if (showCandleBar) {
                shadowBuffer[0] = xPos;
                shadowBuffer[2] = xPos;
                shadowBuffer[4] = xPos;
                shadowBuffer[6] = xPos;
                // Each branch pairs high with the top of the body and low with its bottom. Open
                // 10, close 8, high 12, low 7 gives segments from 12 to 10 and from 7 to 8. When
                // open equals close, both segments end at open.
                if (open > close) {
                    shadowBuffer[1] = high * phaseY;
                    shadowBuffer[3] = open * phaseY;
                    shadowBuffer[5] = low * phaseY;
                    shadowBuffer[7] = close * phaseY;
                } else if (open < close) {
                    shadowBuffer[1] = high * phaseY;
                    shadowBuffer[3] = close * phaseY;
                    shadowBuffer[5] = low * phaseY;
                    shadowBuffer[7] = open * phaseY;
                } else {
                    shadowBuffer[1] = high * phaseY;
                    shadowBuffer[3] = open * phaseY;
                    shadowBuffer[5] = low * phaseY;
                    shadowBuffer[7] = shadowBuffer[3];
                }
                trans.valueToPixel(shadowBuffer);
                // 1122867 marks an unset color; the data set's color for the entry is used instead
                if (dataSet.getShadowColorSameAsCandle()) {
                    // The wick colour follows the same decreasing, increasing or neutral choice as
                    // the body, with the same fallback to the entry's colour.
                    if (open > close)
                        renderPaint.setColor(dataSet.getDecreasingColor() == 1122867 ? dataSet
                                .getColor(j) : dataSet.getDecreasingColor());

                    else if (open < close)
                        renderPaint.setColor(dataSet.getIncreasingColor() == 1122867 ? dataSet
                                .getColor(j) : dataSet.getIncreasingColor());
                    else
                        renderPaint.setColor(dataSet.getNeutralColor() == 1122867 ? dataSet
                                .getColor(j) : dataSet.getNeutralColor());

                } else {
                    // Otherwise one shadow colour is used for every wick, again falling back to
                    // the entry colour when it is unset.
                    renderPaint.setColor(dataSet.getShadowColor() == 1122867 ? dataSet
                            .getColor(j) : dataSet.getShadowColor());
                }

                renderPaint.setStyle(Paint.Style.STROKE);
                c.drawLines(shadowBuffer, renderPaint);

                // The body is 1 x unit wide, less barSpace on each side. barSpace 0.1 at x 5 gives
                // 4.6 to 5.4.
                bodyBuffer[0] = xPos - 0.5f + barSpace;
                bodyBuffer[1] = close * phaseY;
                bodyBuffer[2] = xPos + 0.5f - barSpace;
                bodyBuffer[3] = open * phaseY;
                trans.valueToPixel(bodyBuffer);

                if (open > close) {
                    if (dataSet.getDecreasingColor() == 1122867)
                        renderPaint.setColor(dataSet.getColor(j));
                    else
                        renderPaint.setColor((dataSet.getDecreasingColor()));

                    // The fill or stroke style of the body comes from the data set, chosen
                    // separately for each direction.
                    renderPaint.setStyle(dataSet.getDecreasingPaintStyle());
                    // In both rectangle branches, the pixel of the larger of open and close is
                    // passed as top: open here, close in the increasing branch.
                    c.drawRect((bodyBuffer[0]), bodyBuffer[3], bodyBuffer[2],
                            bodyBuffer[1], renderPaint);

                } else if (open < close) {
                    if (dataSet.getIncreasingColor() == 1122867)
                        renderPaint.setColor(dataSet.getColor(j));
                    else
                        renderPaint.setColor((dataSet.getIncreasingColor()));

                    renderPaint.setStyle(dataSet.getIncreasingPaintStyle());
                    c.drawRect((bodyBuffer[0]), bodyBuffer[1], bodyBuffer[2],
                            bodyBuffer[3], renderPaint);


                } else {
                    if (dataSet.getNeutralColor() == 1122867)
                        renderPaint.setColor(dataSet.getColor(j));
                    else
                        renderPaint.setColor(dataSet.getNeutralColor());
                    // When open equals close the body has no height, so a horizontal line across
                    // the body width is drawn instead of a rectangle. It keeps the stroke style
                    // set for the wick.
                    c.drawLine((bodyBuffer[0]), bodyBuffer[1], bodyBuffer[2],
                            bodyBuffer[3], renderPaint);
                }
            } else {

                // Bar mode draws a vertical high-low line, a left tick at open and a right tick at
                // close. Each tick runs from the body edge to xPos.
                highLowBuffer[0] = xPos;
                highLowBuffer[1] = high * phaseY;
                highLowBuffer[2] = xPos;
                highLowBuffer[3] = low * phaseY;

                openTickBuffer[0] = xPos - 0.5f + barSpace;
                openTickBuffer[1] = open * phaseY;
                openTickBuffer[2] = xPos;
                openTickBuffer[3] = open * phaseY;

                closeTickBuffer[0] = xPos + 0.5f - barSpace;
                closeTickBuffer[1] = close * phaseY;
                closeTickBuffer[2] = xPos;
                closeTickBuffer[3] = close * phaseY;

                trans.valueToPixel(highLowBuffer);
                trans.valueToPixel(openTickBuffer);
                trans.valueToPixel(closeTickBuffer);

                // Uses the same three-way colour choice as the candle body; each direction falls
                // back to the entry's colour when its own colour is unset.
                int barColor = open > close ? (
                        dataSet.getDecreasingColor() == 1122867) ? dataSet.getColor(j) : dataSet.getDecreasingColor()
                        : open < close ? (dataSet.getIncreasingColor() == 1122867
                        ? dataSet.getColor(j) : dataSet.getIncreasingColor())
                        : (dataSet.getNeutralColor() == 1122867
                        ? dataSet.getColor(j) : dataSet.getNeutralColor());

                renderPaint.setColor(barColor);
                c.drawLine(highLowBuffer[0], highLowBuffer[1], highLowBuffer[2], highLowBuffer[3], renderPaint);
                c.drawLine(openTickBuffer[0], openTickBuffer[1], openTickBuffer[2], openTickBuffer[3], renderPaint);
                c.drawLine(closeTickBuffer[0], closeTickBuffer[1], closeTickBuffer[2], closeTickBuffer[3], renderPaint);
            }
        }
    }
}
