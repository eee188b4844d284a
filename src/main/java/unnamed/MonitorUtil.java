/*
 * Reports network request metrics through a lazily created, shared monitor that uses each URL's
 * host and path as its command. reportMonitor does nothing until the network layer is initialized,
 * and it swallows every exception so reporting never reaches the caller.
 */
package unnamed;

import com.dianping.monitor.impl.MonitorConfig;
import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;

public class MonitorUtil {

    /**
     * Drops scheme, port and query: a URL with host a.b, path /v1/list and query x=1 becomes
     * a.b/v1/list. Text that is not a valid URL gives an empty string.
     */
    private static String getHostAndPath(String url) {
        try {
            URL parseUrl = new URL(url);
            String host = parseUrl.getHost();
            String path = parseUrl.getPath();
            return host + path;
        } catch (MalformedURLException e) {
            return "";
        }
    }

    public static void reportMonitor(String apiUrl, int pageload, int statusCode, JsonObject logOption, int eventType) {
        try {
            if (!NVGlobal.isInit()) {
                return;
            }
            String reportError = null;
            // When given, the log option is sent as its JSON text in the error field. A null
            // getMonitor result makes the pv4 call throw, which the catch below absorbs.
            if (logOption != null) {
                reportError = logOption.toString();
            }
            getMonitor().pv4(System.currentTimeMillis(), apiUrl, 0, 8, pageload, 10, 10, statusCode, null, reportError, eventType);
        } catch (Exception e) {

        }
    }

    /**
     * Volatile so that the double-checked locking in getMonitor publishes a fully built instance
     * to other threads.
     */
    private static volatile CommandMonitorService monitor;

    public static CommandMonitorService getMonitor() {
        try {
            if (monitor == null) {
                synchronized (MonitorUtil.class) {
                    if (monitor == null) {
                        monitor = new MonitorConfig(NVGlobal.context(), NVGlobal.appId()) {
                            @Override
                            public String getCommand(String url) {
                                return MonitorUtil.getHostAndPath(url);
                            }

                            @Override
                            protected String getUnionid() {
                                return NVGlobal.unionid();
                            }
                        };
                    }
                }
            }
            return monitor;
        } catch (Exception e) {
            e.printStackTrace();
            // The field stays null after a failed construction, so the next call tries again.
            return null;
        }
    }
}
