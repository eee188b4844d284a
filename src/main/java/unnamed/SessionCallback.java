/*
 * Callback receiving session ids and a log id, plus a destroy notice.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SessionCallback {

  void onResult(@NotNull String sessId, @NotNull String expandedSessId, @NotNull String logId);

  void onDestroy();
}
