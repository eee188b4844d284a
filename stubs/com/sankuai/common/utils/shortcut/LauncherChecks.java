// Stand-in for the per-launcher checks (which vendor home screens accept an installed shortcut
// below Android 7.1), a device-specific table that is not in this build: no launcher is known, so
// every check reports unsupported.
package com.sankuai.common.utils.shortcut;

import android.content.Context;

class LauncherChecks {

    static boolean isPrimarySupported(Context ctx) {
        return false;
    }

    static boolean isExtendedSupported(Context ctx) {
        return false;
    }

    static boolean isSecondarySupported(Context ctx) {
        return false;
    }
}
