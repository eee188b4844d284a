/*
 * Starts the picture matching screens and uploads one image as an RxJava pipeline. uploadImages
 * wraps the uri in a list and shows a loading dialog on Schedulers3.main(). It then uploads
 * through ImageUploader on Schedulers2.background(), splits the response list into single items
 * and turns each into an ImageBean for the callback back on Schedulers3.main(). Errors go to
 * UploadRetryHandler, which dismisses the dialog and calls handleUploadError. For IOException or
 * ApiException3 that asks the user through a retry dialog. A yes answer calls uploadImages again
 * through INSTANCE and ends the old stream. Any other outcome sends the error to onUploadError.
 */
package unnamed;

import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingActivity;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingActivityV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public final class ImageUploadHelper {
    /**
     * Single shared instance; the constructor is private, and buildRetrySource restarts uploads
     * through this field.
     */
    @NotNull
    public static final ImageUploadHelper INSTANCE = new ImageUploadHelper();

    private ImageUploadHelper() {
    }

    /**
     * Request code 1 makes the result come back to this fragment's onActivityResult; the keyword
     * travels under the key_word extra.
     */
    public final void launchPictureMatching(@NotNull Fragment fragment, @NotNull String keyWord) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(keyWord, "keyWord");
        Intent intent = new Intent(fragment.getActivity(), PictureMatchingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_word", keyWord);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Like launchPictureMatching but started from an Activity with an extra page_tag; a null
     * activity launches nothing and raises no error.
     */
    public final void launchPictureMatchingV2(@Nullable Activity activity, @NotNull String keyWord, @NotNull String pageTag) {
        Intrinsics.checkNotNullParameter(keyWord, "keyWord");
        Intrinsics.checkNotNullParameter(pageTag, "pageTag");
        if (activity != null) {
            Intent intent = new Intent(activity, PictureMatchingActivityV2.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_word", keyWord);
            bundle.putString("page_tag", pageTag);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Each ImageBean produced reaches imageCallback once; on a retry a new pipeline with a new
     * dialog replaces this one.
     */
    public final void uploadImages(@NotNull Uri uri, @NotNull ImageCallback imageCallback, @NotNull Context context) {
        io.reactivex.Observable source;
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(imageCallback, "listener");
        Intrinsics.checkNotNullParameter(context, "context");
        LoadingDialog3 loadingDialog = new LoadingDialog3(context);
        loadingDialog.setCancelable(true);
        // The source emits one list holding only uri; observeOn moves the following map, which
        // shows the dialog, onto Schedulers3.main().
        io.reactivex.Observable uriList = io.reactivex.Observable.create(emitter -> emitSingleImageList(uri, emitter)).observeOn(Schedulers3.main());
        final Function1 showLoading = (Function1<List, List>) list -> showLoadingAndPass(loadingDialog, list);
        io.reactivex.Observable shownUriList = uriList.map(value -> applyUploadMapper(showLoading, value));
        final Function1 requestToken = (Function1<List, io.reactivex.ObservableSource>) list -> requestUploadToken(list);
        // The upload request and everything after it until the next observeOn run on
        // Schedulers2.background().
        io.reactivex.Observable uploadResponses = shownUriList.observeOn(Schedulers2.background()).flatMap(value -> applyTokenFlatMap(requestToken, value));
        final Function1 fromList = (Function1<List, io.reactivex.ObservableSource>) list -> fromImageList(list);
        // Flattens each response list into single UploadResponseImgBean items, so a list of two
        // responses yields two callbacks.
        io.reactivex.Observable uploadedImages = uploadResponses.flatMap(value -> applyImageFlatMap(fromList, value));
        final Function1 toBean = (Function1<UploadResponseImgBean, ImageBean>) bean -> toImageBean(bean);
        io.reactivex.Observable imageBeans = uploadedImages.map(value -> applyToImageBean(toBean, value)).observeOn(Schedulers3.main());
        UploadRetryHandler errorMapper = new UploadRetryHandler(loadingDialog, uri, imageCallback, context);
        // On an upstream error the stream continues with what UploadRetryHandler returns: a retry
        // prompt's outcome or the same error again.
        io.reactivex.Observable imageBeansWithRetry = imageBeans.onErrorResumeNext(errorMapper);
        final Function1 onResult = (Function1<ImageBean, Unit>) bean -> onUploadSuccess(loadingDialog, imageCallback, bean);

        Consumer resultConsumer = value -> acceptResult(onResult, value);

        final Function1 onError = (Function1<Throwable, Unit>) error -> onUploadError(loadingDialog, error);

        // subscribeOn makes the create lambda itself run on Schedulers2.background().
        source = imageBeansWithRetry.subscribeOn(Schedulers2.background());

        // Errors that still reach the subscriber after the retry handler end in onUploadError,
        // which dismisses the dialog.
        source.subscribe(resultConsumer, value -> acceptError(onError, value));

    }

    /**
     * Shows the dialog as a side effect and passes the list on unchanged.
     */
    private static final List showLoadingAndPass(LoadingDialog3 loadingDialog, List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        loadingDialog.show();
        return it;
    }

    /**
     * Adapts an RxJava callback to a Kotlin Function1 built in uploadImages; acceptError below
     * does the same for errors.
     */
    private static final void acceptResult(Function1 function, Object o) {
        function.invoke(o);
    }

    private static final void acceptError(Function1 function, Object o) {
        function.invoke(o);
    }

    /**
     * Adapter used by map; it rejects a null value, then casts the function's result to List.
     */
    private static final List applyUploadMapper(Function1 function, Object value) {

        Intrinsics.checkNotNullParameter(value, "p0");
        return (List) function.invoke(value);
    }

    /**
     * Sends the list to the shared ImageUploader with the fixed token endpoint path; the returned
     * source emits response lists.
     */
    private static final io.reactivex.ObservableSource requestUploadToken(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ImageUploader.instance.uploadImages(it, "/api/v1/cashier/images/ba-token");
    }

    private static final io.reactivex.ObservableSource applyTokenFlatMap(Function1 function, Object value) {

        Intrinsics.checkNotNullParameter(value, "p0");
        return (io.reactivex.ObservableSource) function.invoke(value);
    }

    private static final io.reactivex.ObservableSource fromImageList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return io.reactivex.Observable.fromIterable(it);
    }

    private static final io.reactivex.ObservableSource applyImageFlatMap(Function1 function, Object value) {

        Intrinsics.checkNotNullParameter(value, "p0");
        return (io.reactivex.ObservableSource) function.invoke(value);
    }

    /**
     * Keeps only the original link and original file size of each upload response.
     */
    private static final ImageBean toImageBean(UploadResponseImgBean uploadResponseImgBean) {
        Intrinsics.checkNotNullParameter(uploadResponseImgBean, "it");
        return new ImageBean(uploadResponseImgBean.getOriginalLink(), uploadResponseImgBean.getOriginalFileSize());
    }

    private static final ImageBean applyToImageBean(Function1 function, Object value) {

        Intrinsics.checkNotNullParameter(value, "p0");
        return (ImageBean) function.invoke(value);
    }

    private static final void emitSingleImageList(Uri uri, io.reactivex.ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(uri);
        emitter.onNext(arrayList);
    }

    /**
     * Dismisses the dialog before handing the bean to the callback, so the callback runs with the
     * dialog already gone.
     */
    private static final Unit onUploadSuccess(LoadingDialog3 loadingDialog, ImageCallback imageCallback, ImageBean imageBean) {
        loadingDialog.dismiss();
        imageCallback.onImage(imageBean);
        return Unit.INSTANCE;
    }

    /**
     * Dismisses the dialog, shows a fixed toast and logs the throwable's message under the
     * UploadHelper tag.
     */
    private static final Unit onUploadError(LoadingDialog3 loadingDialog, Throwable throwable) {
        loadingDialog.dismiss();
        ToastUtils.show("上传图片失败,请稍后重试");
        ELog.error("UploadHelper", "上传图片失败:" + throwable.getMessage());
        return Unit.INSTANCE;
    }

    // Gives UploadRetryHandler access to the private error handling
    public static final io.reactivex.ObservableSource delegateHandleError(
            ImageUploadHelper imageUploadHelper,
            Uri uri,
            Throwable throwable,
            ImageCallback imageCallback,
            Context context) {
        return imageUploadHelper.handleUploadError(uri, throwable, imageCallback, context);
    }

    /**
     * Maps the user's answer to a replacement source. With true, the returned source only
     * completes, so the old pipeline never reaches onUploadError. With false, it re-emits the
     * original throwable, which then ends in onUploadError.
     */
    private static final io.reactivex.ObservableSource buildRetrySource(Uri uri, ImageCallback imageCallback, Context context, Throwable throwable, Boolean retry) {
        io.reactivex.ObservableSource<ImageBean> emitter;
        // A null Boolean is rejected here before it is unboxed in the if.
        Intrinsics.checkNotNullParameter(retry, "retry");
        if (retry) {
            // Start a fresh upload and let the failed stream finish quietly
            INSTANCE.uploadImages(uri, imageCallback, context);
            emitter = observer -> emitter(observer);
        } else {
            emitter = observer -> emitter(throwable, observer);
        }
        return emitter;
    }

    /**
     * Source used when the user declines a retry: it fails the observer with the original
     * throwable.
     */
    private static final void emitter(Throwable throwable, io.reactivex.Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "it");
        observer.onError(throwable);
    }

    /**
     * Source used after a restart: it completes at once and emits no ImageBean.
     */
    private static final void emitter(io.reactivex.Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "it");
        observer.onComplete();
    }

    private static final io.reactivex.ObservableSource applyRetrySource(Function1 function, Object value) {

        Intrinsics.checkNotNullParameter(value, "p0");
        return (io.reactivex.ObservableSource) function.invoke(value);
    }

    /**
     * Only IOException and ApiException3 lead to the retry dialog; every other throwable is passed
     * on unchanged and goes straight to onUploadError.
     */
    private final io.reactivex.ObservableSource<ImageBean> handleUploadError(Uri uri, Throwable throwable, ImageCallback imageCallback, Context context) {
        io.reactivex.Observable result;
        if ((throwable instanceof IOException) || (throwable instanceof ApiException3)) {
            // Network and API failures ask the user whether to retry
            io.reactivex.Observable retryChoice = PickImageHelper.createRetryDialog(context);
            final Function1<Boolean, io.reactivex.ObservableSource> buildRetrySource = retry -> buildRetrySource(uri, imageCallback, context, throwable, retry);
            // Each Boolean that retryChoice emits is turned into the source built by
            // buildRetrySource for that answer.
            io.reactivex.Observable retryResult = retryChoice.flatMap(value -> applyRetrySource(buildRetrySource, value));
            Intrinsics.checkNotNull(retryResult);
            result = retryResult;
        } else {
            result = io.reactivex.Observable.error(throwable);
            Intrinsics.checkNotNull(result);
        }
        return result;
    }
}
