/*
 * Receives the polling result produced by a PullHandler's pull.
 */
package com.sankuai.ng.common.push.pull;

import com.sankuai.ng.common.push.bean.PollingResult;

public interface PullCallback {

    void onPullResult(PollingResult pollingResult);

}
