package com.sankuai.xm.imui.session.view.adapter;

import android.view.View;

import unnamed.MessageItem2;

/**
 * Decides how the send status of a message is shown: the progress bar while sending, the
 * status text and what a tap on the status or the failure mark does.
 */
public interface ICommonStatusAdapter {
    /** The drawable of the sending progress bar; 0 keeps the default. */
    int getProgressBarResource(MessageItem2 item);

    /** Visibility of the status text (View.VISIBLE, GONE, ...). */
    int getMsgStatusVisibility(MessageItem2 item);

    int getMsgStatusTextColor(MessageItem2 item);

    void onMsgStatusClick(View view, MessageItem2 item);

    void onMsgFailTipClick(View view, MessageItem2 item);
}
