/*
 * Adds network quality samples to a NetQualityMonitor while traffic reports are enriched. Nothing
 * is recorded unless the global switch is on and the entry names a network_tunnel other than
 * shark. In V2 mode, a request passes only if its host is in the TTFB domain set, or if
 * idempotent-only is on and the method is GET. A passing request has a timing value from appInfo
 * recorded under its URL and its response code recorded under its host.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.metrics.traffic.report.TrafficReporter;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NetworkTrafficListener implements TrafficReporter.ReportEnhancer {


    private NetQualityMonitor reporter;

    public NetworkTrafficListener(NetQualityMonitor reporter) {
        this.reporter = reporter;
    }

    @Override
    public void enrich(Map<String, Object> netTraffic, JSONObject appInfo) {
        if (!NetMonitorConfig.getInstance().isEnabled()) {
            return;
        }
        //去掉所有使用shark的请求
        if (netTraffic != null && netTraffic.containsKey("network_tunnel")
                && !"shark".equals(netTraffic.get("network_tunnel"))) {

            boolean canMonitor = true;
            boolean isv2 = NetMonitorConfig.getInstance().isEnableV2();
            if (isv2) {
                // Set to 1 when the host is in the TTFB-only domain set; such hosts skip the
                // method check below.
                int idempotentMethod = 0;
                if (netTraffic.get("host") != null) {
                    String host = (String) netTraffic.get("host");
                    Set<String> ttfbDomains = NetMonitorConfig.getInstance().getTtfbDomainsOnly();
                    if (ttfbDomains != null && ttfbDomains.contains(host)) {
                        idempotentMethod = 1;
                    }
                }
                // Outside that set a request passes only when idempotent-only is on and its method
                // is GET, case-insensitive; with that flag off, V2 records no timing or code for
                // it.
                if (idempotentMethod == 0) {
                    if (NetMonitorConfig.getInstance().isIdempotentOnly()) {
                        String method = (String) netTraffic.get("method");
                        if (TextUtils.isEmpty(method) || !"GET".equalsIgnoreCase(method)) {
                            canMonitor = false;
                        }
                    } else {
                        canMonitor = false;
                    }
                }
            }
            if (!canMonitor) {
                return;
            }
            double ttfbValue = 0d;
            if (appInfo != null) {
                // A non-numeric timing value or a non-String url throws here; it is only logged,
                // and the response code below is still recorded.
                try {
                    String urlKey = (String) netTraffic.get("url");
                    // A missing URL is recorded under the empty key instead of being skipped.
                    if (urlKey == null) {
                        urlKey = "";
                    }
                    // V2 reads net_http_rtt_time and also needs the HTTP RTT switch, while the
                    // older path reads net_ttfb_time whenever it is present.
                    if (isv2) {
                        if (NetMonitorConfig.getInstance().isHttpRttEnabled() && appInfo.has("net_http_rtt_time")) {
                            ttfbValue = appInfo.getDouble("net_http_rtt_time");
                            reporter.recordValue(urlKey, ttfbValue);
                        }
                    } else {
                        if (appInfo.has("net_ttfb_time")) {
                            ttfbValue = appInfo.getDouble("net_ttfb_time");
                            reporter.recordValue(urlKey, ttfbValue);
                        }
                    }
                } catch (Exception e) {
                    Logger13.e(e);
                }
            }
            if (netTraffic.containsKey("host")
                    && netTraffic.containsKey("net_response_code")) {
                String host = (String) netTraffic.get("host");
                // The stored value must be an Integer; any other type throws here, outside the try
                // block above.
                int code = (int) netTraffic.get("net_response_code");
                reporter.recordCode(host, code);
            }
        }
    }
}
