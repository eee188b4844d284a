/*
 * A mutable holder of two public float coordinates, with no behavior.
 */
package unnamed;

public class FloatPoint2 {
    public float xCoord;
    public float yCoord;
}
