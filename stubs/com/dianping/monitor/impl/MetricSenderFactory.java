// Stand-in for the monitoring SDK's direct (non-batch) metric sender (its server is not in this build):
// each event is written to the log and sending goes nowhere.
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

import com.dianping.monitor.metric.MetricSendCallback;

import unnamed.MetricSender;
import unnamed.MetricsEvent;

public class MetricSenderFactory {
    private static final String TAG = "MetricSender";

    public static MetricSender create(Context context) {
        return new MetricSender() {
            @Override
            public void send(MetricsEvent event, MetricSendCallback callback) {
                Log.d(TAG, "send (not sent in this build) " + event.toJson());
                if (callback != null) {
                    callback.onResult(200, null);
                }
            }

            @Override
            public void register(MetricsEvent event) {
                Log.d(TAG, "register (not sent in this build) " + event.toJson());
            }

            @Override
            public void flush() {
            }

            @Override
            public int getIndex(String name) {
                return -1;
            }
        };
    }
}
