/*
 * Holds process-wide frame timing state in static fields, with no instances. Callers add elapsed
 * time, set the target fps and read derived values. reset clears the sample lists, the maps, the
 * counters and the flags, but leaves frameTimes, fps, enabled and active as they are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrameStats {
    public static boolean active;
    public static int droppedFrames;
    public static int frozenFrames;
    public static long lastTime;
    public static boolean measuring;
    private static boolean enabled = true;
    private static long elapsed;
    private static int fps;
    public static boolean ready;
    public static boolean running;
    public static int slowFrames;
    /**
     * Declared volatile, so a write from one thread is seen by reads on other threads.
     */
    public static volatile long maxTime;
    public static long startTime;
    public static List<Long> frameTimes = new ArrayList();
    public static Map<Double, Integer> fpsHistogram = new LinkedHashMap();
    /**
     * These two maps are ConcurrentHashMaps, so they can be updated from several threads at once.
     */
    public static Map<Integer, Long> startTimes = new ConcurrentHashMap();
    public static Map<Integer, Long> endTimes = new ConcurrentHashMap();
    public static List<long[]> samples = new ArrayList();

    static {
        active = true;
    }

    public static void reset() {
        samples.clear();
        endTimes.clear();
        startTimes.clear();
        fpsHistogram.clear();
        maxTime = 0;
        startTime = 0;
        lastTime = 0;
        elapsed = 0;
        frozenFrames = 0;
        slowFrames = 0;
        droppedFrames = 0;
        running = false;
        ready = false;
        measuring = false;
    }

    /**
     * Returns -1 when nothing has been measured. Otherwise it divides the larger of startTime and
     * maxTime by elapsed, for example max(0, 1200) / 20 gives 60.0.
     */
    public static float getAverageFps() {
        return (elapsed == 0 || !measuring) ? -1 : (float) (Math.max(startTime, maxTime)) / ((float) elapsed);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Uses integer division with a fallback of 16 ms when fps is 0, so 60 fps gives 16 and 30 fps
     * gives 33.
     */
    public static long getFrameInterval() {
        int i = fps;
        return i != 0 ? (long) (1000 / i) : 16;
    }

    /**
     * Adds to the running total until reset sets it back to zero.
     */
    public static void addElapsed(long duration) {
        elapsed += duration;
    }

    public static void setFps(int fps) {
        FrameStats.fps = fps;
    }

    public static void setEnabled(boolean enabled) {
        FrameStats.enabled = enabled;
    }
}
