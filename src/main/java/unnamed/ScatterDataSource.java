/*
 * Chart data provider that also supplies the scatter chart's data set.
 */
package unnamed;

public interface ScatterDataSource extends ChartDataProvider {

    ScatterChartData getScatterData();
}
