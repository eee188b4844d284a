/*
 * One setter per property of a progress view of type T; color, type, style and test id accept
 * null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

public interface ProgressViewAccessor<T extends View> {
    void setAnimating(T view, boolean value);
    void setIndeterminate(T view, boolean value);
    void setProgress(T view, double value);
    void setColor(T view, @Nullable Integer color);
    void setTypeAttr(T view, @Nullable String value);
    void setStyleAttr(T view, @Nullable String value);
    void setTestID(T view, @Nullable String testID);
}
