/*
 * A LinearLayout that swallows every touch event while touchEnable is false, so none of its
 * children get input.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class DisableLinearLayout : LinearLayout{

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){

    }

    /**
     * Null counts as enabled; only an explicit false blocks touches.
     */
    var touchEnable : Boolean? = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (touchEnable == false){
            // Returning true marks the event consumed, so children never see it.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
