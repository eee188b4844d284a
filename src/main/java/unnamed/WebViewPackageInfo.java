package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

/**
 * Package name and version of the system WebView provider, read once by {@link #init(Context)}.
 */
public class WebViewPackageInfo {
    /** Provider package looked up where the system cannot name the current one. */
    private static final String DEFAULT_WEBVIEW_PACKAGE = "com.google.android.webview";

    private String packageName;
    private String versionName;

    /**
     * Reads the current WebView provider package; both values stay null when none is found.
     */
    public void init(Context context) {
        PackageInfo info = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info = WebView.getCurrentWebViewPackage();
            }
            if (info == null && context != null) {
                info = context.getPackageManager().getPackageInfo(DEFAULT_WEBVIEW_PACKAGE, 0);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            info = null;
        }
        if (info != null) {
            packageName = info.packageName;
            versionName = info.versionName;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }
}
