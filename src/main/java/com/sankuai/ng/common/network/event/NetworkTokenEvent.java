/*
 * Bus event with a message string that stays empty, not null, when built with no arguments.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkTokenEvent implements BusEvent {

    private String message = "";

    public NetworkTokenEvent() {
    }

    public NetworkTokenEvent(String message) {
        this.message = message;
    }

}
