package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.ArrayList;

import rx.Observable;

/**
 * The picker's RxJava 1 entry points (ImagePickerImpl.getStyle()); each call starts its flow when
 * the returned Observable is subscribed.
 */
public interface ImagePickerService {
    /** Picks from the album and returns the selection uncropped. */
    Observable<SelectImageResult> selectImageOnly(ImageParams params);

    /** Picks from the album, then crops each picked image. */
    Observable<SelectImageResult> selectAndCropImage(ImageParams params);

    /** Takes a photo under the given task tag, added to the images already chosen. */
    Observable<SelectImageResult> takePhotoWithTag(String tag, ArrayList<ImageItem> images, ImageParams params);

    /** Takes a photo and returns it uncropped. */
    Observable<SelectImageResult> takePhoto(ImageParams params);

    /** Takes a photo, then crops it. */
    Observable<SelectImageResult> takePhotoAndCrop(ImageParams params);
}
