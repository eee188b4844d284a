/*
 * Three replay controls: start, stop, or stop and also clear the replay cache.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReplayCommand {
  START,

  STOP,

  STOP_AND_RESET_REPLAY_CACHE;

  private static final EnumEntries<ReplayCommand> entries = EnumEntriesKt.enumEntries(values());
}
