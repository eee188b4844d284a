package com.sankuai.xm.imui.session.view.adapter;

import unnamed.MessageItem;
import unnamed.NoticeMessage;

/**
 * Draws notice (event) messages.
 */
public interface IEventMsgAdapter extends IExtraAdapter<NoticeMessage> {
    /** The text shown for the notice. */
    String getShowText(MessageItem<NoticeMessage> item);
}
