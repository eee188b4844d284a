/*
 * Opens web pages in BizNativeWebActivity; every method that opens a page builds a full URL and
 * ends in openWebPage. Hosts come from RuntimeEnv. In non-release builds a non-empty swimlane
 * replaces the rms and VIP hosts with per-swimlane test hosts, while biz paths use the biz H5 host
 * unchanged. openWebPage rewrites the URL and returns silently if the URL is null or unparseable.
 * It then reports a container-start event, appends common parameters and starts the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity;

import okhttp3.HttpUrl;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class WebNavigator2 {

    public static String resolveHostUrl(String path) {
        String host = RuntimeEnv.ins().getHost();
        String swimlane = RuntimeEnv.ins().getSwimLane();
        if (!RuntimeEnv.ins().isRelease() && !TextUtils.isEmpty(swimlane)) {
            host = "http://" + swimlane + "-sl-rms.test.example";
        }
        // No separator is inserted, so path needs to begin with "/".
        return host + path;
    }
    public static void openWebPage(final Activity activity, String url, final int isNotTitle) {
        if (activity == null || url == null) {
            return;
        }

        // Rewriting comes first, so the parse check and every later step see the rewritten URL.
        url = UrlRewriter.instance.rewrite(url);

        HttpUrl parsedUrl = HttpUrl.parse(url);
        // An unparseable URL ends the call without a message or log.
        if (parsedUrl == null) {
            return;
        }

        WebMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerStartAction.getActionName(), 0, null, url);

        // Outside release builds, warn when the URL contains more than one '?'.
        int matchCount = RegexUtils.countMatches("\\?", url);
        if (!RuntimeEnv.ins().isRelease() && matchCount > 1) {
            ToastUtils.show(ResourceUtils.getString(R.string.ng_url_error, url));
        }

        // The activity receives this URL with the parameters appended, not the URL reported above.
        HttpUrl httpUrl = CommonParamInjector.appendParams(url);
        if (httpUrl == null) {
            ELog.error("KNBUtils","httpUrl is null");
            return;
        }

        final Intent intent = new Intent(activity, BizNativeWebActivity.class);
        intent.putExtra("url", httpUrl.toString());
        intent.putExtra("notitlebar", isNotTitle);
        // FLAG_ACTIVITY_FORWARD_RESULT sends a result set by the web activity back to whoever
        // started the calling activity for a result.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        // A finishing activity also adds FLAG_ACTIVITY_NEW_TASK to the intent.
        if (activity.isFinishing()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void openVipPage(final Activity activity, final String url, final int isNotTitle) {
        String vipHost;
        // Release builds always use the production VIP host; otherwise a non-empty swimlane
        // selects its own test host, and the shared test host is used without one.
        if (!RuntimeEnv.ins().isRelease()) {
            String swimlane = RuntimeEnv.ins().getSwimLane();
            if (!TextUtils.isEmpty(swimlane)) {
                vipHost = "http://" + swimlane + "-sl-vip.test.example";
            } else {
                vipHost = "http://vip.test.example";
            }

        } else {
            vipHost = "https://vip.example";
        }

        openWebPage(activity, vipHost + url, isNotTitle);
    }

    /**
     * Returns the url of path on the rms host (see resolveHostUrl).
     */
    public static String getRmsUrl(String path) {
        return resolveHostUrl(path);
    }

    /**
     * Opens url; a path that starts with "/" opens on the biz H5 host (as openUrl), any other url
     * as it is (as openPage).
     */
    public static void open(final Activity activity, final String url) {
        // A null url goes to openPage, and openWebPage then returns without doing anything.
        if (url != null && url.startsWith("/")) {
            openUrl(activity, url);
        } else {
            openPage(activity, url);
        }
    }

    public static void openUrl(final Activity activity, final String url) {
        openBizPage(activity, url, 0);
    }

    public static void openBizPage(final Activity activity, final String url, final int isNotTitle) {
        final String h5Host = RuntimeEnv.ins().getBizH5Host();
        // The H5 host and url are joined directly, so url needs to start with "/".
        openWebPage(activity, h5Host + url, isNotTitle);
    }

    public static void openPage(final Activity activity, final String url) {
        // Passes 0 for isNotTitle, the same value openUrl uses.
        openWebPage(activity, url, 0);
    }

    public static void openResolvedUrl(final Activity activity, final String path) {
        openWebPage(activity, resolveHostUrl(path), 0);
    }

    public static void openResolvedUrlWithBar(final Activity activity, final String path, final int isNotTitle) {
        openWebPage(activity, resolveHostUrl(path), isNotTitle);
    }
}
