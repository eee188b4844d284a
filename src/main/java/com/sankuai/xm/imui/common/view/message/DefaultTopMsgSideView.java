/*
 * Shows the sender's nickname above a message when the user-info adapter asks for it. It updates
 * on onSelect and on top-part updates, which come through bit 8 of dispatchPartUpdate. It also
 * lifts the nickname with a negative top margin that trims the font's extra vertical space.
 */
package com.sankuai.xm.imui.common.view.message;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.view.adapter.ICommonUserInfoAdapter;

import unnamed.WebNavigator;
import unnamed.MessageItem2;
import unnamed.ViewIds17;
import unnamed.LayoutRes8;

/**
 * @description: 默认消息上方view
 */
public class DefaultTopMsgSideView extends AbstractMsgSideView {
    private TextView nickNameView;

    public DefaultTopMsgSideView(Context context) {
        this(context, null);
    }

    public DefaultTopMsgSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTopMsgSideView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes8.xm_sdk_msg_default_top_side_layout, this);
        nickNameView = findViewById(ViewIds17.xm_sdk_msg_nick_name);
        // Clipping is turned off so the nickname is still drawn after the negative margin shifts
        // it past this view's top edge.
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void updateNickName(MessageItem2 item) {
        // With no adapter found, the nickname stays hidden.
        int visibility = GONE;
        // Nick Name
        ICommonUserInfoAdapter adapter = SessionHelper.getAdapter(this);
        if (adapter != null) {
            visibility = adapter.getNickNameVisibility(item);
        }
        WebNavigator.setVisibility(visibility,nickNameView);
        if (visibility != VISIBLE) return;

        if (item != null && !TextUtils.isEmpty(item.getNickName())) {
            nickNameView.setText(item.getNickName());

            // The tag records that the margin was already set, so it is computed only once per
            // view. Example: ascent -28 and descent 8 span 36; with a text size of 30, fontPadding
            // is 6 and topMargin becomes -3.
            if (!Boolean.TRUE.equals(nickNameView.getTag()) && nickNameView.getPaint() != null) {
                RelativeLayout.LayoutParams params = (LayoutParams) nickNameView.getLayoutParams();
                Paint.FontMetrics fm = nickNameView.getPaint().getFontMetrics();
                float fontPadding = Math.abs(fm.descent - fm.ascent) - nickNameView.getPaint().getTextSize();
                params.topMargin = (int) (-fontPadding / 2);
                nickNameView.setTag(true);
            }
        } else {
            // Cleared so that no earlier name stays on screen when the item has none.
            nickNameView.setText("");
        }
    }

    @Override
    public void onSelect(MessageItem2 item) {
        super.onSelect(item);
        updateNickName(item);
    }

    @Override
    protected void onTopUpdate(MessageItem2 item) {
        super.onTopUpdate(item);
        updateNickName(item);
    }
}
