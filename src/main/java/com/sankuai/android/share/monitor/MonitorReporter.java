/*
 * Static entry points that send share outcomes through a ShareResultMonitor and do nothing when
 * the monitor is null. Failure and cancel reports also carry the current page name from
 * SharePageInfo.
 */
package com.sankuai.android.share.monitor;

import com.meituan.android.base.share.SharePageInfo;
import com.sankuai.android.share.constant.ShareConstants;

public class MonitorReporter {

    public static void reportSuccess(ShareResultMonitor monitor) {
        if (monitor != null) {
            monitor.reportSuccess();
        }
    }

    public static void reportFailure(ShareResultMonitor monitor, int code, String message) {
        if (monitor != null) {
            monitor.reportFail(SharePageInfo.getPageName(), code, message);
        }
    }

    public static void reportCancel(ShareResultMonitor monitor, int code, String message) {
        if (monitor != null) {
            monitor.reportCancel(SharePageInfo.getPageName(), code, message);
        }
    }

    /**
     * Uninstalled and data errors go out as ordinary failures, with fixed codes and messages from
     * ShareConstants.ShareError.
     */
    public static void reportUninstalled(ShareResultMonitor monitor) {
        reportFailure(monitor, ShareConstants.ShareError.Uninstalled.code,
                ShareConstants.ShareError.Uninstalled.message);
    }

    public static void reportDataError(ShareResultMonitor monitor) {
        reportFailure(monitor, ShareConstants.ShareError.Data.code, ShareConstants.ShareError.Data.message);
    }
}
