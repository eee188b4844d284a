/*
 * Callback reporting a package update's outcome: success with a flag, or failure with its
 * exception.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPPackageInfo;

public interface PackageUpdateListener2 {

    void onSuccess(MMPPackageInfo packageInfo, boolean flag);

    void onFailure(MMPPackageInfo packageInfo, Exception exception);
}
