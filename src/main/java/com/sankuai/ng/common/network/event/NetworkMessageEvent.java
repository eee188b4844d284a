/*
 * Final bus event with a message string, which stays null when built with the no-argument
 * constructor.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public final class NetworkMessageEvent implements BusEvent {
    private String message;

    public NetworkMessageEvent() {
    }

    public NetworkMessageEvent(String message) {
        this.message = message;
    }
}
