/*
 * Relays show and hide events to every listener in its list and skips null listeners. A null event
 * is not relayed at all. It implements the listener interface itself, so it can be used wherever a
 * single listener is expected.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerDispatcher2 implements StateListener4 {

    /**
     * Iteration works on a snapshot, so list changes during dispatch do not disturb it.
     */
    private final List<StateListener4> listeners = new CopyOnWriteArrayList();

    @Override
    public void onShow(MetricRecord eventBuilderList) {
        List<StateListener4> list = this.listeners;
        if (list != null && eventBuilderList != null) {
            for (StateListener4 listener : list) {
                if (listener != null) {
                    listener.onShow(eventBuilderList);
                }
            }
        }
    }

    @Override
    public void onHide(MetricRecord eventBuilderList) {
        List<StateListener4> list = this.listeners;
        if (list != null && eventBuilderList != null) {
            for (StateListener4 listener : list) {
                if (listener != null) {
                    listener.onHide(eventBuilderList);
                }
            }
        }
    }
}
