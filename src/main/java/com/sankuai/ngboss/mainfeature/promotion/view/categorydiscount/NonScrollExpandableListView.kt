/*
 * Expands every group, then measures with an AT_MOST height of Integer.MAX_VALUE shr 2, which fits
 * a MeasureSpec's size bits, so the list shows its full content height.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

/**
 * 解决ExpandableListView嵌套问题
 */
class NonScrollExpandableListView : ExpandableListView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    var mAdapter: BaseExpandableListAdapter? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mAdapter?.let{
            for(i in 0 until it.groupCount){
                expandGroup(i)
            }
        }
        // Measure with an unbounded height so every expanded group is laid out without scrolling
        super.onMeasure(widthMeasureSpec, MeasureSpec
            .makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        // Writes the measured height into layoutParams, which must already be non-null when
        // measuring.
        val params: ViewGroup.LayoutParams = this.layoutParams
        params.height = measuredHeight
    }

    /**
     * Only keeps the adapter for counting groups; it does not call setAdapter, so that must be
     * done separately.
     */
    fun setExpandableAdapter(adapter: BaseExpandableListAdapter) {
        mAdapter = adapter
    }

}
