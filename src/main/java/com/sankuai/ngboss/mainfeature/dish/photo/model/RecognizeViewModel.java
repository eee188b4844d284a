/*
 * Turns a menu photo into a list of recognized dishes and then saves that list. uploadImage
 * uploads one image and hands the first returned link to recognizeImage. recognizeImage asks the
 * service to parse the picture and publishes the parsed list through recognizeResult. The screen
 * later passes a list to saveRecognizedDishes. That call emits createSuccess or updateSuccess
 * depending on the isCreate flag. Upload and parse errors show a message and set failure. Save
 * errors show the message and finish the screen.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.model;

import android.net.Uri;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeTO;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecordResultTO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import unnamed.RecognizeDishApi;
import unnamed.ServiceRegistry;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import io.reactivex.Observer;
import unnamed.NetworkTransformers;
import io.reactivex.disposables.Disposable;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.SingleLiveEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseCallback;

/**
 * @desc 菜品图像识别
 */
public class RecognizeViewModel extends StateViewModel {

    /**
     * Receives the parsed dish list that the screen shows and later passes back to
     * saveRecognizedDishes.
     */
    public SingleLiveEvent<RecognizeDishListTO> recognizeResult = new SingleLiveEvent<>();
    private final String uploadErrorMessage = "图片上传失败";
    /**
     * Obtained once when the view model is built and shared by the parse and save requests.
     */
    private RecognizeDishApi service = ServiceRegistry.getService(RecognizeDishApi.class);
    public SingleLiveEvent<Boolean> createSuccess = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> updateSuccess = new SingleLiveEvent<>();
    /**
     * Set to true only by upload or parse errors; a save error finishes the screen instead of
     * touching this.
     */
    public SingleLiveEvent<Boolean> failure = new SingleLiveEvent<>();

    private void recognizeImage(String imgUrl) {
        // An empty link stops the flow quietly: no request, no message and no failure event reach
        // the screen.
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        RecognizeTO to = new RecognizeTO();
        to.setMenuImgUrl(imgUrl);

        service.parsePicture(to)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<RecognizeDishListTO>(null) {
                    @Override
                    public void showError(int code, String msg) {
                        // The server message is shown first, then failure lets the screen react to
                        // the parse error.
                        postMessage(msg);
                        failure.setValue(true);
                    }

                    @Override
                    public void onSuccess(RecognizeDishListTO result) {
                        recognizeResult.setValue(result);
                    }
                });
    }

    /**
     * 保存识别后的菜品列表
     */
    public void saveRecognizedDishes(RecognizeDishListTO recognizeDishList, boolean isCreate) {
        // With nothing to save, the screen finishes without a request. A null menu list counts
        // as empty.
        if (recognizeDishList.getMenuSpuList() == null || recognizeDishList.getMenuSpuList().isEmpty()) {
            postFinish();
            return;
        }
        // The whole recognized list is sent in one request; the returned RecordResultTO is not
        // read.
        service.addPicture(recognizeDishList)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<RecordResultTO>(this) {
                    @Override
                    public void showError(int code, String msg) {
                        postMessage(msg);
                        // On a save error the screen still finishes after the message, so the user
                        // does not stay on it to retry.
                        postFinish();
                    }

                    @Override
                    public void onSuccess(RecordResultTO result) {
                        // The same save request serves both flows, and the isCreate flag alone
                        // picks which event fires.
                        if (isCreate) {
                            createSuccess.setValue(true);
                        } else {
                            updateSuccess.setValue(true);
                        }
                    }
                });
    }

    public void uploadImage(Uri uri, String info) {
        // The loading state is posted before the upload and recognize requests start.
        postLoading(false);
        List<Uri> uris = new ArrayList<>();
        // The uploader takes a list, so the single Uri is wrapped in a one-element list.
        uris.add(uri);
        ImageUploader.instance.uploadImages(uris, info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UploadResponseImgBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; the user always sees the fixed upload error
                        // text.
                        postMessage(uploadErrorMessage);
                        failure.setValue(true);
                    }

                    @Override
                    public void onNext(List<UploadResponseImgBean> imgBeans) {
                        // Only the first bean is read, matching the single uploaded Uri; its
                        // original link starts recognition.
                        recognizeImage(imgBeans.get(0).getOriginalLink());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
