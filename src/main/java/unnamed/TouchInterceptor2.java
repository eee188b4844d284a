/*
 * Decides whether a touch event on a root view group is intercepted.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 触摸拦截器
 */
public interface TouchInterceptor2 {
    boolean intercept(ViewGroup root, MotionEvent ev);
}
