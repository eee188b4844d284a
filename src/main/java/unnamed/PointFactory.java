/*
 * Builds a ChartPoint from an x and a y coordinate.
 */
package unnamed;

public interface PointFactory {
    ChartPoint create(float x, float y);
}
