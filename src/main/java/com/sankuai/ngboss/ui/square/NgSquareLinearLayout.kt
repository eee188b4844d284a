/*
 * Linear layout whose height is measured with the width spec, so its sides match the width the
 * parent gives.
 */
package com.sankuai.ngboss.ui.square

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 宽度等于高度的正方形布局
 */
class NgSquareLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec twice makes the height track the width; the parent's height limit
        // has no effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
