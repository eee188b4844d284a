// Stand-in for the IM UI kit's default send panel (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;

/**
 * Send panel drawn from a layout.
 */
public class DefaultSendPanelAdapter implements ISendPanelAdapter {
    /** The layout of the panel; 0 for the kit's own. */
    public int j(Context context) {
        return 0;
    }
}
