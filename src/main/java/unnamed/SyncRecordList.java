/*
 * Collects TraceEvent records under a private lock. getRecords returns a shallow copy, so callers
 * can iterate a snapshot while records are still being added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SyncRecordList implements RecordCollector {
  private final Object lock = new Object();
  /**
   * 500 is only the starting capacity, and the list grows past it.
   */
  private final ArrayList<TraceEvent> records = new ArrayList<TraceEvent>(500);

  @Override
  public void addRecord(final TraceEvent element) {
    synchronized (this.lock) {
      this.records.add(element);
    }
  }

  @Override
  public List<TraceEvent> getRecords() {
    synchronized (this.lock) {
      return (List<TraceEvent>) this.records.clone();
    }
  }
}
