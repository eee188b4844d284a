package unnamed;

import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;

/**
 * Hears the events the MSI APIs that an ApiPortal runs send to their caller.
 */
public interface BleEventListener {

    /** An event by name with its data as text. */
    void onEvent(String action, String status);

    /** An event as a broadcast: its type, the view it targets (or null), its scope and the event. */
    void onBroadcastEvent(EventType eventType, String playbackId, String uiAction, BroadcastEvent event);
}
