/*
 * Keeps a process-wide PagerState: a default built once when the class loads, and an optional
 * override that getInstance prefers. Passing null to setOverride falls back to the default.
 */
package unnamed;

import android.support.annotation.Nullable;

/** Holds a default instance that can be replaced by an override. */
public class FetcherHolder {
  private static PagerState defaultInstance = FetcherFactory.createDefault();
  private static PagerState overrideInstance;

  public static void setOverride(@Nullable PagerState override) {
    clearOverride();
    overrideInstance = override;
  }

  public static PagerState getInstance() {
    if (overrideInstance != null) {
      return overrideInstance;
    }
    return defaultInstance;
  }

  public static void clearOverride() {
    overrideInstance = null;
  }
}
