/*
 * Chart data for a pie chart, which works with a single data set: setData replaces any existing
 * set, and every lookup reads index 0.
 */
package unnamed;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class PieChartView extends ChartData<IPieDataSet> {
    public void setData(IPieDataSet data) {
        // Clearing first keeps the list at one set, so index 0 is always the set just passed.
        dataSets.clear();
        dataSets.add(data);
        refresh();
    }

    @Override
    public List<IPieDataSet> getDataSets() {

        List<IPieDataSet> sets = super.getDataSets();

        // More than one set only logs an error, and the list is returned unchanged.
        if (sets.size() > 1) {
            Log.e("MPAndroidChart", "Found multiple data sets while pie chart only allows one");
        }

        return sets;
    }


    public IPieDataSet getPieData() {
        // Throws IndexOutOfBoundsException when no set has been added yet.
        return dataSets.get(0);
    }

    @Override
    public IPieDataSet getDataSetByIndex(int index) {
        return (index == 0 ? getPieData() : null);
    }

    @Override
    public Entry getEntryForHighlight(ChartHighlight highlight) {
        // The highlight's x value is truncated to an entry index; for example, 2.7 selects entry
        // 2.
        return getPieData().getEntryForIndex((int) highlight.getX());
    }


    public float getValueSum() {
        float sum = 0;

        // Adds up each entry's c() value, and an empty set gives 0.
        for (int i = 0; i < getPieData().getEntryCount(); i++)
            sum += getPieData().getEntryForIndex(i).c();

        return sum;
    }
}
