package unnamed;

/**
 * 时间处理工具
 */
public class TimeUtils3 {

  // 基准时间偏移量（毫秒），用于纳秒时间戳与毫秒时间戳互转
  private static final long baseOffsetMs = TraceEvent.wallClockMillis() - TraceEvent.elapsedNanos() / 1_000_000;

  /**
   * 纳秒时间戳转毫秒时间戳
   *
   * @param nanos 纳秒时间戳
   *
   * @return 毫秒时间戳
   */
  public static long nanosToMillis(long nanos) {
    // The offset is taken once at class load. Integer division drops sub-millisecond nanos, so a
    // round trip loses precision.
    return baseOffsetMs + nanos / 1_000_000;
  }

  /**
   * 毫秒时间戳转纳秒时间戳
   *
   * @param millis 毫秒时间戳
   *
   * @return 纳秒时间戳
   */
  public static long millisToNanos(long millis) {
    return (millis - baseOffsetMs) * 1_000_000;
  }

}
