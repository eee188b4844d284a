/*
 * An image selection request that opens the picker activity and post-processes the user's picks
 * before passing them to the base request. doExecute starts the activity with this task's tag. A
 * result then arrives through setData or setResult. setResult merges the result with the source
 * images set through setSource. When clipping is off, it also filters orientation and scale and
 * may compress or decode the images, all on an RxJava io thread, before the base result is set.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;

import java.util.ArrayList;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 图片选择任务类
 */

public class ImagePickerTask extends BaseImageRequest<ArrayList<ImageItem>, SelectImageResult> {

    private ArrayList<ImageItem> images;

    ImagePickerTask(ImageParams params) {
        setParams(params);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Null data has already been passed to the base class and is otherwise ignored.
        if (data == null) {
            return;
        }
        if (data instanceof SelectImageResult) {
            if (this.getParams() != null) {
                // Only a request with a maximum of one image treats this result as final; with a
                // larger maximum, the result is only logged.
                if (this.getParams().getMaxNum() == 1) {
                    setResult((SelectImageResult) data);
                } else {
                    Log.w(tag, "多选图片时，拍照结果当成一个已选项进行处理");
                }
            }
        } else {
            Log.w(tag, "未处理子项结果 -> setChildResult : " + data);
        }
    }

    @Override
    protected void doExecute() {
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        // With no context in the picker configuration, no activity starts and no result follows.
        if (context != null) {
            Intent intent = new Intent(context, ImagePickActivity.class);
            // Required because the configured context need not be an Activity, and starting an
            // activity from a non-Activity context needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("TAG", this.getTag());
            context.startActivity(intent);
        }
    }

    @Override
    public synchronized void setResult(final SelectImageResult result) {
        // The work runs later on an io thread, so this method returns before the base result is
        // set, and synchronized covers only building the chain.
        io.reactivex.Observable.create(new ObservableOnSubscribe<SelectImageResult>() {
            @Override
            public void subscribe(ObservableEmitter<SelectImageResult> emitter) throws Exception {
                // Merging runs before the clip check, so it also happens when clipping is
                // requested or the result is null.
                picker.mergeFilterResults(images, result);
                if (!getParams().isNeedClip()) {
                    if (result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
                        picker.filterOrientations(result.getSelectImageList());
                        picker.filterScales(result.getSelectImageList());
                        // Result type 2 fills compressed data and type 3 decodes bitmaps; any
                        // other value leaves the items with filtering only.
                        if (getParams().getResultType() == 2) {
                            picker.fillCompressedDataAll(result.getSelectImageList());
                        } else if (getParams().getResultType() == 3) {
                            picker.decodeBitmaps(result.getSelectImageList());
                        }
                    }
                }
                // Runs on the io thread after the optional processing, so the base result is set
                // only once filtering and conversion have finished.
                ImagePickerTask.super.setResult(result);
                emitter.onComplete();
            }
        })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe();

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
