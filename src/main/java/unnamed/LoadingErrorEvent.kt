/*
 * Carries a WritableMap payload for one view and hands it to the React Native event emitter under
 * the name topLoadingError. Coalescing is disabled, so each queued instance is delivered and the
 * fixed key 0 never merges them.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingErrorEvent(viewId: Int, eventData: WritableMap) :
    Event<LoadingErrorEvent>(
        viewId
    ) {
    private val eventData: WritableMap

    init {
        this.eventData = eventData
    }

    override fun canCoalesce(): Boolean {
        return false
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData)
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun getEventName(): String {
        return "topLoadingError"
    }

    companion object
}
