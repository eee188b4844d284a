// Stand-in for the IM UI kit's title bar adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.view.titlebar;

/**
 * Supplies the title bar of a session screen.
 */
public interface TitleBarAdapter {
}
