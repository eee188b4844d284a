/*
 * Handles the screenshot-download share channel: share checks its inputs and asks for storage
 * write permission. Once permission is granted, the image is copied into the album and the outcome
 * is reported. The copy runs on downloadExecutor, and its result goes to saveExecutor, where
 * onSaveResult notifies the share callback, the response reporter and the statistics event. Each
 * share call creates shareResponse, and all later reporting reads it, so a second share on the
 * same handler replaces the response that pending work reports to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.ShareBaseBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class ScreenshotDownloadHandler extends AbstractResponseHandler {
    /**
     * Runs the blocking image copies away from the calling thread.
     */
    private static final ExecutorService downloadExecutor = Jarvis.newCachedThreadPool("share-screen-download");
    private static final SharePosterLoader.MainThreadExecutor saveExecutor = new SharePosterLoader.MainThreadExecutor();
    private ScreenDownloadShareResponse shareResponse;

    private void onPermissionResult(ShareBaseBean shareBaseBean, Context context, ShareChannel.ShareCallback shareCallback, ItemProvider itemProvider, Activity activity, String permission, int code) {
        // A positive code means permission was granted, and the save starts at once. Any other
        // code shows the permission dialog, which can still lead to the save through onGranted.
        if (code > 0) {
            downloadAndSave(shareBaseBean, context, shareCallback, itemProvider, activity);
        } else {
            PermissionRequester.showPermissionDialog(activity.getFragmentManager(), new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    ScreenshotDownloadHandler.this.downloadAndSave(shareBaseBean, context, shareCallback, itemProvider, activity);
                }

                @Override
                public void close() {
                    // Silent shares skip the failure on the callback, but the response reporter
                    // always records it.
                    if (!shareBaseBean.isSilent()) {
                        ShareResultReporter.reportFailure(shareCallback, itemProvider, ResultCode3.FailedApplyPermission);
                    }
                    ScreenDownloadShareResponse response = ScreenshotDownloadHandler.this.shareResponse;
                    ResultCode3 resultCode = ResultCode3.FailedApplyPermission;
                    ReportHelper.reportFailure(response, resultCode.code, resultCode.message);
                }
            });
        }
    }

    private void downloadAndSave(ShareBaseBean shareBaseBean, Context context, ShareChannel.ShareCallback shareCallback, ItemProvider itemProvider, Activity activity) {
        // With no image URL nothing is downloaded and the save is reported as failed. The
        // share event below is still sent.
        if (!TextUtils.isEmpty(shareBaseBean.getImageUrl())) {
            // downloadImage blocks on the copy, so it is queued on downloadExecutor.
            downloadExecutor.execute(() -> downloadImage(context, shareBaseBean, shareCallback, itemProvider));
        } else {
            saveExecutor.execute(() -> onSaveResult(false, shareCallback, itemProvider, context, shareBaseBean));
        }
        // This runs right after queuing, without waiting for the copy, so the share is reported
        // even when the save later fails.
        ShareAnalytics.reportShare(context, shareCallback, shareBaseBean);
    }

    private void downloadImage(Context context, ShareBaseBean shareBaseBean, ShareChannel.ShareCallback shareCallback, ItemProvider itemProvider) {
        // A blocking call on the pool thread; its boolean decides which branch of onSaveResult
        // runs.
        boolean copyToAlbum = ImageSaver.copyToAlbum(context, shareBaseBean.getImageUrl());
        saveExecutor.execute(() -> onSaveResult(copyToAlbum, shareCallback, itemProvider, context, shareBaseBean));
    }

    private void onSaveResult(boolean saved, ShareChannel.ShareCallback shareCallback, ItemProvider itemProvider, Context context, ShareBaseBean shareBaseBean) {
        if (saved) {
            ShareResultReporter.reportSuccess(shareCallback, itemProvider);
            ReportHelper.reportFinish(this.shareResponse);
            // Stores the success text through StringCache; the failure branch stores its own text
            // the same way.
            StringCache.putString(context, "保存成功");
            reportSaveResult(context, shareBaseBean, "success");
            return;
        }
        ShareResultReporter.reportFailure(shareCallback, itemProvider, ResultCode3.ErrorFailedSavePoster);
        reportSaveFailure(this.shareResponse, shareBaseBean);
        StringCache.putString(context, "保存失败");
        reportSaveResult(context, shareBaseBean, "fail");
    }

    @Override
    public void share(Context context, ShareChannel.ShareCallback shareCallback, ShareBaseBean shareBaseBean, ItemProvider itemProvider) {
        this.shareResponse = (ScreenDownloadShareResponse) ShareResponseFactory.getInstance().createResponse("share_screen_download_response", shareCallback, shareBaseBean);
        // A context that is not an Activity, or a null bean, ends the share here with a data
        // error, before any permission request.
        if (!(context instanceof Activity) || shareBaseBean == null) {
            ShareAnalytics.reportShareError(context, shareCallback, shareBaseBean, ResultCode3.Data);
            ReportHelper.reportDataConnected(this.shareResponse);
            return;
        }
        Activity activity = (Activity) context;
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        // Without a permission guard, the share is reported as a privacy API failure and stops.
        if (permissionGuard == null) {
            ResultCode3 resultCode = ResultCode3.FailedApplyPrvicyAPI;
            ShareAnalytics.reportShareError(context, shareCallback, shareBaseBean, resultCode);
            ReportHelper.reportStatus(this.shareResponse, resultCode.code, resultCode.message);
            return;
        }
        // The result comes back through onPermissionResult with the permission name and a result
        // code.
        permissionGuard.requestPermission(activity, "Storage.write", "PRIVACY_TOKEN_PLACEHOLDER",
                (DataSourceBridge) (permission, code) -> onPermissionResult(shareBaseBean, context, shareCallback, itemProvider, activity, permission, code));
    }

    private void reportSaveFailure(ScreenDownloadShareResponse screenDownloadShareResponse, ShareBaseBean shareBaseBean) {
        ResultCode3 resultCode = ResultCode3.ErrorFailedSavePoster;
        ReportHelper.reportStatus(screenDownloadShareResponse, resultCode.code, resultCode.message);
    }

    private void reportSaveResult(Context context, ShareBaseBean shareBaseBean, String result) {
        // Nothing is sent when Statistics is not initialised or result is empty.
        if (!TextUtils.isEmpty(result) && Statistics.isInitialized()) {
            String empty = "";
            Map hashMap = new HashMap<>();
            hashMap.put("title", "save");
            hashMap.put("title_name", "保存图片");
            hashMap.put("result", result);
            // With a null bean, every field taken from the bean is sent as an empty string, so the
            // event carries the same keys either way.
            if (shareBaseBean != null) {
                hashMap.put("bg_name", TextUtils.isEmpty(shareBaseBean.getBgName()) ? empty : shareBaseBean.getBgName());
                hashMap.put("bu_name", ShareUtils2.getBuName(shareBaseBean));
                hashMap.put("cid", ShareUtils2.getCid(shareBaseBean));
                hashMap.put("type", "图片");
            } else {
                hashMap.put("bg_name", empty);
                hashMap.put("bu_name", empty);
                hashMap.put("cid", empty);
                hashMap.put("type", empty);
            }
            hashMap.put("main_title", shareBaseBean != null ? shareBaseBean.getMainTitle() : empty);
            hashMap.put("sub_title", shareBaseBean != null ? shareBaseBean.getSubTitle() : empty);
            hashMap.put("image_url", shareBaseBean != null ? shareBaseBean.getImageUrl() : empty);
            hashMap.put("wxapp", empty);
            hashMap.put("pagenm", PageNameUtils.getPageName());
            hashMap.put("sort", "-999");
            // share_id, sort_type and qrcode_url are all computed for this SCREENSHOT_DOWNLOAD
            // constant.
            ShareChannel.ShareCallback channel = ShareChannel.ShareCallback.SCREENSHOT_DOWNLOAD;
            hashMap.put("share_id", ShareUtils2.getShareId(context, channel, shareBaseBean));
            hashMap.put("appshare", shareBaseBean != null ? shareBaseBean.getAppShare() : empty);
            JSONObject trace = ShareUtils2.getTrace(shareBaseBean);
            // A missing trace is sent as "-999", the same marker used for sort.
            hashMap.put("trace", trace != null ? trace : "-999");
            hashMap.put("sort_type", ShareUtils2.getSortType(shareBaseBean, channel));
            hashMap.put("qrcode_url", ShareUtils2.getQrcodeUrl(shareBaseBean, channel));
            ShareAnalytics.reportEvent(context, "b_e7rrs", "c_sxr976a", hashMap);
        }
    }
}
