/*
 * Creates ImagePickTask2 tasks for previewing or picking with given parameters, for camera
 * capture, and for album browsing.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

public interface ImageSourceFactory {
    ImagePickTask2 createPreview(ImageParams imageParams);


    ImagePickTask2 createPicker(ImageParams imageRequest);

    ImagePickTask2 createCamera();


    ImagePickTask2 createAlbum();
}
