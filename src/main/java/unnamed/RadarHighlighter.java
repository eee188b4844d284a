/*
 * Finds which radar chart entry a position refers to at a given slice index. getHighlightsAtIndex
 * builds one highlight per data set at that index, computing each screen position from the entry
 * value, the animation phases and the chart rotation, and b picks the one whose value is closest
 * to the position. Both calls share the inherited b list, so each call replaces the previous
 * result.
 */
package unnamed;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class RadarHighlighter extends ChartHighlighter<RadarChart> {

    public RadarHighlighter(RadarChart chart) {
        super(chart);
    }

    @Override
    protected HighlightPoint b(int index, float xVal, float yVal) {

        List<HighlightPoint> closestValues = getHighlightsAtIndex(index);

        float leastDistance = Float.MAX_VALUE;
        float distance;

        // The target value is a.y(xVal, yVal) divided by the chart factor, matching the factor
        // that getHighlightsAtIndex applies to radii.
        float y = a.y(xVal, yVal) / a.getFactor();

        HighlightPoint closest = null;

        for (int i = 0; i < closestValues.size(); i++) {

            HighlightPoint high = closestValues.get(i);

            distance = Math.abs(high.getValue() - y);
            // Strict less-than keeps the first of equal distances; e.g. values 3 and 5 against
            // target 4 return the 3 entry. With no highlights the loop never runs and null is
            // returned.
            if (distance < leastDistance) {
                leastDistance = distance;
                closest = high;
            }
        }

        return closest;
    }

    protected List<HighlightPoint> getHighlightsAtIndex(int index) {

        b.clear();

        float phaseX = a.getAnimator().getPhaseX();
        float phaseY = a.getAnimator().getPhaseY();

        float sliceangle = a.getSliceAngle();
        float factor = a.getFactor();

        // One point object is reused for every data set; its coordinates are copied into each
        // highlight before the next pass overwrites them.
        ChartPoint pOut = ChartPoint.obtain(0, 0);
        for (int i = 0; i < a.getData().getDataSetCount(); i++) {

            RadarDataSetSource dataSet = ((RadarChartData) a.getData()).getDataSetByIndex(i);

            ChartEntry e = dataSet.getEntryForIndex(index);

            // The radius starts from the value's offset above the chart minimum; e.g. value 5,
            // minimum 1, factor 10 and phase 1 give radius 40, while the angle grows with the
            // index and is shifted by the rotation.
            float y = e.getPriority() - a.getYChartMin();

            ChartMath.getPosition(a.getCenterOffsets(),
                    y * factor * phaseY,
                    sliceangle * index * phaseX + a.getRotationAngle(),
                    pOut);

            b.add(new HighlightPoint(index, e.getPriority(), pOut.x, pOut.y,
                    i, dataSet.getMode()));
        }

        return b;
    }
}
