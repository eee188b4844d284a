/*
 * Sends a loading progress map from a native view to React Native as the topLoadingProgress event,
 * addressed to the view tag given at creation.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingProgressEvent2(viewId: Int, private val eventData: WritableMap) :
    Event<LoadingProgressEvent2>(viewId) {

    companion object {
        private const val EVENT_NAME = "topLoadingProgress"
    }

    override fun getEventName(): String {
        return EVENT_NAME
    }

    /**
     * Events are never coalesced, so every progress update is delivered and the key below goes
     * unused.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, eventData)
    }
}
