package unnamed;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;

/**
 * The page-event reporter under the name some pages use; see {@link StatisticTracker}.
 */
public class EventTracker extends StatisticTracker {

    private EventTracker() {
    }
}
