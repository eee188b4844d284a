package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;

/**
 * Preview task of the RxJava 2 picker: opens the preview screen under this task's tag, which
 * reads the images to show from getSource and hands the user's action back through setResult.
 */
public class AlbumPickTask extends BaseImageRequest<PreviewImage, PreviewImage> {
    private PreviewImage preview;

    @Override
    protected void doExecute() {
        // With no context nothing is launched, and the observable never emits.
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        if (context != null) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    @Override
    public PreviewImage getSource() {
        return preview;
    }

    @Override
    public void setSource(PreviewImage preview) {
        this.preview = preview;
    }
}
