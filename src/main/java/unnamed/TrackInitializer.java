/*
 * Starts the statistics SDK with the app context, a StatisticsConfig and a channel name chosen by
 * a flag. It then registers PassportTrackAdapter with the passport SDK.
 */
package unnamed;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.epassport.base.EPassportSdkManager;

public class TrackInitializer {
    public static void init(boolean techPortal) {
        // A true techPortal selects "techportal", and false selects "eco".
        Statistics.initStatistics(PageNameHolder.getContext(), new StatisticsConfig(), techPortal ? "techportal" : "eco");
        EPassportSdkManager.setTrackAdapter(new PassportTrackAdapter());
    }
}
