/*
 * Bus event that carries a message string given to its constructor.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkErrorEvent implements BusEvent{

    String message;

    public NetworkErrorEvent(String message) {
        this.message = message;
    }
}
