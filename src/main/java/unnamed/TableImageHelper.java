/*
 * Sends table image URLs to the audit service and shows the outcome, plus small layout, input and
 * label helpers. The single-view paths set the view to AUDITING, upload one URL and either settle
 * the state from the answer or poll queryViewAuditStatus once a second for up to 10 queries before
 * showing OVERTIME. The list path, uploadEnvPics, removes each decided URL from the caller's list
 * and hands the rest to queryAuditStatusWithRetry, which polls the same way and marks whatever is
 * left OVERTIME. That list is changed in place by every callback in the chain, so it must be
 * mutable and its contents shift while the audit runs.
 */
package unnamed;

import android.os.Handler;
import io.reactivex.functions.Consumer;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.PicAuditQueryReq;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.PicAuditUploadReq;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.PicAuditResp;
import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.table.view.RangeInputFilter;

/**
 * Static helpers that send table images to the audit service and show the answer either on one
 * display view (AuditStatus) or in an adapter of several images (AuditStatus). Answers are read the
 * same way everywhere. An empty result list counts as success. Null, FAIL or SUSPECTED_VIOLATION
 * counts as failure. SUCCESS ends the check, and any other code leaves the image pending.
 */
public class TableImageHelper {
    /**
     * Fixed-size list from Arrays.asList; add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList("png", "jpg", "jpeg");

    /**
     * Integer division of the width left after both side margins by one column width; if the
     * margin resolves to 30 px and the column to 140 px, a 1080 px screen gives 1020 / 140 = 7.
     * The result is at least 1 even on a screen too narrow for one column.
     */
    public static int getMaxColumnCount() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px30) * 2; // 左右两侧边距
        int columnWidth = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px140);

        int availableWidth = screenWidth - horizontalPadding;
        int maxColumnCount = availableWidth / columnWidth;
        return Math.max(1, maxColumnCount);
    }

    /**
     * Marks each URL OVERTIME without clearing the list; reached through the main-thread Handler
     * once retries run out.
     */
    private static void markAllOverTime(List<String> pictures, ImageUploadAdapter imageAdapter) {
        for (String picture : pictures) {
            imageAdapter.updateImage(new KeyValueHolder(picture, AuditStatus.OVERTIME));

        }
    }

    /**
     * Returns without action for a null bean or view, or when the URL equals the one already
     * shown, so re-selecting the same image is not audited again. An empty URL only shows the
     * upload-failed toast, the one use of baseFragment. The view gets the trimmed URL while the
     * request and any polling use it as given.
     */
    public static void uploadAndAuditImage(ImageBean findSelectedImage, NgTableImageDisplayLineView imageTv, BaseStateFragment baseFragment) {
        if (findSelectedImage == null || imageTv == null) {
            return;
        }
        String oldUrl = imageTv.getCurrentImageUrl();
        String newUrl = findSelectedImage.url;
        if(StringUtils2.isNotEmpty(oldUrl) && oldUrl.equals(newUrl)){
            return;
        }
        if (StringUtils2.isNotEmpty(newUrl)) {
            imageTv.setImage(newUrl.trim());
            // AUDITING is shown before the request so the view reflects the pending check at once.
            imageTv.setState(AuditStatus.AUDITING);

            // The request is subscribed on the io scheduler and observed on the main thread, so
            // both callbacks may touch the view directly.
            ServiceRegistry.getService(ImageAuditApi.class)
                    .uploadPicAudit(PicAuditUploadReq.build(SingletonLists.singletonList(newUrl)))
                    .compose(NetworkTransformers.scheduledDefaultTransformer())
                    .subscribeOn(Schedulers2.io())
                    .observeOn(Schedulers3.mainThread())
                    .subscribe(new Consumer<PicAuditResp>() {
                        @Override
                        public void accept(PicAuditResp picAuditResp) throws Exception {
                            List<PicAuditResp.PicAuditResult> picAuditResults = picAuditResp.getPicAuditResults();
                            if (CollectionUtils6.isCollectionEmpty(picAuditResults)) {
                                imageTv.setState(AuditStatus.SUCCESS);
                                return;
                            }
                            // Only one URL was sent, so only the first result is read.
                            Integer auditStatus = picAuditResults.get(0).getAuditStatus();
                            if (auditStatus == null || auditStatus == AuditStatus.FAIL.getCode() || auditStatus == AuditStatus.SUSPECTED_VIOLATION.getCode()) {
                                imageTv.setState(AuditStatus.FAIL);
                                return;
                            }
                            if (auditStatus == AuditStatus.SUCCESS.getCode()) {
                                imageTv.setState(AuditStatus.SUCCESS);
                                return;
                            }

                            // Any other code means still pending; polling starts at retry 0 with
                            // the same URL.
                            queryViewAuditStatus(ListUtils5.asList(newUrl), imageTv, 0);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed upload request is final: the view shows FAIL and no polling
                            // follows.
                            imageTv.setState(AuditStatus.FAIL);
                            LogUtils4.error("TableFragmentHelper", "保时洁上传图片结果异常,url:" + newUrl, throwable);
                        }
                    });
        } else {
            baseFragment.showToast(ResourceUtils.getString(R.string.ng_upload_fail));
        }
    }

    /**
     * Polls the pending URLs once per second, removing each decided one from the list. Calls with
     * retryCount 0 through 9 each query, so at most 10 queries run before the remaining URLs are
     * marked OVERTIME. Request errors also wait and retry with a higher count, so repeated errors
     * end in OVERTIME, not FAIL. An empty list stops without any update.
     */
    private static void queryAuditStatusWithRetry(List<String> pendingAuditPictures, int retryCount,
                                                  ImageUploadAdapter imageAdapter) {
        if (CollectionUtils6.isCollectionEmpty(pendingAuditPictures)) {
            return; // 如果没有需要审核的图片，直接返回
        }

        // Retries arrive from a timer observed on the io scheduler, so marking the adapter is
        // posted to the main looper.
        if (retryCount >= 10) { // 最大重试次数为10次
            // 达到最大重试次数，标记所有图片为OVER_TIME状态
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                markAllOverTime(pendingAuditPictures, imageAdapter);
            });

            return;
        }

        // Holds the count in a form the callbacks below can capture; incrementAndGet passes
        // retryCount + 1 to the next round.
        AtomicInteger currentRetryCount = new AtomicInteger(retryCount); // 当前重试次数

        ServiceRegistry.getService(ImageAuditApi.class)
                .queryPicAudit(PicAuditQueryReq.build(pendingAuditPictures))
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread())
                .subscribe(new Consumer<PicAuditResp>() {
                    @Override
                    public void accept(PicAuditResp picAuditResp) throws Exception {
                        LogUtils4.info("TableFragmentHelper", "queryImageAuditStatus(1) -> 图片查询保时洁结果成功:" + picAuditResp);
                        List<PicAuditResp.PicAuditResult> picAuditResults = picAuditResp.getPicAuditResults();
                        // An empty result list settles every pending URL as SUCCESS and clears the
                        // list, ending the polling.
                        if (CollectionUtils6.isCollectionEmpty(picAuditResults)) {
                            for (String picture : pendingAuditPictures) {
                                imageAdapter.updateImage(new KeyValueHolder(picture, AuditStatus.SUCCESS));
                            }
                            pendingAuditPictures.clear();
                            return;
                        }
                        // Results are matched by URL: FAIL and SUCCESS results update the adapter
                        // and remove that URL from the list, while other codes, and pending URLs
                        // absent from the results, stay for the next round.
                        for (PicAuditResp.PicAuditResult picAuditResult : picAuditResults) {
                            Integer auditStatus = picAuditResult.getAuditStatus();
                            if (auditStatus == null || auditStatus == AuditStatus.FAIL.getCode() || auditStatus == AuditStatus.SUSPECTED_VIOLATION.getCode()) {
                                imageAdapter.updateImage(new KeyValueHolder(picAuditResult.getUrl(), AuditStatus.FAIL));
                                pendingAuditPictures.remove(picAuditResult.getUrl());
                                continue;
                            }
                            if (auditStatus == AuditStatus.SUCCESS.getCode()) {
                                imageAdapter.updateImage(new KeyValueHolder(picAuditResult.getUrl(), AuditStatus.SUCCESS));
                                pendingAuditPictures.remove(picAuditResult.getUrl());
                                continue;
                            }
                        }

                        // Once nothing is pending the chain ends; otherwise a one-second timer,
                        // observed on the io scheduler, calls this method again with the next
                        // count.
                        if (pendingAuditPictures.isEmpty()) {
                            return;
                        }
                        // 继续延时后再次查询
                        io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(Schedulers2.io())
                                // 继续递归调用，重试
                                .subscribe(aLong -> queryAuditStatusWithRetry(pendingAuditPictures, currentRetryCount.incrementAndGet(), imageAdapter));
                    }
                }, new Consumer<Throwable>() {
                    // Errors change no image state; they wait one second and retry with the next
                    // count, just like a pending answer.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 失败时延时后重试
                        io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(Schedulers2.io())
                                .subscribe(aLong -> queryAuditStatusWithRetry(pendingAuditPictures, currentRetryCount.incrementAndGet(), imageAdapter));
                    }
                });
    }

    /**
     * Same polling as queryAuditStatusWithRetry for one view, with two differences: the retry
     * limit is checked before the empty-list and null-view checks, and a request error sets FAIL
     * and stops instead of retrying.
     */
    private static void queryViewAuditStatus(List<String> pendingAuditPictures, NgTableImageDisplayLineView imageTv,
                                             int retryCount) {
        // At 10 the view shows OVERTIME; this is posted to the main looper because retries run on
        // the io scheduler.
        if (retryCount >= 10) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                markViewOverTime(imageTv);
            });
            return;
        }
        if (CollectionUtils6.isCollectionEmpty(pendingAuditPictures) || imageTv == null) {
            return; // 如果没有需要审核的图片，直接返回
        }
        AtomicInteger currentRetryCount = new AtomicInteger(retryCount); // 当前重试次数
        ServiceRegistry.getService(ImageAuditApi.class)
                .queryPicAudit(PicAuditQueryReq.build(pendingAuditPictures))
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread())
                .subscribe(new Consumer<PicAuditResp>() {
                    @Override
                    public void accept(PicAuditResp picAuditResp) throws Exception {
                        LogUtils4.info("TableFragmentHelper", "queryImageAuditStatus() -> 图片查询保时洁结果成功：" + picAuditResp);
                        List<PicAuditResp.PicAuditResult> picAuditResults = picAuditResp.getPicAuditResults();
                        if (CollectionUtils6.isCollectionEmpty(picAuditResults)) {
                            imageTv.setState(AuditStatus.SUCCESS);
                            return;
                        }
                        Integer auditStatus = picAuditResults.get(0).getAuditStatus();
                        if (auditStatus == null || auditStatus == AuditStatus.FAIL.getCode() || auditStatus == AuditStatus.SUSPECTED_VIOLATION.getCode()) {
                            imageTv.setState(AuditStatus.FAIL);
                            return;
                        }
                        // SUCCESS ends polling; any other code falls through to a one-second timer
                        // that queries again with the next count.
                        if (auditStatus == AuditStatus.SUCCESS.getCode()) {
                            imageTv.setState(AuditStatus.SUCCESS);
                            return;
                        }
                        // 继续延时后再次查询
                        io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(Schedulers2.io())
                                // 继续递归调用，重试
                                .subscribe(aLong -> queryViewAuditStatus(pendingAuditPictures, imageTv, currentRetryCount.incrementAndGet()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error during polling is final here, unlike the list version, which
                        // retries.
                        imageTv.setState(AuditStatus.FAIL);
                    }
                });
    }

    /**
     * 设置输入类型为整数，范围 1-99
     */
    public static void setNumericInputFilter(TextView guestCountEdit) {
        // Appends the range filter after the existing filters, so those still run first; calling
        // this twice stacks two range filters. TYPE_CLASS_NUMBER alone allows neither a sign nor
        // decimals.
        guestCountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] oldFilters = guestCountEdit.getFilters();
        InputFilter newFilter = new RangeInputFilter(1, 99);
        if (oldFilters != null) {
            // 数组拼接
            InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
            System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
            // Copies the one new filter into the last slot.
            System.arraycopy(new InputFilter[]{newFilter}, 0, newFilters, oldFilters.length, 1);
            guestCountEdit.setFilters(newFilters);
        } else {
            guestCountEdit.setFilters(new InputFilter[]{newFilter});
        }
    }

    /**
     * Label for the status; SUCCESS, null and any other status give an empty string, so success
     * shows no text.
     */
    public static String getAuditStatusText(AuditStatus status) {
        String tips = "";
        if (status == AuditStatus.AUDITING) {
            tips = ResourceUtils.getString(R.string.ng_image_auditing);
        } else if (status == AuditStatus.FAIL) {
            tips = ResourceUtils.getString(R.string.ng_image_audit_fail);
        } else if (status == AuditStatus.OVERTIME) {
            tips = ResourceUtils.getString(R.string.ng_image_audit_overtime);
        }
        return tips;
    }

    /**
     * Same mapping as getAuditStatusText.
     */
    public static String getViewStateText(AuditStatus status) {
        String tips = "";
        if (status == AuditStatus.AUDITING) {
            tips = ResourceUtils.getString(R.string.ng_image_auditing);
        } else if (status == AuditStatus.FAIL) {
            tips = ResourceUtils.getString(R.string.ng_image_audit_fail);
        } else if (status == AuditStatus.OVERTIME) {
            tips = ResourceUtils.getString(R.string.ng_image_audit_overtime);
        }
        return tips;
    }


    /**
     * Only reached through the main-thread Handler at the retry limit.
     */
    private static void markViewOverTime(NgTableImageDisplayLineView imageTv) {
        imageTv.setState(AuditStatus.OVERTIME);
    }

    /**
     * Uploads every pending URL in one request. The caller's list must be mutable: decided URLs
     * are removed from it and the rest are polled by queryAuditStatusWithRetry, which keeps
     * changing the same list. An empty list does nothing.
     */
    public static void uploadEnvPics(List<String> pendingAuditPictures,
                                     ImageUploadAdapter imageAdapter) {
        if (CollectionUtils6.isCollectionEmpty(pendingAuditPictures)) {
            return;
        }
        // 图片上传保时洁审核
        ServiceRegistry.getService(ImageAuditApi.class)
                .uploadPicAudit(PicAuditUploadReq.build(pendingAuditPictures))
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread())
                .subscribe(new Consumer<PicAuditResp>() {
                    @Override
                    public void accept(PicAuditResp picAuditResp) throws Exception {
                        LogUtils4.info("TableFragmentHelper", "updateEnvPic() -> 图片上传至保时洁成功:" + picAuditResp);
                        // 根据审核结果更新图片状态，已有结果的图片移出待审核列表
                        List<PicAuditResp.PicAuditResult> picAuditResults = picAuditResp.getPicAuditResults();
                        // An empty result list counts every URL as SUCCESS and clears the list.
                        if (CollectionUtils6.isCollectionEmpty(picAuditResults)) {
                            for (String picture : pendingAuditPictures) {
                                imageAdapter.updateImage(new KeyValueHolder(picture, AuditStatus.SUCCESS));
                            }
                            pendingAuditPictures.clear();
                            return;
                        }
                        // Same URL matching as the polling loop; results with other codes leave
                        // their URLs pending.
                        for (PicAuditResp.PicAuditResult picAuditResult : picAuditResults) {
                            Integer auditStatus = picAuditResult.getAuditStatus();
                            if (auditStatus == null || auditStatus == AuditStatus.FAIL.getCode() || auditStatus == AuditStatus.SUSPECTED_VIOLATION.getCode()) {
                                imageAdapter.updateImage(new KeyValueHolder(picAuditResult.getUrl(), AuditStatus.FAIL));
                                pendingAuditPictures.remove(picAuditResult.getUrl());
                                continue;
                            }
                            if (auditStatus == AuditStatus.SUCCESS.getCode()) {
                                imageAdapter.updateImage(new KeyValueHolder(picAuditResult.getUrl(), AuditStatus.SUCCESS));
                                pendingAuditPictures.remove(picAuditResult.getUrl());
                                continue;
                            }
                        }

                        // Polling starts at retry 0 only when some URL is still undecided; for
                        // example 3 uploaded, 1 passed and 1 failed leave 1 to poll.
                        if (pendingAuditPictures.isEmpty()) {
                            return;
                        }
                        // 开始其他审核中的图片
                        queryAuditStatusWithRetry(pendingAuditPictures, 0, imageAdapter);
                    }
                }, new Consumer<Throwable>() {
                    // An upload error marks every still-pending URL OVERTIME rather than FAIL.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 标记所有剩余待审核图片状态为超时
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> markRemainingOverTime(pendingAuditPictures, imageAdapter));
                    }

                    // Empties the list after marking, so any later use of it finds nothing
                    // pending.
                    private static void markRemainingOverTime(List<String> pendingAuditPictures,
                                                              ImageUploadAdapter imageAdapter) {
                        if (pendingAuditPictures.isEmpty()) {
                            return; // 如果没有剩余待审核图片，直接返回
                        }
                        for (String picture : pendingAuditPictures) {
                            imageAdapter.updateImage(new KeyValueHolder(picture, AuditStatus.OVERTIME));
                        }
                        // 清空列表
                        pendingAuditPictures.clear();
                    }
                });
    }

    /**
     * Only the first URL is uploaded and shown; the rest of the list is ignored. Unlike
     * uploadAndAuditImage there is no same-URL check, so the image is audited again on each call.
     * A null view or empty list is logged and dropped, and an empty first URL shows the
     * upload-failed toast.
     */
    public static void uploadImageAndRefresh(NgTableImageDisplayLineView imageTv, List<String> pendingAuditPictures,
                                             BaseStateFragment baseFragment) {
        if (imageTv == null || CollectionUtils2.isEmpty(pendingAuditPictures)) {
            LogUtils4.error("TableFragmentHelper", "view is null or urls is empty");
            return;
        }
        String selectedImage = pendingAuditPictures.get(0);
        if (StringUtils2.isNotEmpty(selectedImage)) {
            imageTv.setImage(selectedImage.trim());
            // The view shows AUDITING before the request; the request carries the untrimmed URL.
            imageTv.setState(AuditStatus.AUDITING);

            ServiceRegistry.getService(ImageAuditApi.class)
                    .uploadPicAudit(PicAuditUploadReq.build(ListUtils3.asList(selectedImage)))
                    .compose(NetworkTransformers.scheduledDefaultTransformer())
                    .subscribeOn(Schedulers2.io())
                    .observeOn(Schedulers3.mainThread())
                    .subscribe(new Consumer<PicAuditResp>() {
                        @Override
                        public void accept(PicAuditResp picAuditResp) throws Exception {
                            LogUtils4.info("TableFragmentHelper", "uploadImgAndRefreshState() 图片上传至保时洁成功:" + picAuditResp);
                            List<PicAuditResp.PicAuditResult> picAuditResults = picAuditResp.getPicAuditResults();
                            if (CollectionUtils6.isCollectionEmpty(picAuditResults)) {
                                imageTv.setState(AuditStatus.SUCCESS);
                                return;
                            }
                            // One URL was sent, so only the first result decides the state.
                            Integer auditStatus = picAuditResults.get(0).getAuditStatus();
                            if (auditStatus == null || auditStatus == AuditStatus.FAIL.getCode() || auditStatus == AuditStatus.SUSPECTED_VIOLATION.getCode()) {
                                LogUtils4.error("TableFragmentHelper", "保时洁上传图片结果异常,url:" + selectedImage + ", auditStatus is null");
                                imageTv.setState(AuditStatus.FAIL);
                                return;
                            }
                            if (auditStatus == AuditStatus.SUCCESS.getCode()) {
                                imageTv.setState(AuditStatus.SUCCESS);
                                return;
                            }

                            // Undecided results start single-view polling at retry 0 for this URL.
                            queryViewAuditStatus(ListUtils6.listOf(selectedImage), imageTv, 0);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An upload error is final: FAIL with no polling.
                            imageTv.setState(AuditStatus.FAIL);
                            LogUtils4.error("TableFragmentHelper", "保时洁上传图片结果异常,url:" + selectedImage, throwable);
                        }
                    });
        } else {
            baseFragment.showToast(ResourceUtils.getString(R.string.ng_upload_fail));
        }
    }


}
