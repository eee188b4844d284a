package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Album pick task of the RxJava 1 picker: opens the pick screen and, unless the images are to be
 * clipped next, rotates, scales and (by result type) compresses or decodes the picked images.
 */
public class PreviewTask extends ImagePickTask<ArrayList<ImageItem>, SelectImageResult> {
    private ArrayList<ImageItem> images;

    PreviewTask(ImageParams params) {
        setParams(params);
    }

    @Override
    protected void doExecute() {
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        if (context != null) {
            Intent intent = new Intent(context, ImagePickActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    /**
     * A photo taken from the pick screen ends a single-image pick; with several images it is only
     * logged.
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof SelectImageResult && getParams() != null) {
            if (getParams().getMaxNum() == 1) {
                setResult((SelectImageResult) data);
            } else {
                Log.i(tag, "多选图片时，拍照结果当成一个已选项进行处理");
            }
        }
    }

    /**
     * Processes the picked images on an io thread, then emits the result and completes.
     */
    @Override
    public synchronized void setResult(final SelectImageResult result) {
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {
            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                worker.mergeFilterResults(images, result);
                if (!getParams().isNeedClip() && result != null
                        && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
                    worker.filterOrientations(result.getSelectImageList());
                    worker.filterScales(result.getSelectImageList());
                    if (getParams().getResultType() == 2) {
                        worker.fillCompressedDataAll(result.getSelectImageList());
                    } else if (getParams().getResultType() == 3) {
                        worker.decodeBitmaps(result.getSelectImageList());
                    }
                }
                PreviewTask.super.setResult(result);
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public ArrayList<ImageItem> getSource() {
        return images;
    }

    @Override
    public void setSource(ArrayList<ImageItem> images) {
        this.images = images;
    }
}
