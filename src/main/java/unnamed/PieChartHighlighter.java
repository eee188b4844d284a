/*
 * Highlighter for a pie chart: getHighlight takes the entry at xIndex in the chart's data set and
 * builds a Highlight from its priority and the set's mode.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

public class PieChartHighlighter extends PieRadarHighlighter<PieChart> {
    public PieChartHighlighter(PieChart chart) {
        super(chart);
    }

    @Override
    protected Highlight getHighlight(int xIndex, float x, float y) {
        ChartDataSet set = chart.getData().getDataSet();
        MarkerItem2 entry = set.getEntryForIndex(xIndex);

        return new Highlight(xIndex, entry.getPriority(), x, y, 0, set.getMode());
    }

}
