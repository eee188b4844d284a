/*
 * Inflates a layout holding two RecyclerViews, a reset button, a confirm button and a state view
 * into this LinearLayout. The host then plugs a CityAdapter into each list and click listeners
 * into the buttons, and toggles the state view.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.sankuai.ngboss.R

class CityFilterView constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    fun setAdapterLeft(adapter: CityAdapter) {
        findViewById<RecyclerView>(R.id.rv_province).adapter = adapter
    }

    fun setAdapterRight(adapter: CityAdapter) {
        findViewById<RecyclerView>(R.id.rv_city).adapter = adapter
    }

    fun setResetClickListener(onClickListener: OnClickListener) {
        findViewById<Button>(R.id.btn_reset).setOnClickListener { onClickListener.onClick(it)}
    }

    fun setConfirmClickListener(onClickListener: OnClickListener) {
        findViewById<Button>(R.id.btn_confirm).setOnClickListener { onClickListener.onClick(it) }
    }

    fun setStateViewVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.ng_state_viewx).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Inflating with this as the root adds the layout's children to this view, so every setter's
     * findViewById depends on this block having run. Each list gets its own LinearLayoutManager
     * because RecyclerView rejects a layout manager already attached to another list.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ng_city_filter_view, this)
        val managerLeft = LinearLayoutManager(context)
        val managerRight = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_province).layoutManager = managerLeft
        findViewById<RecyclerView>(R.id.rv_city).layoutManager = managerRight
    }
}
