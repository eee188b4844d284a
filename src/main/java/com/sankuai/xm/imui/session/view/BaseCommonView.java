package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.xm.imui.common.view.LinkTextView;
import com.sankuai.xm.imui.common.view.message.AbstractMsgSideView;
import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.view.adapter.ICommonTextAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionListener2;
import unnamed.MessageItem;

/**
 * The view of one chat message: it inflates the content layout of its message kind the first
 * time it is bound, lets the subclass find and fill the content views, and tells its side views
 * (status, nickname, ...) when the message's status changes.
 *
 * @param <T> the message body the view shows
 * @param <A> the adapter of that message kind
 */
public abstract class BaseCommonView<T, A extends IExtraAdapter<T>> extends FrameLayout {
    protected final Context context;
    protected MessageItem<T> messageItem;
    protected A extraAdapter;
    protected final List<ItemActionListener2> actionListeners = new ArrayList<>();
    private View contentView;

    public BaseCommonView(Context context) {
        this(context, null);
    }

    public BaseCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The layout of the message content.
     */
    protected abstract int getContentLayoutResourceId();

    /**
     * Finds the content views in the inflated content layout.
     */
    protected abstract void initViews(View view, MessageItem<T> item);

    /**
     * Binds a message: inflates the content on the first call, then keeps the item for the
     * subclass to fill the content from.
     */
    public void bindData(MessageItem<T> item) {
        messageItem = item;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(getContentLayoutResourceId(), this, false);
            addView(contentView);
            initViews(contentView, item);
        }
    }

    /**
     * The message shown, or null before the first bind.
     */
    public MessageItem<T> getMessage() {
        return messageItem;
    }

    /**
     * Sets the send status of the message and lets the side views show it.
     */
    public void updateStatus(int status) {
        if (messageItem == null) {
            return;
        }
        messageItem.setMsgStatus(status);
        if (messageItem.getIMMessage() != null) {
            messageItem.getIMMessage().setMsgStatus(status);
        }
        for (ItemActionListener2 listener : actionListeners) {
            if (listener instanceof AbstractMsgSideView) {
                ((AbstractMsgSideView) listener).dispatchPartUpdate(messageItem, 1);
            } else {
                listener.onDeselect(messageItem);
            }
        }
    }

    /**
     * Gives a text view of the content the session's link colour, when the session sets one.
     */
    protected void bindTextView(MessageItem<T> item, TextView textView) {
        ICommonTextAdapter textAdapter = SessionHelper.getCommonTextAdapter(this);
        if (textView != null && textAdapter != null) {
            int linkColor = textAdapter.getLinkColor(item);
            if (linkColor != -1) {
                textView.setLinkTextColor(linkColor);
            }
        }
    }

    /**
     * Binds a link text view of the content: the session's link colour.
     */
    protected void bindLinkView(LinkTextView textView, MessageItem<T> item) {
        bindTextView(item, textView);
    }
}
