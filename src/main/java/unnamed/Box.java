/*
 * Immutable rectangle that stores left, top, width and height, and works out the right edge once
 * as left plus width.
 */
package unnamed;

/*package*/
final class Box {
    private final int left;
    private final int topY;
    private final int width;
    private final int heigth;
    private final int rightX;


    /**
     * The parameter order is left, width, height, top, which is not the order the fields are
     * declared in.
     */
    Box(int left, int width, int height, int top) {
        this.left = left;
        this.topY = top;
        this.width = width;
        this.heigth = height;
        this.rightX = left + width;
    }

    int getLeft() {
        return this.left;
    }

    int getTop() {
        return this.topY;
    }

    int getRight() {
        return this.rightX;
    }

    int getHeight() {
        return this.heigth;
    }

    int getWidth() {
        return this.width;
    }
}
