/*
 * Callback that receives a rectangle's new left, top, right and bottom edges.
 */
package unnamed;

public interface RectChangeListener {
    void onRectChanged(int left, int top, int right, int bottom);
}
