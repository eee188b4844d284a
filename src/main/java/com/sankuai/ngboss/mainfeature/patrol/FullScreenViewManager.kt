/*
 * Exposes a React Native container view that handles enter and exit full-screen commands. Entering
 * rotates the container's parent by 90 degrees and shifts it into place; exiting returns it to
 * zero rotation and zero offset, each over 500 ms. createViewInstance stores the themed context
 * and caches the screen size. receiveCommand checks the context and activity, then
 * switchFullScreen runs the animation. The cached width and height and the stored context are
 * shared by every view this manager creates.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.view.View
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.views.view.ReactViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.facebook.react.common.MapBuilder
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import com.facebook.react.uimanager.ThemedReactContext
import unnamed.VideoEventType

class FullScreenViewManager : ViewGroupManager<ReactViewGroup>() {

  private val TAG = "FullScreenViewManager"
  /**
   * Zero means not yet measured; initScreenSize fills both once.
   */
  private var screenWidth: Int = 0
  private var screenHeight: Int = 0

  private lateinit var context: ThemedReactContext

  /**
   * Measures only while either dimension is still zero or less, so later calls reuse the cached
   * values. It reads the lateinit context, so it must not run before createViewInstance has set
   * it.
   */
  private fun initScreenSize() {
    if (screenHeight <= 0 || screenWidth <= 0) {
      screenHeight = ScreenUtils.getScreenHeight()
      screenWidth = ScreenUtils.getScreenWidth(context)
    }
  }

  private fun switchFullScreen(view: ReactViewGroup, full: Boolean) {
    initScreenSize()
    val videoContainer = view.parent as View
    if (full) {
      // The animation targets the view's parent, not the view. On a 1080 by 2340 screen the parent
      // is rotated while shifted by -630 in x and 630 in y.
      videoContainer.animate()
          .rotation(90f)
          .translationX((screenWidth - screenHeight) / 2f)
          .translationY((screenHeight - screenWidth) / 2f)
          .setDuration(500)
          .start()
    } else {
      videoContainer.animate()
          .rotation(0f)
          .translationX(0f)
          .translationY(0f)
          .setDuration(500)
          .start()
    }
  }

  override fun getCommandsMap(): MutableMap<String, Int> {
    val map = MapBuilder.newHashMap<String, Int>()
    map!!.put(VideoEventType.ENTER_FULL_SCREEN_RN.eventName, VideoEventType.ENTER_FULL_SCREEN_RN.code)
    map.put(VideoEventType.EXIT_FULL_SCREEN_RN.eventName, VideoEventType.EXIT_FULL_SCREEN_RN.code)
    return map
  }

  override fun getName(): String {
    return "MEPFullScreenContainerAndroid"
  }

  override fun createViewInstance(reactContext: ThemedReactContext): ReactViewGroup {
    this.context = reactContext
    initScreenSize()
    return ReactViewGroup(reactContext)
  }

  /**
   * A command is ignored unless the view's context is a ThemedReactContext whose activity exists
   * and is not finishing. Codes other than enter and exit do nothing.
   */
  override fun receiveCommand(root: ReactViewGroup, commandType: Int, args: ReadableArray?) {
    if (root.context !is ThemedReactContext) {
      ELog.debug(TAG, "method=【receiveCommand】,root context is not ThemedReactContext")
      return
    }
    val themedReactContext = root.context as ThemedReactContext
    val currentActivity = themedReactContext.currentActivity
    if (currentActivity == null || currentActivity.isFinishing) {
      ELog.debug(TAG, "method=【receiveCommand】,currentActivity is null or isFinishing")
      return
    }

    if (commandType == VideoEventType.ENTER_FULL_SCREEN_RN.code) {
      switchFullScreen(root, true)
    } else if (commandType == VideoEventType.EXIT_FULL_SCREEN_RN.code) {
      switchFullScreen(root, false)
    }
  }

}
