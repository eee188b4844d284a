/*
 * Reuses point objects, each holding x, y, a label and an index, through a shared static pool.
 * obtain takes a pooled instance when one is available and otherwise builds a new one. recycle
 * resets an instance and returns it to the pool, so callers must stop using a point after
 * recycling it.
 */
package unnamed;

public class PooledPoint implements Recyclable {
    /**
     * Created with 15 and shared by every instance.
     */
    private static ObjectPool<PooledPoint> pool = new ObjectPool<>(15);
    private float x;
    private float y;
    private String label;
    private int index;
    private StringBuilder builder;

    private PooledPoint(float x, float y, String label, int index) {
        this.builder = new StringBuilder();
        this.x = x;
        this.y = y;
        this.label = label;
        this.index = index;
    }

    public static PooledPoint obtain(float x, float y, String label, int index) {
        // pop yields null when the pool has nothing to give, and a new point is built in that
        // case.
        PooledPoint pt = pool.pop();

        if (pt == null) {
            pt = new PooledPoint(x, y, label, index);
        } else {
            pt.x = x;
            pt.y = y;
            pt.label = label;
            pt.index = index;
        }

        return pt;
    }

    @Override
    public void recycle() {
        // Resetting every field keeps a pooled point from keeping its old label reachable while it
        // waits in the pool.
        this.x = 0.0F;
        this.y = 0.0F;
        this.label = null;
        this.index = 0;
        this.builder.delete(0, this.builder.length());
        pool.push(this);
    }

    @Override
    public String toString() {
        // The builder is cleared and reused on every call; for example, x 1, y 2, label "a" and
        // index 3 give "(1.0,2.0,a,3)".
        this.builder.delete(0, this.builder.length());
        this.builder.append("(").append(this.x).append(",").append(this.y).append(",").append(this.label).append(",").append(this.index).append(")");
        return this.builder.toString();
    }

    public static void clearPool() {
        pool.recycle();
    }
}
