/*
 * Contract for image-picker operations, each returning an RxJava 2 Observable: picking, processing
 * an edited set, compressing, cropping and taking a photo emit SelectImageResult, while editImage
 * emits the edited ImageItem.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.ArrayList;
import com.meituan.sankuai.ImagePicker.model.ImageItem;

public interface ImagePickerApi {

    io.reactivex.Observable<SelectImageResult> getImages(ImageParams params);

    io.reactivex.Observable<SelectImageResult> processImages(String editImageId, ArrayList<ImageItem> imageItems, ImageParams params);

    io.reactivex.Observable<SelectImageResult> compressImages(ImageParams params);

    io.reactivex.Observable<SelectImageResult> cropImage(ImageParams params);

    io.reactivex.Observable<SelectImageResult> takePhoto(ImageParams params);

    io.reactivex.Observable<ImageItem> editImage(ImageItem item, ImageParams params);
}
