/*
 * Exposes a chart's data, per-axis transformer and drawing flag, and its visible x range, on top
 * of highlight lookup.
 */
package unnamed;

public interface ChartDataProvider extends HighlightProvider {
    EntryDataSetBase getData();

    ChartTransformer getTransformer(ValueTransformer.AxisDependency axis);

    boolean isDrawingEnabled(ValueTransformer.AxisDependency axis);

    float getHighestVisibleX();

    float getLowestVisibleX();
}
