/*
 * Renders a sticker ("emotion") chat message as an image when its resource can be found, and as
 * fallback text otherwise. bindData calls findEmotionResId, which searches the packages supplied
 * by the TextProvider set through setEmotionProcessor. The search result decides which of the two
 * views is visible. bindData relies on the image and text views that initViews looks up in the
 * content layout.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.xm.imui.common.view.AdaptiveImageView;
import com.sankuai.xm.imui.session.view.adapter.IEmotionMsgAdapter;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.EmotionPackage;
import unnamed.LayoutRes;
import unnamed.MessageItem;
import unnamed.OrderBillingRequest;
import unnamed.ViewIds17;
import unnamed.StringResourceIds4;
import unnamed.TextProvider;

public class EmotionMsgView extends BaseCommonView<OrderBillingRequest, IEmotionMsgAdapter> {

    private TextProvider emotionProcessor;

    private AdaptiveImageView imageView;
    private TextView textView;

    @Override
    protected int getContentLayoutResourceId() {
        return LayoutRes.xm_sdk_chatmsg_emotion_content;
    }

    public EmotionMsgView(Context context) {
        super(context);
    }

    public EmotionMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置表情控制器
     *
     * @param emotionProcessor 表情控制器
     */
    public void setEmotionProcessor(TextProvider emotionProcessor) {
        this.emotionProcessor = emotionProcessor;
    }

    /**
     * Walks the packages in order and returns the resId of the first item whose name equals the
     * message's emotion name. It skips null packages, packages with an empty item list and
     * packages whose type is 1. It returns -1 when the message or processor is null or when
     * nothing matches.
     */
    private int findEmotionResId(OrderBillingRequest msg) {
        int resId = -1;
        if (msg != null && emotionProcessor != null && !CollectionUtils.isNullOrEmpty(emotionProcessor.getItems())) {
            List<EmotionPackage> packageList = emotionProcessor.getItems();
            for (EmotionPackage t : packageList) {
                if (t != null && t.type != 1 && !CollectionUtils.isNullOrEmpty(t.items)) {
                    // A message without a package id can match an item in any package. Otherwise
                    // only the package with the same id is searched.
                    if (TextUtils.isEmpty(msg.getPackageId()) || TextUtils.equals(t.packageId, msg.getPackageId())) {
                        for (EmotionPackage.EmotionItem emotionItem : t.items) {
                            if (emotionItem != null && TextUtils.equals(msg.getEmotionName(), emotionItem.name)) {
                                return emotionItem.resId;
                            }
                        }
                    }
                }
            }
        }
        return resId;
    }

    @Override
    public void bindData(MessageItem<OrderBillingRequest> messageItem) {
        super.bindData(messageItem);
        //解析表情资源ID
        int resId = findEmotionResId(messageItem.getMessage());
        // -1 is the not-found value. The text view then shows a formatted string built from the
        // emotion name, and the image view is hidden.
        if (resId == -1) {
            //资源ID不存在
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(context.getString(StringResourceIds4.xm_sdk_msg_emotion_big, messageItem.getMessage().getEmotionName()));
        } else {
            //资源ID存在
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Clears any background before showing the image.
            imageView.setBackground(null);
            imageView.setImageResource(resId);
        }
    }

    @Override
    protected void initViews(View view, MessageItem<OrderBillingRequest> item) {
        imageView = (AdaptiveImageView) view.findViewById(ViewIds17.xm_sdk_iv_chat_emotion);
        textView = (TextView) view.findViewById(ViewIds17.xm_sdk_tv_chat_emotion_default);
        // Registers the fallback text view with the base class's text handling for this item.
        bindTextView(item, textView);
    }

}
