/*
 * Merges several chart data objects (line, bar, scatter, candle, bubble) into one combined data
 * object. getChartDataList gathers the non-null children in a fixed order, and that order defines
 * the data index that highlights use. calcMinMax recomputes each child and folds its data sets and
 * bounds into this object. getEntryForHighlight and getDataSetForHighlight resolve a highlight's
 * data index and data-set index against the same list.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合多种图表类型（Line, Bar, ...）的数据对象，把各个子数据合并为一个整体。
 */
public class CombinedChartData extends EntryDataSetBase<DataProvider<? extends Entry>> {

    private DishUnitCollection lineData;

    private ScaleRatioRule barData;

    private ScatterChartData scatterData;

    private SimpleBubbleHolder bubbleData;

    private CandleListAdapter candleData;

    @Override
    public void calcMinMax() {

        if (dataSets == null) {
            dataSets = new ArrayList<>();
        }

        // Clearing first keeps repeated calls from collecting each child's sets twice.
        dataSets.clear();

        // Bounds start at opposite extremes so that the first child's values replace them; with no
        // children they stay inverted, for example minX = Float.MAX_VALUE and maxX =
        // -Float.MAX_VALUE.
        maxX = -Float.MAX_VALUE;
        minX = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        leftMaxY = -Float.MAX_VALUE;
        leftMinY = Float.MAX_VALUE;
        rightMaxY = -Float.MAX_VALUE;
        rightMinY = Float.MAX_VALUE;

        for (BaseChartData data : getChartDataList()) {

            // Each child recomputes its own bounds before they are read, so the combined totals
            // use fresh child values.
            data.calcMinMax();
            List sets = data.getDataSets();
            dataSets.addAll(sets);

            if (data.getXMax() > maxX) {
                maxX = data.getXMax();
            }

            if (data.getXMin() < minX) {
                minX = data.getXMin();
            }

            if (data.getYMax() > maxY) {
                maxY = data.getYMax();
            }

            if (data.getYMin() < minY) {
                minY = data.getYMin();
            }

            // Left and right axis bounds are taken per data set, not per child, because one child
            // can hold sets on both axes; any mode other than LEFT counts as right.
            for (Object set : sets) {
                ChartDataSet dataSet = (ChartDataSet) set;
                if (dataSet.getMode() == ValueTransformer.AxisDependency.LEFT) {
                    if (dataSet.getYMax() > leftMaxY) {
                        leftMaxY = dataSet.getYMax();
                    }

                    if (dataSet.getYMin() < leftMinY) {
                        leftMinY = dataSet.getYMin();
                    }
                } else {
                    if (dataSet.getYMax() > rightMaxY) {
                        rightMaxY = dataSet.getYMax();
                    }

                    if (dataSet.getYMin() < rightMinY) {
                        rightMinY = dataSet.getYMin();
                    }
                }
            }
        }
    }

    @Override
    public Entry getEntryForHighlight(ChartHighlight highlight) {

        // The data index points into getChartDataList, so it shifts when an earlier child is null:
        // with only bar and candle set, index 1 is the candle data.
        if (highlight.getDataIndex() >= getChartDataList().size()) {
            return null;
        }

        BaseChartData data = getDataByIndex(highlight.getDataIndex());

        if (highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }

        for (Object item : data.getDataSetByIndex(highlight.getDataSetIndex()).getEntriesForXValue(highlight.getX())) {
            Entry entry = (Entry) item;
            // A NaN highlight y matches the first entry at that x; otherwise the first entry whose
            // c() equals y exactly is returned.
            if (entry.c() == highlight.getY() ||
                    Float.isNaN(highlight.getY())) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Returns all data objects in row: line-bar-scatter-candle-bubble if not null.
     */
    public List<EntryDataSetBase> getChartDataList() {
        // A new list is built on every call, so a caller that edits it does not change this
        // object.
        List<EntryDataSetBase> charts = new ArrayList<>();
        if (lineData != null) {
            charts.add(lineData);
        }
        if (barData != null) {
            charts.add(barData);
        }
        if (scatterData != null) {
            charts.add(scatterData);
        }
        if (candleData != null) {
            charts.add(candleData);
        }
        if (bubbleData != null) {
            charts.add(bubbleData);
        }
        return charts;
    }


    /**
     * 从组合数据中获取指定的 DataSet
     */
    public DataProvider<? extends Entry> getDataSetForHighlight(ChartHighlight highlight) {

        if (highlight.getDataIndex() >= getChartDataList().size()) {
            return null;
        }

        BaseChartData data = getDataByIndex(highlight.getDataIndex());

        if (highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }

        // Uses the same bounds checks as getEntryForHighlight but returns the data set itself
        // instead of an entry.
        return (DataProvider<? extends Entry>) data.getDataSets().get(highlight.getDataSetIndex());
    }

    public ScaleRatioRule getBarData() {
        return barData;
    }

    public SimpleBubbleHolder getBubbleData() {
        return bubbleData;
    }

    public CandleListAdapter getCandleData() {
        return candleData;
    }

    /**
     * 通过在 ChartData 列表中的索引获取指定的 ChartData
     */
    public EntryDataSetBase getDataByIndex(int index) {
        // Rebuilds the list and indexes into it, so an index past the non-null children throws
        // IndexOutOfBoundsException.
        return getChartDataList().get(index);
    }

    public DishUnitCollection getLineData() {
        return lineData;
    }

    public ScatterChartData getScatterData() {
        return scatterData;
    }
}
