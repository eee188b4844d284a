// Stand-in for the host app's upgrade helper (its home page's update window, not in this build):
// the host app is not rebuilt here, so init() prepares nothing and the upgrade SDK's UpgradeManager
// (stand-in) answers the check.
package com.meituan.android.pt.homepage.windows.windows.update;

public class MeituanUpgradHelper {

    /**
     * Prepares the host's upgrade settings before a check; nothing to prepare here.
     */
    public static void init() {
    }
}
