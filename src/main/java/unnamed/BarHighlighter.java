/*
 * Maps touch coordinates to bar-chart highlights, handling the x and y axes in swapped roles: the
 * touch point and the entry values are passed in (y, x) order, and distance is measured only along
 * y.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BarHighlighter extends ChartHighlighter {
    public BarHighlighter(BarDataProvider chart) {
        super(chart);
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        BarData barData = chart.getBarData();

        // Arguments go in (y, x) order, so pos.y is then used as the x value.
        PointD pos = getValsForTouch(y, x);

        Highlight high = getHighlightForX((float) pos.y, y, x);
        // Null means no data set yielded a highlight near this position.
        if (high == null) {
            return null;
        }

        BarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

        // Data sets with highlighting enabled go through the stacked-bar path. Otherwise pos is
        // recycled and the plain x-based highlight is returned.
        if (set.isHighlightEnabled()) {
            return getStackedHighlight(high, set, (float) pos.y, (float) pos.x);
        } else {
            PointD.recycle(pos);
            return high;
        }
    }

    @Override
    protected List<Highlight> buildHighlights(ChartDataSet set, int dataSetIndex, float xVal, DataSetLookup.Direction rounding) {

        ArrayList<Highlight> highlights = new ArrayList<>();

        //noinspection unchecked
        List<Entry> entries = set.getEntriesForXValue(xVal);
        // With no entry exactly at xVal, the entry found via the rounding direction supplies the x
        // value, and every entry at that x is collected.
        if (entries.size() == 0) {
            // Try to find closest x-value and take all entries for that x-value
            final Entry closest = set.getEntryByTouchPoint(xVal, Float.NaN, rounding);
            if (closest != null) {
                //noinspection unchecked
                entries = set.getEntriesForXValue(closest.getX());
            }
        }

        if (entries.size() == 0)
            return highlights;

        for (Entry e : entries) {

            // Each entry maps to pixels through the transformer of its data set's mode, again
            // passing the value pair in (y, x) order.
            PointD pixels = chart.getTransformer(set.getMode())
                    .getPixelForValues(e.getY(), e.getX());

            highlights.add(new Highlight(e.getX(), e.getY(), (float) pixels.x, (float) pixels.y, dataSetIndex,
                    set.getMode()));
        }

        return highlights;
    }

    @Override
    protected float getDistance(float x1, float y1, float x2, float y2) {
        // Only the y gap counts. For example, (0, 10) and (100, 13) are at distance 3.
        return Math.abs(y1 - y2);
    }
}
