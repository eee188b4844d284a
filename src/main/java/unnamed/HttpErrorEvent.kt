/*
 * Carries a WritableMap to React Native as a "topHttpError" event for one view. Coalescing is off,
 * so every error event is delivered separately.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class HttpErrorEvent(viewId: Int, mEventData: WritableMap) : Event<HttpErrorEvent>(viewId) {

    private val eventData: WritableMap = mEventData

    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun getEventName(): String {
        return NAME
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        // The view id given to the constructor is the target of the event.
        rctEventEmitter.receiveEvent(viewTag, eventName, eventData);
    }

    companion object {
        const val NAME = "topHttpError"
    }
}
