/*
 * Shows a message's sending progress and a status line, such as a receipt read state or a recall
 * failure, inside the message area. The status adapter is looked up once at construction. onSelect
 * stores the item and re-creates the progress bar; onDeselect and onDelete rebuild the status text
 * from the stored message, so onSelect must run before them. Text content decides visibility: the
 * status line and this view stay shown only when some text was set.
 */
package com.sankuai.xm.imui.common.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.SessionHelper;
import com.sankuai.xm.imui.session.view.adapter.ICommonStatusAdapter;

import unnamed.WebNavigator;
import unnamed.MessageItem2;
import unnamed.ViewIds17;
import unnamed.StringResourceIds4;
import unnamed.LayoutRes8;

public class DefaultInnerMsgSideView extends AbstractMsgSideView {
    protected ProgressBar progressBar;
    private TextView statusText;
    /**
     * May be null; updateStatusView then does nothing, and onSelect keeps the default progress
     * drawable.
     */
    private ICommonStatusAdapter statusAdapter;

    public DefaultInnerMsgSideView(Context context) {
        this(context, null);
    }

    public DefaultInnerMsgSideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultInnerMsgSideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes8.xm_sdk_msg_default_inner_side_layout, this);
        statusText = findViewById(ViewIds17.xm_sdk_status_text);
        statusAdapter = SessionHelper.getAdapter(this);
    }

    @Override
    public void onDeselect(MessageItem2 item) {
        updateStatusView();
        // Status 14 shows the progress bar and hides the status text, overriding whatever
        // updateStatusView just decided.
        if (getMessage().getIMMessage().getMsgStatus() == 14) {
            WebNavigator.setVisibility(VISIBLE,progressBar);
            WebNavigator.setVisibility(GONE, statusText);
        } else {
            WebNavigator.setVisibility(GONE, progressBar);
        }
    }

    @Override
    public void onDelete(MessageItem2 item) {
        updateStatusView();
    }

    @Override
    public void onSelect(MessageItem2 item) {
        super.onSelect(item);
        // The old bar, which is null on the first call, is passed to removeFromParent before a new
        // one is inflated into this view and fetched by id.
        WebNavigator.removeFromParent(progressBar);
        inflate(getContext(), LayoutRes8.xm_sdk_chat_progress_bar, this);
        progressBar = findViewById(ViewIds17.xm_sdk_progress_chat_msg_sending);
        if (statusAdapter != null) {
            int progressBarResource = statusAdapter.getProgressBarResource(getMessage());
            // A resource of 0 means the adapter supplies no custom drawable.
            if (progressBarResource != 0) {
                progressBar.setIndeterminateDrawable(getResources().getDrawable(progressBarResource));
            }
        }
    }

    private void updateStatusView() {
        if (statusAdapter == null || getContext() == null) {
            return;
        }
        int visibility = statusAdapter.getMsgStatusVisibility(getMessage());
        // Any adapter value other than VISIBLE, INVISIBLE included, hides the text with GONE.
        if (visibility != VISIBLE) {
            statusText.setVisibility(GONE);
            return;
        }
        // Clearing the text first lets the final visibility check hide the line in branches that
        // set no text.
        statusText.setText(null);
        statusText.setTextColor(statusAdapter.getMsgStatusTextColor(getMessage()));
        // Branches are tried in order. Status 16 shows a disabled recall-failure text. With
        // receipts enabled and direction 2, a clickable read state is shown. Otherwise a receipt
        // message gets its own text, and any other message hides the line.
        if (getMessage().getIMMessage().getMsgStatus() == 16) {
            statusText.setVisibility(VISIBLE);
            statusText.setText(StringResourceIds4.xm_sdk_recall_fail);
            statusText.setEnabled(false);
        } else if (IMUIManager.isReceiptEnabled() && getMessage().getDirection() == 2) {
            statusText.setEnabled(true);
            statusText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusAdapter.onMsgStatusClick(statusText, getMessage());
                }
            });
            // Category 2 reads group status 1 as all read, 3 as partly read, and any other value
            // as all unread. Other categories count as read when the unread count is 0 or below.
            if (getMessage().getIMMessage().getCategory() == 2) {
                if (getMessage().getGroupReadStatus() == 1) {
                    statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_all_read);
                } else if (getMessage().getGroupReadStatus() == 3) {
                    statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_part_read);
                } else {
                    statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_all_unread);
                }
            } else {
                if (getMessage().getUnreadCount() <= 0) {
                    statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_read);
                } else {
                    statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_unread);
                }
            }
        } else if (getMessage().getIMMessage().isReceipt()) {
            statusText.setVisibility(VISIBLE);
            if (getMessage().getDirection() == 2) {
                statusText.setEnabled(true);
                statusText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusAdapter.onMsgStatusClick(statusText, getMessage());
                    }
                });
                // Only peer-service categories get text here; for others the text stays empty and
                // the final check hides the line. A negative peer unread count shows the same
                // unread text as a positive one.
                if (MessageUtils.isIMPeerService(getMessage().getIMMessage().getCategory())) {
                    if (getMessage().getPeerUnreadCount() < 0) {
                        statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_unread);
                    } else if (getMessage().getPeerUnreadCount() == 0) {
                        statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_read);
                    } else {
                        statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_unread);
                    }
                }
            } else {
                statusText.setEnabled(false);
                // Received receipt messages show the read text only for status 17; the empty
                // string set otherwise makes the final check hide the line.
                if (getMessage().getIMMessage().getMsgStatus() == 17) {
                    statusText.setText(StringResourceIds4.xm_sdk_msg_receipt_status_read);
                } else {
                    statusText.setText("");
                }
            }
        } else {
            statusText.setVisibility(GONE);
        }
        // Applied to both the text and this view, so an empty status collapses the whole side
        // view.
        WebNavigator.setVisibility(!TextUtils.isEmpty(statusText.getText()) ? VISIBLE : GONE,statusText,this);
    }
}
