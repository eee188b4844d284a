/*
 * Holds a flag and four per-thread DecimalFormat slots, all set up once when the class loads.
 */
package unnamed;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class NumberFormats {
  
  private static final boolean enabled;
  private static final @NotNull ThreadLocal< DecimalFormat >[] formatters;

  static {
    // Fixed at class initialization, so isEnabled() always returns false.
    enabled = false;
    // Four per-thread formatter slots.
    ThreadLocal[] locals = new ThreadLocal[4];
    for (int i = 0; i < 4; i++) {
      // Each slot starts empty: get() returns null on a thread until that same thread calls set().
      locals[i] = new ThreadLocal<>();
    }
    formatters = locals;
  }

  public static final boolean isEnabled() {
    return enabled;
  }

}
