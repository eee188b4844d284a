/*
 * Output channel for monitor log keys: it sends them one at a time or merged with a gzip flag, or
 * appends one to a local file.
 */
package com.sankuai.ng.business.common.monitor.reporter;

import java.util.List;

public interface MonitorReporter {
    void reportMessage(String logKey, String subAppKey, String cid, String lab);

    /**
     * 合并多个日志上报
     */
    void reportMessages(List<String> logKeys, boolean isGzip, String subAppKey, String cid, String lab);

    void saveToFile(String logKey);
}
