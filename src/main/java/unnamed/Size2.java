/*
 * A mutable width and height pair, both zero by default.
 */
package unnamed;

public class Size2 {
    public int width;
    public int height;
}
