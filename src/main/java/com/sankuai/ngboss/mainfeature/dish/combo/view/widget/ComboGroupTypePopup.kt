/*
 * Popup with a fixed-group button and an optional-group button. initViews wires the close icon and
 * the blank area to dismiss only. Each group button dismisses the popup and then calls whichever
 * listener the host has set.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.pop.BasePopupWindow

class ComboGroupTypePopup(context: Context, width: Int, height: Int) : BasePopupWindow(context, width, height) {
    /**
     * Either listener may stay null, and a click then only dismisses the popup. The listener is
     * read at tap time, so a setter can be called any time before the click.
     */
    private var optionalGroupClickListener: View.OnClickListener? = null
    private var fixedGroupClickListener: View.OnClickListener? = null
    fun setFixedGroupClickListener(fixedGroupClickListener: View.OnClickListener?) {
        this.fixedGroupClickListener = fixedGroupClickListener
    }

    fun setOptionalGroupClickListener(optionalGroupClickListener: View.OnClickListener?) {
        this.optionalGroupClickListener = optionalGroupClickListener
    }

    override fun createContentView(): View {
        // Inflated with a null root, so the root view's layout_ attributes have no parent to apply
        // to.
        return LayoutInflater.from(context).inflate(R.layout.ng_dish_combo_group_type_select_pop, null)
    }

    override fun initViews() {
        contentView.findViewById<ImageView>(R.id.ng_iv_group_close).setOnClickListener { v: View? -> dismiss() }
        contentView.findViewById<View>(R.id.ng_group_add_space).setOnClickListener { v: View? -> dismiss() }
        // Dismisses first, then forwards the tapped view v to the listener.
        contentView.findViewById<Button>(R.id.ng_ll_add_fixed_group).setOnClickListener { v: View? ->
            dismiss()
            if (fixedGroupClickListener != null) {
                fixedGroupClickListener!!.onClick(v)
            }
        }
        contentView.findViewById<Button>(R.id.ng_ll_add_optional_group).setOnClickListener { v: View? ->
            dismiss()
            if (optionalGroupClickListener != null) {
                optionalGroupClickListener!!.onClick(v)
            }
        }
    }
}
