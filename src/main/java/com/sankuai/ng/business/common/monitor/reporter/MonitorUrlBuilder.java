/*
 * Uploads a local file to the configured storage under the rms-monitor folder and builds its
 * remote URL.
 */
package com.sankuai.ng.business.common.monitor.reporter;

import com.sankuai.ng.business.common.monitor.RmsMonitor;

public final class MonitorUrlBuilder {

    static String getUploadedUrl(String localFile, String remoteFileName) {
        if (RmsMonitor.getInstance().getConfig().getStorage().upload(localFile, "rms-monitor", remoteFileName)) {
            // Joins the base, the rms-monitor folder and the remote file name with slashes; a
            // failed upload returns an empty string instead.
            return String.format("%s/%s/%s",
                    "http://object-store.example/v1/BUCKET_ID_PLACEHOLDER",
                    "rms-monitor",
                    remoteFileName);
        } else {
            return "";
        }
    }

}
