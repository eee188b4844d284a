/*
 * Supplies a new, empty FrameLayout built from the given context through the overridden v4 hook.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutContainer extends com.meituan.android.mrn.container.a {
    @Override
    protected View v4(Context context) {
        return new FrameLayout(context);
    }
}
