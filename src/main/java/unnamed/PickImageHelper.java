/*
 * Lets a screen pick images through the ImagePickerImpl picker, optionally crop, transcode or
 * compress them, and upload them with ImageUploader, reporting back through ImageCallback or
 * ImageListCallback. There are three upload flows. runUpload is fed by the chooser that
 * buildUploadObservable shows; it streams each uploaded ImageBean to the selector's listener and
 * offers a retry dialog on IOException or ApiException3. uploadImage sends one ImageItem to a
 * fixed endpoint and allows up to two retry prompts. runPick filters the selection by format and
 * size, then compressAndUpload transcodes HEIF, shrinks oversized files and uploads every item in
 * parallel, calling back once all of them have finished. ImageSelector carries each request and is
 * changed during a run: the chosen mode and the latest selection are written into it. Temporary
 * files go to the cache directory and are deleted after use, without touching the item's own URI.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Emitter;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder;

/**
 * select and upload image
 */
public class PickImageHelper {

    /**
     * 选择并上传
     */
    @SuppressLint("CheckResult")
    public static void runUpload(ImageSelector selector,
                                 io.reactivex.Observable<SelectImageResult> resultOb) {
        // Created on the calling thread and shared by every callback of this run. It is shown only
        // once a selection result arrives, and it is dismissed on each result, on error and on
        // completion.
        LoadingDialog3 mUploadDialog = new LoadingDialog3(selector.context);
        mUploadDialog.setCancelable(true);
        // The order of steps matters. The result is stored in selector.result before the upload so
        // that a retry can replay it. The upload runs on Schedulers2.io(). observeOn(main) sits
        // before onErrorResumeNext, so the retry dialog from recoverFromError is subscribed on the
        // main thread. Each uploaded response becomes its own ImageBean emission, so a multi-image
        // selection calls the listener once per image, in the order of the response list.
        resultOb.map(result -> showDialogAndPass(selector,
                        result, mUploadDialog))
                .map(SelectImageResult::getSelectImageList)
                .map(PickImageHelper::toUriList)
                .observeOn(Schedulers2.io())
                .flatMap(uris -> uploadImages(selector, uris))
                .flatMap(io.reactivex.Observable::fromIterable)
                .map(PickImageHelper::toImageBean)
                .observeOn(Schedulers3.mainThread())
                .onErrorResumeNext((Throwable throwable) -> recoverFromError(selector, throwable))
                .subscribe(imageBean -> onSelectSuccess(mUploadDialog, selector, imageBean),
                           throwable -> onSelectError(mUploadDialog, selector, throwable),
                           mUploadDialog::dismiss);
    }

    /**
     * Passes the result through unchanged; the side effects are what matter. It shows the loading
     * dialog and keeps the result on the selector, which retryUpload later feeds back into
     * runUpload.
     */
    private static SelectImageResult showDialogAndPass(ImageSelector selector, SelectImageResult result,
                                                       Dialog dialog) {
        dialog.show();
        selector.result = result;
        return result;
    }

    /**
     * Registers the permission-tip method reference on the picker instance. It then ignores the
     * emitted item and returns the selector, so chainPick works from the selector whose mode
     * emitListChoice or emitSingleChoice has just set.
     */
    private static ImageSelector resetBackends(ImageSelector selector) {
        ImagePickerImpl.getInstance().setState(PermissionUtils.Companion::showPermissionTip);
        return selector;
    }

    /**
     * pickSingleMode, pickImageOnce and applyParams all go through here, so the picker instance
     * has the permission-tip handler set before its menu is used.
     */
    private static TitleBarView createSelector() {
        TitleBarView menu = ImagePickerImpl.getInstance();
        menu.setState(PermissionUtils.Companion::showPermissionTip);
        return menu;
    }

    /**
     * 弹出选择方式，选择后上传
     */
    public static void startUpload(ImageSelector selector) {
        // A null selector is ignored silently; no listener is called.
        if (selector == null) {
            return;
        }
        // The chooser opens only when runUpload subscribes, because buildUploadObservable is built
        // with Observable.create.
        runUpload(selector, buildUploadObservable(selector));
    }

    /**
     * Shortcut with no custom button text, no click listener and no cancel text, and with the
     * caller's callback as the upload listener.
     */
    public static void pickImageSimple(Context context, ImageParams config, String url,
                                       ImageCallback callback) {
        openImageSelector(context, config, url, "", null, callback);
    }

    /**
     * Builds an ImageSelector with mode 0 and no cancel text, then starts the chooser-driven
     * upload. The user's choice overwrites mode before the picker is called.
     */
    public static void openImageSelector(Context context, ImageParams config, String destUrl,
                                         String customBtnText, ClickListener onCustomBtnClickListener,
                                         ImageCallback onUploadImageListener) {
        startUpload(ImageSelector.builder()
                                 .context(context)
                                 .params(config)
                                 .destUrl(destUrl)
                                 .customBtnText(customBtnText)
                                 .onCustomBtnClickListener(onCustomBtnClickListener)
                                 .onUploadImageListener(onUploadImageListener)
                                 .build());
    }

    /**
     * Uses the picker's compressImages flow and keeps only the first selected item. An empty list
     * makes get(0) throw, which reaches the subscriber's error path.
     */
    public static io.reactivex.Observable<ImageItem> pickSingleMode(ImageParams config) {
        TitleBarView menu = createSelector();
        return menu.getMenu()
                   .compressImages(config)
                   .map(selectImageResult -> (ImageItem) selectImageResult.getSelectImageList().get(0));
    }

    /**
     * Picks the picker call from selector.mode and the clip flag. Mode 1 uses cropImage when
     * clipping is needed, otherwise compressImages; mode 2 uses takePhoto or getImages. Any other
     * mode, such as 3 for the custom entry or 5 for cancel, yields an error carrying a plain
     * Exception. retryUploadOrFail passes that error through, so runUpload ends in onSelectError,
     * which calls the custom or cancel listener.
     */
    @Nullable
    private static io.reactivex.Observable<SelectImageResult> createUploadSource(ImageSelector selector) {
        io.reactivex.Observable<SelectImageResult> observable;
        ImagePickerApi picker = ImagePickerImpl.getInstance()
                                                        .getMenu();
        // For modes 1 and 2 the selector's params must not be null, because isNeedClip is called
        // on it.
        ImageParams config = selector.params;
        switch (selector.mode) {
            case 1:
                if (config.isNeedClip()) {
                    observable = picker.cropImage(config);
                } else {
                    observable = picker.compressImages(config);
                }
                break;
            case 2:
                if (config.isNeedClip()) {
                    observable = picker.takePhoto(config);
                } else {
                    observable = picker.getImages(config);
                }
                break;
            default:
                observable = io.reactivex.Observable.error(new Exception());
                break;
        }
        return observable;
    }

    /**
     * Sets the scene token and turns off WebP on the caller's own params object before picking, so
     * the caller's ImageParams is changed. ignoreError drops failures, so the callback runs only
     * after a successful upload.
     */
    public static void pickImage(Context context, ImageParams config, ImageCallback callback) {
        config.setSceneToken("YOUR_SCENE_TOKEN");
        config.setIncludeWebp(false);
        PickImageHelper.pickSingleMode(config)
                       .subscribe(imageItem -> onPickedImage(context, callback, imageItem),
                                  PickImageHelper::ignoreError);
    }

    /**
     * Parses the JSON into ImageParams with JsonUtils3 and delegates to pickImage.
     */
    public static void pickImageFromJson(Context context, String jsonString,
                                         ImageCallback callback) {
        pickImage(context, JsonUtils3.fromJson(jsonString, ImageParams.class), callback);
    }

    /**
     * Hands the picked item to the single-image upload, which has its own loading dialog and retry
     * prompts.
     */
    private static void onPickedImage(Context context, ImageCallback callback,
                                      ImageItem imageItem) throws Exception {
        uploadImage(context, callback, imageItem);
    }

    /**
     * Same as pickSingleMode but uses the picker's getImages flow. It takes the first item of the
     * result, and an empty list fails the same way.
     */
    public static io.reactivex.Observable<ImageItem> pickImageOnce(ImageParams config) {
        TitleBarView menu = createSelector();
        return menu.getMenu()
                   .getImages(config)
                   // 第一个图片地址
                   .map(selectImageResult -> (ImageItem) selectImageResult.getSelectImageList().get(0));
    }

    /**
     * Called from onErrorResumeNext in runUpload on the main thread. The returned source replaces
     * the failed stream.
     */
    private static io.reactivex.ObservableSource<? extends ImageBean> recoverFromError(ImageSelector selector,
                                                      Throwable throwable) throws Exception {
        return retryUploadOrFail(selector, throwable);
    }

    /**
     * Only IOException and ApiException3 failures get a retry prompt. Any other error, including
     * the plain Exception for an unsupported mode, goes straight on to onSelectError.
     */
    private static io.reactivex.ObservableSource<? extends ImageBean> retryUploadOrFail(ImageSelector selector,
                                                                            Throwable throwable) {
        if (!(throwable instanceof IOException) && !(throwable instanceof ApiException3)) {
            return io.reactivex.Observable.error(throwable);
        }
        return createRetryDialog(selector.context)
                .flatMap(retry -> retryUpload(selector, throwable, retry));
    }

    /**
     * retry comes from createRetryDialog: true after the confirm button, false once the dialog is
     * dismissed without confirming.
     */
    private static io.reactivex.ObservableSource retryUpload(ImageSelector selector, Throwable throwable,
                                                 Boolean retry) throws Exception {
        if (retry) {
            // 用上次的选择结果重新上传，当前流直接结束
            runUpload(selector, io.reactivex.Observable.just(selector.result));
            // Returning empty completes the old stream, whose completion handler dismisses its
            // loading dialog. The new runUpload has its own dialog and subscription.
            return io.reactivex.Observable.empty();
        }
        // Declining the retry hands the original error to onSelectError.
        return io.reactivex.Observable.error(throwable);
    }

    /**
     * Unlike pickImage, this leaves the WebP setting as the params have it. ignoreClipError drops
     * errors, so the callback runs only on success.
     */
    public static void pickCustomImage(Context context, ImageParams config, ImageCallback callback) {
        config.setSceneToken("YOUR_SCENE_TOKEN");
        PickImageHelper.pickImageOnce(config)
                       .subscribe(selectImageResult -> onPickedImageClip(context,
                                                                         callback,
                                                                         selectImageResult),
                                  PickImageHelper::ignoreClipError);
    }

    /**
     * JSON variant of pickCustomImage; the string is parsed into ImageParams first.
     */
    public static void pickCustomImageFromJson(Context context, String jsonString,
                                               final ImageCallback callback) {
        pickCustomImage(context, JsonUtils3.fromJson(jsonString, ImageParams.class), callback);
    }

    public static void openImageSelectorAlt(Context context, ImageParams config,
                                            String destUrl, String customBtnText,
                                            ClickListener onCustomBtnClickListener,
                                            ImageCallback onUploadImageListener) {
        // 逻辑与openImageSelector一致
        startUpload(ImageSelector.builder()
                                 .context(context)
                                 .params(config)
                                 .destUrl(destUrl)
                                 .customBtnText(customBtnText)
                                 .onCustomBtnClickListener(onCustomBtnClickListener)
                                 .onUploadImageListener(onUploadImageListener)
                                 .build());
    }

    /**
     * Cold source: the dialog is built and shown each time it is subscribed, so it must be
     * subscribed on a thread that may show dialogs; retryUploadOrFail subscribes it from the main
     * thread. Confirm emits true and then completes. Cancel only dismisses, and the dismiss
     * listener then emits false. After a confirm, that later false is dropped because the emitter
     * has already completed.
     */
    public static io.reactivex.Observable<Boolean> createRetryDialog(Context context) {
        return io.reactivex.Observable.create(emitter -> {
            ConfirmDialog2 retryDialog = ConfirmDialog2.builder()
                                                       .setTitle(ResourceUtils3.getString3(
                                                               R.string.ng_upload_image_retry_title))
                                                       .setMessage(new SpannableStringBuilder(ResourceUtils3.getString3(
                                                               R.string.ng_upload_image_retry_text)))
                                                       .setConfirmText(ResourceUtils3.getString3(
                                                               R.string.ng_upload_image_retry_confirm))
                                                       .setCancelText(ResourceUtils3.getString3(
                                                               R.string.ng_upload_image_retry_cancel))
                                                       .setCancelListener(Dialog::dismiss)
                                                       .setConfirmListener(dialog -> {
                                                           // Confirm path: one true value and then completion,
                                                           // so the flatMap in retryUploadOrFail sees exactly
                                                           // one value.
                                                           emitter.onNext(true);
                                                           emitter.onComplete();
                                                           dialog.dismiss();
                                                       })
                                                       .build(context);
            // Covers the cancel button, which only dismisses, and any other way the dialog is
            // closed. The false it emits makes retryUpload return the original error.
            retryDialog.setOnDismissListener(dialog -> emitter.onNext(false));
            retryDialog.show();
        });
    }


    /**
     * Runs once per uploaded image. Dismissing an already closed Dialog does nothing, so later
     * calls only reach the listener, which may be null.
     */
    private static void onSelectSuccess(LoadingDialog3 mUploadDialog, ImageSelector selector,
                                        ImageBean imageBean) throws Exception {
        mUploadDialog.dismiss();
        if (selector.onUploadImageListener == null)
            return;
        selector.onUploadImageListener.onImage(imageBean);
    }

    /**
     * Reached for upload failures that were not retried, and for modes 3 and 5, whose source in
     * createUploadSource is an error. The listener gets null first. The custom or cancel click
     * listener fires only for its own mode, and only modes 1 and 2 log and show the failure toast.
     * With no upload listener, nothing beyond the dismiss runs.
     */
    private static void onSelectError(LoadingDialog3 mUploadDialog, ImageSelector selector,
                                       Throwable throwable) throws Exception {
        mUploadDialog.dismiss();
        if (selector.onUploadImageListener == null)
            return;
        selector.onUploadImageListener.onImage(null);
        if (selector.mode == 3 &&
                selector.onCustomBtnClickListener != null) {
            selector.onCustomBtnClickListener.onClick();
        }
        if (selector.mode == 5 &&
                selector.onCancelClickListener != null) {
            selector.onCancelClickListener.onClick();
        }
        if (selector.mode == 1 ||
                selector.mode == 2) {
            ELog.error("图片上传失败", throwable);
            ToastUtils.error("图片上传失败");
        }
    }

    /**
     * Sends the whole URI list to selector.destUrl in one call; runUpload then splits the response
     * list into single ImageBeans.
     */
    private static io.reactivex.Observable<List<UploadResponseImgBean>> uploadImages(ImageSelector selector, List<Uri> uriList) throws Exception {
        return ImageUploader.instance.uploadImages(uriList,
                                                   selector.destUrl);
    }

    /**
     * For each item the cropped URI wins over the original. Items with neither are left out, and a
     * null list gives an empty list rather than null.
     */
    @NotNull
    private static List<Uri> toUriList(List<ImageItem> items) {
        ArrayList<Uri> uriList = new ArrayList<>();
        if (items != null) {
            for (ImageItem imageItem : items) {
                if (imageItem.getClipUri() != null)
                    uriList.add(imageItem.getClipUri());
                else if (imageItem.getUri() != null)
                    uriList.add(imageItem.getUri());
            }
        }
        return uriList;
    }


    /**
     * Chooses the chooser UI. With neither custom nor cancel text, showMessage is used. Otherwise
     * a list is built: the custom entry (mode 3) first if present, then album (1) and camera (2),
     * then cancel (5) if present. Either callback sets the mode and feeds the selector into the
     * emitter, which is what lets buildUploadObservable continue.
     */
    private static void showPickChoice(ImageSelector selector, Emitter<Object> emitter) {
        if (StringUtils2.isEmpty(selector.customBtnText) &&
                StringUtils2.isEmpty(
                        selector.cancelBtnText)) {
            ImagePickerImpl.getInstance()
                                   .showMessage(selector.context, selector.customBtnText,
                                                (mode) -> emitSingleChoice(selector, emitter, mode));
        } else {
            // The first value of each pair is the mode number the picker hands back to
            // emitListChoice. createUploadSource and onSelectError later read it from
            // selector.mode.
            List<Pair<Integer, String>> modeList = new ArrayList<>();
            if (!StringUtils2.isEmpty(selector.customBtnText))
                modeList.add(new Pair<>(3, selector.customBtnText));
            modeList.add(new Pair<>(1, "从相册选择"));
            modeList.add(new Pair<>(2, "拍照"));
            if (!StringUtils2.isEmpty(selector.cancelBtnText))
                modeList.add(new Pair<>(5, selector.cancelBtnText));
            ImagePickerImpl.getInstance()
                                   .showPicker(selector.context, modeList,
                                               (mode) -> emitListChoice(selector, emitter, mode));
        }
    }

    /**
     * The mode must be written before onNext, because the downstream flatMap reads selector.mode
     * as soon as the value arrives. stateListener hears the choice first, and onComplete lets the
     * Observable.create source finish after its single value.
     */
    private static void emitListChoice(ImageSelector selector, Emitter<Object> emitter, int mode) {
        selector.mode = mode;
        if (selector.stateListener != null) {
            selector.stateListener.onStateChange(mode);
        }
        emitter.onNext(selector);
        emitter.onComplete();
    }

    /**
     * Behaves the same as emitListChoice; the showMessage branch uses this one.
     */
    private static void emitSingleChoice(ImageSelector selector, Emitter<Object> emitter, int mode) {
        selector.mode = mode;
        if (selector.stateListener != null) {
            selector.stateListener.onStateChange(mode);
        }
        emitter.onNext(selector);
        emitter.onComplete();
    }

    /**
     * subscribeOn(main) puts the Observable.create body, and so the chooser UI, on the main
     * thread, whatever thread subscribes. The emitted selector passes through resetBackends and
     * then chainPick, which opens the picker for the chosen mode.
     */
    private static io.reactivex.Observable<SelectImageResult> buildUploadObservable(ImageSelector selector) {
        return io.reactivex.Observable.create(emitter -> showPickChoice(selector, emitter))
                          .subscribeOn(Schedulers3.mainThread())
                          .map(o -> resetBackends(selector))
                          .flatMap(s -> chainPick(selector, s));
    }

    /**
     * Keeps only the original link and the file size from the response.
     */
    private static ImageBean toImageBean(UploadResponseImgBean responseImgBean) throws Exception {
        return new ImageBean(responseImgBean.getOriginalLink(),
                             responseImgBean.getOriginalFileSize());
    }

    /**
     * 选择完成，执行压缩（所有模式）并上传
     *
     * @param selector
     * @param mode     大于 0 时日志中记为压缩模式
     * @param result
     */
    private static void onSelectFinished(ImageSelector selector, final int mode,
                                          final ImageListCallback callback, SelectImageResult result) {
        // An empty or null selection still calls the callback, with an empty list, after an error
        // toast.
        List<ImageItem> items = result.getSelectImageList();
        if (items == null || items.isEmpty()) {
            ToastUtils.error("未选择图片");
            callback.onResult(new ArrayList<>());
            return;
        }

        // 预验证日志：打印所有选中图片的格式
        Context ctx = selector.context;
        // Logging only: the original MIME type and size of each item, plus those of the library's
        // processed file when clipUri is set. Sizes are bytes divided by 1048576, so 3145728 bytes
        // prints as 3.00MB, and an unknown size of -1 prints as -0.00MB.
        for (ImageItem item : items) {
            Uri origUri = item.getUri();
            Uri clipUri = item.getClipUri();
            String origMime = ImageMimeHelper.INSTANCE.getMimeType(origUri, ctx);
            long origSize = getFileSize(ctx, origUri);

            if (clipUri != null) {
                String clipMime = ImageMimeHelper.INSTANCE.getMimeType(clipUri, ctx);
                long clipSize = getFileSize(ctx, clipUri);
                ELog.t("SelectAndUploadImage",
                        String.format(
                        "[ImagePicker] 选择完成: 原始格式=%s, 原始大小=%.2fMB, 库处理后格式=%s, 库处理后大小=%.2fMB, compressMode=%b",
                        origMime, origSize / (1024.0 * 1024.0),
                        clipMime, clipSize / (1024.0 * 1024.0),
                        mode > 0));
            } else {
                ELog.t("SelectAndUploadImage",
                        String.format(
                        "[ImagePicker] 选择完成: 格式=%s, 大小=%.2fMB, 库未处理(原图), compressMode=%b",
                        origMime, origSize / (1024.0 * 1024.0), mode > 0));
            }
        }

        // 格式 + 大小校验
        items = filterImages(selector, mode, items);
        // filterImages may drop every item. The toast and empty callback here mirror the
        // empty-selection case above.
        if (items.isEmpty()) {
            ToastUtils.error("图片格式或大小不符合要求");
            callback.onResult(new ArrayList<>());
            return;
        }

        // From here, compressAndUpload calls the callback once every item has finished.
        compressAndUpload(items, selector, mode, callback);
    }

    /**
     * Keeps items that have a URI, match the allowed formats, are not HEIF below API 26, and have
     * a known positive size within the limit. The limit falls back to 2097152 bytes (2 MB) when
     * params give none, and the formats fall back to jpg, png and gif. The mode argument is not
     * read here.
     */
    private static List<ImageItem> filterImages(ImageSelector selector, int mode, List<ImageItem> items) {
        long limitSize = selector.params.getLimitSize() > 0 ? selector.params.getLimitSize() :
                2097152L;

        // 获取允许的格式列表：自定义传入 > 默认
        List<String> formatList = selector.params.getFormatList();
        if (formatList == null || formatList.isEmpty()) {
            formatList = Arrays.asList("jpg", "png", "gif");
        }

        List<ImageItem> validItems = new ArrayList<>();
        Context context = selector.context;
        // Collects HEIF rejections so the version toast is shown once after the loop rather than
        // once per item.
        boolean hasRejectedHeif = false;

        for (ImageItem item : items) {
            // Checks the cropped file when there is one, because that is the file that gets
            // uploaded.
            Uri uriToCheck = getUriOf(item);
            if (uriToCheck == null) continue;

            if (!ImageMimeHelper.INSTANCE.matchesAcceptedTypes(uriToCheck, context, formatList)) {
                ELog.t("SelectAndUploadImage", "[ImagePicker] 格式不匹配，跳过: " + uriToCheck);
                continue;
            }

            String mime = ImageMimeHelper.INSTANCE.getMimeType(uriToCheck, context);
            // transcodeHeif decodes HEIF only on API 26 and up, so on older systems such files are
            // rejected here instead of being uploaded unconverted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    && ImageMimeHelper.INSTANCE.isHeif(mime)) {
                ELog.t("SelectAndUploadImage",
                        "[ImagePicker] 当前系统版本不支持处理 HEIF，跳过: " + uriToCheck);
                hasRejectedHeif = true;
                continue;
            }

            long size = getFileSize(context, uriToCheck);
            // 开启缩放压缩时，非 GIF 图片不校验原始大小
            boolean sizeCheckEnabled = ImageMimeHelper.INSTANCE.isGif(mime)
                    || selector.params.getScaleImageSize() <= 0;
            // A size of 0 or -1 (unreadable) always rejects the item. The byte limit always
            // applies to GIFs. It applies to other formats only when no scale target is set,
            // because those are compressed toward scaleImageSize later. Example: with a limit of
            // 10485760 and a scaleImageSize of 2097152, a 15 MB JPEG passes and a 15 MB GIF is
            // rejected.
            boolean hasError = size <= 0
                    || (sizeCheckEnabled && size > limitSize);
            if (!hasError) {
                validItems.add(item);
            } else {
                // Shown once per rejected item, including items with an unknown size. The MB
                // figure uses integer division, so a 1572864-byte limit shows as 1.
                ToastUtils.error("单张图片不能超过" + (limitSize / 1024 / 1024) + "MB");
            }
        }

        if (hasRejectedHeif) {
            ToastUtils.error("当前系统版本暂不支持上传HEIF图片");
        }

        return validItems;
    }

    /**
     * Returns the size in bytes, or -1 when unknown. For content URIs it asks the resolver for the
     * descriptor length. If that throws or reports zero or less, it falls back to treating the URI
     * path as a file path, which gives -1 when no file exists there.
     */
    private static long getFileSize(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try {
                AssetFileDescriptor fd = context.getContentResolver()
                        .openAssetFileDescriptor(uri, "r");
                if (fd != null) {
                    long size = fd.getLength();
                    fd.close();
                    if (size > 0) {
                        return size;
                    }
                }
            } catch (Exception ignored) {
                // 尝试从文件路径获取
            }
        }
        // Both file URIs and failed content lookups end here.
        File file = new File(uri.getPath());
        return file.exists() ? file.length() : -1;
    }

    /**
     * Starts one independent pipeline per item. The counter counts finished items, successful or
     * not, and the callback fires when it reaches the list size. resultImages holds only
     * successes, in completion order, so it can be shorter than the input and need not follow
     * selection order. Success and error handlers reach the list through observeOn(main).
     */
    private static void compressAndUpload(List<ImageItem> imageItems, ImageSelector selector,
                                          final int mode, final ImageListCallback callback) {
        final List<ImageBean> resultImages = new ArrayList<>();
        final AtomicInteger atomicInteger = new AtomicInteger(0);
        Context context = selector.context;

        // 确定目标大小上限
        long targetSize = selector.params.getScaleImageSize() > 0
                ? selector.params.getScaleImageSize()
                : (selector.params.getStaticMaxLimitSize() > 0
                ? 1048576L * selector.params.getStaticMaxLimitSize()
                : 1048576L);

        // targetSize above is scaleImageSize when set, otherwise staticMaxLimitSize in MB times
        // 1048576, otherwise 1048576 bytes; for example, a staticMaxLimitSize of 5 gives 5242880.
        // Items without a URI still count as finished, so they do not hold back the callback.
        for (ImageItem imageItem : imageItems) {
            Uri originalUri = getUriOf(imageItem);
            if (originalUri == null) {
                if (atomicInteger.incrementAndGet() == imageItems.size()) {
                    callback.onResult(resultImages);
                }
                continue;
            }

            // 压缩（由 targetSize 控制阈值）
            int quality = selector.params.getCompression();
            // compressStatic receives quality and storageKey and substitutes 95 and a default key
            // when they are not positive or are empty.
            String storageKey = selector.params.getSceneToken();

            // Effectively final copy for the lambdas; it is also the URI that cleanup must never
            // delete.
            Uri fOriginal = originalUri;

            // Each item's upload starts inside the loop without waiting for the previous one.
            // Transcoding and compression run on io before the upload. Results come back on the
            // main thread, where resultImages is filled.
            io.reactivex.Observable.fromCallable(() -> {
                        // HEIF/HEIC 预处理：解码为 JPEG
                        Uri input = transcodeHeif(context, fOriginal);
                        // compressImage receives the transcoded URI and the original, so it can
                        // delete the transcode output once something newer exists, without
                        // touching the item's own file.
                        Uri uploadUri = compressImage(context, input, fOriginal, targetSize, quality, storageKey);
                        String finalMime = ImageMimeHelper.INSTANCE.getMimeType(uploadUri, context);
                        long finalSize = getFileSize(context, uploadUri);
                        ELog.t("SelectAndUploadImage",
                                String.format(
                                "[ImagePicker] 上传: 文件=%s, 输出格式=%s, 输出大小=%.2fMB, compressMode=%b",
                                uploadUri.getLastPathSegment(), finalMime, finalSize / (1024.0 * 1024.0), mode > 0));
                        return uploadUri;
                    })
                    .subscribeOn(Schedulers2.io())
                    .flatMap(uploadUri -> ImageUploader.instance.uploadImage(uploadUri,
                                    selector.destUrl)
                            .doFinally(() -> {
                                // Runs after the upload either succeeds or fails. It deletes the
                                // uploaded file only when that file is a file URI different from
                                // the item's own URI, so transcoded or compressed copies are
                                // removed and the original stays.
                                deleteTempFiles(uploadUri, fOriginal);
                            }))
                    .observeOn(Schedulers3.mainThread())
                    .subscribe(resultImg -> addUploadedImage(resultImages,
                                                             atomicInteger,
                                                             imageItems,
                                                             callback,
                                                             resultImg),
                               throwable -> onUploadError(atomicInteger,
                                                          imageItems,
                                                          callback,
                                                          resultImages,
                                                          throwable));
        }
    }

    /**
     * Main-thread success handler: records the bean, then checks whether this was the last
     * outstanding item.
     */
    private static void addUploadedImage(List<ImageBean> resultImages, AtomicInteger atomicInteger,
                                          List<ImageItem> imageItems, ImageListCallback callback,
                                          UploadResponseImgBean resultImg) throws Exception {
        resultImages.add(new ImageBean(resultImg.getOriginalLink(),
                                       resultImg.getOriginalFileSize()));
        if (atomicInteger.incrementAndGet() == imageItems.size()) {
            callback.onResult(resultImages);
        }
    }


    @Nullable
    private static Uri getUriOf(ImageItem item) {
        // Null-safe; prefers the cropped URI over the original.
        if (item == null) return null;
        return item.getClipUri() != null ? item.getClipUri() : item.getUri();
    }

    /**
     * HEIF/HEIC 预处理：解码为 JPEG
     * SDK < 26 返回原 URI
     */
    private static Uri transcodeHeif(Context context, Uri uri) {
        // Below API 26 the URI is returned untouched; filterImages has already dropped HEIF items
        // on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return uri;
        }
        // Non-HEIF input passes through unchanged, so only HEIF pays for the two extra stream
        // opens below.
        String mime = ImageMimeHelper.INSTANCE.getMimeType(uri, context);
        if (!ImageMimeHelper.INSTANCE.isHeif(mime)) {
            return uri;
        }
        try {
            // 第一次读边界
            BitmapFactory.Options probe = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            probe.inJustDecodeBounds = true;
            InputStream probeStream = context.getContentResolver().openInputStream(uri);
            if (probeStream == null) return uri;
            BitmapFactory.decodeStream(probeStream, null, probe);
            probeStream.close();

            // 自动降采样
            int sampleSize = 1;
            // Doubles the sample size until the longer side fits within 4096 pixels. Example: for
            // 10000 px the loop checks 10000 and 5000, stops at 2500, and gives a sample size of
            // 4.
            int maxDim = Math.max(probe.outWidth, probe.outHeight);
            while (maxDim / sampleSize > 4096) {
                sampleSize *= 2;
            }
            if (sampleSize > 1) {
                ELog.t("SelectAndUploadImage",
                        String.format(
                        "[ImagePicker] HEIF 降采样: 原始尺寸=%dx%d, inSampleSize=%d",
                        probe.outWidth, probe.outHeight, sampleSize));
            }

            // 解码
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            decodeOpts.inSampleSize = sampleSize;
            // A second stream is opened because the bounds decode consumed the first one.
            InputStream decodeStream = context.getContentResolver().openInputStream(uri);
            if (decodeStream == null) return uri;

            Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOpts);
            decodeStream.close();

            // A null stream or a failed decode returns the original URI, which is then compressed
            // and uploaded as it is.
            if (bitmap == null) return uri;

            // 保存为临时 JPEG
            File tempDir = new File(context.getCacheDir(), "heif_transcode");
            if (!tempDir.exists()) tempDir.mkdirs();
            // A file URI in the cache folder, so deleteTempFile can remove it once the upload ends
            // or compressImage replaces it.
            File tempFile = new File(tempDir, "heif_" + System.currentTimeMillis() + ".jpg");

            FileOutputStream fos = new FileOutputStream(tempFile);
            // JPEG at quality 95; the bitmap is recycled only after the file has been written and
            // closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();

            ELog.t("SelectAndUploadImage",
                    String.format(
                    "[ImagePicker] HEIF 转码: 原始=%s, 输出=%s, 原始大小=%.2fMB, 输出大小=%.2fMB",
                    mime, "image/jpeg", getFileSize(context, uri) / (1024.0 * 1024.0),
                    tempFile.length() / (1024.0 * 1024.0)));

            return Uri.fromFile(tempFile);
        } catch (Exception e) {
            // On any failure, including I/O, the original URI is returned and uploaded without
            // conversion.
            ELog.error("SelectAndUploadImage", "HEIF transcode failed", e);
            return uri;
        }
    }

    /**
     * Swallows errors from pickImage and from the crop and URL flows, so the callback is not
     * called on failure.
     */
    private static void ignoreError(final Throwable ignored) throws Exception {

    }

    /**
     * A failed item still counts as finished. The callback therefore fires even when every upload
     * fails, with an empty or partial list.
     */
    private static void onUploadError(AtomicInteger atomicInteger, List<ImageItem> imageItems,
                                      final ImageListCallback callback, List<ImageBean> resultImages,
                                      Throwable throwable) throws Exception {
        ELog.error("SelectAndUploadImage", "图片上传失败", throwable);
        if (atomicInteger.incrementAndGet() == imageItems.size()) {
            callback.onResult(resultImages);
        }
    }

    /**
     * 多张图片选择回调
     */
    public interface ImageListCallback {
        /**
         * 图片回调
         *
         * @param imageBeanList 图片列表
         */
        void onResult(List<ImageBean> imageBeanList);
    }

    /**
     * 根据图片大小压缩图片（含 PNG alpha 多轮缩放压缩）
     *
     * @param context   上下文
     * @param imageUri  当前图片 URI
     * @param limitSize 最大限制大小
     * @return 压缩后的图片 URI
     */
    private static Uri compressImage(Context context, Uri imageUri, Uri originalUri,
                                     long limitSize, int quality, String storageKey) {
        // A non-positive size, meaning unknown, or a size within the limit skips compression and
        // returns the input as it is.
        long fileSize = getFileSize(context, imageUri);
        if (fileSize <= 0 || fileSize <= limitSize) {
            return imageUri;
        }

        String mimeType = ImageMimeHelper.INSTANCE.getMimeType(imageUri, context);
        try {
            File cacheDir = new File(context.getCacheDir(), "image_compress");
            if (!cacheDir.exists()) cacheDir.mkdirs();

            // Every type except PNG goes to compressStatic with a .jpg output file. PNG is first
            // checked for transparency so that alpha is not lost.
            if (!ImageMimeHelper.INSTANCE.isPng(mimeType)) {
                Uri result = compressStatic(context, imageUri, limitSize, quality, storageKey, cacheDir);
                // When a new file comes back, the input is deleted unless it is the original; this
                // removes a HEIF transcode, for example.
                if (!result.equals(imageUri)) {
                    deleteTempFile(imageUri, originalUri);
                }
                logStaticCompress(context, "静态图兜底压缩", mimeType, fileSize, result);
                return result;
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The bounds are needed for hasAlpha's sample size and as compressPngAlpha's starting
            // width and height.
            opts.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(imageUri);
            if (is == null) return imageUri;
            BitmapFactory.decodeStream(is, null, opts);
            is.close();

            // Only PNGs with an alpha channel take the iterative PNG path. Opaque PNGs are
            // compressed like other static images.
            boolean hasAlpha = hasAlpha(context, imageUri, opts);
            Uri result = hasAlpha
                    ? compressPngAlpha(context, imageUri, originalUri, limitSize, opts, cacheDir)
                    : compressStatic(context, imageUri, limitSize, quality, storageKey, cacheDir);

            // 自定义压缩产生的中间文件，压缩完成后删除
            if (!result.equals(imageUri)) {
                deleteTempFile(imageUri, originalUri);
            }

            logCompressResult(context, "PNG 压缩", mimeType, fileSize, result, hasAlpha);
            return result;
        } catch (Exception e) {
            // On any exception the input URI is uploaded without compression.
            ELog.error("SelectAndUploadImage", "image compress failed", e);
            return imageUri;
        }
    }

    /**
     * Static-compression logs leave out hasAlpha by passing null.
     */
    private static void logStaticCompress(Context context, String label, String originalMime,
                                          long originalSize, Uri result) {
        logCompressResult(context, label, originalMime, originalSize, result, null);
    }

    /**
     * Reads the output size and MIME type afresh from the result URI. The null check chooses the
     * log format with or without hasAlpha.
     */
    private static void logCompressResult(Context context, String label, String originalMime,
                                          long originalSize, Uri result, @Nullable Boolean hasAlpha) {
        long resultSize = getFileSize(context, result);
        String resultMime = ImageMimeHelper.INSTANCE.getMimeType(result, context);
        if (hasAlpha == null) {
            ELog.t("SelectAndUploadImage",
                    String.format(
                    "[ImagePicker] %s: 原始格式=%s, 原始大小=%.2fMB, 输出格式=%s, 输出大小=%.2fMB",
                    label, originalMime, originalSize / (1024.0 * 1024.0),
                    resultMime, resultSize / (1024.0 * 1024.0)));
            return;
        }
        ELog.t("SelectAndUploadImage",
                String.format(
                "[ImagePicker] %s: 原始格式=%s, 原始大小=%.2fMB, hasAlpha=%b, 输出格式=%s, 输出大小=%.2fMB",
                label, originalMime, originalSize / (1024.0 * 1024.0), hasAlpha,
                resultMime, resultSize / (1024.0 * 1024.0)));
    }

    /**
     * PNG + alpha → 多轮降采样迭代压缩，目标：压缩后大小 <= limitSize
     */
    private static Uri compressPngAlpha(Context context, Uri currentUri, Uri originalUri,
                                         long limitSize, BitmapFactory.Options opts, File cacheDir)
            throws IOException {
        // Starts from the bounds of the first input and updates w and h after each pass, because
        // each pass encodes at the new size.
        int w = opts.outWidth;
        int h = opts.outHeight;
        // At most six passes. After the sixth, the last output is returned even if it is still
        // over the limit.
        int maxRetries = 6;

        for (int i = 0; i < maxRetries; i++) {
            long fileSize = getFileSize(context, currentUri);
            // The size is re-read from the current file each pass, so the loop stops as soon as
            // one pass lands under the limit.
            if (fileSize <= limitSize) return currentUri;

            // 按目标/实际大小平方根比例缩放
            double ratio = Math.sqrt((double) limitSize / fileSize) * 0.95;
            // File size follows pixel count, so the side ratio is the square root of the size
            // ratio, with a 5% margin and a floor of 0.3. Example: limit 1 MB and file 4 MB give
            // sqrt(0.25)*0.95 = 0.475, so 2000x1500 becomes 950x712.
            ratio = Math.max(ratio, 0.3);
            // Math.max(1, ...) keeps createScaledBitmap from getting a zero dimension.
            int targetW = Math.max(1, (int) (w * ratio));
            int targetH = Math.max(1, (int) (h * ratio));

            // 计算 inSampleSize
            int sampleSize = 1;
            // Same 4096-pixel sample-size rule as transcodeHeif, applied to the current width and
            // height to limit decode memory.
            int maxDim = Math.max(w, h);
            while (maxDim / sampleSize > 4096) sampleSize *= 2;
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            decodeOpts.inSampleSize = sampleSize;

            // 解码 → 缩放 → 编码（带 alpha）
            InputStream decodeStream = context.getContentResolver()
                    .openInputStream(currentUri);
            // A missing stream, or a failed decode below, returns what the earlier passes
            // produced.
            if (decodeStream == null) return currentUri;
            Bitmap src = BitmapFactory.decodeStream(decodeStream, null, decodeOpts);
            decodeStream.close();
            if (src == null) return currentUri;

            Bitmap scaled = Bitmap.createScaledBitmap(src, targetW, targetH, true);
            // createScaledBitmap can return the source itself when the size is unchanged, so the
            // source is recycled only if a new bitmap was made.
            if (scaled != src) src.recycle();

            File tempFile = new File(cacheDir,
                    "png_alpha_" + System.currentTimeMillis() + "_" + i + ".png");
            FileOutputStream fos = new FileOutputStream(tempFile);
            // PNG keeps transparency. The PNG encoder ignores the quality argument, so only the
            // smaller pixel size shrinks the file.
            scaled.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            scaled.recycle();

            Uri newUri = Uri.fromFile(tempFile);
            // The previous pass's file is deleted once the new one exists. deleteTempFile skips
            // the original, so the original is never deleted here.
            deleteTempFile(currentUri, originalUri);
            currentUri = newUri;
            w = targetW;
            h = targetH;
        }

        return currentUri;
    }

    /**
     * 静态图压缩
     */
    private static Uri compressStatic(Context context, Uri imageUri, long limitSize,
                                       int quality, String storageKey, File cacheDir) {
        // Quality falls back to 95 and the storage key to a default when none is given. The output
        // goes to a timestamped .jpg in the compress cache folder.
        int safeQuality = quality > 0 ? quality : 95;
        String safeKey = StringUtils2.isNotEmpty(storageKey)
                ? storageKey : "YOUR_SCENE_TOKEN";

        File tempFile = new File(cacheDir, "static_" + System.currentTimeMillis() + ".jpg");
        BitmapUtil.CompressOptions co = new BitmapUtil.CompressOptions();
        co.sourceUri = imageUri;
        co.maxFileSize = limitSize;
        co.quality = safeQuality;
        co.png = false;
        co.storageKey = safeKey;
        co.mimeType = ImageMimeHelper.INSTANCE.getMimeType(imageUri, context);
        co.outputFile = tempFile;

        // A null result, or a result with a null URI, counts as failure.
        BitmapUtil.ImageResult2 result = BitmapUtil.compressImageSafely(co);
        if (result != null && result.uri != null) {
            return result.uri;
        }

        // 压缩失败：删除临时文件，返回原图
        Uri tempUri = Uri.fromFile(tempFile);
        // Cleans up the output file that was prepared. imageUri is passed as the protected URI, so
        // the input survives.
        deleteTempFile(tempUri, imageUri);
        return imageUri;
    }

    /**
     * Decodes the whole image in ARGB_8888, sampled down to at most 4096 px on the long side, and
     * reads Bitmap.hasAlpha. A null stream or a failed decode answers true, so the path that
     * preserves transparency is used.
     */
    private static boolean hasAlpha(Context context, Uri uri, BitmapFactory.Options opts)
            throws IOException {
        // 计算 sampleSize，避免高分辨率 PNG 解码 OOM
        int sampleSize = 1;
        int maxDim = Math.max(opts.outWidth, opts.outHeight);
        while (maxDim / sampleSize > 4096) sampleSize *= 2;

        BitmapFactory.Options decOpts = new BitmapFactory.Options();
        decOpts.inSampleSize = sampleSize;
        decOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) return true;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, decOpts);
        is.close();
        if (bitmap == null) return true; // 解码失败保守保留 alpha
        boolean hasAlpha = bitmap.hasAlpha();
        bitmap.recycle();
        return hasAlpha;
    }

    // ==================== 辅助工具方法 ====================

    private static void deleteTempFiles(Uri compressed, Uri original) throws Exception
    {
        // Used as the doFinally action in compressAndUpload; it has the same rules as
        // deleteTempFile.
        deleteTempFile(compressed, original);
    }

    /**
     * 删除临时文件（不删除原始文件）
     */
    private static void deleteTempFile(Uri uri, Uri original) {
        // Deletes only file-scheme URIs that differ from original. Content URIs and the original
        // are left alone, and a failed delete is not reported.
        if (uri != null && !uri.equals(original) && "file".equals(uri.getScheme())
                && uri.getPath() != null) {
            File file = new File(uri.getPath());
            if (file.exists() && file.delete()) {
                ELog.debug("SelectAndUploadImage",
                        "[ImagePicker] 已清理临时文件: " + file.getName());
            }
        }
    }

    /**
     * Single-image preset. Max width and height are both the larger of the two clip sides, the
     * original-size limit is 20971520 bytes (20 MB), and compression is 100.
     */
    public static ImageParams createMaxSizeParams(int width, int height,
                                                  boolean needClip, String title) {
        return ImageParamsBuilder.create()
                               .needClip(needClip)
                               .setClipWidth(width)
                               .setClipHeight(height)
                               .setMaxWidth(Math.max(width, height))
                               .setMaxHeight(Math.max(width, height))
                               .setCompression(100)
                               .setMaxNum(1)
                               .setLimitSize(20 * 1024 * 1024L)
                               .setWhetherLimitOriSize(true)
                               .sceneToken("YOUR_SCENE_TOKEN")
                               .setTitle(title)
                               .build();
    }

    /**
     * Like createMaxSizeParams, but max width and height equal the clip size exactly.
     */
    public static ImageParams createFixedSizeParams(int width, int height, boolean needClip,
                                                    String title) {
        return ImageParamsBuilder.create()
                               .needClip(needClip)
                               .setClipWidth(width)
                               .setClipHeight(height)
                               .setMaxWidth(width)
                               .setMaxHeight(height)
                               .setCompression(100)
                               .setMaxNum(1)
                               .setLimitSize(20 * 1024 * 1024L)
                               .setWhetherLimitOriSize(true)
                               .sceneToken("YOUR_SCENE_TOKEN")
                               .setTitle(title)
                               .build();
    }

    /**
     * The mode argument goes to runPick as the compression flag, while the selector's own mode is
     * fixed at 1. In the shown code that flag is only written to logs as compressMode. The
     * caller's params get the scene token set.
     */
    public static void pickImagesWithLimit(Context context, ImageParams config, String destUrl,
                                           int mode, ImageListCallback callback) {
        config.setSceneToken("YOUR_SCENE_TOKEN");
        runPick(ImageSelector.builder()
                                         .context(context)
                                         .params(config)
                                         .destUrl(destUrl)
                                         .mode(1)
                                         .build(), mode, callback);
    }

    public static void pickImages(Context context, ImageParams config, String destUrl,
                                  ImageListCallback callback) {
        // A flag of 0 logs as compressMode=false.
        pickImagesWithLimit(context, config, destUrl, 0, callback);
    }

    /**
     * Opens the picker directly, without the chooser: cropImage when clipping is needed, otherwise
     * compressImages. Results are observed on the main thread, so onSelectFinished, its toasts and
     * the counter logic start there.
     */
    private static void runPick(ImageSelector selector, int compressFlag,
                                                  final ImageListCallback callback) {
        if (selector == null) return;

        ImagePickerApi menu = ImagePickerImpl.getInstance()
                                                        .getMenu();
        ImageParams config = selector.params;
        io.reactivex.Observable<SelectImageResult> resultOb = config.isNeedClip() ?
                menu.cropImage(config) : menu.compressImages(config);

        resultOb.observeOn(Schedulers3.mainThread())
                           .subscribe(result -> onPickResult(selector,
                                                             compressFlag,
                                                             callback,
                                                             result),
                                      throwable -> onPickError(callback, throwable));
    }

    /**
     * 裁剪转换：文件 → 图片项 → 按参数编辑
     */
    private static io.reactivex.ObservableTransformer<File, ImageItem> cropTransformer(ImageParams config) {
        // Transformer for a stream of files: each file becomes an ImageItem, which is then passed
        // to the picker's editImage with the given params.
        return input -> uploadPipeline(config, input);
    }

    /**
     * Raw types force the casts below. The stream must carry File values, or the map fails at
     * runtime.
     */
    private static io.reactivex.ObservableSource uploadPipeline(ImageParams config, io.reactivex.Observable input) {
        return input.map((Function<File, ImageItem>) it -> fileToMediaItem(it))
                    .flatMap(mediaItem -> applyParams(config, (ImageItem) mediaItem));
    }

    private static ImageItem fileToMediaItem(File it) throws Exception {
        return new ImageItem(Uri.fromFile(it));
    }

    /**
     * Goes through createSelector so the permission-tip handler is set before editing.
     */
    private static io.reactivex.ObservableSource applyParams(ImageParams config, ImageItem mediaItem) throws Exception {
        ImagePickerApi api = createSelector().getMenu();
        return api.editImage(mediaItem, config);
    }

    private static void onPickResult(ImageSelector selector, int compressFlag,
                                                              ImageListCallback callback,
                                                              SelectImageResult result) throws Exception {
        // Forwards the selection and the compression flag to the filter, compress and upload path.
        onSelectFinished(selector, compressFlag, callback, result);
    }

    private static void onPickError(ImageListCallback callback,
                                                              Throwable throwable) throws Exception {
        // The error itself is discarded. The user sees a toast and the callback gets an empty
        // list.
        onSelectFailure(callback);
    }

    private static void onSelectFailure(ImageListCallback callback) {
        ToastUtils.error("图片选择失败");
        ArrayList<ImageBean> empty = new ArrayList<ImageBean>();
        callback.onResult(empty);
    }

    /**
     * 图片裁剪
     */
    public static void pickCroppedImage(Context context, String args, ImageCallback callback) {
        // Expects a JSON object of strings with cutRatio and url. If either is missing, nothing
        // happens and the callback is never called.
        Map<String, String> arguments =
                (Map<String, String>) JsonUtils3.fromJson(args, new TypeToken<Map<String, String>>() {}.getType());
        String ratio = arguments.get("cutRatio");
        String imgUrl = arguments.get("url");
        if (ratio != null && imgUrl != null) {
            ImageParams params = new ImageParams();
            // Every preset keeps a 1080 width. 16:9 gives 1080*9/16 = 607.5, rounded to 608, and
            // 4:3 gives 810. Any other value, including 1:1, gives a 1080 square.
            switch (ratio) {
                case "16:9":
                    params.setClipWidth(1080);
                    params.setClipHeight(608);
                    params.setTitle("裁剪比例16:9");
                    break;
                case "4:3":
                    params.setClipWidth(1080);
                    params.setClipHeight(810);
                    params.setTitle("裁剪比例4:3");
                    break;
                case "1:1":
                default:
                    params.setClipWidth(1080);
                    params.setClipHeight(1080);
                    params.setTitle("裁剪比例1:1");
                    break;
            }
            params.setNeedClip(true);
            params.setSceneToken("YOUR_SCENE_TOKEN");
            // Resolves the URL to a local File through ImageFileCache, lets the picker edit it
            // with the crop params, then uploads the edited item. ignoreError drops any failure
            // before the upload.
            io.reactivex.Observable.just(imgUrl).compose(ImageFileCache.instance.getFileTransformer(context)).compose(PickImageHelper.cropTransformer(
                    params)).subscribe(mediaItem -> onCroppedImage(context,
                                                                   callback,
                                                                   mediaItem),
                                       PickImageHelper::ignoreError);
        }
    }

    /**
     * 从Url获取图片，并上传
     */
    public static void pickFromUrl(final Context context, String args, ImageCallback callback) {
        // Only url is read. A missing url returns without calling the callback.
        Map<String, String> metas = (Map<String, String>) JsonUtils3.fromJson(args, new TypeToken<Map<String, String>>() {
        }.getType());
        String url = metas.get("url");
        if (url == null) {
            return;
        }
        // Download errors are replaced by an empty stream, so a failed download ends quietly with
        // no callback. Upload errors are handled later inside uploadImage.
        io.reactivex.Observable.just(url).compose(ImageFileCache.instance.getFileTransformer(context)).map(PickImageHelper::fileToItem).onErrorResumeNext(io.reactivex.Observable.empty()).subscribe(item -> onDownloaded(context,
                                                                                                                                                                               callback,
                                                                                                                                                                               item));
    }

    private static ImageItem fileToItem(File it) throws Exception {
        // Same conversion as fileToMediaItem: the file's file-scheme URI wrapped in an ImageItem.
        return new ImageItem(Uri.fromFile(it));
    }

    private static void onDownloaded(Context context, ImageCallback callback,
                                                               ImageItem imageItem) throws Exception {
        uploadImage(context, callback, imageItem);
    }

    private static void onCroppedImage(Context context, ImageCallback callback,
                                                               ImageItem imageItem) throws Exception {
        uploadImage(context, callback, imageItem);
    }

    /**
     * Uploads one item to a fixed endpoint rather than a caller-supplied URL. The counter limits
     * retries, and the same ImageBean is reused across attempts and filled with the link and size.
     * retryWhen resubscribes everything above it, so each retry shows the dialog again, re-selects
     * the URI and uploads from scratch.
     */
    public static void uploadImage(Context context, ImageCallback callback,
                                                              ImageItem imageItem) {
        final AtomicInteger atomicInteger = new AtomicInteger(0);
        LoadingDialog3 mUploadDialog = new LoadingDialog3(context);
        mUploadDialog.setCancelable(true);
        ImageBean imageBean = new ImageBean();
        // just() emits on the thread that calls subscribe, so showDialog runs there; uploadImage
        // therefore needs to be called from the main thread for the dialog to show.
        io.reactivex.Observable.just(imageItem).doOnNext(item -> showDialog(mUploadDialog, item))
                  .map(imageItem2 -> selectUri(imageItem, imageItem2))
                  .observeOn(Schedulers2.io())
                  .flatMap(selectUri -> uploadImageBean(imageBean,
                                                        context,
                                                        selectUri))
                  .map(uploadResponseImgBean -> fillImageBean(imageBean,
                                                              uploadResponseImgBean))
                  .retryWhen(errors -> retryWhenWrapper(atomicInteger, context, errors))
                  .observeOn(Schedulers3.mainThread())
                  .subscribe(imgBean -> onUploadSuccess(mUploadDialog,
                                                        callback,
                                                        imgBean),
                             throwable -> onUploadFailure(mUploadDialog, throwable),
                             mUploadDialog::dismiss);
    }

    private static void showDialog(LoadingDialog3 mUploadDialog,
                                                         ImageItem imageItem) throws Exception {
        mUploadDialog.show();
    }

    /**
     * Both arguments are the same item in this pipeline, and the captured one is read. The cropped
     * URI wins over the original.
     */
    private static Uri selectUri(ImageItem imageItem, ImageItem imageItem2)
            throws Exception {
        if (imageItem.getClipUri() != null) {
            return imageItem.getClipUri();
        }
        return imageItem.getUri();
    }

    private static io.reactivex.Observable<UploadResponseImgBean> uploadImageBean(ImageBean imageBean, Context context,
                                                                               Uri selectUri) throws Exception {
        // Records the MIME type on the shared bean before uploading; this runs on the io thread.
        imageBean.mimeType = ImageMimeHelper.INSTANCE.getMimeType(selectUri, context);
        return ImageUploader.instance.uploadImage(selectUri, "/api/v1/cashier/images/ba-token");
    }


    private static io.reactivex.ObservableSource retryWhenWrapper(AtomicInteger atomicInteger,
                                                      Context context,
                                                      io.reactivex.Observable errors) throws Exception {
        // Each upload error is mapped either to a value, which makes retryWhen resubscribe, or to
        // an error, which ends the stream.
        return errors.flatMap((Function<Throwable, io.reactivex.ObservableSource>) throwable -> retryOnError(
                atomicInteger,
                context,
                throwable));
    }

    private static io.reactivex.ObservableSource retryOnError(AtomicInteger atomicInteger, Context context,
                                                                    Throwable throwable) throws Exception {
        // getAndIncrement returns the old count. Failures 1 and 2 see 0 and 1 and may prompt;
        // failure 3 sees 2 and fails, so the user is asked at most twice. Every failure increments
        // the count, whatever its type.
        if (atomicInteger.getAndIncrement() > 1) {
            return io.reactivex.Observable.error(throwable);
        } else if (throwable instanceof IOException || throwable instanceof ApiException3) {
            // Only IOException and ApiException3 failures prompt; a confirm emits one value and so
            // triggers one more attempt.
            return createRetryDialogSingle(context).toObservable()
                                                   .flatMap(retry -> {
                                                       if (!retry) {
                                                           //点击取消 直接走错误流程
                                                           return io.reactivex.Observable.error(throwable);
                                                       } else {
                                                           //点击确定 重试一次
                                                           return io.reactivex.Observable.just(1);
                                                       }
                                                   });
        } else {
            return io.reactivex.Observable.error(throwable);
        }
    }

    private static Single<Boolean> createRetryDialogSingle(Context context) {
        // The dialog is posted to the main looper because retryWhen's errors can arrive off the
        // main thread; the upload runs after observeOn(io). The dismiss listener also fires after
        // the cancel and confirm buttons, but a Single emitter keeps only its first signal, so the
        // button's value stands.
        return Single.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            ConfirmDialog2 dialog = ConfirmDialog2.builder()
                                                              .setTitle(ResourceUtils3.getString3(R.string.ng_upload_image_retry_title))
                                                              .setMessage(new SpannableStringBuilder(ResourceUtils3.getString3(R.string.ng_upload_image_retry_text)))
                                                              .setConfirmText(ResourceUtils3.getString3(R.string.ng_upload_image_retry_confirm))
                                                              .setCancelText(ResourceUtils3.getString3(R.string.ng_upload_image_retry_cancel))
                                                              .setCancelListener(d -> {
                                                                  emitter.onSuccess(false);
                                                                  d.dismiss();
                                                              })
                                                              .setConfirmListener(d -> {
                                                                  emitter.onSuccess(true);
                                                                  d.dismiss();
                                                              })
                                                              .build(context);
            dialog.setOnDismissListener(d -> emitter.onSuccess(false));
            dialog.show();
        }));
    }

    private static void onUploadFailure(LoadingDialog3 mUploadDialog,
                                                              Throwable throwable) throws Exception {
        // Terminal failure, after retries are used up or declined. The callback is not called.
        mUploadDialog.dismiss();
        ELog.error("图片上传失败", throwable);
        ToastUtils.error("图片上传失败");
    }

    private static void onUploadSuccess(LoadingDialog3 mUploadDialog,
                                                              ImageCallback callback,
                                                              ImageBean imgBean) throws Exception {
        // Success hands over the filled bean. onComplete later dismisses the dialog again, which
        // does nothing.
        mUploadDialog.dismiss();
        callback.onImage(imgBean);
    }

    private static ImageBean fillImageBean(ImageBean imageBean,
                                                               UploadResponseImgBean uploadResponseImgBean) throws Exception {
        // Writes into and returns the shared bean, so the mimeType set in uploadImageBean stays
        // with it.
        imageBean.url = uploadResponseImgBean.getOriginalLink();
        imageBean.size = uploadResponseImgBean.getOriginalFileSize();
        return imageBean;
    }

    private static void onPickedImageClip(Context context, ImageCallback callback,
                                                                    ImageItem imageItem)
            throws Exception {
        //图片上传
        uploadImage(context, callback, imageItem);
    }

    /**
     * Counterpart of ignoreError for pickCustomImage: the callback is not called on failure.
     */
    private static void ignoreClipError(final Throwable ignored) throws Exception {
    }

    /**
     * 默认参数
     */
    public static ImageParams defaultImageParams() {
        // Default preset: one cropped image at 1080x810, compression 75, limit 2097152 bytes (2
        // MB).
        return ImageParamsBuilder.create()
                               .needClip(true)
                               .setClipWidth(1080)
                               .setClipHeight(810)
                               .setMaxWidth(1080)
                               .setMaxHeight(810)
                               .setCompression(75)
                               .setMaxNum(1)
                               .setLimitSize(2 * 1024 * 1024L)
                               .sceneToken("YOUR_SCENE_TOKEN")
                               .build();
    }

    private static io.reactivex.ObservableSource chainPick(ImageSelector selector, ImageSelector ignored) throws Exception {
        // The emitted selector is ignored; the captured one is the same object, now holding the
        // chosen mode.
        return createUploadSource(selector);
    }

    public static ImageParams createParams(int width, int height, String title) {
        // One cropped image at the given size, with compression 75 and the 2 MB limit.
        return ImageParamsBuilder.create()
                               .needClip(true)
                               .setClipWidth(width)
                               .setClipHeight(height)
                               .setMaxWidth(width)
                               .setMaxHeight(height)
                               .setCompression(75)
                               .setMaxNum(1)
                               .setLimitSize(2 * 1024 * 1024L)
                               .sceneToken("YOUR_SCENE_TOKEN")
                               .setTitle(title)
                               .build();
    }

    /**
     * 带数量/大小/格式限制的参数
     */
    public static ImageParams createParamsWithLimit(int maxCount, long limitSize, List<String> formatList) {
        // Starts from defaultImageParams and overrides the count, limit and clipping. Clipping is
        // on only for a single image, and the original-size limit flag is set only when limitSize
        // is positive. A limitSize of 0 is stored as is, and filterImages then falls back to 2 MB.
        // A null or empty format list keeps the list already in the params.
        ImageParams params = defaultImageParams();
        if (maxCount < 1) {
            maxCount = 1;
        }
        params.setLimitSize(limitSize);
        params.setNeedClip(maxCount == 1);
        params.setMaxNum(maxCount);
        params.setWhetherLimitOriSize(limitSize > 0);
        if (CollectionUtils6.isCollectionNotEmpty(formatList)) {
            params.setFormatList(formatList);
        }
        return params;
    }

    /**
     * 带数量/大小/格式限制的参数；scaleSize（MB）大于 0 时按该大小缩放压缩
     */
    public static ImageParams createCompressParams(int maxCount, int staticMaxSize, int gifMaxSize,
                                                   List<String> formatList, int scaleSize) {
        // maxLimit is the larger of the static and GIF limits in MB, and it becomes the byte limit
        // filterImages uses. Example: static 5, GIF 10 and scaleSize 2 give a limitSize of
        // 10485760 and a scaleImageSize of 2097152. Non-GIF images then skip the size check and
        // are compressed toward 2 MB, while GIFs must stay under 10 MB.
        int count = Math.max(1, maxCount);
        int maxLimit = Math.max(staticMaxSize, gifMaxSize);
        if (scaleSize > 0) {
            ImageParams params = ImageParamsBuilder.create()
                                   .needClip(count == 1)
                                   .setClipWidth(1080)
                                   .setClipHeight(810)
                                   .setMaxWidth(Integer.MAX_VALUE)
                                   .setMaxHeight(Integer.MAX_VALUE)
                                   .setCompression(95)
                                   .setMaxNum(count)
                                   .sceneToken("YOUR_SCENE_TOKEN")
                                   .setWhetherLimitOriSize(false)
                                   .setLimitSize(maxLimit * 1048576L)
                                   .build();
            // Scale target in bytes. compressAndUpload uses it ahead of staticMaxLimitSize, which
            // this branch sets to maxLimit.
            params.setScaleImageSize(scaleSize * 1048576L);
            params.setStaticMaxLimitSize(maxLimit);
            params.setGIFMaxLimitSize(gifMaxSize);
            params.setFormatList(formatList);
            return params;
        }
        // Without a scale target, dimensions cap at 1080x810 with compression 75, and
        // compressAndUpload targets staticMaxSize MB; for example, a static limit of 3 gives
        // 3145728 bytes.
        ImageParams params = ImageParamsBuilder.create()
                               .needClip(count == 1)
                               .setClipWidth(1080)
                               .setClipHeight(810)
                               .setMaxWidth(1080)
                               .setMaxHeight(810)
                               .setCompression(75)
                               .setMaxNum(count)
                               .sceneToken("YOUR_SCENE_TOKEN")
                               .setWhetherLimitOriSize(true)
                               .setLimitSize(maxLimit * 1048576L)
                               .build();
        params.setStaticMaxLimitSize(staticMaxSize);
        params.setGIFMaxLimitSize(gifMaxSize);
        params.setFormatList(formatList);
        return params;
    }

    /**
     * Used for the custom-button and cancel entries; onSelectError calls it.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * Told which entry the user chose in the picker (1 album, 2 camera, 3 custom, 5 cancel).
     */
    public interface StateListener {
        void onStateChange(int mode);
    }

    /**
     * Request state for one chooser-and-upload run. PickImageHelper reads and writes the private
     * fields directly. mode is overwritten with the user's choice and result with the latest
     * selection, so two concurrent runs on one instance would overwrite each other's values.
     */
    public static class ImageSelector {
        /**
         * Upload endpoint that runUpload and compressAndUpload pass to ImageUploader.
         */
        private String destUrl;
        private Context context;
        private ImageParams params;
        /**
         * Non-empty text adds a mode-3 entry at the top of the chooser list.
         */
        private String customBtnText;
        private ClickListener onCustomBtnClickListener;
        /**
         * Non-empty text adds a mode-5 entry at the bottom of the chooser list.
         */
        private String cancelBtnText;
        private ClickListener onCancelClickListener;
        /**
         * Receives each uploaded ImageBean, or null on failure. When it is null, onSelectError
         * also skips the custom and cancel listeners.
         */
        private ImageCallback onUploadImageListener;
        /**
         * 0 until a choice is made, unless the builder sets it. The chooser uses 1 for album, 2
         * for camera, 3 for the custom entry and 5 for cancel.
         */
        private int mode;
        /**
         * Latest selection, kept so that a retry can upload it again without picking.
         */
        private SelectImageResult result;
        /**
         * Told the chosen mode before the picker opens.
         */
        private StateListener stateListener;

        ImageSelector(String destUrl, Context context, ImageParams params, String customBtnText,
                      ClickListener onCustomBtnClickListener, String cancelBtnText,
                      ClickListener onCancelClickListener, ImageCallback onUploadImageListener, int mode,
                      SelectImageResult result, StateListener stateListener) {
            this.destUrl = destUrl;
            this.context = context;
            this.params = params;
            this.customBtnText = customBtnText;
            this.onCustomBtnClickListener = onCustomBtnClickListener;
            this.cancelBtnText = cancelBtnText;
            this.onCancelClickListener = onCancelClickListener;
            this.onUploadImageListener = onUploadImageListener;
            this.mode = mode;
            this.result = result;
            this.stateListener = stateListener;
        }

        /**
         * The constructor is package-private, so code in other packages must use this builder.
         */
        public static ImageSelectorBuilder builder() {
            return new ImageSelectorBuilder();
        }

        /**
         * There is no setter for result, so it starts null and showDialogAndPass fills it.
         */
        public static class ImageSelectorBuilder {
            private String destUrl;
            private Context context;
            private ImageParams params;
            private String customBtnText;
            private String cancelBtnText;
            private ClickListener onCustomBtnClickListener;
            private ClickListener onCancelClickListener;
            private ImageCallback onUploadImageListener;
            private StateListener stateListener;
            private int mode;
            private SelectImageResult result;

            ImageSelectorBuilder() {
            }

            public ImageSelector build() {
                return new ImageSelector(destUrl, context, params, customBtnText,
                                         onCustomBtnClickListener, cancelBtnText,
                                         onCancelClickListener, onUploadImageListener, mode,
                                         result, stateListener);
            }

            public ImageSelectorBuilder cancelBtnText(String cancelBtnText) {
                this.cancelBtnText = cancelBtnText;
                return this;
            }

            public ImageSelectorBuilder context(Context context) {
                this.context = context;
                return this;
            }

            public ImageSelectorBuilder customBtnText(String customBtnText) {
                this.customBtnText = customBtnText;
                return this;
            }

            public ImageSelectorBuilder destUrl(String destUrl) {
                this.destUrl = destUrl;
                return this;
            }

            public ImageSelectorBuilder mode(int mode) {
                this.mode = mode;
                return this;
            }

            public ImageSelectorBuilder onCancelClickListener(ClickListener onCancelClickListener) {
                this.onCancelClickListener = onCancelClickListener;
                return this;
            }

            public ImageSelectorBuilder onCustomBtnClickListener(ClickListener onCustomBtnClickListener) {
                this.onCustomBtnClickListener = onCustomBtnClickListener;
                return this;
            }

            public ImageSelectorBuilder onUploadImageListener(ImageCallback onUploadImageListener) {
                this.onUploadImageListener = onUploadImageListener;
                return this;
            }

            public ImageSelectorBuilder params(ImageParams params) {
                this.params = params;
                return this;
            }

            public ImageSelectorBuilder stateListener(StateListener callback) {
                this.stateListener = callback;
                return this;
            }

            @Override
            public String toString() {
                return "PickImageHelper.ImageSelector.ImageSelectorBuilder(destUrl=" + this.destUrl + ", context=" + this.context + ", params=" + this.params + ", customBtnText=" + this.customBtnText + ", onCustomBtnClickListener=" + this.onCustomBtnClickListener + ", onUploadImageListener=" + this.onUploadImageListener + ", mode=" + this.mode + ", result=" + this.result + ")";
            }
        }
    }
}
