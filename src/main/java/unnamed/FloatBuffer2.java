/*
 * Abstract fixed-size float store for subclasses, with x/y scale factors and offset, limit and
 * count cursors.
 */
package unnamed;

public abstract class FloatBuffer2<T> {
    public final float[] data;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected int offset = 0;
    protected int limit = 0;
    protected int count = 0;

    public FloatBuffer2(int capacity) {
        data = new float[capacity];
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Clears only count; data, offset, limit and both scales keep their values.
     */
    public void reset() {
        count = 0;
    }

    public int capacity() {
        return data.length;
    }
}
