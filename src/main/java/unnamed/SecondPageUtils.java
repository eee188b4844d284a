/*
 * Opens optional secondary pages through a service looked up at call time, each gated by its own
 * config switch. When the switch is off or no service is registered, the call returns quietly, and
 * any exception is logged instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.integration.secondpage.ISecondPage;

public class SecondPageUtils {

    /**
     * The callback is never invoked when the page is disabled or the service is absent, so callers
     * should not rely on it always firing.
     */
    public static void getAtPage(Context context, long groupId, long msgId, @NonNull Callback<Intent> cb) {
        try {
            if (!SecondPageConfig.getInstance().isAtPageEnabled()) return;
            ISecondPage service = getSecondPage();
            if (null == service) return;
            service.getAtPage(context, groupId, msgId, cb);
        } catch (Exception e) {
            ImLogger.logErrorWithThrowable(e, "SecondPageUtils::getAtPage");
        }
    }

    public static void getWebViewPage(Context context, String url, boolean atGroup, String title, long groupId, String chatIdentifier, String shareUrl) {
        try {
            if (!SecondPageConfig.getInstance().isWebViewPageEnabled()) return;
            ISecondPage service = getSecondPage();
            if (null == service) return;
            service.getWebViewPage(context, url, atGroup, title, groupId, chatIdentifier, shareUrl);
        } catch (Exception e) {
            ImLogger.logErrorWithThrowable(e, "SecondPageUtils::getWebViewPage");
        }
    }

    private static ISecondPage getSecondPage() {
        return ServiceManager.getService(ISecondPage.class);
    }
}
