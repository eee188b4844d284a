/*
 * Bus event that carries a message string given to its constructor.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkLoadEvent implements BusEvent{

    String message;

    public NetworkLoadEvent(String message) {
        this.message = message;
    }
}
