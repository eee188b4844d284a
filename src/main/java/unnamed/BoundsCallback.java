/*
 * Callback that receives a rectangle as its left, top, right and bottom edges.
 */
package unnamed;

interface BoundsCallback {
    void onBoundsChanged(int left, int top, int right, int bottom);
}
