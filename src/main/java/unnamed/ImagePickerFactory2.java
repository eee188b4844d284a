/*
 * Implements ImageSourceFactory by returning a new task on each call: TakePhotoTask or PreviewTask
 * built from the given parameters, CameraTask, and ImagePreviewAction for the album.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

public class ImagePickerFactory2 implements ImageSourceFactory{

    public ImagePickerFactory2(){

    }

    @Override
    public ImagePickTask2 createPicker(ImageParams params) {
        return new TakePhotoTask(params);
    }

    @Override
    public ImagePickTask2 createPreview(ImageParams params) {
        return new PreviewTask(params);
    }

    @Override
    public ImagePickTask2 createCamera() {
        return new CameraTask();
    }

    @Override
    public ImagePickTask2 createAlbum() {
        return new ImagePreviewAction();
    }
}
