/*
 * Pooled record of a point's x, y, z and millisecond time, recycled through a static ObjectPool
 * created with 60. obtain takes an instance from the pool, or builds one when pop returns null,
 * and then sets all four fields. recycle zeroes the fields and pushes the instance back. toString
 * reuses a per-instance StringBuilder.
 */
package unnamed;

public class TracePoint implements Recyclable{
    private float posX;
    private float posY;
    private float z;
    private long timeMillis;

    private TracePoint(float posX, float posY, float z, long timeMillis) {
        this.posX = posX;
        this.posY = posY;
        this.z = z;
        this.timeMillis = timeMillis;
    }

    private static ObjectPool<TracePoint> pool = new ObjectPool<>(60);

    public static TracePoint obtain(float posX, float posY, float z, long timeMillis) {
        TracePoint instance = pool.pop();
        if (instance == null) {
            instance = new TracePoint(posX,posY, z, timeMillis);
        } else {
            instance.posX = posX;
            instance.posY = posY;
            instance.z = z;
            instance.timeMillis = timeMillis;
        }
        return instance;
    }

    /**
     * After this call the same object can be handed out again by obtain, so the caller must not
     * keep using it.
     */
    @Override
    public void recycle() {
        posX = 0;
        posY = 0;
        z = 0;
        timeMillis = 0;
        builder.delete(0, builder.length());
        pool.push(this);
    }

    private StringBuilder builder = new StringBuilder();

    /**
     * Example output: (1.0,2.0,0.0,5) for x 1, y 2, z 0 and time 5.
     */
    @Override
    public String toString() {
        builder.delete(0, builder.length());
        return builder.append("(").append(posX).append(",").append(posY).append(",").append(z).append(",").append(timeMillis).append(")").toString();
    }

    /**
     * Delegates to the pool's recycle.
     */
    public static void clearPool() {
        pool.recycle();
    }
}
