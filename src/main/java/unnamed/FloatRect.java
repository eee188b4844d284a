/*
 * A mutable rectangle held as four public float edges, with no checks on their order.
 */
package unnamed;

public class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
