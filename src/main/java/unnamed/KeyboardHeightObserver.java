/*
 * Tracks the soft keyboard's height from global layout passes of an activity's window and passes
 * the height to Observers. The constructor registers the listener and records the screen height,
 * whether resizing is enabled and the content view's original layout height. Each layout pass
 * computes the height from the visible display frame and resizes the content view when enabled.
 * Only after setEnabled(true) does it also store positive heights in preferences and notify
 * observers. release unregisters the listener and drops all observers.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Observable;

public class KeyboardHeightObserver extends Observable implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Largest visible-frame bottom seen so far. Once it exceeds screenHeight, heights are measured
     * from the frame's height instead of its bottom.
     */
    private int lastBottom = 0;
    private int originalContentHeight;
    private int screenHeight;
    /**
     * Last known positive keyboard height, loaded from preferences and saved again while
     * listening; it is 0 until one has been stored.
     */
    private int keyboardHeight;
    private boolean resizeEnabled;

    /**
     * Height from the previous layout pass, used to skip passes where nothing changed.
     */
    private int lastKeyboardHeight;
    private boolean keyboardShowing;
    private boolean listening;

    private Activity activity;
    private View contentView;
    private ViewGroup.LayoutParams contentLayoutParams;

    public KeyboardHeightObserver(Activity activity) {
        this.activity = activity;
        // With a null activity, nothing is registered and the content fields stay null, so
        // adjustContentHeight then does nothing.
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            Rect visibleDisplayFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
            lastBottom = visibleDisplayFrame.bottom;
            resizeEnabled = KeyboardUtils.isResizeEnabled(this.activity);
            screenHeight = KeyboardUtils.getScreenHeight(this.activity);
            contentView = activity.findViewById(android.R.id.content);
            contentLayoutParams = contentView.getLayoutParams();
            // Kept so the content view can return to this height when the keyboard hides.
            originalContentHeight = contentLayoutParams.height;
        }

        final SharedPreferences preferences = PreferenceStore3.getPreferences();
        keyboardHeight = preferences.getInt("xm_sdk_keyboard_height", 0);
    }

    private int computeKeyboardHeight() {
        Rect visibleDisplayFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);

        // For example, with screenHeight 2000 and a frame from 0 to 1200, the result is 800. If
        // lastBottom had reached 2100, a frame from 100 to 1300 gives 2000 - 1200 = 800.
        lastBottom = Math.max(lastBottom, visibleDisplayFrame.bottom);

        if (lastBottom > screenHeight) {
            return screenHeight - (visibleDisplayFrame.bottom - visibleDisplayFrame.top);
        } else {
            return screenHeight - visibleDisplayFrame.bottom;
        }
    }

    public int calculateKeyboardHeight(View decorView) {
        Rect visibleDisplayFrame = new Rect();
        decorView.getRootView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
        // Same formula as computeKeyboardHeight, but it reads the given view's root window and
        // does not update lastBottom.
        int keyboardHeight = screenHeight - ((lastBottom > screenHeight) ? (visibleDisplayFrame.bottom - visibleDisplayFrame.top) : visibleDisplayFrame.bottom);
        return keyboardHeight;
    }

    public void release() {
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        activity = null;
        deleteObservers();
    }

    public void adjustContentHeight() {
        if (contentLayoutParams != null && resizeEnabled) {
            // This uses the stored height from preferences or the last save, not a freshly
            // measured one.
            contentLayoutParams.height = screenHeight - keyboardHeight;
            contentView.requestLayout();
        }
    }

    @Override
    public void onGlobalLayout() {
        int keyboardHeight = computeKeyboardHeight();
        // keyboardShowing is updated even on passes that return early below.
        keyboardShowing = keyboardHeight > 0;
        if (keyboardHeight == lastKeyboardHeight) {
            return;
        }
        lastKeyboardHeight = keyboardHeight;
        if (resizeEnabled) {
            // For example, with screenHeight 2000 and a keyboard of 800, the content becomes 1200.
            // When the keyboard is at 0, the original layout height comes back.
            int contentHeight = keyboardHeight > 0 ? screenHeight - keyboardHeight : originalContentHeight;
            if (contentLayoutParams.height != contentHeight) {
                contentLayoutParams.height = contentHeight;
                contentView.requestLayout();
            }
        }

        if (listening) {
            // Only positive heights are saved, so hiding the keyboard keeps the stored height.
            if ((keyboardHeight > 0) && (this.keyboardHeight != keyboardHeight)) {
                this.keyboardHeight = keyboardHeight;
                SharedPreferences preferences = PreferenceStore3.getPreferences();
                preferences.edit().putInt("xm_sdk_keyboard_height", keyboardHeight).apply();
            }

            // Observable sends nothing unless setChanged comes first. Observers receive the
            // Integer height, which is 0 when the keyboard is hidden.
            setChanged();
            notifyObservers(keyboardHeight);
        }
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /**
     * This switch covers only saving and notifying; resizing in onGlobalLayout runs either way.
     */
    public void setEnabled(boolean enabled) {
        listening = enabled;
    }
}
