/*
 * Chart data provider that also supplies bubble data through getBubbleData.
 */
package unnamed;

public interface BubbleHost extends ChartDataProvider {
    BubbleData getBubbleData();
}
