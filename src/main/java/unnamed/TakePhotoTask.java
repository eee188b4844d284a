/*
 * Runs a take-photo step of the image picker. doExecute launches TakePhotoActivity from the
 * picker's configured context and tags the intent with this task's tag. Photos come back through
 * setResult. Unless clipping is needed, setResult corrects orientation and scale, then compresses
 * or decodes the images according to the result type. It then passes the result to the base task.
 * getSource and setSource hold the task's image list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 拍照行为实现类
 */
public class TakePhotoTask extends ImagePickTask<ArrayList<ImageItem>, SelectImageResult> {

    public TakePhotoTask(ImageParams params) {
        setParams(params);
    }

    @Override
    protected void doExecute() {
        AppLogger5.info(tag, "doExecute");

        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        // With no configured context, no activity starts and the task gets no result from this
        // call.
        if (context != null) {
            Intent intent = new Intent(context, TakePhotoActivity.class);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            if (getParent() != null) {
                // The flag is only present when this task runs under a parent task.
                intent.putExtra("from_pick", true);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public synchronized void setResult(final SelectImageResult result) {

        // The work runs on an io thread, so setResult returns before processing ends; synchronized
        // covers only the subscription, not the processing.
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {
            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                //普通拍照
                if (!getParams().isNeedClip() && result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {

                    TakePhotoTask.super.worker.filterOrientations(result.getSelectImageList());

                    TakePhotoTask.super.worker.filterScales(result.getSelectImageList());

                    if (getParams().getResultType() == 2) {
                        TakePhotoTask.super.worker.fillCompressedDataAll(result.getSelectImageList());

                    } else if (getParams().getResultType() == 3) {
                        TakePhotoTask.super.worker.decodeBitmaps(result.getSelectImageList());
                    }
                }
                // Reached in every case, including a null or empty result or a clip request, so
                // the base task always receives the result unprocessed or processed.
                TakePhotoTask.super.setResult(result);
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

    private ArrayList<ImageItem> images;
}
