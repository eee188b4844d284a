/*
 * Contract for publishing string, object, targeted or broadcast events, each string-addressed
 * except broadcast.
 */
package unnamed;

import com.meituan.msi.bean.BroadcastEvent;

public interface EventDispatcher5 {

    void publish(String channel, String data);

    void publishData(String channel, Object data);

    void publishTo(String channel, String targetId, Object data);

    void publishBroadcast(BroadcastEvent broadcastEvent);

}
