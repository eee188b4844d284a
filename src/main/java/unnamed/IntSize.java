/*
 * Pair of integer width and height with value equality. Two sizes are equal when both dimensions
 * match, hashCode is width*32713+height (2x3 gives 65429), and toString prints "2x3".
 */
package unnamed;

/**
 * An integer size in 2D Cartesian coordinate space.
 */
public final class IntSize {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntSize) {
            IntSize otherSize = (IntSize) other;
            return this.width == otherSize.width && this.height == otherSize.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

}
