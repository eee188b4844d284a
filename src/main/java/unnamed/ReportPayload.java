/*
 * Supplies a report's items plus extra values keyed by string.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface ReportPayload {

    Collection<ReportItem> getItems();

    Map<String, Object> getExtras();

}
