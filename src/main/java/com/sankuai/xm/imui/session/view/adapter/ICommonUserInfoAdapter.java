package com.sankuai.xm.imui.session.view.adapter;

import unnamed.MessageItem2;

/**
 * Decides how the sender of a message is shown.
 */
public interface ICommonUserInfoAdapter {
    /** Visibility of the sender's name above the message (View.VISIBLE, GONE, ...). */
    int getNickNameVisibility(MessageItem2 item);
}
