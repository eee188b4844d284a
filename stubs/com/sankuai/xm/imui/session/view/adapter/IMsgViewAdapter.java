// Stand-in for the IM UI kit's message view adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session.view.adapter;

/**
 * Supplies the adapters that draw the messages of a session.
 */
public interface IMsgViewAdapter {
    /** The adapter for messages of the given kind, or null for the kit's own. */
    IExtraAdapter<?> getExtraAdapter(int type);

    /** The adapter of the frame around every message. */
    ICommonAdapter getCommonAdapter();
}
