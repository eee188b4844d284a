package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Crop task of the RxJava 1 picker: opens the crop screen for one image (a GIF skips it) and
 * processes the cropped image by the params' result type before handing it on.
 */
public class CameraTask extends ImagePickTask<ImageItem, ImageItem> {
    private ImageItem image;

    @Override
    protected void doExecute() {
        if (worker.isGif(image)) {
            setResult(image);
            return;
        }
        // With no context nothing starts and the Observable never emits.
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        if (context != null) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    /**
     * Scales the cropped image, compresses it for result type 2 or decodes it for type 3, then
     * emits it on an io thread.
     */
    @Override
    public synchronized void setResult(final ImageItem result) {
        Observable.create(new Observable.OnSubscribe<ImageItem>() {
            @Override
            public void call(Subscriber<? super ImageItem> subscriber) {
                ImageItem processed = result;
                if (result != null) {
                    try {
                        worker.filterScale(result);
                        if (getParams().getResultType() == 2) {
                            worker.fillCompressedData(result);
                        } else if (getParams().getResultType() == 3) {
                            worker.decodeBitmap(result);
                        }
                    } catch (Exception e) {
                        processed = null;
                    }
                }
                CameraTask.super.setResult(processed);
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public ImageItem getSource() {
        return image;
    }

    @Override
    public void setSource(ImageItem image) {
        this.image = image;
    }
}
