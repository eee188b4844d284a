/*
 * Reports an update outcome: success, whether updated, and package info.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPPackageInfo;

public interface UpdateResultCallback {
    void onUpdateResult(boolean success, boolean updated, MMPPackageInfo packageInfo);
}
