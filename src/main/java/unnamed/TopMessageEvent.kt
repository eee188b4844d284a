/*
 * Delivers a WritableMap to React Native as a topMessage event for the view id it was built with.
 * Because canCoalesce returns false, events are never merged, so the fixed coalescing key of 0 has
 * no effect.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class TopMessageEvent(viewId: Int, private val mEventData: WritableMap) :
    Event<TopMessageEvent>(viewId) {
    override fun getEventName(): String {
        return "topMessage"
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), "topMessage", this.mEventData)
    }

    override fun canCoalesce(): Boolean {
        return false
    }

    companion object
}
