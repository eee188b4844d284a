/*
 * Opens the image preview screen for the PreviewImage held as this task's source and passes the
 * task's tag to that screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;

public class ImagePreviewAction extends ImagePickTask<PreviewImage, PreviewImage> {
    private PreviewImage item;

    @Override
    protected void doExecute() {
        Context activity = ImagePickerImpl.getInstance().getConfig().getContext();
        if (activity != null) {
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            // NEW_TASK is required because the context comes from the picker config and may not be
            // an Activity; nothing starts when that context is null.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", this.getTag());
            activity.startActivity(intent);
        }
    }

    @Override
    public PreviewImage getSource() {
        return this.item;
    }

    @Override
    public void setSource(PreviewImage item) {
        this.item = item;
    }

}
