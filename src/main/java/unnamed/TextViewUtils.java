package unnamed;

import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Helpers for text fields.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Sets up a multi-line input inside a scrolling page: while a touch lands on the field and
     * its text can scroll, the parent is asked not to take the gesture, so the text scrolls
     * instead of the page.
     */
    public static void initEditText(EditText editText) {
        editText.setVerticalScrollBarEnabled(true);
        editText.setOnTouchListener((v, event) -> {
            boolean canScroll = v.canScrollVertically(1) || v.canScrollVertically(-1);
            if (canScroll && v.getParent() != null) {
                boolean release = event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                v.getParent().requestDisallowInterceptTouchEvent(!release);
            }
            return false;
        });
    }
}
