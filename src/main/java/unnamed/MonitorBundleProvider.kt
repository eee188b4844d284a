package unnamed

import com.dianping.monitor.impl.h

interface MonitorBundleProvider {

    /**
     * Nullable; callers must handle the absence of a monitor instance.
     */
    fun getMonitor(): h?

    fun getBundleVersion(bundleName: String): String?
}
