/*
 * A React Native view event that sends a prebuilt data map to JavaScript as topLoadingFinish. It
 * never coalesces, so each dispatch delivers its own map for the view's tag.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingFinishEvent(viewId: Int, private val mEventData: WritableMap) :
  Event<LoadingFinishEvent>(viewId) {

  override fun canCoalesce(): Boolean = false

  override fun getEventName(): String = EVENT_NAME

  /**
   * The key has no effect because canCoalesce returns false.
   */
  override fun getCoalescingKey(): Short = 0

  override fun dispatch(rctEventEmitter: RCTEventEmitter) {
    rctEventEmitter.receiveEvent(
      viewTag,
      eventName,
      mEventData
    )
  }

  companion object {
    const val EVENT_NAME: String = "topLoadingFinish"
  }
}
