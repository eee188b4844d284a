/*
 * Displays a file message as a name, a size line and a round progress indicator, and opens the
 * file when the content is clicked. bindData sets the name and size. When the item already has
 * progress, it hands off to updateProgress, which builds a "done/total" size text with an
 * uploading or downloading prefix and switches the icon background's drawable level.
 * onProgressChanged forces the finished state when the file status is 3. openFileMessage is
 * static, so it can open a message without a bound view.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.imui.session.view.adapter.IFileMsgAdapter;
import com.sankuai.xm.video.RoundProgressBar;

import unnamed.ChatMessageUtils;
import unnamed.CustomMessage;
import unnamed.FileSizeUtils;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;
import unnamed.LayoutRes;
import unnamed.MessageItem;
import unnamed.PageNavigator;
import unnamed.PathUtils;
import unnamed.ResIds;
import unnamed.StringResourceIds;

public class FileMsgView extends MediaMsgView<CustomMessage, IFileMsgAdapter> {

    private TextView fileNameView;
    private TextView fileSizeView;
    private View filePicView;
    private RoundProgressBar progressBar;

    public FileMsgView(Context context) {
        super(context);
    }

    public FileMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FileMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentLayoutResourceId() {
        return LayoutRes.xm_sdk_chat_file_msg;
    }

    /**
     * 打开文件消息
     *
     * @param context 上下文
     * @param message 文件消息
     */
    public static void openFileMessage(final Context context, final CustomMessage message) {
        // Text and long-text messages are cached under IMClient folder 8, named after the URL. A
        // download starts only when that file is missing, and the viewer page opens right away
        // without waiting for it.
        boolean isLongText = ChatMessageUtils.isTextOrLongText(message);
        String fileURL = message.getUrl();
        String filePath = FileUtils.joinPath(IMClient.getInstance().getFolderPath(8), PathUtils.getFileName(fileURL));

        if (isLongText && !FileUtils.isFileExists(filePath)) {
            //长消息没有本地文件则下载
            IMClient.getInstance().downloadFile(message, fileURL, filePath, 3);
        }

        //打开消息正文
        PageNavigator.getWebViewPage(context, message.getFileId(), isLongText, message.getName(), message.getSize(),
                message.getUrl(), message.getFileFormat());
    }

    /**
     * 更新进度条视图
     *
     * @param progress 进度条进度0~100
     */
    @Override
    public void updateProgress(int progress) {
        super.updateProgress(progress);
        if (messageItem != null) {

            String fileSize = FileUtils.formatFileSize(messageItem.getMessage().getSize());
            if (progress < 100) {
                // Transferred bytes are estimated from the percentage. For example, a 2000-byte
                // file at 25 gives 2000 * 25 / 100 = 500, shown as the formatted 500 bytes over
                // the formatted total.
                long doneSize = messageItem.getMessage().getSize() * progress / 100L;
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(progress);
                fileSize = FileUtils.formatFileSize(doneSize) + "/" + fileSize;

                // File status 2 adds the uploading label and status 6 adds the downloading label.
                // Any other status shows only the sizes.
                if (messageItem.getMessage().getFileStatus() == 2) {
                    fileSize = getResources().getString(StringResourceIds.xm_sdk_msg_uploading) + " " + fileSize;
                } else if (messageItem.getMessage().getFileStatus() == 6) {
                    fileSize = getResources().getString(StringResourceIds.xm_sdk_msg_downloading) + " " + fileSize;
                }

                // Drawable level 1 marks the icon background as in-transfer. Level 0 is used once
                // progress reaches 100.
                filePicView.getBackground().setLevel(1);
            } else {
                progressBar.setVisibility(View.GONE);
                filePicView.getBackground().setLevel(0);
            }

            fileSizeView.setText(fileSize);
        }
    }

    /**
     * 填充文件类型数据
     *
     * @param item 消息体
     */
    @Override
    public void bindData(MessageItem<CustomMessage> item) {
        super.bindData(item);
        String fileName = item.getMessage().getName();
        // The tag keeps the full name, because the text shown below may be shortened.
        fileNameView.setTag(fileName);

        int curProgress = item.getProgress();
        // With no recorded progress, only the total size is shown, formatted by FileSizeUtils
        // instead of FileUtils.
        if (curProgress > 0) {
            updateProgress(curProgress);
        } else {
            fileSizeView.setText(FileSizeUtils.format(item.getMessage().getSize()));
        }

        // Names longer than 15 characters keep their last 7 characters, so an extension stays
        // visible. The rest is ellipsized to 1.5 times the view's max width minus the tail's
        // measured width. For example, "quarterly_report_final.pdf" keeps "nal.pdf" and truncates
        // the front part.
        if (fileName != null && fileName.length() > 15) {
            String afterName = fileName.substring(fileName.length() - 7);
            String beforeName = fileName.substring(0, fileName.length() - 7);
            float textLength = fileNameView.getPaint().measureText(afterName);
            int maxWidth = fileNameView.getMaxWidth();
            fileName = TextUtils.ellipsize(beforeName, fileNameView.getPaint(), 1.5f * maxWidth - textLength,
                    TextUtils.TruncateAt.END) + afterName;
        }

        filePicView.getBackground().setLevel(0);
        fileNameView.setText(fileName);
    }

    /**
     * 初始化视图
     *
     * @param view 视图布局
     * @param item 消息体
     */
    @Override
    protected void initViews(View view, MessageItem<CustomMessage> item) {
        fileNameView = (TextView) view.findViewById(ResIds.xm_sdk_tv_chat_file_name);
        fileSizeView = (TextView) view.findViewById(ResIds.xm_sdk_tv_chat_file_size);
        filePicView = view.findViewById(ResIds.xm_sdk_iv_chat_file_pic);
        progressBar = (RoundProgressBar) view.findViewById(ResIds.xm_sdk_msg_progress);
    }

    /**
     * 进度变动响应(进度条更新)
     *
     * @param progress 进度
     */
    @Override
    public void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
        // Status 3 forces the completed display, which hides the progress bar and resets the
        // background level.
        if (messageItem.getMessage().getFileStatus() == 3) {
            updateProgress(100);
        }
    }

    @Override
    protected void onContentClick(View view) {
        // Clicking the content opens the bound message through the same static path used
        // elsewhere.
        openFileMessage(getContext(), messageItem.getMessage());
    }


}
