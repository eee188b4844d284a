/*
 * Joins five chart data provider interfaces into one and adds access to the combined data.
 */
package unnamed;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    CombinedData getCombinedData();

}
