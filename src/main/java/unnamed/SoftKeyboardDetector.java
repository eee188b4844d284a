/*
 * Reports whether the soft keyboard looks shown by comparing the root view's height with the
 * visible window frame after each global layout pass. The attach methods register the layout
 * listener and return this, for chaining with setListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

public class SoftKeyboardDetector {

    private VisibilityListener listener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private void onGlobalLayout(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);
        // A gap above 128 dp counts as visible: at density 3.0, a 1920 px root with a 1200 px
        // frame gives 720 > 384.
        boolean visible = heightDiff > 128 * dm.density;
        // Read once into a local; the listener is called on every layout pass, even when
        // visibility is unchanged.
        VisibilityListener l = listener;
        if (l != null) {
            l.onVisibilityChanged(visible);
        }
    }

    public SoftKeyboardDetector attachToActivity(Activity activity) {
        return attachToView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public SoftKeyboardDetector attachToView(View observedView) {
        observedView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> onGlobalLayout(observedView)
        );
        return this;
    }

    public SoftKeyboardDetector setListener(VisibilityListener listener) {
        this.listener = listener;
        return this;
    }
}
