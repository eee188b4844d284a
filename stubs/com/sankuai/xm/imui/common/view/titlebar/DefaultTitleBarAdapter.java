// Stand-in for the IM UI kit's default title bar (the IM UI kit is not in this build).
package com.sankuai.xm.imui.common.view.titlebar;

/**
 * Title bar with a title and a back icon.
 */
public class DefaultTitleBarAdapter implements TitleBarAdapter {
    private CharSequence title;
    private int backIcon;

    /** Sets the title. */
    public void L(CharSequence title) {
        this.title = title;
    }

    /** Sets the back icon (a drawable resource). */
    public void o(int backIcon) {
        this.backIcon = backIcon;
    }
}
