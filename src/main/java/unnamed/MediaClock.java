/*
 * Maps incoming presentation timestamps onto a global timeline. The first synced time fixes an
 * offset so that it lands on the start timestamp, and every later time is shifted by that same
 * offset. unwrap first converts 33-bit 90 kHz tick values into microseconds, choosing the wrap
 * period nearest the last seen time. reset clears the sync so that the next time fixes a new
 * offset.
 */
package unnamed;

public final class MediaClock {

    private static final long TIME_UNSET = -9223372036854775807L;
    // 33-bit MPEG clock range
    private static final long MAX_TICKS = 8589934592L;
    private static final long TICKS_PER_SECOND = 90000L;
    private static final long MICROS_PER_SECOND = 1000000L;

    private long offset;
    private long startTimestamp;
    private volatile long lastTimestamp = TIME_UNSET;

    public MediaClock(long startTimestamp) {
        setStartTimestamp(startTimestamp);
    }

    /**
     * Correlate given presentation timestamp with global one.
     *
     * @return adjusted global timestamp
     */
    public long syncTo(long time) {
        if (time == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastTimestamp == TIME_UNSET) {
            // With start 1000 and first time 400, the offset is 600 and 400 maps to 1000. A start
            // of Long.MAX_VALUE keeps the earlier offset, which is 0 until set.
            if (startTimestamp != Long.MAX_VALUE) {
                offset = startTimestamp - time;
            }
            // notifyAll under the lock wakes any thread waiting on this clock for its first sync.
            synchronized (this) {
                lastTimestamp = time;
                notifyAll();
            }
        } else {
            lastTimestamp = time;
        }
        return time + offset;
    }

    /**
     * Adjust given MPEG data clock value to fit range scale,
     * and then {@link #syncTo(long)}.
     *
     * @return adjusted global timestamp
     */
    public long unwrap(long time) {
        if (time == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastTimestamp != TIME_UNSET) {
            long ticks = microsToTicks(lastTimestamp);
            // Example: with last ticks MAX_TICKS−10 and a wrapped input of 5, base is 1.
            // 5+MAX_TICKS is 15 ticks away, versus MAX_TICKS−15 for plain 5, so the
            // wrapped-forward value wins.
            long base = (ticks + MAX_TICKS / 2) / MAX_TICKS;
            long prev = time + (base - 1) * MAX_TICKS;
            time += base * MAX_TICKS;
            if (Math.abs(prev - ticks) < Math.abs(time - ticks)) {
                time = prev;
            }
        }
        time = ticksToMicros(time);
        return syncTo(time);
    }

    public synchronized void setStartTimestamp(long startTimestamp) {
        // Only allowed before the first sync or after reset.
        Preconditions3.checkState(lastTimestamp == TIME_UNSET);
        this.startTimestamp = startTimestamp;
    }

    public static long ticksToMicros(long ticks) {
        return ticks * MICROS_PER_SECOND / TICKS_PER_SECOND;
    }

    public static long microsToTicks(long micros) {
        return micros * TICKS_PER_SECOND / MICROS_PER_SECOND;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getCurrentTimestamp() {
        if (lastTimestamp != TIME_UNSET) {
            return lastTimestamp + offset;
        }
        if (startTimestamp != Long.MAX_VALUE) {
            return startTimestamp;
        }
        return TIME_UNSET;
    }

    /**
     * @return offset from {@link #startTimestamp}, 0 if no start timestamp is set,
     * or {@link #TIME_UNSET} if not synced yet
     */
    public long getElapsed() {
        if (startTimestamp == Long.MAX_VALUE) {
            return 0;
        }
        if (lastTimestamp != TIME_UNSET) {
            return offset;
        }
        return TIME_UNSET;
    }

    public void reset() {
        lastTimestamp = TIME_UNSET;
    }

}
