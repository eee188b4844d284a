/*
 * Contract for a bar-chart data set of BarEntry items, exposing entries, stacking, labels, colour
 * and highlight counts, and bar width through getters.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface BarEntryDataSet extends DataProvider<BarEntry> {
  DataSetItem getEntryForIndex(int index);
  int getStackSize();
  int getColorCount();
  int getHighlightCount();
  int getEntryCount();
  String[] getLabels();
  List<DataSetItem> getEntries();
  float getBarWidth();
  boolean isHighlightEnabled();
}
