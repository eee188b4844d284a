/*
 * Builds analytics events and writes them to the statistics channel. The two factory methods set
 * an event type and name and choose writeMode 1, so write() sends the event to the channel's typed
 * model-click or model-view calls instead of the generic writeEvent. Callers chain withCid or
 * withPage to set the page id, and optionally a page key, before calling write(). write() does
 * nothing when no channel is available.
 */
package com.sankuai.android.share.util;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

public class StatEventFactory {

    /**
     * Labels may be null; the constructor then leaves the inherited label map unchanged.
     */
    public static StatEvent viewEvent(String bid, Map<String, Object> labels) {
        StatEvent statEvent = new StatEvent(bid, labels);
        statEvent.event_type = "view";
        statEvent.nm = EventName.MODEL_VIEW;
        statEvent.writeMode = 1;
        return statEvent;
    }

    public static StatEvent clickEvent(String bid, Map<String, Object> labels) {
        StatEvent statEvent = new StatEvent(bid, labels);
        statEvent.event_type = "click";
        statEvent.nm = EventName.CLICK;
        statEvent.writeMode = 1;
        return statEvent;
    }

    public static class StatEvent extends EventInfo {

        /**
         * With 0, the whole event object goes through writeEvent; with 1, its fields are passed to
         * the typed channel calls; any other value writes nothing.
         */
        public int writeMode = 0;
        private String pageKey;

        public StatEvent(String val_bid, Map<String, Object> val_lab) {
            // Every event built by this class is marked urgent.
            this.level = EventLevel.URGENT;
            this.val_bid = val_bid;
            if (val_lab != null) {
                this.val_lab = val_lab;
            }
        }

        public StatEvent withCid(String val_cid) {
            // Clears any page key set by an earlier withPage call, so the event is written without
            // a page key.
            pageKey = null;
            this.val_cid = val_cid;
            return this;
        }

        public StatEvent withPage(Object page, String val_cid) {
            // The page key is derived from the page object by the statistics library.
            pageKey = AppUtil.generatePageInfoKey(page);
            this.val_cid = val_cid;
            return this;
        }

        public void write() {
            Channel channel = Statistics.getChannel();
            if (channel == null) {
                return;
            }
            if (writeMode == 0) {
                channel.writeEvent(pageKey, this);
            } else if (writeMode == 1) {
                // Without an index, the calls that take no position are used; in mode 1, an event
                // name other than the four listed writes nothing.
                if (TextUtils.isEmpty(index)) {
                    if (nm == EventName.CLICK) {
                        channel.writeModelClick(pageKey, val_bid, val_lab, val_cid);
                    } else if (nm == EventName.MODEL_VIEW) {
                        channel.writeModelView(pageKey, val_bid, val_lab, val_cid);
                    } else if (nm == EventName.PAGE_VIEW) {
                        channel.writePageView(pageKey, val_cid, val_lab);
                    } else if (nm == EventName.PAGE_DISAPPEAR) {
                        channel.writePageDisappear(pageKey, val_cid, val_lab);
                    }
                } else {
                    // A non-numeric index such as "a" leaves -1, which is still passed on; "3"
                    // gives 3.
                    int intIndex = -1;
                    try {
                        intIndex = Integer.parseInt(index);
                    } catch (Exception e) {
                    }
                    if (nm == EventName.CLICK) {
                        channel.writeModelClick(pageKey, val_bid, val_lab, val_cid, intIndex);
                    } else if (nm == EventName.MODEL_VIEW) {
                        channel.writeModelView(pageKey, val_bid, val_lab, val_cid, intIndex);
                    } else if (nm == EventName.PAGE_VIEW) {
                        // The page view and page disappear calls take no index, so both branches
                        // make the same call.
                        channel.writePageView(pageKey, val_cid, val_lab);
                    } else if (nm == EventName.PAGE_DISAPPEAR) {
                        channel.writePageDisappear(pageKey, val_cid, val_lab);
                    }
                }
            }
        }
    }
}
