/*
 * Chart data provider that also supplies bar data and three flags.
 */
package unnamed;

public interface BarDataProvider extends ChartDataProvider {
    ScaleRatioRule getBarData();

    boolean b();

    boolean c();

    boolean e();
}
