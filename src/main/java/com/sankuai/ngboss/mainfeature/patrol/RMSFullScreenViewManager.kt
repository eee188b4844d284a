/*
 * Exposes a React Native container that, on the enter full-screen command, detaches itself from
 * its React parent and reattaches to an MRNRootView found under the activity's content frame.
 * Entering also forces landscape, sets the full-screen window flag and hides the action bar. The
 * exit command undoes these steps and puts the view back into the parent saved in mParent, so
 * enter must come before exit for the view to return. printViewHierarchy and getPadding only write
 * indented debug logs of a view tree.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.facebook.react.MRNRootView
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.views.view.ReactViewGroup
import java.util.LinkedList
import com.facebook.react.common.MapBuilder
import unnamed.VideoEventType
import com.facebook.react.uimanager.ThemedReactContext

class RMSFullScreenViewManager : ViewGroupManager<ReactViewGroup>() {

  private val TAG = "RMSFullScreen"
  /**
   * Set on enter only when the view's parent is a ReactViewGroup, and read on exit to reattach the
   * view.
   */
  private var mParent: ReactViewGroup? = null

  /**
   * Breadth-first walk that does not stop at a match, so it returns the last MRNRootView in level
   * order. The starting view itself is never tested, and null is returned when none is found.
   */
  private fun findMRNRootView(rootView: ViewGroup): MRNRootView? {
    var target: MRNRootView? = null
    val queue = LinkedList<View>()
    queue.add(rootView)
    while (!queue.isEmpty()) {
      val view = queue.poll()
      if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
          val child = view.getChildAt(i)
          if (child is MRNRootView) {
            // found mrn root view
            Log.i(TAG, "!!! find target !!!! $child")
            target = child
          }
          queue.offer(child)
        }
      }
    }
    return target
  }

  /**
   * Unwraps a single ContextWrapper level; a base context that is itself a wrapper yields null,
   * which makes switchFullScreen return early.
   */
  private fun getActivity(context: Context?): Activity? {
    if (context == null) {
      return null
    } else if (context is Activity) {
      return context
    } else if (context is ContextWrapper) {
      return (context.baseContext as? Activity)
    }

    return null
  }

  /**
   * Four spaces per level, so a depth of 2 gives eight spaces.
   */
  private fun getPadding(size: Int): String {
    val sb = StringBuilder()
    for (i in 0 until size) {
      sb.append("    ")
    }
    return sb.toString()
  }

  /**
   * Logs class name, id, width and height at this depth, then recurses into the children, wrapping
   * each child ViewGroup between a | line and a |__ line one level deeper.
   */
  private fun printViewHierarchy(view: View, deep: Int) {
    android.util.Log.d(
            "ViewHierarchy",
            "${getPadding(deep)}${view.javaClass.simpleName} ${view.id} ${view.width} ${view.height}"
    )
    if (view is ViewGroup) {
      for (i in 0 until view.childCount) {
        val child = view.getChildAt(i)
        if (child is ViewGroup) {
          // 子view 是 ViewGroup
          android.util.Log.d("ViewHierarchy", "${getPadding(deep + 1)}|")
          printViewHierarchy(child, deep + 1)
          android.util.Log.d("ViewHierarchy", "${getPadding(deep + 1)}|__")
        } else {
          printViewHierarchy(child, deep + 1)
        }
      }
    }
  }

  private fun switchFullScreen(view: ReactViewGroup, full: Boolean) {
    Log.i(TAG, "switchFullScreen full=$full")
    val activity = getActivity(view.context) ?: return
    if (activity.isFinishing) return
    val actionBar = activity.actionBar
    val frame = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
    val root = findMRNRootView(frame)
    if (full) {
      // If the parent is not a ReactViewGroup, mParent keeps whatever it held before.
      if (view.parent is ReactViewGroup) {
        // 把view 从root中移出，再放到androidActivity容器中去
        mParent = view.parent as ReactViewGroup
        mParent?.removeView(view)
      }
      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      // 全屏显示
      activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

      // 隐藏ActionBar
      actionBar?.hide()

      // MATCH_PARENT on both axes lets the view fill the root. When no root is found, the detached
      // view is not added anywhere until exit.
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      root?.addView(view, params)
    } else {
      actionBar?.show()
      activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
      // 非全屏显示
      // 切换回竖屏
      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
      // Removed from root first so it has no parent when re-added. mParent is never cleared, so
      // each exit re-adds a detached view to the last saved parent.
      root?.removeView(view)
      // Re-adds only a detached view. addView without an index appends it after mParent's other
      // children, so its former position is not kept.
      if (mParent != null && view.parent == null) {
        mParent?.addView(view)
      }
    }
  }

  override fun getCommandsMap(): MutableMap<String, Int> {
    val map = MapBuilder.newHashMap<String, Int>()
    map!!.put(VideoEventType.ENTER_FULL_SCREEN_RN.eventName, VideoEventType.ENTER_FULL_SCREEN_RN.code)
    map.put(VideoEventType.EXIT_FULL_SCREEN_RN.eventName, VideoEventType.EXIT_FULL_SCREEN_RN.code)
    return map
  }

  override fun getName(): String {
    return "RMSFullScreenViewManager"
  }

  override fun createViewInstance(reactContext: ThemedReactContext): ReactViewGroup {
    Log.i(TAG, "createViewInstance")
    return ReactViewGroup(reactContext)
  }


  /**
   * Logs the drop and does nothing else.
   */
  override fun onDropViewInstance(view: ReactViewGroup) {
    Log.i(TAG, "onDropViewInstance")
  }

  /**
   * There are no guards here; the activity checks happen inside switchFullScreen, and codes other
   * than enter and exit are ignored.
   */
  override fun receiveCommand(root: ReactViewGroup, commandType: Int, args: ReadableArray?) {
    if (commandType == VideoEventType.ENTER_FULL_SCREEN_RN.code) {
      switchFullScreen(root, true)
    } else if (commandType == VideoEventType.EXIT_FULL_SCREEN_RN.code) {
      switchFullScreen(root, false)
    }
  }

}
