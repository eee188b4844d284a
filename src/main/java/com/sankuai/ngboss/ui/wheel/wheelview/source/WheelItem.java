package com.sankuai.ngboss.ui.wheel.wheelview.source;

/**
 * Interface to wheel text.
 */
public interface WheelItem {
    /**
     * Text the wheel shows for this item; EmptyWheelSource limits its items to this type.
     */
    String getContent();
}
