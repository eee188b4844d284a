/*
 * Image view whose height is measured with the width spec, so it lays out square to the width it
 * is given.
 */
package com.sankuai.ngboss.ui.square

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

class NgSquareImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions use the width spec; the height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
