package com.sankuai.meituan.ostoolbox.utils;

import com.dianping.monitor.impl.MetricMonitor;
import com.sankuai.meituan.ostoolbox.AppContextHolder;

import java.util.Collections;

public class ServiceExceptionReporter {
    private static MetricMonitor createMonitor() {
        MetricMonitor monitor = new MetricMonitor(313, AppContextHolder.appContext, SerialNumberProvider.getSerial());
        return monitor;
    }
    /**
     * Builds a fresh monitor on every call and sends one ServiceException sample of 0, tagged with
     * type. The serial may be null.
     */
    public static void reportServiceException(String type) {
        float initialCount = 0f;
        createMonitor()
                .addValues("ServiceException", Collections.singletonList(initialCount))
                .addTags("type",type)
                .addExtra(SerialNumberProvider.getSerial())
                .send();
    }
}
