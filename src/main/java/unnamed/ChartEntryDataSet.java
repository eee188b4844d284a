package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * A line data set of entries that adds a value scale and formatter.
 */
public interface ChartEntryDataSet extends ILineStyleDataSet<Entry> {
    float getValueScale();

    ItemDrawer getValueFormatter();
}
