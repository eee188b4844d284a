/*
 * Keeps ToastViews keyed by an int in a ConcurrentHashMap. A lookup of a missing key returns null,
 * and removing a missing key does nothing.
 */
package unnamed;

import com.meituan.msi.view.ToastView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToastViewCache {

    private Map<Integer, ToastView> toastViews = new ConcurrentHashMap<>();

    public ToastView getToastView(int hashcode) {
        if (toastViews.containsKey(hashcode)) {
            return toastViews.get(hashcode);
        }
        return null;
    }

    public void removeToastView(int hashcode) {
        if (toastViews.containsKey(hashcode)) {
            toastViews.remove(hashcode);
        }
    }

    public void putToastView(int key, ToastView toastView) {
        // ConcurrentHashMap throws NullPointerException on a null value; this guard turns that
        // case into a no-op.
        if (toastView == null) {
            return;
        }
        toastViews.put(key, toastView);
    }
}
