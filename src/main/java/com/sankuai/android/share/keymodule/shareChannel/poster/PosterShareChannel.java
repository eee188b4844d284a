/*
 * Saves a share poster to the device album after asking for storage-write permission. share checks
 * the context and bean, asks the privacy guard for permission, and calls savePoster on a grant or
 * when the user confirms the fallback dialog. savePoster either copies an existing static image
 * into the album or fills a PosterConfig, generates the poster and assembles it through a
 * PosterView before saving the bitmap. Outcomes go to the listener through ShareResultDispatcher,
 * to the monitor field through MonitorReporter, and save results also go to an analytics event
 * built in logShareResult.
 */
package com.sankuai.android.share.keymodule.shareChannel.poster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.android.base.share.Share;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.android.share.ShareTextCache;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.PermissionDialogHelper;
import com.sankuai.android.share.common.util.PosterGenerator;
import com.sankuai.android.share.common.util.PosterView;
import com.sankuai.android.share.common.util.ShareImageUtils;
import com.sankuai.android.share.constant.ShareConstants.ShareError;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.interfaces.presenter.ShareResultDispatcher;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.android.share.monitor.MonitorFactory;
import com.sankuai.android.share.monitor.MonitorReporter;
import com.sankuai.android.share.monitor.PosterResultMonitor;
import com.sankuai.android.share.util.ShareEventLogger;
import com.sankuai.android.share.util.ShareIds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Poster share.
 */
public class PosterShareChannel extends BaseShareChannel {

    /**
     * Set anew by each share call and read later by the permission and generation callbacks, so
     * they report to the monitor of the most recent share call.
     */
    private PosterResultMonitor monitor;

    @Override
    public void share(final Context context, final ShareChannels.Channel2 channel,
            final ShareBaseBean shareBean, final ShareListener2 listener) {
        // Created before validation, so even a rejected request is recorded against this share's
        // monitor.
        monitor = (PosterResultMonitor) MonitorFactory.getInstance()
                .createMonitor("share_poster_response", channel, shareBean);
        // A non-Activity context or a missing bean ends here as a data error sent to the event
        // logger and the monitor; the listener is not called on this path.
        if (!(context instanceof Activity) || shareBean == null) {
            ShareEventLogger.reportError(context, channel, shareBean, ShareError.Data);
            MonitorReporter.reportDataError(monitor);
            return;
        }

        final Activity activity = ((Activity) context);
        final IPermissionGuard manager = Privacy.createPermissionGuard();
        // Without a permission guard the storage permission cannot be requested, so the share
        // stops with a privacy-API failure, again without calling the listener.
        if (manager == null) {
            ShareEventLogger.reportError(context, channel, shareBean, ShareError.FailedApplyPrvicyAPI);
            MonitorReporter.reportFailure(monitor, ShareError.FailedApplyPrvicyAPI.code,
                    ShareError.FailedApplyPrvicyAPI.message);
            return;
        }
        manager.requestPermission(activity, "Storage.write", "pt-PRIVACY_TOKEN_PLACEHOLDER",
                new PermissionCallback() {
                    @Override
                    public void onResult(final String s, final int code) {
                        // A positive code counts as granted; zero or a negative code leads to the
                        // explanation dialog instead of an immediate failure.
                        if (code > 0) {
                            savePoster(shareBean, context, channel, listener, activity);
                        } else {
                            PermissionDialogHelper.show(activity.getFragmentManager(),
                                    new PermissionDialogHelper.PermissionDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Confirming goes straight to savePoster without
                                            // requesting the permission again, so the save is
                                            // tried whether or not access was granted.
                                            savePoster(shareBean, context, channel, listener, activity);
                                        }

                                        @Override
                                        public void onCancel() {
                                            // Only generated posters report the failure to the
                                            // listener; for a static image the cancel is recorded
                                            // by the monitor alone.
                                            if (!shareBean.isStaticImage()) {
                                                ShareResultDispatcher.notifyFailed(channel, listener, ShareError.FailedApplyPermission);
                                            }
                                            MonitorReporter.reportCancel(monitor, ShareError.FailedApplyPermission.code,
                                                    ShareError.FailedApplyPermission.message);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Branches on isStaticImage: an existing image file is copied, otherwise a poster is built.
     * Each branch reports to the listener, monitor and analytics itself, while reportShare at the
     * end covers both.
     */
    private void savePoster(final ShareBaseBean info, final Context context, final ShareChannels.Channel2 channel, final ShareListener2 listener, final Activity activity) {
        if (info.isStaticImage()) {
            // The image already exists, copy it to the album
            if (ShareImageUtils.moveFileToAlbum(context, info.getImageUrl())) {
                ShareResultDispatcher.notifyComplete(channel, listener);
                MonitorReporter.reportSuccess(monitor);
                // The text cache is set only in the static-image branch; the generated-poster
                // branch stores no saved or failed text.
                ShareTextCache.putText(context, "保存成功");
                logShareResult(context, info, "success");
            } else {
                ShareResultDispatcher.notifyFailed(channel, listener, ShareError.ErrorFailedSavePoster);
                reportSaveFailure(monitor, info);
                ShareTextCache.putText(context, "保存失败");
                logShareResult(context, info, "fail");
            }
        } else {

            // Gives the bean an empty PosterConfig when none is set, before fillPosterConfig
            // derives the config used below.
            if (info.getPosterConfig() == null) {
                info.setPosterConfig(new PosterConfig());
            }
            final PosterConfig config = PosterView.fillPosterConfig(info);
            // A null config ends the share as a data error, without reportShare.
            if (config == null) {
                ShareResultDispatcher.notifyFailed(channel, listener, ShareError.Data);
                MonitorReporter.reportFailure(monitor, ShareError.Data.code, ShareError.Data.message);
                return;
            }

            // If generation finishes asynchronously, reportShare below is logged before onFinished
            // saves the poster.
            PosterGenerator.generatePosterAsync(context, info, new PosterGenerator.PosterCallback() {
                @Override
                public void onFinished() {
                    //生成海报
                    PosterView poster = new PosterView();
                    // The poster is assembled in order: views bound to the context, the bitmap
                    // from the config set as the image, then the config, poster data and this
                    // channel's share id; the bitmap read after that is what gets saved.
                    poster.bindViews(context);
                    poster.setPosterImage(config.getPosterBitmap());
                    poster.bindPosterData(config, info.getPosterData(), ShareIds.getShareId(context, channel, info));
                    final Bitmap finalBitmap = poster.getPosterBitmap();
                    if (ShareImageUtils.saveImageToAlbum(activity, finalBitmap)) {
                        ShareResultDispatcher.notifyComplete(channel, listener);
                        MonitorReporter.reportSuccess(monitor);
                        logShareResult(context, info, "success");
                    } else {
                        ShareResultDispatcher.notifyFailed(channel, listener, ShareError.ErrorFailedSavePoster);
                        reportSaveFailure(monitor, info);
                        logShareResult(context, info, "fail");
                    }
                }
            });
        }
        // Runs on every path that reaches it, including a failed save; only the null-config return
        // skips it.
        ShareEventLogger.reportShare(context, channel, info);
    }

    /**
     * Records the poster-save error code and message on the given monitor.
     */
    private void reportSaveFailure(final PosterResultMonitor monitor, final ShareBaseBean info) {
        MonitorReporter.reportFailure(monitor, ShareError.ErrorFailedSavePoster.code,
                ShareError.ErrorFailedSavePoster.message);
    }

    /**
     * Builds the analytics map for a save result and sends it as event b_e7rrs on c_sxr976a.
     * Nothing is sent when result is empty or Statistics is not initialized, and a null bean
     * yields empty strings for the bean-derived fields.
     */
    private void logShareResult(final Context context, final ShareBaseBean bean, String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

        if (!Statistics.isInitialized()) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", "poster");
        map.put("title_name", "生成分享图");
        map.put("result", result);
        if (bean != null) {
            map.put("bg_name", TextUtils.isEmpty(bean.getBgName()) ? "" : bean.getBgName());
            map.put("bu_name", ShareIds.getBuName(bean));
            map.put("cid", ShareIds.getCid(bean));
            map.put("type", "图片");
        } else {
            map.put("bg_name", "");
            map.put("bu_name", "");
            map.put("cid", "");
            map.put("type", "");
        }
        map.put("main_title", bean != null ? bean.getTitle() : "");
        map.put("sub_title", bean != null ? bean.getSubTitle() : "");
        map.put("image_url", bean != null ? bean.getImageUrl() : "");
        map.put("wxapp", "");
        map.put("pagenm", Share.getShareActivity());
        map.put("sort", "-999");
        // The share id is always built for the POSTER channel, whatever channel the share came in
        // on.
        map.put("share_id", ShareIds.getShareId(context, ShareChannels.Channel2.POSTER, bean));
        map.put("appshare", bean != null ? bean.getAppShare() : "");
        JSONObject tjJSON = ShareIds.getTrace(bean);
        map.put("trace", tjJSON != null ? tjJSON : "-999");
        ShareEventLogger.logEvent(context, "b_e7rrs", "c_sxr976a", map);
    }

}
