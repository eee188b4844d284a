/*
 * Gives each child its own copy of the layout params it receives instead of sharing the caller's
 * object. On KITKAT and later, a LinearLayout.LayoutParams is copied whole, keeping weight and
 * gravity.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * 重写 generateLayoutParams：如果传入的参数lp是LinearLayout.LayoutParams，则复制出一份来。
 */
class FixLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LinearLayout.LayoutParams {
        return when {
            lp is LinearLayout.LayoutParams && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> LayoutParams(lp)
            // Other margin params, and LinearLayout params below KITKAT, keep only size and
            // margins in the copy.
            lp is MarginLayoutParams -> LayoutParams(lp)
            else -> super.generateLayoutParams(lp) as LayoutParams
        }
    }
}
