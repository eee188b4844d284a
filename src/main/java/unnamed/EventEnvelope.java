/*
 * Wraps an event type and an optional payload, and posts the pair to the RxEventBus singleton only
 * when NVGlobal.debug() returns true. When it returns false, both post methods do nothing.
 */
package unnamed;

import com.meituan.msi.bean.EventType;
import com.dianping.nvnetwork.NVGlobal;

public class EventEnvelope {
    public EventType source;
    public Object payload;

    private EventEnvelope(EventType src, Object payload) {
        this.source = src;
        this.payload = payload;
    }

    public static void postWithPayload(EventType src, Object payload) {
        if (NVGlobal.debug()) {
            RxEventBus.getInstance().post(new EventEnvelope(src, payload));
        }
    }

    public static void post(EventType src) {
        postWithPayload(src, null);
    }
}
