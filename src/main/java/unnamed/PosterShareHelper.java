/*
 * Prepares a share bean's poster before a share panel opens. showPoster shows a loading dialog
 * and, when the bean's "poster" entry has both request fields, fetches poster data on a background
 * pool. It copies the image URL and trace into the bean according to the entry's content flags,
 * then calls back on the main thread. Failures dismiss loading, show a tip and report the elapsed
 * time through reportPosterPanelShow.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.UpdateItemConfig;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * isImagePoster reads updateItemConfig as last stored by hasPosterConfig; loadPoster reads the bean's own
 * "poster" entry. startTime
 * is the last start of a showPoster.
 */
public class PosterShareHelper {
    /**
     * Set just before each background load starts, and failure reports measure from it. A later
     * show overwrites it.
     */
    public static Long startTime = 0L;
    private static final ExecutorService executor = Jarvis.newCachedThreadPool("share-poster-load-url");
    private static final ShareExecutors.MainThreadExecutor mainExecutor = new ShareExecutors.MainThreadExecutor();
    /**
     * Written by every hasPosterConfig call that passes the first check, even when that call
     * returns false.
     */
    private static UpdateItemConfig updateItemConfig;

    public static boolean hasPosterConfig(ShareBaseBean bean) {
        // Requires a non-null bean and extras map, a "poster" key and the FeatureFlags2 switch.
        // Only then is the entry read.
        if (bean != null && bean.k0() != null && bean.k0().containsKey("poster") && FeatureFlags2.isPosterEnabled()) {
            UpdateItemConfig config = (UpdateItemConfig) bean.k0().get("poster");
            updateItemConfig = config;
            // True only when the entry is non-null and both a() and b() are non-empty. loadPoster
            // passes these two values as its request arguments.
            return (config == null || TextUtils.isEmpty(config.a()) || TextUtils.isEmpty(updateItemConfig.b())) ? false : true;
        }
        return false;
    }

    public static void showPoster(View view, FragmentActivity context, ShareBaseBean bean, @NonNull PosterCallback callback) {
        LoadingDialogFragment.showLoading(context.getSupportFragmentManager());
        if (hasPosterConfig(bean)) {
            startTime = System.currentTimeMillis();
            // The load runs off the calling thread. Results return to the main thread through
            // mainExecutor.
            executor.execute(() -> loadPoster(bean, callback, context, view));
        } else {
            callback.onComplete(bean);
        }
    }

    private static void loadPoster(final ShareBaseBean bean, final PosterCallback callback, final FragmentActivity context, final View view) {
        // Re-reads the entry from this bean rather than from the static field, so a
        // hasPosterConfig call for another bean in between does not change what is loaded.
        final UpdateItemConfig config = (UpdateItemConfig) bean.k0().get("poster");
        new RemoteDataFetcher().requestData(config.a(), config.b(), new ResultCallback27() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Flags in c() select which parts of the response are used. The image flag
                    // copies posterImageUrl into the bean's PosterConfig, creating one if there is
                    // none. getString throws when the key is missing, which sends control to the
                    // catch block.
                    if (ContentFlag.IMAGE.containsFlag(config.c())) {
                        String posterImage = json.getString("posterImageUrl");
                        PosterConfig posterConfig = bean.S();
                        if (!TextUtils.isEmpty(posterImage)) {
                            if (posterConfig == null) {
                                PosterConfig posterConfig2 = new PosterConfig();
                                posterConfig2.setPosterImageString(posterImage);
                                posterConfig = posterConfig2;
                            } else {
                                posterConfig.setPosterImageString(posterImage);
                            }
                            bean.J0(posterConfig);
                        }
                    }
                    // The trace flag parses extraInfo's "trace" string as JSON and stores it only
                    // when it has entries. A missing extraInfo leaves the empty object, so nothing
                    // is stored. A trace that is not valid JSON throws into the catch block.
                    if (ContentFlag.TRACE.containsFlag(config.c())) {
                        JSONObject extraInfo = json.optJSONObject("extraInfo");
                        JSONObject tempTrace = new JSONObject();
                        if (extraInfo != null) {
                            String trace = extraInfo.optString("trace");
                            tempTrace = new JSONObject(trace);
                        }
                        if (tempTrace.length() > 0) {
                            bean.Q0(tempTrace);
                        }
                    }
                    PosterShareHelper.mainExecutor.execute(() -> notifyComplete(callback, bean));
                } catch (Exception e) {
                    // This runs on the request callback's thread. It reports failure and, like
                    // onFail, dismisses loading and shows the error toast on the main thread.
                    PosterShareHelper.mainExecutor.execute(() -> showErrorToast(context, view, null));
                    ShareBaseBean shareBaseBean = bean;
                    long currentTimeMillis = System.currentTimeMillis() - PosterShareHelper.startTime.longValue();
                    ResultCode3 resultCode = ResultCode3.ErrorRequestFailException;
                    PosterShareHelper.reportPosterPanelShow(shareBaseBean, false, currentTimeMillis, resultCode.code, resultCode.message);
                }
            }

            @Override
            public void onFail(int responseCode, String responseMsg) {
                PosterShareHelper.mainExecutor.execute(() -> showErrorToast(context, view, responseMsg));
                PosterShareHelper.reportPosterPanelShow(bean, false, System.currentTimeMillis() - PosterShareHelper.startTime.longValue(), responseCode, responseMsg);
            }

            private void notifyComplete(PosterCallback callback, ShareBaseBean bean) {
                callback.onComplete(bean);
            }

            private void showErrorToast(FragmentActivity context, View view, String responseMsg) {
                LoadingDialogFragment.dismissLoading(context.getSupportFragmentManager());
                com.sankuai.meituan.android.ui.widget.a tip = new com.sankuai.meituan.android.ui.widget.a(view, TextUtils.isEmpty(responseMsg) ? "发生异常了，暂时无法生成图片～" : responseMsg, 0);
                tip.r();
            }
        });
    }

    /**
     * Reports one show outcome in two places. It sends a monitor event whose name ends in success
     * or fail, with the timing and the bean's f(), e() and h() values, and it logs the cost time
     * tagged success or fail. Code and message are added only on failure, and a null bean reports
     * nothing.
     */
    public static void reportPosterPanelShow(ShareBaseBean bean, boolean success, long timeInterval, int errorCode, String errorMessage) {
        if (bean == null) {
            return;
        }
        Map<String, Object> valLab = new HashMap<>();
        valLab.put("timeInterval", timeInterval);
        valLab.put("buName", bean.f());
        valLab.put("bgName", bean.e());
        valLab.put("cid", bean.h());
        if (!success) {
            valLab.put("code", errorCode);
            valLab.put("message", errorMessage);
        }
        SkyeyeMonitor.getInstance().reportEvent("biz_share", "share_poster_panel_show", success ? "share_poster_panel_show_success" : "share_poster_panel_show_fail", valLab);
        Map<String, Object> tags = new HashMap<>();
        tags.put("showPosterPanel", success ? "success" : "fail");
        BabelLogUtil.logEvent("posterPanelShowCostTime", timeInterval, tags);
    }

    public static boolean isImagePoster(ShareBaseBean bean) {
        // hasPosterConfig returning true means updateItemConfig was just set to this bean's
        // non-null entry, so c() is safe to read.
        return hasPosterConfig(bean) && ContentFlag.IMAGE.containsFlag(updateItemConfig.c());
    }

    public interface PosterCallback {
        void onComplete(ShareBaseBean bean);
    }
}
