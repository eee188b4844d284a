/*
 * Mutable pair of public float coordinates; both start at 0 until assigned.
 */
package unnamed;

public class FloatPoint {

    public float x;
    public float y;

}
