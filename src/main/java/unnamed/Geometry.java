/*
 * Holds Rect2, a mutable rectangle of four public int edges.
 */
package unnamed;

public class Geometry {
    public static class Rect2 {
        public int left, top, right, bottom;
    }
}
