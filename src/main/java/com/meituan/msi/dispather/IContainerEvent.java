package com.meituan.msi.dispather;

/**
 * An MSI API that wants the container's events (e.g. "onConfigurationChanged") with their data.
 */
public interface IContainerEvent {

    /**
     * Called with the container event's name and its data (may be null).
     */
    void onContainerEvent(String event, Object data);
}
