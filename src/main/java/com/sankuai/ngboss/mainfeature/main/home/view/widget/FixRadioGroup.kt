/*
 * Does the same copying for RadioGroup. Each child gets a new RadioGroup.LayoutParams built from
 * the given params, so the caller's object is never shared.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup

/**
 * 重写 generateLayoutParams：如果传入的参数lp是RadioGroup.LayoutParams，则复制出一份来。
 */
class FixRadioGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RadioGroup(context, attributeSet) {

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LinearLayout.LayoutParams {
        return when {
            // This branch and the next both use the MarginLayoutParams copy constructor. Below
            // KITKAT, a RadioGroup.LayoutParams is still a MarginLayoutParams and ends up in the
            // next branch.
            lp is RadioGroup.LayoutParams && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> RadioGroup.LayoutParams(
                lp as ViewGroup.MarginLayoutParams
            ) as LinearLayout.LayoutParams
            lp is MarginLayoutParams -> RadioGroup.LayoutParams(lp) as LinearLayout.LayoutParams
            else -> super.generateLayoutParams(lp) as LinearLayout.LayoutParams
        }
    }
}
