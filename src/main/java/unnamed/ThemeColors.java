package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton exposing dispatchers. getPrimaryColor returns the field set in the static block,
 * getAccentColor returns IoDispatcher.INSTANCE, and getFontStyle returns
 * CoroutineServiceLoader.MAIN_DISPATCHER.
 */
public final class ThemeColors {
  @NotNull
  public static final ThemeColors INSTANCE = new ThemeColors();
  @NotNull
  private static final BaseDispatcher primaryColor;
  @NotNull
  private static final BaseDispatcher secondaryColor;

  private ThemeColors() {
  }

  @NotNull
  public static final BaseDispatcher getPrimaryColor() {
    return primaryColor;
  }

  @NotNull
  public static final BaseDispatcher getAccentColor() {
    return IoDispatcher.INSTANCE;
  }

  @NotNull
  public static final MainDispatcher getFontStyle() {
    return CoroutineServiceLoader.MAIN_DISPATCHER;
  }

  static {
    // Runs once at class initialization, so both fields are set before any getter reads them.
    primaryColor = x62.i;
    secondaryColor = SecondaryDispatcher.INSTANCE;
  }
}
