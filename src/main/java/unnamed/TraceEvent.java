/*
 * Captures one trace event: its name and type, process and thread ids, a monotonic timestamp in
 * nanoseconds and a wall-clock time in milliseconds, plus a thread-safe map of extras for
 * category, event id, duration and report flag. The shorter constructors fill in the current
 * clocks and the calling thread.
 */
package unnamed;

import android.os.Process;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TraceEvent {
  public final String name;
  public final String type;
  public final int pid;
  public final int tid;
  public final long elapsedNanos;
  public final long wallMillis;
  public final String threadName;

  private boolean started = false;
  /**
   * True when the type is "d" in any case; then setEventId and setShouldReport leave the extras
   * unchanged.
   */
  private final boolean isDebug;

  /**
   * A ConcurrentHashMap, so null keys or values are refused with an exception.
   */
  public final Map<String, Object> extras = new ConcurrentHashMap<>();

  public String getCategory() {
    return (String) extras.get("cat");
  }

  public TraceEvent setEventId(int eventId) {
    if (isDebug) {
      return this;
    }
    extras.put("eventId", eventId);
    return this;
  }

  /**
   * A missing duration reads as 0; getDurationMillis treats it as nanoseconds, so 2500000 gives 2.
   */
  public long getDuration() {
    Long duration = (Long) extras.get("duration");
    return duration == null ? 0 : duration;
  }

  public boolean shouldReport() {
    Boolean report = (Boolean) extras.get("shouldReport");
    // A missing flag reads as false.
    return report != null && report;
  }

  public TraceEvent setShouldReport(boolean report) {
    if (isDebug) {
      return this;
    }
    extras.put("shouldReport", report);
    return this;
  }

  public long getDurationMillis() {
    return getDuration() / 1_000_000L;
  }

  public TraceEvent(String name, String type) {
    this(name, type, elapsedNanos(), wallClockMillis());
  }

  public TraceEvent(String traceName, String traceType, long wallMillis) {
    this(traceName, traceType, TimeUtils3.millisToNanos(wallMillis), wallMillis);
  }

  public TraceEvent(String traceName, String traceType, long elapsedNanos, long wallMillis) {
    this(
        traceName,
        traceType,
        elapsedNanos,
        wallMillis,
        Process.myTid(),
        Thread.currentThread().getName());
  }

  /**
   * pid always comes from the current process, while tid and threadName may describe another
   * thread.
   */
  public TraceEvent(
      String traceName,
      String traceType,
      long elapsedNanos,
      long wallMillis,
      int tid,
      String threadName) {
    this.name = traceName;
    this.type = traceType;
    this.pid = Process.myPid();
    this.tid = tid;
    this.elapsedNanos = elapsedNanos;
    this.wallMillis = wallMillis;
    this.threadName = threadName;
    this.isDebug = "d".equalsIgnoreCase(traceType);
  }

  public static long wallClockMillis() {
    return System.currentTimeMillis();
  }

  public static long elapsedNanos() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
