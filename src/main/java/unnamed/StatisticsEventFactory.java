/*
 * Builds and sends analytics events through the statistics channel. The factory methods create
 * urgent click or module-view events in mode 1. send picks a channel writer from the mode, the
 * event name and whether an index is set.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.Map;

public class StatisticsEventFactory {

    /**
     * Mode 1 routes send to the per-name writers instead of the generic writeEvent.
     */
    public static StatisticsEvent createClickEvent(String bid, Map<String, Object> lab) {
        StatisticsEvent se = new StatisticsEvent(bid, lab);
        se.event_type = "click";
        se.nm = EventName.CLICK;
        se.eventMode = 1;
        return se;
    }

    public static StatisticsEvent createViewEvent(String bid, Map<String, Object> lab) {
        StatisticsEvent se = new StatisticsEvent(bid, lab);
        se.event_type = "view";
        se.nm = EventName.MODEL_VIEW;
        se.eventMode = 1;
        return se;
    }

    public static class StatisticsEvent extends EventInfo {
        private String pageName;
        /**
         * Left at 0, send passes the whole event to writeEvent.
         */
        public int eventMode = 0;

        public StatisticsEvent(String val_bid, Map<String, Object> val_lab) {
            this.level = EventLevel.URGENT;
            this.val_bid = val_bid;
            // A null lab keeps the EventInfo value instead of replacing it.
            if (val_lab != null) {
                this.val_lab = val_lab;
            }
        }

        /**
         * Sets the page id and returns this so calls can chain before send.
         */
        public StatisticsEvent withCid(String val_cid) {
            this.pageName = null;
            this.val_cid = val_cid;

            return this;
        }
        public void send() {
            Channel channel = Statistics.getChannel();
            // With no channel the event is dropped without error.
            if (channel == null) {
                return;
            }
            if (eventMode == 0) {
                channel.writeEvent(pageName, this);
            } else if (eventMode == 1) {
                // An empty or null index writes without a position.
                if (TextUtils.isEmpty(index)) {
                    if (nm == EventName.CLICK) {
                        channel.writeModelClick(pageName, val_bid, val_lab, val_cid);
                    } else if (nm == EventName.MODEL_VIEW) {
                        channel.writeModelView(pageName, val_bid, val_lab, val_cid);
                    } else if (nm == EventName.PAGE_VIEW) {
                        channel.writePageView(pageName, val_cid, val_lab);
                    } else if (nm == EventName.PAGE_DISAPPEAR) {
                        channel.writePageDisappear(pageName, val_cid, val_lab);
                    }
                } else {
                    // A non-numeric index stays -1; for example "3" gives 3 and "a" gives -1.
                    int i = -1;
                    try {
                        i = Integer.parseInt(index);
                    } catch (Exception e) {

                    }
                    if (nm == EventName.CLICK) {
                        channel.writeModelClick(pageName, val_bid, val_lab, val_cid, i);
                    } else if (nm == EventName.MODEL_VIEW) {
                        channel.writeModelView(pageName, val_bid, val_lab, val_cid, i);
                    } else if (nm == EventName.PAGE_VIEW) {
                        // Page view and disappear ignore the index; names other than these four
                        // are not written.
                        channel.writePageView(pageName, val_cid, val_lab);
                    } else if (nm == EventName.PAGE_DISAPPEAR) {
                        channel.writePageDisappear(pageName, val_cid, val_lab);
                    }

                }
            }
        }
    }
}
