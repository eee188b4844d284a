/*
 * Base for message views backed by a file that track transfer progress and file state.
 * updateFileStatus turns a file status code into a progress value and an optional message status.
 * It stores the code on the message, passes the progress to updateProgress, then notifies each
 * action listener. Overrides of the @CallSuper methods must call super, or the item stops
 * recording progress.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.IntRange;
import android.util.AttributeSet;

import com.sankuai.xm.imui.common.view.message.AbstractMsgSideView;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;

import unnamed.FileMessageInfo;
import unnamed.ImLogger;
import unnamed.ItemActionListener2;

public abstract class MediaMsgView<M extends FileMessageInfo, CA extends IExtraAdapter<M>>
        extends BaseCommonView<M, CA> {

    public MediaMsgView(Context context) {
        // The shorter constructors chain to the three-argument one with null attributes and a zero
        // default style.
        this(context, null);
    }

    public MediaMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新消息的当前发送进度
     *
     * @param progress 发送进度，范围[0, 100]
     */
    @CallSuper
    public void updateProgress(@IntRange(from = 0, to = 100) int progress) {
        // Only the item's progress is stored here; subclasses redraw after calling super.
        messageItem.setProgress(progress);
    }

    /**
     * 更新消息文件状态
     *
     * @param fileUrl    文件地址
     * @param fileStatus 文件状态
     */
    @CallSuper
    public void updateFileStatus(String fileUrl, int fileStatus, @IntRange(from = 0, to = 100) int fileProgress) {
        // Codes 3 and 8 force progress to 100 and codes 4 and 7 force it to 0. Any other code
        // keeps the caller's value and is not logged.
        boolean isFinish = true;
        switch (fileStatus) {
            case 3:
                fileProgress = 100;
                break;
            case 4:
            case 7:
                fileProgress = 0;
                break;
            case 8:
                fileProgress = 100;
                break;
            default:
                isFinish = false;
                break;
        }

        if (isFinish) {
            ImLogger.info("MediaMsgView::updateFileStatus fileStatus:%s, type:%s, uuid:%s, url:%s",
                    fileStatus, messageItem.getMessage().getMsgType(), messageItem.getUuid(), fileUrl);
        }

        // Only code 2 (giving message status 3) and code 4 (giving message status 4) change the
        // message status.
        switch (fileStatus) {
            case 2:
                updateStatus(3);
                break;
            case 4:
                updateStatus(4);
                break;
            default:
                break;
        }

        // The code is stored before updateProgress runs, so an override already reads the new file
        // status.
        messageItem.getMessage().setFileStatus(fileStatus);
        updateProgress(fileProgress);

        // Side views get a partial update with part 2; every other listener gets onEdit with the
        // item.
        for (ItemActionListener2 listener : actionListeners) {
            if (listener instanceof AbstractMsgSideView) {
                ((AbstractMsgSideView) listener).dispatchPartUpdate(messageItem, 2);
            } else {
                listener.onEdit(messageItem);
            }
        }
    }
}
