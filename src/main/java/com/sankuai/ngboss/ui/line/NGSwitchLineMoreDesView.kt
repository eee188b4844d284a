/*
 * NGSwitchLineView variant that uses the ng_switch_line_mare_des_view layout and forwards clicks
 * on its ll_switch view to its own mOnLineClickListener.
 */
package com.sankuai.ngboss.ui.line

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sankuai.ngboss.widgets.R

class NGSwitchLineMoreDesView(context: Context, attrs: AttributeSet?) :
        NGSwitchLineView(context, attrs) {

    private val switchLayout: LinearLayout = mView.findViewById(R.id.ll_switch)

    init {
        switchLayout.setOnClickListener {
            mOnLineClickListener?.invoke()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ng_switch_line_mare_des_view
    }

    /**
     * Declared after init, but the lambda set there reads it only at click time.
     */
    var mOnLineClickListener: (() -> Unit)? = null


}
