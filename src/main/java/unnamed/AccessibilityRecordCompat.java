/*
 * Static helpers that pass scroll limits, or a root view with a virtual descendant id, straight to
 * an AccessibilityRecord, with no checks or version handling of their own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {

    public static void setMaxScrollX(AccessibilityRecord record, int scrollIndex) {
        record.setMaxScrollX(scrollIndex);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int scrollIndex) {
        record.setMaxScrollY(scrollIndex);
    }

    public static void setSource(@NonNull AccessibilityRecord record, View root, int virtualDescendantId) {
        record.setSource(root, virtualDescendantId);
    }
}
