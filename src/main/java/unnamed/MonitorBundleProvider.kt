/*
 * Supplies an optional metric reporter and looks up a bundle's version by name.
 */
package unnamed

import com.dianping.monitor.impl.MetricReporter

interface MonitorBundleProvider {

    fun getMonitor(): MetricReporter?

    fun getBundleVersion(bundleName: String): String?
}
