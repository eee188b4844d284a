/*
 * Callback that receives three float values in one call.
 */
package unnamed;

public interface TriFloatCallback {
    void onValues(float f1, float f2, float f3);
}
