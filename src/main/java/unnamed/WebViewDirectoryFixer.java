/*
 * Gives certain processes their own WebView data directory suffix on API 28 and later, where
 * processes may not share one data directory. The suffix comes from com.meituan.mmp.lib.mp.a.c()
 * or, when that is empty, from the process id. It is applied to the system WebView and MTWebView
 * unless skipSystemWebView is set, and to the X5 provider when c.h is false.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.mmp.lib.config.c;
import com.meituan.mmp.lib.web.IX5Provider;
import com.meituan.mtwebkit.MTWebView;

public class WebViewDirectoryFixer {
    public static void applyDataDirectorySuffix(boolean skipSystemWebView) {
        try {
            com.meituan.mmp.lib.mp.a process = com.meituan.mmp.lib.mp.a.b();
            if (process == null) {
                Logger15.log("WebViewDirectoryFixer", "currentProcess is null");
            } else if (Build.VERSION.SDK_INT >= 28) {
                String dirSuffix;
                switch (process) {
                    case STANDARD:
                    case TASK_1:
                    case TASK_2:
                    case TASK_3:
                        dirSuffix = com.meituan.mmp.lib.mp.a.c();
                        if (TextUtils.isEmpty(dirSuffix)) {
                            // The pid fallback keeps each process on its own directory even
                            // without a configured suffix.
                            dirSuffix = String.valueOf(android.os.Process.myPid());
                        }
                        if (!skipSystemWebView) {
                            // The platform accepts this only before the first WebView in the
                            // process is created. A later call throws, and the catch below logs
                            // it.
                            WebView.setDataDirectorySuffix(dirSuffix);
                            MTWebView.setDataDirectorySuffix(dirSuffix);
                        }
                        if (!c.h) {
                            IX5Provider x5Provider = X5ProviderHolder.getProvider();
                            if (x5Provider != null) {
                                x5Provider.a().setDataDirectorySuffix(dirSuffix);
                                return;
                            }
                            return;
                        }
                        return;
                    // Other process values get no suffix.
                    default:
                    return;
                }
            }
        } catch (Throwable e) {
            // Any failure, including a suffix set too late, is logged instead of thrown, so the
            // caller carries on.
            Logger15.log("WebViewDirectoryFixer", e.toString());
        }
    }
}
