/*
 * Callback that receives a view together with its left, top, right and bottom edges.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.view.View;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewLayoutListener {
    void onLayout(View view, int left, int top, int right, int bottom);
}
