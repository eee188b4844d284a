/*
 * Keeps the last pointer position and time, and estimates per-axis speed in pixels per millisecond
 * from each pair of consecutive updates.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Estimate movement speed
 */
public class PointerVelocityTracker {

    private int lastX = Integer.MIN_VALUE;
    private int lastY = Integer.MIN_VALUE;
    private float velocityX = 0;
    private float velocityY = 0;
    private long lastTime = -11;

    /**
     * update pointer position
     *
     * @return is useful data
     */
    public boolean updatePosition(int x, int y) {
        long time = SystemClock.uptimeMillis();
        // An update is useful if more than 10 ms have passed or either coordinate changed.
        boolean resultValid =
                (time - lastTime) > 10 || (lastX != x) || (lastY != y);
        // Skips the estimate on the first call (no previous point) and when two calls fall in the
        // same millisecond, which would divide by zero; moving 20 px in 4 ms gives 5.
        if (time - lastTime != 0 && lastX != Integer.MIN_VALUE) {
            velocityX = (float) (x - lastX) / (time - lastTime);
            velocityY = (float) (y - lastY) / (time - lastTime);
        }
        lastTime = time;
        lastX = x;
        lastY = y;

        return resultValid;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }
}
