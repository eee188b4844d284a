/*
 * PackageLoadListener whose three callbacks do nothing, for callers that must supply a listener
 * but ignore package load events.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPPackageInfo;

public class EmptyPackageListener implements PackageLoadListener {

    @Override
    public void onPackageLoaded(MMPPackageInfo packageInfo, boolean synchronous) {
        // empty.
    }

    @Override
    public void onPackageLoadFailed(MMPPackageInfo packageInfo) {
        // empty.
    }

    @Override
    public void onAllPackagesLoaded() {
        // empty.
    }
}
