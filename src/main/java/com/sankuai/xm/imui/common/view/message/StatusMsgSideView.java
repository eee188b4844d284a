/*
 * Shows a send-failed icon or a sending spinner beside a message, chosen by the message status.
 * onSelect stores the item and re-creates the progress bar. When a status adapter exists, it also
 * wires the icon click to the adapter and applies the adapter's spinner drawable. onDeselect then
 * switches visibility based on the stored message, so it needs onSelect to have run first.
 */
package com.sankuai.xm.imui.common.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.view.adapter.ICommonStatusAdapter;

import unnamed.AppCompatResourceLoader;
import unnamed.WebNavigator;
import unnamed.MessageItem2;
import unnamed.ViewIds17;
import unnamed.LayoutRes8;

public class StatusMsgSideView extends AbstractMsgSideView {
    protected ImageView statusImage;
    protected ProgressBar progressBar;
    private ICommonStatusAdapter statusAdapter;

    public StatusMsgSideView(Context context) {
        this(context, null);
    }

    public StatusMsgSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusMsgSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes8.xm_sdk_msg_status_layout, this);
        statusImage = findViewById(ViewIds17.xm_sdk_img_chat_msg_send_failed);
        statusAdapter = SessionHelper.getAdapter(this);
    }

    @Override
    public void onSelect(MessageItem2 item) {
        super.onSelect(item);
        // The previous bar, which is null the first time, goes to removeFromParent before a new
        // one is inflated and fetched by id.
        WebNavigator.removeFromParent(progressBar);
        inflate(getContext(), LayoutRes8.xm_sdk_chat_progress_bar, this);
        progressBar = (ProgressBar) findViewById(ViewIds17.xm_sdk_progress_chat_msg_sending);
        // Without an adapter, the icon gets no click handler and the default spinner drawable
        // stays.
        if (statusAdapter == null) return;
        statusImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                statusAdapter.onMsgFailTipClick(statusImage, getMessage());
            }
        });
        int progressBarResource = statusAdapter.getProgressBarResource(getMessage());
        // A resource of 0 means the adapter supplies no custom drawable.
        if (progressBarResource != 0) {
            progressBar.setIndeterminateDrawable(AppCompatResourceLoader.getDrawable(getContext(),progressBarResource));
        }
    }

    @Override
    public void onDeselect(MessageItem2 item) {
        // Status 4 shows the icon and this view; 3 and 14 show the spinner and this view; any
        // other value hides all three.
        switch (getMessage().getIMMessage().getMsgStatus()) {
            case 4: {
                WebNavigator.setVisibility(VISIBLE,statusImage, this);
                WebNavigator.setVisibility(GONE,progressBar);
                break;
            }
            case 3:
            case 14: {
                WebNavigator.setVisibility(VISIBLE,progressBar, this);
                WebNavigator.setVisibility(GONE,statusImage);
                break;
            }
            default: {
                WebNavigator.setVisibility(GONE,statusImage, progressBar, this);
                break;
            }
        }
    }
}
