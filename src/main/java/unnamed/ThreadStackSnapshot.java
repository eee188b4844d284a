/*
 * Pairs a stack trace with its capture timestamp in public, mutable fields.
 */
package unnamed;

public class ThreadStackSnapshot {

  public long timestamp;
  public StackTraceElement[] stackTrace;

  public ThreadStackSnapshot(long timestamp, StackTraceElement[] stackTrace) {
    this.timestamp = timestamp;
    this.stackTrace = stackTrace;
  }
}
