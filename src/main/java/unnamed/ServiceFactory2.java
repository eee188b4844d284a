/*
 * Picks a CPU stats provider by OS level: LegacyCpuUsageProvider below Android O, CpuUsageProvider
 * from O upward.
 */
package unnamed;

import android.os.Build;

public class ServiceFactory2 {

    public static CpuStatsProvider create() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new LegacyCpuUsageProvider();
        } else {
            return new CpuUsageProvider();
        }
    }
}
