// Stand-in for the IM UI kit's send panel adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.panel.adapter;

/**
 * Supplies the input panel of a session screen.
 */
public interface ISendPanelAdapter {
}
