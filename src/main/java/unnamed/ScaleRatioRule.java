/*
 * BarSeries data set with a fixed, read-only scale ratio of 0.85.
 */
package unnamed;

public class ScaleRatioRule extends EntryDataSetBase<BarSeries> {
    private float scaleRatio = 0.85f;

    public float getScaleRatio() {
        return scaleRatio;
    }
}
