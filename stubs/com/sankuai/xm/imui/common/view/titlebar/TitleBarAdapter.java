// Stand-in for the IM UI kit's title bar adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.view.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * Supplies the title bar of a session screen.
 */
public interface TitleBarAdapter {
    /** Makes the title bar shown at the top of the session screen of the Activity. */
    View createView(Activity activity);

    /** Hides the title text, or shows it with the given text (null keeps the title set before). */
    void showTitle(boolean hidden, CharSequence text);
}
