/*
 * Chart data provider that also exposes line data as a DishUnitCollection.
 */
package unnamed;

public interface LineDataProvider extends ChartDataProvider {

    DishUnitCollection getLineData();
}
