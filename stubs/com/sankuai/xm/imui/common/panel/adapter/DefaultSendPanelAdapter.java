// Stand-in for the IM UI kit's default send panel (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.panel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.imui.common.panel.plugin.SendPlugin;

/**
 * Send panel drawn from a layout.
 */
public class DefaultSendPanelAdapter implements ISendPanelAdapter {
    /** The layout of the panel; 0 for the kit's own. */
    public int j(Context context) {
        return 0;
    }

    /** Inflates the layout of j(context); the kit's own panel is its send button. */
    @Override
    public View createView(Context context, ViewGroup parent) {
        int layout = j(context);
        return layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false) : new SendPlugin(context, null);
    }
}
