/*
 * Keeps one overlay id whose touches are claimed and, optionally, one parent that has been told
 * not to intercept. claimTouchFor sets both; reset clears both and lets the parent intercept
 * again.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

public class TouchInterceptHelper implements TouchInterceptor2 {
    private volatile int targetId = -1;
    @Nullable
    private ViewParent disallowParent;

    private void releaseParent() {
        if (disallowParent != null) {
            // 允许父级重新拦截触摸事件
            disallowParent.requestDisallowInterceptTouchEvent(false);
            disallowParent = null;
        }
    }

    @Override
    public boolean intercept(ViewGroup overlay, MotionEvent event) {
        // Reads the volatile id once so that the check uses one consistent value; -1 means nothing
        // is claimed, and every event except ACTION_UP on the matching overlay is intercepted.
        int id = this.targetId;
        return id != -1 && event.getAction() != MotionEvent.ACTION_UP
                && overlay.getId() == id;
    }

    public void reset() {
        this.targetId = -1;
        releaseParent();
    }

    public void claimTouchFor(int id, @Nullable ViewParent parent) {
        targetId = id;
        // Releases any earlier parent first, so at most one parent is held in the disallowed state
        // at a time.
        releaseParent();
        if (parent != null) {
            // 禁止父级拦截触摸事件
            parent.requestDisallowInterceptTouchEvent(true);
            disallowParent = parent;
        }
    }
}
