package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Window helpers for the UI kit's dialogs: keeps the host's full-screen (hidden system bars) look
 * while a dialog window is up.
 */
public final class WindowUtils {

    /** The system UI flags a dialog window takes: bars hidden, re-shown only transiently. */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private WindowUtils() {
    }

    /**
     * Sets up a dialog's window before it shows: its decor view takes the full-screen flags, so
     * showing the dialog does not bring the system bars back.
     */
    public static void initWindow(Window window) {
        applyImmersive(window);
    }

    /**
     * Called once the dialog is shown and its window may take focus: applies the full-screen flags
     * again, since taking focus can reset them.
     */
    public static void onDialogShown(Window window) {
        applyImmersive(window);
    }

    private static void applyImmersive(Window window) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | IMMERSIVE_FLAGS);
    }
}
