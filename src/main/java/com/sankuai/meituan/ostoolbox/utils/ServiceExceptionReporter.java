/*
 * Sends one ServiceException metric point tagged with the given type. The device serial both
 * builds the reporter and serves as its token, and each call creates a new reporter.
 */
package com.sankuai.meituan.ostoolbox.utils;

import com.dianping.monitor.impl.MetricReporter;
import com.sankuai.meituan.ostoolbox.AppContextHolder;

import java.util.Collections;

public class ServiceExceptionReporter {
    private static MetricReporter createMonitor() {
        MetricReporter monitor = new MetricReporter(313, AppContextHolder.appContext, SerialNumberProvider.getSerial());
        return monitor;
    }
    public static void reportServiceException(String type) {
        // The value sent is always 0; the type tag carries the information.
        float initialCount = 0f;
        createMonitor()
                .addValues("ServiceException", Collections.singletonList(initialCount))
                .addTag("type",type)
                .setToken(SerialNumberProvider.getSerial())
                .send();
    }
}
