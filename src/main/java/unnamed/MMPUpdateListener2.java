/*
 * Callbacks for updating an app and its packages: an update check, changes in the app's presence,
 * per-package start, download, verification, install and failure events, package-list loads and
 * updates, and errors keyed by app id. Every package event comes with the app's properties.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.List;

/**
 * 更新信息监听
 */
public interface MMPUpdateListener2
{

    void onUpdateCheck(boolean hasUpdate);

    void onAppStateChanged(boolean exist, MMPAppProp appProp);

    void onPackageStart(MMPAppProp appProp, MMPPackageInfo packageInfo);

    // 下载成功回调
    void onPackageReady(MMPAppProp appProp, MMPPackageInfo packageInfo);

    // 下载时 文件校验通过
    void onPackageChecked(MMPAppProp appProp, MMPPackageInfo packageInfo, boolean updated);

    // 安装完成
    void onPackageInstalled(MMPAppProp appProp, MMPPackageInfo packageInfo, boolean isNew);

    void onPackageListLoaded(MMPAppProp appProp, List<MMPPackageInfo> packageInfos);

    void onPackagesUpdated(MMPAppProp appProp, List<MMPPackageInfo> packageInfos);

    void onError(String appID, Throwable throwable);

    /**
     * onPackageError carries a state and onPackageFailed carries a code; each also has a message
     * and a cause.
     */
    void onPackageError(MMPAppProp appProp, MMPPackageInfo packageInfo, int state, String message, Throwable throwable);

    void onPackageFailed(MMPAppProp appProp, MMPPackageInfo packageInfo, int code, String message, Throwable throwable);
}
