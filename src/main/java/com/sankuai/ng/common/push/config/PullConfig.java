/*
 * Supplies the poll interval, channel name and retry count sent in token requests.
 */
package com.sankuai.ng.common.push.config;

public interface PullConfig {

    int getPollInterval();

    String getChannelName();

    int getRetryCount();

}
