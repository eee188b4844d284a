/*
 * Opens ImagePreviewActivity with its tag when subscribed. It has no setResult override, so any
 * value given to setResult is emitted unchanged by BaseRxTask, which then completes.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;

/**
 * 图片预览类型的任务处理
 */
public class PreviewTask extends BaseRxTask {
    /**
     * Preview data exposed through getInput; launch sends only the tag to the screen.
     */
    private PreviewImage preview;

    @Override
    public void setSource(Object o) {
        setPreview((PreviewImage) o);
    }

    @Override
    public Object getInput() {
        return getPreview();
    }

    @Override
    protected void launch() {
        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        // Without a context no screen opens and the observable waits for setResult.
        if (context != null) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    public void setPreview(PreviewImage preview) {
        this.preview = preview;
    }

    public PreviewImage getPreview() {
        return preview;
    }
}
