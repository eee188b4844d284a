/*
 * Immutable pair of float width and height that defaults to 1x1; toString renders it as width x
 * height, e.g. 2.0x3.0.
 */
package unnamed;

public class FloatSize {

    private final float width;
    private final float height;

    public FloatSize(float w, float h) {
        width = w;
        height = h;
    }

    public FloatSize() {
        this(1,1);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return getWidth()+"x"+getHeight();
    }
}
