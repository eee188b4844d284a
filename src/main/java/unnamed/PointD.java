/*
 * Pooled mutable 2D point of doubles. obtain takes an instance from a shared pool of 64 and
 * overwrites x and y, and recycle hands it back, after which obtain may give the same object out
 * again.
 */
package unnamed;

public class PointD extends ObjectPool.Poolable {
    private static ObjectPool<PointD> POOL = ObjectPool.create(64, new PointD(0.0d, 0.0d));
    public double x;
    public double y;

    @Override // unnamed.ObjectPool.Poolable
    protected ObjectPool.Poolable newInstance() {
        return new PointD(0.0d, 0.0d);
    }

    static {
        // This runs after POOL is assigned, because static initialisers execute in source order.
        POOL.setReplenishPercentage(0.5f);
    }

    private PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static PointD obtain(double x, double y) {
        PointD point = POOL.get();
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycle(PointD pointD) {
        POOL.recycle(pointD);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + this.x + ", y: " + this.y;
    }
}
