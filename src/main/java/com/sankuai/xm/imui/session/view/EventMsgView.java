/*
 * Shows a notice (event) message as a single line of text with links. bindData takes the display
 * text from the view's extra adapter when one is attached, or else from the message content. It
 * takes link color, underline and recognised schemas from the session's common text adapter, if
 * there is one. The text is then passed through a link-processing builder sized with this view's
 * event text dimension.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.xm.imui.common.view.LinkTextView;
import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.view.adapter.ICommonTextAdapter;
import com.sankuai.xm.imui.session.view.adapter.IEventMsgAdapter;

import java.util.HashSet;
import java.util.Set;

import unnamed.DimenIds2;
import unnamed.LayoutRes;
import unnamed.LinkProcessorFactory;
import unnamed.MessageItem;
import unnamed.NoticeMessage;

public class EventMsgView extends BaseCommonView<NoticeMessage, IEventMsgAdapter> {

    private LinkTextView textView;

    @Override
    protected int getContentLayoutResourceId() {
        return LayoutRes.xm_sdk_chat_event_msg;
    }

    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and a zero
     * style.
     */
    public EventMsgView(Context context) {
        this(context, null);
    }

    public EventMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 填充通知类型数据
     *
     * @param item 消息体
     */
    @Override
    public void bindData(MessageItem<NoticeMessage> item) {
        super.bindData(item);

        //事件数据
        String text = extraAdapter != null ? extraAdapter.getShowText(item) : messageItem.getMessage().getContent();

        // Defaults when no text adapter is found: link color -1, underlined links and an empty
        // schema set.
        int linkColor = -1;
        Set<String> schemas = new HashSet<>();
        boolean underLine = true;

        //文本配置
        ICommonTextAdapter textAdapter = SessionHelper.getCommonTextAdapter(this);
        if (textAdapter != null) {
            linkColor = textAdapter.getLinkColor(item);
            underLine = textAdapter.hasLinkTextUnderLine(item);
            schemas = textAdapter.getTextLinkSchema();
        }

        // The builder gets the text size in pixels from the event-message dimension, so the link
        // spans match the view's text size.
        final CharSequence contentText = LinkProcessorFactory.getInstance()
                .createBuilder()
                .underLine(underLine)
                .linkColor(linkColor)
                .schemas(schemas)
                .textSize(getContext().getResources().getDimensionPixelSize(DimenIds2.xm_sdk_event_msg_text_size))
                .process(text);

        textView.setText(contentText);
    }

    /**
     * 初始化视图
     *
     * @param view 视图布局
     * @param item 消息体
     */
    @Override
    protected void initViews(View view, MessageItem<NoticeMessage> item) {
        // The content layout's root is itself the LinkTextView, so the cast fails if that layout
        // gains a wrapper.
        textView = (LinkTextView) view;
        bindLinkView(textView, item);
    }
}
