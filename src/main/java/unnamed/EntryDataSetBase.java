/*
 * Abstract chart data base whose providers supply Entry subtypes; it adds no members.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public abstract class EntryDataSetBase<T extends DataProvider<? extends Entry>>
		extends ChartData<T> {
}
