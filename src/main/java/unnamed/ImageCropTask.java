/*
 * Post-processes one picked image. A GIF skips cropping and goes straight to setResult. Any other
 * image starts CropImageActivity, with this request's tag as an extra. setResult scales the item
 * and, depending on the request's result type, fills compressed data (type 2) or decodes a bitmap
 * (type 3), all on an RxJava io thread. It then hands the item to the base setResult. setSource
 * must run before doExecute, because pendingItem is the item checked there.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.views.CropImageActivity;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 图片后置处理器
 */
public class ImageCropTask extends BaseImageRequest<ImageItem, ImageItem> {
    private ImageItem pendingItem;

    @Override
    protected void doExecute() {
        if (picker.isGif(pendingItem)) {
            setResult(pendingItem);
        } else {
            Context activity = ImagePickerImpl.getInstance().getConfig().getContext();
            if (activity != null) {
                Intent intent = new Intent(activity, CropImageActivity.class);
                // NEW_TASK is set because the context taken from the picker config may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("TAG", getTag());
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public synchronized void setResult(final ImageItem res) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(final ObservableEmitter<ImageItem> subscriber) throws Exception {
                if (res != null) {
                    try {
                        picker.filterScale(res);
                        if (getParams().getResultType() == 2) {
                            picker.fillCompressedData(res);
                        } else if (getParams().getResultType() == 3) {
                            picker.decodeBitmap(res);
                        }
                    } catch (Exception ex) {
                        // Processing failed; the item is still passed on below.
                    }
                }
                // This line runs even when res is null or processing threw, so the base class
                // always receives a result.
                ImageCropTask.super.setResult(res);
                subscriber.onComplete();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public ImageItem getSource() {
        return pendingItem;
    }

    @Override
    public void setSource(ImageItem imageItem) {
        this.pendingItem = imageItem;
    }
}
