// Stand-in for the IM UI kit's configurable session fragment (the IM UI kit is not in this build):
// the page of a session, made of the title bar, message views and send panel that its adapters
// supply; the messages are those the IM client stand-in keeps for the session.
package com.sankuai.xm.imui.session;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.common.view.titlebar.TitleBarAdapter;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;

/**
 * Session screen whose title bar, message views and send panel come from adapters.
 */
public class ConfigurableSessionFragment extends SessionFragment {
    private boolean titleHidden;
    private String titleText;
    private TitleBarAdapter titleBar;
    private IMsgViewAdapter msgViewAdapter;
    private LinearLayout messageList;

    /** The title bar adapter of the screen. */
    public TitleBarAdapter createTitleBarAdapter() {
        return new DefaultTitleBarAdapter();
    }

    /** The message view adapter of the screen. */
    public IMsgViewAdapter createMsgViewAdapter() {
        return new MsgViewAdapter();
    }

    /** The send panel adapter of the screen. */
    public ISendPanelAdapter createSendPanelAdapter() {
        return new DefaultSendPanelAdapter();
    }

    /** Hides the title bar's text or shows the given text (null keeps the title bar's title). */
    public void showTitle(boolean hidden, String text) {
        titleHidden = hidden;
        titleText = text;
        if (titleBar != null) {
            titleBar.showTitle(hidden, text);
        }
    }

    /** Makes the page: the title bar, the session's messages, the send panel. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        titleBar = createTitleBarAdapter();
        page.addView(titleBar.createView(activity));
        titleBar.showTitle(titleHidden, titleText);
        ScrollView scroll = new ScrollView(activity);
        messageList = new LinearLayout(activity);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        msgViewAdapter = createMsgViewAdapter();
        View panel = createSendPanelAdapter().createView(activity, page);
        page.addView(panel);
        SessionHelper.getInstance(activity).setPage(this);
        showMessages();
        return page;
    }

    @Override
    public void onDestroyView() {
        SessionHelper.getInstance(getContext()).removePage(this);
        messageList = null;
        super.onDestroyView();
    }

    /** Shows the messages that the IM client keeps for the session, oldest first. */
    public void showMessages() {
        if (messageList == null) {
            return;
        }
        messageList.removeAllViews();
        for (IMMessage message : IMClient.getInstance().getMessages(SessionHelper.getInstance(getContext()).getSessionId())) {
            View view = createMessageView(message);
            if (view != null) {
                messageList.addView(view);
            }
        }
    }

    /**
     * The view of a message, from the message view adapter's adapter for its type; null when the
     * screen has none for it (only custom-payload messages have adapters here).
     */
    @SuppressWarnings("unchecked")
    private View createMessageView(IMMessage message) {
        if (msgViewAdapter == null || !(message instanceof GeneralMessage)) {
            return null;
        }
        IExtraAdapter<?> extra = msgViewAdapter.getExtraAdapter(message.getMsgType());
        if (!(extra instanceof IGeneralMsgAdapter)) {
            return null;
        }
        MessageEntity<GeneralMessage> entity = new MessageEntity<>((GeneralMessage) message);
        ICommonAdapter common = msgViewAdapter.getCommonAdapter();
        if (common instanceof CommonAdapter) {
            entity.setStyle(((CommonAdapter) common).getStyle(entity));
        }
        IGeneralMsgAdapter adapter = (IGeneralMsgAdapter) extra;
        adapter.init(getContext());
        View view = adapter.createView(getContext(), entity, messageList);
        adapter.bindView(view, entity);
        return view;
    }
}
