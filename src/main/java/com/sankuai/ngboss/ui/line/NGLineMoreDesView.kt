/*
 * NGSwitchLineView variant whose only change is returning the ng_line_mare_des_view layout from
 * getLayoutId.
 */
package com.sankuai.ngboss.ui.line

import android.content.Context
import android.util.AttributeSet
import com.sankuai.ngboss.widgets.R

class NGLineMoreDesView(context: Context, attrs: AttributeSet?) :
        NGSwitchLineView(context, attrs) {

    override fun getLayoutId(): Int {
        return R.layout.ng_line_mare_des_view
    }
}
