// Stand-in for the IM UI kit's adapter of custom-payload messages (the IM UI kit is not in this
// build).
package com.sankuai.xm.imui.session.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import java.util.Set;

/**
 * Makes and fills the views of custom-payload messages, by view type.
 */
public interface IGeneralMsgAdapter extends IExtraAdapter<GeneralMessage> {
    void init(Context context);

    View createView(Context context, MessageEntity<GeneralMessage> entity, ViewGroup parent);

    void bindView(View view, MessageEntity<GeneralMessage> entity);

    /** Every view type getViewType can return. */
    Set<Integer> getViewTypes();

    int getViewType(GeneralMessage message);

    void release();
}
