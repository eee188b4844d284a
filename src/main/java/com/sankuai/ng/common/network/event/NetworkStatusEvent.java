/*
 * Bus event whose message string stays null when built with the no-argument constructor.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkStatusEvent implements BusEvent {
    private String message;

    public NetworkStatusEvent() {
    }

    public NetworkStatusEvent(String message) {
        this.message = message;
    }
}
