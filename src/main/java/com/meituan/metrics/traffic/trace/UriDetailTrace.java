/*
 * Groups traffic per request address for records of bizType 1000. When a record has a URL, its
 * scheme, host and path form the key; otherwise the record's own key is used.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.traffic.TrafficRecord;

import java.net.URI;

/**
 * uri维度流量
 */
public class UriDetailTrace extends VerifyCallback {

    public UriDetailTrace() {
        super("URIDetail", "uri");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int bizType) {
        if (!isActive()) {
            return;
        }
        // Records of any other bizType are ignored.
        if (bizType == 1000) {
            String uri = "";
            if (!TextUtils.isEmpty(record.getUrl())) {
                try {
                    URI tmpUri = new URI(record.getUrl());
                    uri = tmpUri.getScheme() + "://" + tmpUri.getHost() + tmpUri.getPath();
                    super.recordDetail(uri, record);
                } catch (Throwable throwable) {
                    Logger.getMetricxLogger().e(getTraceName(), throwable);
                }
            } else {
                // An empty key means the record is not recorded.
                uri = record.getKey();
                if (!TextUtils.isEmpty(uri)) {
                    super.recordDetail(uri, record);
                }
            }
        }
    }
}
