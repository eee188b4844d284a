package unnamed;

import com.github.mikephil.charting.data.Entry;

public abstract class ChartRangeRenderer extends BarLineChartRenderer {
    /**
     * the current visible range
     */
    protected VisibleRange range = new VisibleRange();

    public ChartRangeRenderer(k51 animator, nyf viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Computes the visible entry range for the provided chart.
     */
    protected class VisibleRange {

        /**
         * results of computeRange, calculated range result
         */
        public int lowestIndex, highestIndex, rangeSize;

        public void computeRange(ChartDataProvider chartDataProvider, DataProvider dataProvider) {
            // The animation phase is clamped to the range 0 to 1.
            float phaseFactor = Math.max(0f, Math.min(1f, animator.b()));
            float minX = chartDataProvider.getLowestVisibleX();
            float maxX = chartDataProvider.getHighestVisibleX();

            // Searching DOWN from the minimum and UP from the maximum includes entries that are
            // only partly inside the viewport.
            Entry minEntry = dataProvider.getEntryForX(minX, Float.NaN, ChartDirection.SearchMode.DOWN);
            Entry maxEntry = dataProvider.getEntryForX(maxX, Float.NaN, ChartDirection.SearchMode.UP);

            // If no entry is found, the index falls back to 0.
            lowestIndex = minEntry == null ? 0 : dataProvider.getEntryIndex(minEntry);
            highestIndex = maxEntry == null ? 0 : dataProvider.getEntryIndex(maxEntry);

            // Only the span is scaled by the phase. For example, indices 10 to 50 at phase 0.5
            // give rangeSize 20.
            rangeSize = (int) ((highestIndex - lowestIndex) * phaseFactor);
        }
    }

    /**
     * Returns true if the provided DataSet is visible and one of its drawing options is enabled.
     */
    protected boolean isVisibleDataSet(ChartDataSet dataSet) {
        return dataSet.isVisible() && (dataSet.isHighlightEnabled() || dataSet.isDrawCirclesEnabled());
    }

    /**
     * Checks if the provided entry object is in bounds for drawing considering the current animation phase.
     */
    protected boolean isInBounds(Entry e, DataProvider trans) {
        if (e == null)
            return false;
        // An entry is drawable while index < count × phase. For example, 100 entries at phase 0.3
        // allow indices 0 to 29. The phase is not clamped here.
        return !(trans.getEntryIndex(e) >= trans.getEntryCount() * animator.b());
    }
}
