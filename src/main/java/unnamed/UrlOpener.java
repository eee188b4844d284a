/*
 * Opens a URL. From an Activity it tries WebNavigator2 first. On any exception it logs the error
 * and starts SafetyProtocolWebActivity with the URL in "extra_url". From any other context it
 * sends a generic VIEW intent in a new task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.ngboss.app.safety.SafetyProtocolWebActivity;
import com.sankuai.ngboss.baselibrary.log.ELog;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class UrlOpener {
    public static final void openUrl(@NotNull Context context, @NotNull String url) {
        // Throws a NullPointerException naming the parameter if either argument is null.
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        if (context instanceof Activity) {
            try {
                WebNavigator2.openPage((Activity) context, url);
            } catch (Exception e) {
                ELog.error("SafetyProtocol", "Titans 容器启动失败，准备降级到自定义 WebView " + e);
                Intent intent = new Intent(context, SafetyProtocolWebActivity.class);
                // URLs reported to contain "#" are passed unchanged; if appending parameters
                // throws or returns null, the original URL is kept.
                if (!StringUtils6.contains(url, "#", false, 2, null)) {
                    try {
                        HttpUrl httpUrls = CommonParamInjector.appendParams(url);
                        if (httpUrls != null) {
                            String apply = httpUrls.toString();
                            if (apply != null) {
                                url = apply;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                intent.putExtra("extra_url", url);
                ((Activity) context).startActivity(intent);
            }
        } else {
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");
            viewIntent.setData(Uri.parse(url));
            // A non-Activity context has no task of its own, so Android requires a new task to
            // start the activity.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewIntent);
        }
    }
}
