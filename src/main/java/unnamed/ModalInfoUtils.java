/*
 * Moves modal page settings between a deep-link Intent, a ModalInfo, a Bundle and a URL string.
 * parseModalInfo reads the query parameters with defaults, toBundle stores the fields under the
 * five reservedKeys, mergeQueryParams adds every other query parameter to the Bundle, and buildUrl
 * appends both sets to the base url. The static extraKeys set links the last two: buildUrl appends
 * only the keys recorded by the most recent mergeQueryParams call, so that call must come first.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.ModalInfo;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

public final class ModalInfoUtils {
    /**
     * Keys that toBundle writes; mergeQueryParams skips them so a query parameter cannot overwrite
     * a modal setting.
     */
    static final Set<String> reservedKeys = new HashSet<>();
    /**
     * Static and shared by every caller; holds the names added by the last mergeQueryParams call.
     */
    static final Set<String> extraKeys = new HashSet<>();

    static {
        reservedKeys.add("url");
        reservedKeys.add("modalHeight");
        reservedKeys.add("alpha");
        reservedKeys.add("autoDismiss");
        reservedKeys.add("showDragHandle");
    }

    public static Bundle toBundle(ModalInfo modalInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("url", modalInfo.url);
        bundle.putString("modalHeight", modalInfo.modalHeight + "");
        bundle.putString("alpha", modalInfo.alpha + "");
        // A null autoDismiss counts as true and a null showDragHandle as false, the same defaults
        // parseModalInfo uses.
        bundle.putBoolean("autoDismiss", modalInfo.autoDismiss == null || modalInfo.autoDismiss);
        bundle.putBoolean("showDragHandle", modalInfo.showDragHandle != null && modalInfo.showDragHandle);
        return bundle;
    }

    public static Bundle mergeQueryParams(Bundle bundle, Intent intent) {
        // Cleared before the null checks, so after a call with no data buildUrl appends no extra
        // keys left from an earlier call.
        extraKeys.clear();
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            Set<String> paramNames = uri.getQueryParameterNames();
            if (ListUtils.isEmpty(paramNames)) {
                return bundle;
            }
            for (String queryParameterName : paramNames) {
                if (reservedKeys.contains(queryParameterName)) {
                    continue;
                }
                extraKeys.add(queryParameterName);
                bundle.putString(queryParameterName, uri.getQueryParameter(queryParameterName));
            }
        }
        return bundle;
    }

    public static String buildUrl(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        String baseUrl = bundle.getString("url", "").trim();
        if (baseUrl.isEmpty()) {
            return "";
        }
        String modalHeight = bundle.getString("modalHeight", "").trim();
        String alpha = bundle.getString("alpha", "").trim();
        // Missing keys fall back to empty strings and to true for both flags.
        boolean autoDismiss = bundle.getBoolean("autoDismiss", true);
        boolean showDragHandle = bundle.getBoolean("showDragHandle", true);
        StringBuilder url = new StringBuilder(baseUrl);
        // Joins with "&" only, so baseUrl must already contain "?". For example, "page?a=1"
        // becomes "page?a=1&modalHeight=0.5&alpha=0.0&autoDismiss=true&showDragHandle=false".
        // The modal values are appended unencoded; extra keys and values are encoded.
        url.append("&").append("modalHeight").append("=").append(modalHeight);
        url.append("&").append("alpha").append("=").append(alpha);
        url.append("&").append("autoDismiss").append("=").append(autoDismiss);
        url.append("&").append("showDragHandle").append("=").append(showDragHandle);
        // Each extra key is read back from the same Bundle; e.g. a query "from=a b" is appended as
        // "&from=a%20b".
        for (String extraKey : extraKeys) {
            url.append("&").append(Uri.encode(extraKey)).append("=").append(Uri.encode(bundle.getString(extraKey)));
        }
        return url.toString();
    }

    /**
     * Formats with a DecimalFormat pattern; e.g. 0.5 with "0.00" gives "0.50".
     */
    public static String formatNumber(double modalHeight, String format) {
        DecimalFormat df = new DecimalFormat(format);
        return df.format(modalHeight);
    }

    public static ModalInfo parseModalInfo(Intent intent) {
        ModalInfo modalInfo = new ModalInfo();
        if (intent == null || intent.getData() == null) {
            return modalInfo;
        }
        Uri uri = intent.getData();
        try {
            String url = uri.getQueryParameter("url");
            double modalHeight = SafeParser.parseDoubleOrDefault(uri.getQueryParameter("modalHeight"), 0.5D);
            double alpha = SafeParser.parseDoubleOrDefault(uri.getQueryParameter("alpha"), 0);
            // Android's getBooleanQueryParameter reads "false" or "0", in any case, as false and
            // any other present value as true.
            boolean isAutoDismiss = uri.getBooleanQueryParameter("autoDismiss", true);
            boolean showDragHandle = uri.getBooleanQueryParameter("showDragHandle", false);
            // Fields are set only after every parameter is read, so an exception leaves all of
            // them at their ModalInfo defaults.
            modalInfo.url = url;
            modalInfo.modalHeight = modalHeight;
            modalInfo.alpha = alpha;
            modalInfo.autoDismiss = isAutoDismiss;
            modalInfo.showDragHandle = showDragHandle;
        } catch (Exception e) {
            ELog.error("ParseTools", "parseModalInfoFromIntent() err, ", e);
        }
        return modalInfo;
    }

}
