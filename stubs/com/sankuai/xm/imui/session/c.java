// Stand-in for the IM UI kit's configurable session fragment (the IM UI kit is not in this build):
// the adapters a screen supplies and its title bar state.
package com.sankuai.xm.imui.session;

import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.common.view.titlebar.TitleBarAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;

/**
 * Session screen whose title bar, message views and send panel come from adapters.
 */
public class c extends e {
    private boolean titleHidden;
    private String titleText;

    /** The title bar adapter of the screen. */
    public TitleBarAdapter O4() {
        return new DefaultTitleBarAdapter();
    }

    /** The message view adapter of the screen. */
    public IMsgViewAdapter K4() {
        return new MsgViewAdapter();
    }

    /** The send panel adapter of the screen. */
    public ISendPanelAdapter M4() {
        return new DefaultSendPanelAdapter();
    }

    /** Hides the title bar's text or shows the given text. */
    public void k5(boolean hidden, String text) {
        titleHidden = hidden;
        titleText = text;
    }

}
