package com.sankuai.ng.rxbus;

/**
 * An event that {@link RxBus} carries; subscribers choose events by their class.
 */
public interface BusEvent {
}
