/*
 * Mutable record of public fields with a per-instance text buffer and span list, plus a Listener
 * callback that receives records.
 */
package unnamed;

import unnamed.TimedEntry2.Span;

import java.util.ArrayList;
import java.util.List;

public class ReportRecord {
    public int flags;
    public String name;
    public int count;
    public long timestamp;
    public long duration;
    public String threadName;
    public int level;
    public String message;

    public interface Listener {
        void onRecord(ReportRecord record);
    }

    public StringBuilder buffer = new StringBuilder();
    public List<Span> spans = new ArrayList<>();
}
