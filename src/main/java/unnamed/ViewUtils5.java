/*
 * Static view helpers. Screen size and status bar height are cached in static fields after the
 * first successful lookup, so later calls ignore their Context. The other helpers hide the
 * keyboard, tint progress bars, check activity state and set the soft input mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

public class ViewUtils5 {
    private static int[] screenSize;
    private static int statusBarHeight;

    public static int[] getScreenSize(Context context) {
        // The cached array is returned as it is, so values from the first call persist, for
        // example across rotation, and changes made to it by callers affect later results.
        if (screenSize != null) {
            return screenSize;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return screenSize = new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Zero means not found yet, so when the resource is missing the lookup repeats on every
        // call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = resources.getDimensionPixelSize(identifier);
        }
        return statusBarHeight;
    }

    public static int getViewId(View view) {
        // A null view gives -1.
        if (view == null) {
            return -1;
        }
        // Gives a view without an id a generated one, so repeat calls for that view return the
        // same value.
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        return view.getId() != -1 ? view.getId() : view.hashCode();
    }

    public static void hideSoftInput(View view) {
        try {
            // Uses the application context's input method service; any exception, including one
            // from a null view, is swallowed below.
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getApplicationContext().getSystemService("input_method");
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Throwable ignored) {
            // Hiding the keyboard is best effort.
        }
    }

    public static void setProgressTint(ProgressBar progressBar, int color) {
        // Below M the existing drawable is tinted in place; from M on, a tinted drawable from
        // DrawableUtils replaces it, and a null result leaves the bar unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            progressBar.getIndeterminateDrawable().setTint(color);
        } else {
            Drawable drawable = DrawableUtils.tint(progressBar.getIndeterminateDrawable(), color, PorterDuff.Mode.SRC_IN);
            if (drawable != null) {
                progressBar.setIndeterminateDrawable(drawable);
            }
        }
    }

    public static boolean isActivityDead(Activity activity) {
        // A null activity counts as dead, as does one that is finishing or already destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void setSoftInputMode(Window window, int softInputMode) {
        // A null window is ignored.
        if (window != null) {
            window.setSoftInputMode(softInputMode);
        }
    }
}
