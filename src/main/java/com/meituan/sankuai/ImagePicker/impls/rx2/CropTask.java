/*
 * Crops one ImageItem. On subscription it opens CropImageActivity with the task tag, or it skips
 * the screen for a GIF. The item it later receives is scaled and, depending on the result type,
 * compressed or decoded on an io thread. BaseRxTask then emits it and completes.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class CropTask extends BaseRxTask {
    private ImageItem image;

    /**
     * Incoming results go through processImage instead of being emitted as they are.
     */
    @Override
    public void setResult(Object o) {
        processImage((ImageItem) o);
    }

    @Override
    public void setSource(Object o) {
        setImage((ImageItem) o);
    }

    @Override
    public Object getInput() {
        return getImage();
    }

    public ImageItem getImage() {
        return image;
    }

    public void setImage(ImageItem image) {
        this.image = image;
    }

    @Override
    protected void launch() {
        // A GIF goes straight to processing in place of a crop, so the observable still emits.
        if (imageOperator.isGif(image)) {
            processImage(image);
            return;
        }
        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        // With no context no screen opens, and nothing is emitted until setResult is called.
        if (context != null) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    //耗时、异步 操作
    public synchronized void processImage(final ImageItem item){
        // The lock covers only building and subscribing; the work itself runs later on an io
        // thread. A null item skips processing, and any exception from scaling, compressing or
        // decoding is swallowed. Either way the item is still emitted.
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> e) throws Exception {
                if (item != null) {
                    try {
                        imageOperator.scaleImage(item);
                        if (getParams().getResultType() == 2) {
                            imageOperator.compressImage(item);
                        } else if (getParams().getResultType() == 3) {
                            imageOperator.decodeImage(item);
                        }
                    } catch (Exception ex) {
                        // Processing failed; the item is still passed on below.
                    }
                }
                //图片剪裁后处理
                CropTask.super.setResult(item);
                e.onComplete();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}
