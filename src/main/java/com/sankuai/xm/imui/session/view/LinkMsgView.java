/*
 * Shows a card message as a link bubble with a title, a detail line, an icon and a kind label.
 * findViews caches the four child views from the inflated layout, and bindView fills them from the
 * message. The extension JSON picks one of two modes: an out-link with a loaded icon, or a merged
 * chat record with the icon hidden. Clicking the content passes the message link to
 * WebNavigator.openUrl when the link is non-empty.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.xm.imui.session.view.adapter.ILinkMsgAdapter;

import org.json.JSONObject;

import unnamed.CardMessage;
import unnamed.DrawableResIds;
import unnamed.ImLogger;
import unnamed.ImageRequests;
import unnamed.LayoutResIds;
import unnamed.LogReporter;
import unnamed.MessageItem;
import unnamed.ResIds;
import unnamed.StringResIds;
import unnamed.UrlUtils;
import unnamed.WebNavigator;

public class LinkMsgView extends BaseCommonView<CardMessage, ILinkMsgAdapter> {
    private TextView titleView;
    private View picView;
    private TextView detailView;
    /**
     * Label naming the link kind; bindView sets its text in both branches.
     */
    private TextView kindView = null;

    public LinkMsgView(Context context) {
        super(context);
    }

    public LinkMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentLayoutResourceId() {
        return LayoutResIds.xm_sdk_chat_link_msg;
    }

    @Override
    protected void findViews(View layout, MessageItem<CardMessage> data) {
        picView = layout.findViewById(ResIds.xm_sdk_img_chat_single_link_pic);
        titleView = (TextView) layout.findViewById(ResIds.xm_sdk_tv_chat_single_link_title);
        detailView = (TextView) layout.findViewById(ResIds.xm_sdk_img_chat_single_link_detail);
        kindView = (TextView) layout.findViewById(ResIds.xm_sdk_other_msg_kind);
    }

    @Override
    public void bindView(MessageItem<CardMessage> item) {
        // The base binding runs first, and the fields below are then filled from the same item.
        super.bindView(item);
        //标题
        titleView.setText(item.getMessage().getTitle());

        //内容
        boolean isOutLink = true;
        // Content is preferred; if it is null or empty, the link URL is shown instead.
        String text = item.getMessage().getContent();
        if (TextUtils.isEmpty(text)) {
            text = item.getMessage().getLink();
        }
        text = text.contains(":") ? text.replaceAll(":", "：") : text;
        detailView.setText(text.trim());
        detailView.setVisibility(View.VISIBLE);

        // isOutLink stays true unless the extension holds isMergeMessage equal to "true" in any
        // letter case. optString gives an empty string for a missing key, so that case also stays
        // an out-link. Malformed JSON is caught and logged and leaves the out-link default.
        try {
            String ext = item.getMessage().getExtension();
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJson = new JSONObject(ext);
                String isMergeMessage = extJson.optString("isMergeMessage");
                isOutLink = !"true".equalsIgnoreCase(isMergeMessage);
            }
        } catch (Exception e) {
            LogReporter.reportThrowableOncePerDay("imui", "LinkMsgView::bindView", e);
            ImLogger.logThrowable(e);
        }

        if (isOutLink) {
            //链接
            //图标
            picView.setVisibility(View.VISIBLE);

            kindView.setText(StringResIds.xm_sdk_msg_link_kind_out_link);

            // The subtitle, not the link, is the icon address.
            String link = item.getMessage().getSubtitle();
            // a favicon address without a scheme is loaded over http
            if (!TextUtils.isEmpty(link)
                    && link.endsWith("favicon.ico")
                    && !UrlUtils.hasScheme(link)) {
                link = "http://" + link;
            }
            // The placeholder shows while the image loads, and the error drawable replaces it if
            // loading fails.
            ImageRequests.fromPath(link)
                    .mode(1)
                    .placeholder(DrawableResIds.xm_sdk_chat_ic_link_default_picture)
                    .error(DrawableResIds.xm_sdk_img_default)
                    .into(picView);
        } else {
            //图标
            picView.setVisibility(View.GONE);

            //聊天记录
            kindView.setText(StringResIds.xm_sdk_msg_link_kind_chat_record);
        }
    }

    @Override
    protected void onContentClick(View content) {
        // With an empty link the click does nothing.
        if (!TextUtils.isEmpty(messageItem.getMessage().getLink())) {
            WebNavigator.openUrl(getContext(), messageItem.getMessage().getLink());
        }
    }
}
