package unnamed;

import com.meituan.android.common.statistics.Statistics;

import java.util.Map;

/**
 * Builds one module event (a view or a click of a bid) and writes it to the statistics channel on
 * send(), e.g. StatisticsHelper.click(bid, values).setCid(cid).send().
 */
public class StatisticsHelper {

    private final boolean click;
    private final String bid;
    private final Map<String, Object> values;
    private String cid;

    private StatisticsHelper(boolean click, String bid, Map<String, Object> values) {
        this.click = click;
        this.bid = bid;
        this.values = values;
    }

    public static StatisticsHelper view(String bid, Map<String, Object> values) {
        return new StatisticsHelper(false, bid, values);
    }

    public static StatisticsHelper click(String bid, Map<String, Object> values) {
        return new StatisticsHelper(true, bid, values);
    }

    public StatisticsHelper setCid(String cid) {
        this.cid = cid;
        return this;
    }

    /**
     * No page key is known here, so the event goes out without one.
     */
    public void send() {
        if (click) {
            Statistics.getChannel().writeModelClick(null, bid, values, cid);
        } else {
            Statistics.getChannel().writeModelView(null, bid, values, cid);
        }
    }
}
