/*
 * Callback that receives a new width and height as ints.
 */
package unnamed;

public interface DimensionListener {
    void onDimensionChanged(int width, int height);
}
