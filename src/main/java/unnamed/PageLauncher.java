package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the help page of a bind-phone page (its toolbar's help menu).
 */
public final class PageLauncher {

    private PageLauncher() {
    }

    /**
     * The tree names no help page of its own: this build opens the passport's agreement page
     * (PassportUIConfig), with the page and the log-in type as query parameters "page" and
     * "loginType" (this build's choice). Without an agreement page nothing opens.
     */
    public static void launch(Activity activity, BindPage bindPage, String loginTypeLabel) {
        String url = PassportUIConfig.getAgreementUrl();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (bindPage != null) {
            params.put("page", bindPage.getPageName());
        }
        if (!TextUtils.isEmpty(loginTypeLabel)) {
            params.put("loginType", loginTypeLabel);
        }
        Utils.openUrl(activity, url, params);
    }
}
