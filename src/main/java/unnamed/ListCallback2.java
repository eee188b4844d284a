/*
 * Callback that receives a possibly null list of loaded link entries, and refresh notices.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ListCallback2 {
    void onItemsLoaded(@Nullable List<LinkEntry> entries);

    void onRefresh();
}
