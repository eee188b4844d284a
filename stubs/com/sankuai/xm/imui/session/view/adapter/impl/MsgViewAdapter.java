// Stand-in for the IM UI kit's default message view adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session.view.adapter.impl;

import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;

/**
 * Uses the kit's own adapters: none for any message kind, the default frame.
 */
public class MsgViewAdapter implements IMsgViewAdapter {
    @Override
    public IExtraAdapter<?> getExtraAdapter(int type) {
        return null;
    }

    @Override
    public ICommonAdapter getCommonAdapter() {
        return new CommonAdapter();
    }
}
