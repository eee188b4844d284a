/*
 * Contract for monitor events: each one supplies the event name it reports under.
 */
package com.sankuai.android.share.monitor;

public interface MonitorEvent {

    /**
     * @return 事件名
     */
    String getEventName();

}
