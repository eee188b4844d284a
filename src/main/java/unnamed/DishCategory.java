/*
 * Enum of two dish categories, each holding a fixed display string returned by getDisplayName;
 * lookup wraps values() as Kotlin enum entries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DishCategory {
  DISH_SELECT("DishSelect"), DISH_LIBRARY("DishLibrary");

  private static final EnumEntries lookup =
      EnumEntriesKt.enumEntries(values());
  @NotNull
  private String displayName;

  private DishCategory(String homePrefix) {
    this.displayName = homePrefix;
  }

  @NotNull
  public final String getDisplayName() {
    return this.displayName;
  }
}
