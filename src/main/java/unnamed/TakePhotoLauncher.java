/*
 * Image request that opens the photo-taking activity and post-processes the captured images.
 * doExecute starts the activity from the image picker's configured context, carrying this
 * request's tag. When there is a parent pick task, it also sets a flag saying so. setResult
 * processes the images on the IO scheduler before handing the result to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class TakePhotoLauncher extends BaseImageRequest<ArrayList<ImageItem>, SelectImageResult> {

  private ArrayList<ImageItem> selectedImages;

  public TakePhotoLauncher(ImageParams params) {
    setParams(params);
  }

  @Override protected void doExecute() {
    Context context = ImagePickerImpl.getInstance().getConfig().getContext();
    // Without a configured context nothing is launched.
    if (context != null) {
      Intent intent = new Intent(context, TakePhotoActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("TAG", getTag());

      // from_pick tells the activity that this launch belongs to a parent pick task.
      if ((ImagePickTask2) getParent() != null) {
        intent.putExtra("from_pick", true);
      }

      ((Activity) context).startActivity(intent);
    }
  }

  @Override public synchronized void setResult(final SelectImageResult result) {
    Observable.create(new ObservableOnSubscribe<SelectImageResult>() {
      @Override public void subscribe(ObservableEmitter<SelectImageResult> emitter
      ) throws Exception {
        // Processing is skipped when clipping is requested or the list is null or empty. Otherwise
        // orientation and scale filters run first; then result type 2 fills compressed data, type
        // 3 decodes bitmaps, and other types keep the filtered items.
        if (!getParams().isNeedClip() && result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
          picker.filterOrientations(result.getSelectImageList());
          picker.filterScales(result.getSelectImageList());
          if (getParams().getResultType() == 2) {
            picker.fillCompressedDataAll(result.getSelectImageList());
          } else if (getParams().getResultType() == 3) {
            picker.decodeBitmaps(result.getSelectImageList());
          }
        }
        // The base result is set whether or not processing ran, and only after it finishes, so
        // consumers receive processed images.
        TakePhotoLauncher.super.setResult(result);
        emitter.onComplete();
      }
    }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
  }

  @Override public ArrayList<ImageItem> getSource() {
    return selectedImages;
  }

  @Override public void setSource(ArrayList<ImageItem> selectedImages) {
    this.selectedImages = selectedImages;
  }
}
