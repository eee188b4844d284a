/*
 * Bus event with a message string that stays empty, not null, when built with no arguments.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkRequestEvent implements BusEvent {

    private String message = "";

    public NetworkRequestEvent() {
    }

    public NetworkRequestEvent(String message) {
        this.message = message;
    }

}
