/*
 * Turns a value range into evenly spaced axis label values, writing them into the axis's entries,
 * centeredEntries, entryCount and decimals fields. adjustRange first swaps the given bounds for
 * the values at the top and bottom edges of the visible content when the delegate is not fully
 * zoomed out on Y, then computeLabels rounds the spacing, counts how many multiples fit and fills
 * the arrays. The constructor also prepares label, grid, axis-line and clip paints kept for
 * drawing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisRenderer2 extends BaseDelegate
{
    protected Transformer transformer;

    protected Paint labelPaint;

    protected Paint gridPaint;

    protected Paint axisLinePaint;

    protected Paint clipPaint;

    protected ChartAxis axis;

    public AxisRenderer2(ViewPointParam viewPortHandler, Transformer transformer, ChartAxis axis) {
        super(viewPortHandler);

        this.transformer = transformer;
        this.axis = axis;

        // Paints are built only when the inherited delegate is non-null; otherwise all four stay
        // null and getLabelPaint returns null.
        if (this.delegate != null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(90);

            axisLinePaint = new Paint();
            axisLinePaint.setColor(Color.BLACK);
            axisLinePaint.setStrokeWidth(1f);
            axisLinePaint.setStyle(Paint.Style.STROKE);

            clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clipPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * 计算给定范围的标签；内容区域足够宽时改用可见区域的上下边界对应的值。
     */
    public void adjustRange(float min, float max, boolean inverted) {
        // The pixel-to-value mapping runs only with a delegate whose content is wider than 10 and
        // that is not fully zoomed out on Y; otherwise the caller's min and max are used
        // unchanged.
        if (delegate != null && delegate.getContentWidth() > 10 && !delegate.isFullyZoomedOutY()) {

            PointD p1 = transformer.getValueAtPixel(delegate.getContentLeft(), delegate.getContentTop());
            PointD p2 = transformer.getValueAtPixel(delegate.getContentLeft(), delegate.getContentBottom());

            // The content top maps to p1 and the bottom to p2; on a normal axis the bottom holds
            // the smaller value, and inverted flips which point gives min.
            if (!inverted) {
                min = (float)p2.y;
                max = (float)p1.y;
            }
            else {
                min = (float)p1.y;
                max = (float)p2.y;
            }

            // Both points come from transformer and are passed to PointD.recycle once their y
            // values have been read.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }
        computeLabels(min, max);
    }

    protected void computeLabels(float min, float max) {
        int labelCount = axis.getLabelCount();

        double range = Math.abs(max - min);

        // No labels, a zero span or an infinite span leaves the axis with empty arrays and a count
        // of zero.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axis.entries = new float[] {};
            axis.centeredEntries = new float[] {};
            axis.entryCount = 0;
            return;
        }

        // Find out how much spacing (in value space) each label will need
        double rawInterval = range / labelCount;
        double interval = AndroidUtils.roundToSignificant(rawInterval);

        // Do not let the interval go below the axis granularity
        if (axis.isForceLabels() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }

        // Normalize interval
        double intervalMagnitude = AndroidUtils.roundToSignificant(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        // For an interval of 7 whose magnitude rounds to 1, the leading digit is 7, which exceeds
        // 5, so the interval widens to floor(10) = 10; a digit of 5 or less keeps the interval.
        if (intervalSigDigit > 5) {
            double nextMagnitude = intervalMagnitude * 10;
            if (Math.floor(nextMagnitude) != 0.0) {
                interval = Math.floor(nextMagnitude);
            }
        }

        // n seeds the entry count: with the zero line enabled one extra entry is counted for the
        // step moved back below first.
        int n = axis.isZeroLineEnabled() ? 1 : 0;

        if (axis.isInverted()) {
            // Spread exactly labelCount entries evenly over the range
            interval = (float) range / (labelCount - 1);

            // Range 100 with 5 labels gives interval 25 and entries min, min+25, ..., min+100, so
            // both ends are included.
            axis.entryCount = labelCount;
            // The arrays are reused when already long enough, so slots past entryCount may hold
            // values from an earlier call; readers must stop at entryCount.
            if (axis.entries.length < labelCount) {
                axis.entries = new float[labelCount];
            }

            for (int i = 0; i < labelCount; i++) {
                axis.entries[i] = min;
                min = (float) (min + interval);
            }
        }
        else {
            // first is the smallest multiple of interval at or above min and last the largest at
            // or below max; for min 3, max 47 and interval 10 they are 10 and 40, the loop counts
            // 10, 20, 30, 40, and n ends at 4 without the zero line.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (axis.isZeroLineEnabled()) {
                first -= interval;
            }

            double last = interval == 0.0 ? 0.0 : AndroidUtils.normalizeValue(Math.floor(max / interval) * interval);

            if (interval != 0.0 && last != first) {
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }
            else if (last == first && n == 0) {
                n = 1;
            }

            labelCount = (n);

            axis.entryCount = labelCount;

            if (axis.entries.length < labelCount) {
                axis.entries = new float[labelCount];
            }

            double v = first;
            for (int i = 0; i < labelCount; i++) {
                // Since -0.0 == 0.0 is true, this rewrites negative zero as positive zero before
                // it is stored.
                if (v == 0.0) {
                    v = 0.0;
                }

                axis.entries[i] = (float) v;
                v += interval;
            }
        }

        // Digits for labels: an interval of 0.05 gives ceil(1.30) = 2 decimals, while any interval
        // of 1 or more gives 0.
        if (interval < 1) {
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        }
        else {
            axis.decimals = 0;
        }

        if (axis.isZeroLineEnabled()) {
            if (axis.centeredEntries.length < labelCount) {
                axis.centeredEntries = new float[labelCount];
            }

            // Centered entries sit halfway between neighbours, for example 15, 25, 35 for entries
            // 10, 20, 30 with interval 10.
            float offset = (float) interval / 2f;

            for (int i = 0; i < labelCount; i++) {
                axis.centeredEntries[i] = axis.entries[i] + offset;
            }
        }

    }

    public Paint getLabelPaint(){return labelPaint;}
}
