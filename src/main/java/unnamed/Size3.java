/*
 * Immutable width-height pair, equal when both dimensions match and ordered by area.
 */
package unnamed;

public class Size3 implements Comparable<Size3> {

    private final int width;

    private final int height;

    public Size3(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size3) {
            Size3 other = (Size3) obj;
            if (this.width == other.width && this.height == other.height) {
                isEqual = true;
            }
            return isEqual;
        }
        return false;
    }

    public int compareTo(Size3 another) {
        // Equal areas compare as 0 whatever the shape, for example 4x4 and 2x8, even though equals
        // returns false for them.
        return (this.width * this.height) - (another.width * another.height);
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int hashCode() {
        // The width is rotated by 16 bits and XORed with the height; for example, 1x2 gives 65536
        // ^ 2 = 65538.
        return this.height ^ ((this.width << 16) | (this.width >>> 16));
    }

    public String toString() {
        // For example, a 640 by 480 size gives "640x480".
        return this.width + "x" + this.height;
    }
}
