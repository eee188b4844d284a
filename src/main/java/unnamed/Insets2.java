/*
 * Holds four integer insets, top, left, bottom and right, and exposes each through its own getter.
 */
package unnamed;

public final class Insets2 {
    private int top;
    private int left;
    private int bottom;
    private int right;

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }
}
