/*
 * Callbacks for a package update: failure, result with a force-update flag, or cancellation.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPPackageInfo;

public interface PackageUpdateListener {

    void onFailed();

    void onPackageUpdated(boolean needForceUpdate, boolean succ, MMPPackageInfo packageInfo);

    void onCanceled();
}
