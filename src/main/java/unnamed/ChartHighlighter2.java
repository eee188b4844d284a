package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a touch position into the nearest Highlight across all data sets of the chart. Only data
 * sets with drawn values take part.
 */
public class ChartHighlighter2<T extends ChartDataProvider> implements PointFactory {

    protected T chart;

    protected List<Highlight> highlights = new ArrayList<>();

    public ChartHighlighter2(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        // Only the x value of the converted point is used. It must be read before the point goes
        // back to the pool, because a recycled point can be handed out again.
        PointD pointD = getValsForTouch(x, y);
        float xVal = (float) pointD.x;
        PointD.recycle(pointD);
        return getNearestHighlight(xVal, x, y);
    }

    protected List<Highlight> buildHighlights(ChartDataSet set, int dataSetIndex, float xVal, ChartDirection.Rounding rounding) {

        List<Highlight> highlights = new ArrayList<>();

        //noinspection unchecked
        List<Entry> entries = set.getEntriesForXValue(xVal);
        // With no entry at exactly xVal, fall back to the nearest entry's x. All entries at that x
        // are then taken, so entries sharing one x are all highlighted.
        if (entries.size() == 0) {
            // Try to find closest x-value and take all entries for that x-value
            final Entry closest = set.getEntryByTouchPoint(xVal, Float.NaN, rounding);
            if (closest != null) {
                //noinspection unchecked
                entries = set.getEntriesForXValue(closest.getX());
            }
        }

        if (entries.size() == 0) {
            return highlights;
        }

        for (Entry entry : entries) {
            // Each entry is converted to pixels with the transformer of its own data set's axis.
            PointD pixels = chart.getTransformer(set.getAxisDependency()).e(entry.getX(), entry.getY());

            highlights.add(new Highlight(entry.getX(), entry.getY(), (float) pixels.x, (float) pixels.y, dataSetIndex, set.getAxisDependency()));
        }
        return highlights;
    }

    /**
     * Returns the highlight on the given axis (on any axis if the axis is null) that lies closest
     * to the given pixel position, as long as it is nearer than minDistance.
     *
     * @param axis        the closest axis
     */
    public Highlight getClosestHighlight(List<Highlight> highlights, float xVal, float y, ValueTransformer.AxisDependency axis, float minDistance) {
        Highlight closest = null;

        // The comparison is strict, so a candidate exactly at minDistance is rejected and ties
        // keep the earlier one. Returns null when no highlight on the axis is near enough.
        for (int i = 0; i < highlights.size(); i++) {
            Highlight high = highlights.get(i);
            if (axis == null || high.getAxis() == axis) {
                float distance = getDistance(xVal, y, high.getX(), high.getY());
                if (distance < minDistance) {
                    minDistance = distance;
                    closest = high;
                }
            }
        }
        return closest;
    }

    /**
     * Transforms the given touch positions (原坐标系x,y) into values on the chart
     * (图表坐标系x,y).
     */
    protected PointD getValsForTouch(float x, float y) {

        // The touch is always converted with the LEFT transformer.
        ValueTransformer trans = chart.getTransformer(ValueTransformer.AxisDependency.LEFT);
        PointD v = trans.g(x, y);

        return v;
    }

    /**
     * Returns the closest Highlight for the given x-value based on the touch
     * position inside the chart.
     */
    protected Highlight getNearestHighlight(float xval, float x, float y) {

        List<Highlight> highs = getHighlightsAt(xval, x, y);
        if (highs.isEmpty()) {
            return null;
        }

        // use the axis whose highlights lie closest to the touch position
        ValueTransformer.AxisDependency axis = ValueTransformer.AxisDependency.LEFT;
        float leftDist = getMinDistance(highs, y, axis);
        float rightDist = getMinDistance(highs, y, ValueTransformer.AxisDependency.RIGHT);
        // Ties go to RIGHT, including when neither axis has highlights and both distances stay
        // Float.MAX_VALUE.
        axis = leftDist < rightDist ? ValueTransformer.AxisDependency.LEFT : ValueTransformer.AxisDependency.RIGHT;

        return getClosestHighlight(highs, x, y, axis, chart.getMaxHighlightDistance());
    }

    protected List<Highlight> getHighlightsAt(float xVal, float x, float y) {
        // The shared field list is reused, so a list returned earlier is emptied and refilled by
        // the next call.
        highlights.clear();
        ChartData data = getChartData();
        if (data == null) {
            return highlights;
        }
        int dataSetCount = data.getDataSetCount();
        for (int i = 0; i < dataSetCount; i++) {
            ChartDataSet dataSet = data.getDataSetByIndex(i);
            if (dataSet.isDrawValuesEnabled()) {
                List<Highlight> curHiglights = buildHighlights(dataSet, i, xVal, ChartDirection.Rounding.CLOSEST);
                highlights.addAll(curHiglights);
            }
        }
        return highlights;
    }

    protected float getMinDistance(List<Highlight> highs, float y, ValueTransformer.AxisDependency axis) {
        float min = Float.MAX_VALUE;

        for (int i = 0; i < highs.size(); i++) {
            Highlight high = highs.get(i);

            if (high.getAxis() == axis) {

                // Only the vertical gap is measured here: the highlight's pixel y against the
                // touch y.
                float dist = Math.abs(getHighlightX(high) - y);

                if (dist < min) {
                    min = dist;
                }
            }
        }

        return min;
    }

    protected float getHighlightX(Highlight high) {
        return high.getY();
    }

    protected ProviderChartData getChartData() {
        return chart.getData();
    }

    /**
     * Calculates the distance between the two given points.
     */
    protected float getDistance(float x1, float y1, float x2, float y2) {
        // Straight-line pixel distance, e.g. from (0,0) to (3,4) it is 5.
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
