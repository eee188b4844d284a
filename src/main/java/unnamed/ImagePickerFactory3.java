/*
 * Implements ImageSourceFactory by returning a fresh task object for each request:
 * TakePhotoLauncher, ImagePickerTask, ImageCropTask or AlbumPickTask.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

public class ImagePickerFactory3 implements ImageSourceFactory {
    @Override
    public ImagePickTask2 createPicker(ImageParams params) {
        return new TakePhotoLauncher(params);
    }

    @Override
    public ImagePickTask2 createPreview(ImageParams params) {
        return new ImagePickerTask(params);
    }

    @Override
    public ImagePickTask2 createCamera() {
        return new ImageCropTask();
    }

    @Override
    public ImagePickTask2 createAlbum() {
        return new AlbumPickTask();
    }


}
