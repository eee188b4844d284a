/*
 * Estimates speed in units of total per millisecond from cumulative totals. update takes a new
 * sample at most once per minIntervalMs, or sooner while speed is still 0, and divides the byte
 * change by the elapsed time. stop replaces the result with the average since start, and reset
 * clears it.
 */
package unnamed;

import android.os.SystemClock;

public class SpeedCalculator implements ProgressListener, SpeedProvider {
    private long lastSampleTime;
    private long lastSampleBytes;
    private long startTime;
    private long startTotal;
    private int minIntervalMs = 1000;
    private int speed;

    @Override
    public void start(long total) {
        startTime = SystemClock.uptimeMillis();
        startTotal = total;
    }

    @Override
    public void update(long total) {
        if (minIntervalMs > 0) {
            boolean needUpdate = false;
            // The first update after start or reset only records a baseline.
            if (lastSampleTime != 0) {
                long duration = SystemClock.uptimeMillis() - lastSampleTime;
                if (duration >= minIntervalMs || (speed == 0 && duration > 0)) {
                    // Example: lastSampleBytes 1000, total 6000 and duration 1000 give a speed of
                    // 5.
                    speed = (int) ((total - lastSampleBytes) / duration);
                    // A falling total would give a negative speed, so it is clamped to 0.
                    speed = Math.max(0, speed);
                    needUpdate = true;
                }
            } else {
                needUpdate = true;
            }
            if (needUpdate) {
                lastSampleBytes = total;
                lastSampleTime = SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public void stop(long total) {
        // stop before any start leaves the speed unchanged.
        if (startTime <= 0) {
            return;
        }

        long tt = total - startTotal;
        lastSampleTime = 0;
        long used = SystemClock.uptimeMillis() - startTime;
        if (used <= 0) {
            // With no elapsed time, the speed becomes the raw change in total.
            speed = (int) tt;
        } else {
            speed = (int) (tt / used);
        }
    }

    @Override
    public void reset() {
        speed = 0;
        lastSampleTime = 0;
    }

    @Override
    public int getSpeed() {
        return speed;
    }
}
