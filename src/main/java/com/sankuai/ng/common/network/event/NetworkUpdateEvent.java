/*
 * Bus event with no fields, posted only as a signal by type.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkUpdateEvent implements BusEvent{
}
