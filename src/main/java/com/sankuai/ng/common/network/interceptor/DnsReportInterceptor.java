/*
 * Reports the IP addresses a request host resolves to through CatMonitor, at most once per host in
 * any 30-second window. intercept only extracts the host and starts the report, then always passes
 * the request on unchanged. The DNS lookup and the report run on the "DNS-reporter" executor, so
 * resolving never blocks the request, and failures are swallowed.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.business.common.monitor.cat.CatMonitor;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsReportInterceptor implements Interceptor2 {

    /**
     * Host to the time in milliseconds of its last report; it lives as long as the interceptor and
     * gains one entry per distinct host.
     */
    private ConcurrentHashMap<String, Long> lastReportTimes = new ConcurrentHashMap<>();

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        //DNS上报

        try {
            // Any failure in parsing the URL or reporting is swallowed, so DNS reporting can never
            // stop the request.
            String domain = HttpUrl.parse(request.url()).host();
            reportDns(domain);
        } catch (Exception e) {
            //nothing
        }
        return chain.proceed(request);
    }


    private void reportDns(final String host) {

        // A host with no entry counts as last reported at 0, so its first request always reports.
        long lastReportTime = (lastReportTimes.get(host) == null) ? 0 : lastReportTimes.get(host);
        long currentTimeMillis = System.currentTimeMillis();
        //30s只要上报一次
        if (currentTimeMillis - lastReportTime <= 30000) {
            return;
        }
        // The time is stored before the lookup runs, so a failed lookup still holds off further
        // reports for 30 seconds.
        lastReportTimes.put(host, currentTimeMillis);

        ThreadPool.getExecutor("DNS-reporter").execute(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                if (StringUtils.isEmpty(host)) {
                    return;
                }

                try {
                    // getAllByName is a blocking DNS lookup; it runs here on the executor thread,
                    // not the request thread.
                    InetAddress[] all = InetAddress.getAllByName(host);
                    for (InetAddress address : all) {
                        String hostAddress = address.getHostAddress();
                        if (!StringUtils.isEmpty(hostAddress)) {
                            list.add(hostAddress);
                        }
                    }
                } catch (Exception e) {
                    //nothing
                }

                // A report is sent only when at least one non-empty address was resolved.
                if (!CollectionUtils2.isEmpty(list)) {
                    CatMonitor.getInstance().getClient().report(host, list);
                }
            }
        });
    }
}
