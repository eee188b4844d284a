package com.meituan.mmp.lib.config;

import com.meituan.mtwebkit.internal.MTWebViewManager;

/**
 * The MMP container's config helpers.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /** Whether MMP's web views use the MT web kernel: only once the kernel has been loaded in this process. */
    public static boolean useMtWebView() {
        return MTWebViewManager.getInitState() == 1;
    }
}
