/*
 * Sends a "ServiceException" metric with a single value of 0.0 to a MetricReporter, tagged with
 * the given type string.
 */
package unnamed;

import com.dianping.monitor.impl.MetricReporter;

import java.util.Collections;

public class ServiceExceptionReporter {
    public static void reportServiceException(String str) {
        // The serial number is used both when the reporter is built and as the token on this send.
        createMonitor().addValues("ServiceException", Collections.singletonList(Float.valueOf(0.0f))).addTag("type", str).setToken(SerialNumberUtil.getSerialNumber()).send();
    }


    private static MetricReporter createMonitor() {
        return new MetricReporter(313, AppInitWaiter.appContext, SerialNumberUtil.getSerialNumber());
    }

}
