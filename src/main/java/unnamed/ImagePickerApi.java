package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.ArrayList;

/**
 * Every operation returns an io.reactivex.a stream. editImage yields an ImageItem; the others
 * yield a SelectImageResult.
 */
public interface ImagePickerApi {

    io.reactivex.a<SelectImageResult> getImages(ImageParams params);

    io.reactivex.a<SelectImageResult> processImages(String editImageId, ArrayList<ImageItem> imageItems, ImageParams params);

    io.reactivex.a<SelectImageResult> compressImages(ImageParams params);

    io.reactivex.a<SelectImageResult> cropImage(ImageParams params);

    io.reactivex.a<SelectImageResult> takePhoto(ImageParams params);

    io.reactivex.a<ImageItem> editImage(ImageItem item, ImageParams params);
}
