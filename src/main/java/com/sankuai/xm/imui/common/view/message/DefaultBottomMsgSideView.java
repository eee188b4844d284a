/*
 * Shows a failure tip below a message. When the stored message status equals 1000, this view and
 * its tip text are passed VISIBLE through WebNavigator.setVisibility; for any other status, this
 * view alone is passed GONE.
 */
package com.sankuai.xm.imui.common.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.WebNavigator;
import unnamed.MessageItem2;
import unnamed.ViewIds17;
import unnamed.LayoutRes8;

/**
 * @description: 默认消息下方view
 */
public class DefaultBottomMsgSideView extends AbstractMsgSideView {
    private TextView failTipText;

    public DefaultBottomMsgSideView(Context context) {
        this(context, null);
    }

    public DefaultBottomMsgSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultBottomMsgSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes8.xm_sdk_chat_msg_status_below, this);
        failTipText = findViewById(ViewIds17.xm_sdk_chat_message_fail_tip_text);
    }

    @Override
    public void onDeselect(MessageItem2 item) {
        // A null item, or an item without an IM message, leaves visibility as it was. This hook is
        // reached through bit 1 of dispatchPartUpdate.
        if (item != null && item.getIMMessage() != null) {
            if (item.getIMMessage().getMsgStatus() == 1000) {
                WebNavigator.setVisibility(VISIBLE,this, failTipText);
            } else {
                WebNavigator.setVisibility(GONE,this);
            }
        }
    }
}
