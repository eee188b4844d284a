/*
 * A RelativeLayout that hands each dispatched touch event to an optional listener before normal
 * dispatch.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 在分发触摸事件前先回调自定义的触摸监听
 *
 */
class RootLayout(context: Context, attrs: AttributeSet?) :
	RelativeLayout(context, attrs) {

	var mCustomTouchListener: ((motionEvent: MotionEvent?) -> Unit)? = null

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// Called before super, so the listener sees every event, even ones children consume; it
		// cannot block them.
		mCustomTouchListener?.invoke(ev)
		return super.dispatchTouchEvent(ev)
	}
}
