/*
 * Supplies web views backed by the QbSdk WebView library. init and destroy go through
 * TbsSdkHelper, getVersion reports the library version as a string, and createWebView builds a new
 * TbsWebView for each page from the given context, app config and page delegate.
 */
package unnamed;

import android.content.Context;

import com.meituan.mmp.main.MMPEnvHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

public class TbsWebViewProvider implements WebViewProvider {

    @Override
    public void init() {
        TbsSdkHelper.initialize();
    }

    @Override
    public String getVersion(Context context) {
        // The version comes from QbSdk using the context held by MMPEnvHelper and is turned into a
        // decimal string.
        return String.valueOf(QbSdk.getTbsVersion(MMPEnvHelper.getContext()));
    }

    @Override
    public IWebView createWebView(Context context, com.meituan.mmp.lib.config.a appConfig, WebPageDelegate webPageDelegate) {
        return new TbsWebView(context, appConfig, webPageDelegate);
    }

    @Override
    public void destroy() {
        TbsSdkHelper.release();
    }

    @Override
    public void setDataDirectorySuffix(String suffix) {
        // This is a static call, so the suffix applies to the library's WebView across the whole
        // process, not to one instance.
        WebView.setDataDirectorySuffix(suffix);
    }
}
