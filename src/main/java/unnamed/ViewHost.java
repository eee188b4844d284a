/*
 * Lets callers look up child views by id, check whether they are visible, and attach to or detach
 * from a c.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.flutter.view.c;

public interface ViewHost {

    @Nullable
    View getChildView(int viewId);

    boolean isChildVisible(int viewId);

    void attachTo(@NonNull c flutterView);

    void detach();
}
