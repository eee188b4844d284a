// Stand-in for the IM UI kit's send panel adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the input panel of a session screen.
 */
public interface ISendPanelAdapter {
    /** Makes the panel shown at the bottom of the session screen. */
    View createView(Context context, ViewGroup parent);
}
