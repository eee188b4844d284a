/*
 * Runs the poster share channel. share creates a PosterResponse through the factory, rejects a
 * non-Activity context or a null bean, then requests storage write permission through a privacy
 * guard. The result goes to onPermissionResult, which either proceeds or shows a
 * PermissionRequester dialog first. handleShare then either copies an existing image to the album
 * or builds a PosterConfig and, through PosterPreparer, hands it to generateAndShare to draw and
 * save the poster. Each outcome goes to the caller's callback, to ReportHelper against the
 * posterResponse field, and to reportPosterResult as a statistics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：生成分享海报处理类
 *
 */
public class PosterShareHandler extends AbstractResponseHandler {

    /**
     * Set at the start of each share call and read by every later report of that share, so share
     * must run before the other steps.
     */
    private PosterResponse posterResponse;

    @Override
    public void share(Context context, ShareChannel.ShareCallback shareChannel, ShareBaseBean shareBaseBean, ItemProvider shareCallback) {
        posterResponse = (PosterResponse) ShareResponseFactory.getInstance().createResponse(
                "share_poster_response", shareChannel, shareBaseBean);
        // Either case is reported as a data error and the share stops; shareCallback is not
        // notified on this path.
        if (!(context instanceof Activity) || shareBaseBean == null) {
            ShareAnalytics.reportError(context, shareChannel, shareBaseBean, ResultCode3.Data);
            ReportHelper.reportDataConnected(posterResponse);
            return;
        }
        final Activity activity = (Activity) context;
        IPermissionGuard guard = Privacy.createPermissionGuard();
        // A null guard is reported as FailedApplyPrvicyAPI, and the share stops without calling
        // shareCallback.
        if (guard == null) {
            ResultCode3 resultCode = ResultCode3.FailedApplyPrvicyAPI;
            ShareAnalytics.reportError(context, shareChannel, shareBaseBean, resultCode);
            ReportHelper.reportStatus(posterResponse, resultCode.code, resultCode.message);
            return;
        }
        // The lambda forwards the permission key and the integer result to onPermissionResult,
        // along with the original context and the cast activity.
        guard.requestPermission(activity, "Storage.write", "YOUR_PRIVACY_TOKEN",
                (DataSourceBridge) (permission, result) -> onPermissionResult(shareBaseBean, context, shareChannel, shareCallback, activity, permission, result));
    }


    private void handleShare(ShareBaseBean shareBaseBean, Context context, ShareChannel.ShareCallback shareChannel, ItemProvider shareCallback, Activity activity) {
        // D() chooses between copying the existing image at F() to the album and composing a new
        // poster.
        if (shareBaseBean.D()) {
            //保存海报
            boolean result = ImageSaver.copyToAlbum(context, shareBaseBean.F());
            if (result) {
                ShareResultReporter.notifySuccess(shareChannel, shareCallback);
                ReportHelper.reportFinish(posterResponse);
                StringCache.putString(context, "保存成功");
                reportPosterResult(context, shareBaseBean, "success");
            } else {
                ShareResultReporter.notifyFailure(shareChannel, shareCallback, ResultCode3.ErrorFailedSavePoster);
                reportSaveFailure(posterResponse, shareBaseBean);
                StringCache.putString(context, "保存失败");
                reportPosterResult(context, shareBaseBean, "fail");
            }
        } else {
            // A missing PosterConfig is filled with a default one before buildConfig reads the
            // bean.
            if (shareBaseBean.S() == null) {
                shareBaseBean.J0(new PosterConfig());
            }
            final PosterConfig posterConfig = PosterBuilder.buildConfig(shareBaseBean);
            // Returning here also skips reportShare below; a null config is reported as a data
            // error.
            if (posterConfig == null) {
                ShareResultReporter.notifyFailure(shareChannel, shareCallback, ResultCode3.Data);
                ReportHelper.reportFailure(posterResponse, ResultCode3.Data.code, ResultCode3.Data.message);
                return;
            }
            // Drawing and saving are deferred to the callback passed to PosterPreparer.prepare,
            // which reports success or failure itself.
            PosterPreparer.prepare(context, shareBaseBean, () -> generateAndShare(context, posterConfig, shareBaseBean, shareChannel, activity, shareCallback));
        }
        // Reached on the album-copy branch and after scheduling generation, so the share event is
        // recorded whatever the save outcome.
        ShareAnalytics.reportShare(context, shareChannel, shareBaseBean);
    }

    private void onPermissionResult(ShareBaseBean shareBaseBean, Context context, ShareChannel.ShareCallback shareChannel, ItemProvider shareCallback, Activity activity, String key, int permissionType) {
        // Any result above 0 proceeds at once. A result of 0 or below opens the
        // PermissionRequester dialog instead.
        if (permissionType > 0) {
            handleShare(shareBaseBean, context, shareChannel, shareCallback, activity);
        } else {
            PermissionRequester.show(activity.getFragmentManager(), new PermissionRequester.PermissionCallback() {
                @Override
                public void onConfirm() {
                    // Confirming continues as if the permission were granted; handleShare does not
                    // check it again.
                    handleShare(shareBaseBean, context, shareChannel, shareCallback, activity);
                }

                @Override
                public void close() {
                    // The caller is told of the failure only on the compose-poster path (D()
                    // false), but ReportHelper records it in both cases.
                    if (!shareBaseBean.D()) {
                        ShareResultReporter.notifyFailure(shareChannel, shareCallback, ResultCode3.FailedApplyPermission);
                    }
                    ReportHelper.reportFailure(posterResponse, ResultCode3.FailedApplyPermission.code, ResultCode3.FailedApplyPermission.message);
                }
            });
        }
    }

    /**
     * 功能：发送分享埋点
     *
     * @param context 上下文
     * @param result 分享结果
     * @param shareBaseBean 分享参数bean
     */
    private void reportPosterResult(Context context, ShareBaseBean shareBaseBean, String result) {
        // validate
        if (TextUtils.isEmpty(result) || !Statistics.isInitialized()) {
            return;
        }

        // report
        Map<String, Object> customValues = new HashMap<>();
        // Bean-dependent values fall back to empty strings when the bean is null, and trace falls
        // back to "-999".
        customValues.put("title", "poster");
        customValues.put("title_name", "生成图片");
        customValues.put("result", result);

        if (shareBaseBean != null) {
            // An empty or null e() is stored as "" rather than left null.
            customValues.put("bg_name", TextUtils.isEmpty(shareBaseBean.e()) ? "" : shareBaseBean.e());
            customValues.put("bu_name", ShareUtils2.getBuName(shareBaseBean));
            customValues.put("cid", ShareUtils2.getCid(shareBaseBean));
            customValues.put("type", "图片");
        } else {
            customValues.put("bg_name", "");
            customValues.put("bu_name", "");
            customValues.put("cid", "");
            customValues.put("type", "");
        }

        customValues.put("main_title", shareBaseBean != null ? shareBaseBean.e0() : "");
        customValues.put("sub_title", shareBaseBean != null ? shareBaseBean.i() : "");
        customValues.put("image_url", shareBaseBean != null ? shareBaseBean.F() : "");
        customValues.put("wxapp", "");
        customValues.put("pagenm", PageNameUtils.getPageName());
        customValues.put("sort", "-999");
        // share_id, sort_type and qrcode_url are always computed for the POSTER channel, while
        // generateAndShare passes the incoming shareChannel to getShareId.
        customValues.put("share_id", ShareUtils2.getShareId(context, ShareChannel.ShareCallback.POSTER, shareBaseBean));
        customValues.put("appshare", shareBaseBean != null ? shareBaseBean.d() : "");
        JSONObject trace = ShareUtils2.getTrace(shareBaseBean);
        customValues.put("trace", trace != null ? trace : "-999");
        customValues.put("sort_type", ShareUtils2.getSortType(shareBaseBean, ShareChannel.ShareCallback.POSTER));
        customValues.put("qrcode_url", ShareUtils2.getQrCodeUrl(shareBaseBean, ShareChannel.ShareCallback.POSTER));
        // Sends the collected values as one event with fixed identifiers.
        ShareAnalytics.trackEvent(context, "b_e7rrs", "c_sxr976a", customValues);
    }

    private void generateAndShare(Context context, PosterConfig posterConfig, ShareBaseBean shareBaseBean,
                                  ShareChannel.ShareCallback shareChannel, Activity activity, ItemProvider shareCallback) {
        final PosterBuilder posterBuilder = new PosterBuilder();
        // Runs in this order: set up with the config, draw the config's poster bitmap, then draw
        // share info from c() and the share id. getPoster is read only after all three steps.
        posterBuilder.init(context, posterConfig);
        posterBuilder.drawPoster(posterConfig.getPosterBitmap(), posterConfig);
        posterBuilder.drawShareInfo(posterConfig, shareBaseBean.c(), ShareUtils2.getShareId(context, shareChannel, shareBaseBean));
        // Saved through the activity. Unlike the album-copy branch, no message is passed to
        // StringCache here.
        boolean result = ImageSaver.saveBitmap(activity, posterBuilder.getPoster());
        if (result) {
            ShareResultReporter.notifySuccess(shareChannel, shareCallback);
            ReportHelper.reportFinish(posterResponse);
            reportPosterResult(context, shareBaseBean, "success");
        } else {
            ShareResultReporter.notifyFailure(shareChannel, shareCallback, ResultCode3.ErrorFailedSavePoster);
            reportSaveFailure(posterResponse, shareBaseBean);
            reportPosterResult(context, shareBaseBean, "fail");
        }
    }

    private void reportSaveFailure(PosterResponse posterResponse, ShareBaseBean shareBaseBean) {
        // Records ErrorFailedSavePoster's code and message against the given response.
        ReportHelper.reportStatus(posterResponse, ResultCode3.ErrorFailedSavePoster.code, ResultCode3.ErrorFailedSavePoster.message);
    }
}
