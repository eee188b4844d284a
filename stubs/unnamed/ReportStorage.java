// Stand-in for the report upload of China Telecom's one-click log-in SDK (vendor SDK, not served
// here). The carrier's report service cannot be reached here, so reports are only kept in memory.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ReportStorage {

    private static final List<String> REPORTS = new ArrayList<>();

    private ReportStorage() {
    }

    /**
     * Hands in the report stored under the given key.
     */
    public static synchronized void submit(Context context, String key) {
        if (key != null) {
            REPORTS.add(key);
        }
    }

    /**
     * Hands in a batch of finished reports.
     */
    public static synchronized void submitAll(Context context, List<String> reports) {
        if (reports != null) {
            REPORTS.addAll(reports);
        }
    }
}
