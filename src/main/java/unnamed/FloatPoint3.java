/*
 * Mutable pair of float x and y coordinates with public fields.
 */
package unnamed;

public class FloatPoint3 {
    public float x;
    public float y;
}
