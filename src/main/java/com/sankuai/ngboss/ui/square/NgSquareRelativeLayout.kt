/*
 * Relative layout whose height is measured with the width spec, so its sides match the width the
 * parent allows.
 */
package com.sankuai.ngboss.ui.square

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 宽度等于高度的正方形布局
 */
class NgSquareRelativeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is dropped, and children are laid out against a height equal to the
        // width spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
