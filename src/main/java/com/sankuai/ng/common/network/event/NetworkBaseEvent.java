/*
 * Bus event with no fields, usable as a plain marker on the bus.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

public class NetworkBaseEvent implements BusEvent { }
