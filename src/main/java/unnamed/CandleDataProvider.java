/*
 * Chart data provider that can also supply candle chart data.
 */
package unnamed;

public interface CandleDataProvider extends ChartDataProvider {

    CandleChartData getCandleData();
}
