/*
 * Bus event that wraps an ApiException2 given at construction, with no other state.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.rxbus.BusEvent;

public class NetworkTimeoutEvent implements BusEvent {

    private ApiException2 exception;

    public NetworkTimeoutEvent(ApiException2 exception) {
        this.exception = exception;
    }
}
