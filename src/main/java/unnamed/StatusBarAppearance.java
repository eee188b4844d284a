/*
 * Toggles light status and navigation bar appearance, choosing one implementation by SDK level at
 * construction. From API 30 it drives the window's WindowInsetsController and also the older decor
 * view flags; 26 to 29 use decor view and window flags for both bars; 23 to 25 handle only the
 * status bar; anything older leaves both calls as the no-ops inherited from BaseImpl. The public
 * setters only forward to the chosen implementation.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class StatusBarAppearance {
  private final BaseImpl impl;

  public StatusBarAppearance(@NonNull Window window, @NonNull View decorView) {
    // Checks run from newest to oldest so each device gets the highest matching implementation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      impl = new Api30Impl(window, this);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      impl = new Api26Impl(window, decorView);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      impl = new Api23Impl(window, decorView);
    } else {
      impl = new Api20Impl(window, decorView);
    }
  }

  public void setLightNavigationBar(boolean isLight) {
    impl.setLightNavigationBar(isLight);
  }

  public void setLightStatusBar(boolean isLight) {
    impl.setLightStatusBar(isLight);
  }

  private static class BaseImpl {
    /**
     * Default no-ops; subclasses override only what their API level supports.
     */
    public void setLightNavigationBar(boolean isLight) { }

    public void setLightStatusBar(boolean isLight) { }
  }

  @RequiresApi(20)
  private static class Api20Impl extends BaseImpl {

    @NonNull
    protected final Window window;

    @NonNull
    private final View decorView;

    Api20Impl(@NonNull Window window, @NonNull View decorView) {
      this.window = window;
      this.decorView = decorView;
    }

    /**
     * Works on window.getDecorView() and ORs the flags into the current visibility, so flags
     * already set are kept.
     */
    protected void addUiFlags(int uiFlags) {
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiFlags);
    }

    /**
     * Clears only the given bits and leaves the rest of the visibility as it was.
     */
    protected void clearUiFlags(int uiFlags) {
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~uiFlags);
    }

    protected void addWindowFlags(int flags) {
      window.addFlags(flags);
    }

    protected void clearWindowFlags(int flags) {
      window.clearFlags(flags);
    }
  }

  @RequiresApi(23)
  private static class Api23Impl extends Api20Impl {
    Api23Impl(@NonNull Window window, @Nullable View decorView) {
      super(window, decorView);
    }

    @Override
    public void setLightStatusBar(boolean isLight) {
      // The light flag takes effect only with translucent status off and system bar backgrounds
      // drawn by the window; turning it off clears just the light flag and leaves the window
      // flags.
      if (isLight) {
        clearWindowFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addWindowFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        addUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else {
        clearUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }
  }

  @RequiresApi(26)
  private static class Api26Impl extends Api23Impl {

    Api26Impl(@NonNull Window window, @Nullable View decorView) {
      super(window, decorView);
    }

    @Override
    public void setLightNavigationBar(boolean isLight) {
      // Same sequence as the status bar, applied to the navigation bar flags that API 26 adds.
      if (isLight) {
        clearWindowFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        addWindowFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        addUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
      } else {
        clearUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
      }
    }
  }

  @RequiresApi(30)
  private static class Api30Impl extends BaseImpl {

    final WindowInsetsController controller;

    /**
     * Null when built through the controller-only constructor, in which case only the controller
     * is updated.
     */
    protected Window window;

    Api30Impl(@NonNull Window window, @NonNull StatusBarAppearance statusBarAppearance) {
      // window is assigned after the chained constructor, since this(...) must come first.
      this(window.getInsetsController(), statusBarAppearance);
      this.window = window;
    }

    Api30Impl(@NonNull WindowInsetsController insetsController, @NonNull StatusBarAppearance statusBarAppearance) {
      this.controller = insetsController;
    }

    @Override
    public void setLightStatusBar(boolean isLight) {
      if (isLight) {
        if (window != null) {
          // The legacy decor view flag is mirrored as well when a window is known.
          addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // setSystemBarsAppearance changes only the bits in its mask argument: the bit as both
        // value and mask sets it, and 0 with that mask clears it, leaving other appearance bits
        // untouched.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
      } else {
        if (window != null) {
          clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
      }
    }

    @Override
    public void setLightNavigationBar(boolean isLight) {
      if (isLight) {
        if (window != null) {
          addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      } else {
        if (window != null) {
          clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      }
    }

    protected void addSystemUiFlags(int uiFlags) {
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiFlags);
    }

    protected void clearSystemUiFlags(int uiFlags) {
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~uiFlags);
    }

  }
}
