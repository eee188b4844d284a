/*
 * Reports network request metrics through one process-wide monitor service that is built lazily.
 * reportMetric sends a record only after the network layer says it is initialized, and it swallows
 * any exception. getMonitor builds the service once, and that service reduces each command URL to
 * host plus path through hostAndPath.
 */
package unnamed;

import com.dianping.monitor.impl.MonitorConfig;
import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;

public class NvMonitorReporter {

    /**
     * Drops the scheme, port, query and fragment, so a URL with host a.b and path /c becomes
     * a.b/c. A malformed URL yields an empty string.
     */
    private static String hostAndPath(final String url) {
        try {
            URL uri = new URL(url);
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(uri.getHost());
            stringBuilder.append(uri.getPath());

            return stringBuilder.toString();
        } catch (MalformedURLException e) {
            return "";
        }

    }

    private static volatile CommandMonitorService monitor;

    public static void reportMetric(String url, int cost, int startTime, JsonObject map, int firstTime) {
        try {
            if(NVGlobal.isInit()) {
                String monitorInfo = map != null ? map.toString() : null;
                getMonitor().pv4(System.currentTimeMillis(), url, 0, 8, cost, 10, 10, startTime, null, monitorInfo, firstTime);
            }
        } catch (Exception e) {
        }
    }

    public static CommandMonitorService getMonitor() {
        try {
            // The volatile field and the second null check under the class lock keep two threads
            // from both building a monitor.
            if (monitor == null) {
                synchronized (NvMonitorReporter.class) {
                    if (monitor == null) {
                        monitor = new MonitorConfig(NVGlobal.context(), NVGlobal.appId()) {
                            @Override
                            public String getCommand(String command) {
                                return hostAndPath(command);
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
        }
        return null;
    }
}
