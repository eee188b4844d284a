/*
 * Bus event that carries a cancel message string given to its constructor.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkCancelEvent implements BusEvent {
    private String message;

    public NetworkCancelEvent(String message) {
        this.message = message;
    }
}
