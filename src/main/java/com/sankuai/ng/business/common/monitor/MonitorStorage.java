package com.sankuai.ng.business.common.monitor;

/**
 * File storage the monitor uploads over-long report contexts to.
 */
public interface MonitorStorage {

    /**
     * Uploads the local file into the bucket under the remote name; true when it was stored.
     */
    boolean upload(String localFile, String bucket, String remoteFileName);
}
