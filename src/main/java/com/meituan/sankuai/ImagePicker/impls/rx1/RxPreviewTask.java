/*
 * Opens the image preview screen for the PreviewImage given as source, tagged with this task. It
 * does not override setResult, so a result goes straight to the base class, which emits it and
 * completes.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;

/**
 * 图片预览任务
 */
public class RxPreviewTask extends AbstractRxTask<PreviewImage, Object> {


    private PreviewImage preview;

    @Override
    public void setSource(Object source) {
        setPreview((PreviewImage) source);
    }

    @Override
    public Object getInput() {
        return getPreview();
    }

    /**
     * 开始执行
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onExecute() {

        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        // Without a context, no screen opens and the stream stays silent.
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
