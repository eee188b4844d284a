package unnamed;

import android.view.accessibility.AccessibilityEvent;

/**
 * Helpers for reading and writing the content change types of an accessibility event.
 */
public final class AccessibilityCompat {
    /**
     * These are direct calls, and the event must be non-null. The wrapped methods exist from API
     * 19.
     */
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }

    public static void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
        event.setContentChangeTypes(changeTypes);
    }
}
