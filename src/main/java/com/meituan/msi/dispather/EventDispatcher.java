package com.meituan.msi.dispather;

import com.meituan.msi.bean.BroadcastEvent;

/**
 * Sends events out of the msi layer: to everyone or to one receiver, as a built BroadcastEvent,
 * or forwarded by name.
 */
public interface EventDispatcher {

    void emitEvent(String event, Object data);

    void emitEventTo(String receiver, String event, Object data);

    void dispatchEvent(BroadcastEvent event);

    void forwardEvent(String event, String receiver);
}
