package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant's string is stored unchanged and returned by getDisplayName.
 */
public enum DishCategory {
  DISH_SELECT("DishSelect"), DISH_LIBRARY("DishLibrary");

  private static final sv3 lookup =
      tv3.a(values());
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
