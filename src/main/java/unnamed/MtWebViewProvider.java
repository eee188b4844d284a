package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;

@SuppressLint("WebViewApiAvailability")
public class MtWebViewProvider extends WebViewProviderBase {
    @Override
    protected WebViewStats.Entry createEntry() {
        WebViewRegistry.systemDelegate = new com.meituan.mtwebkit.internal.system.z();
        packageInfo = PackageInfoUtils.load();
        return null;
    }

    @Override
    public PackageInfo getPackageInfo() {
        return PackageInfoUtils.load();
    }
}
