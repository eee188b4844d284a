/*
 * A popup of the size passed in that shows the VIP setting layout and closes when its close icon
 * is tapped.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.pop.BasePopupWindow

internal class VipSettingPopup(context: Context, width: Int, height: Int) : BasePopupWindow(context, width, height) {
    override fun createContentView(): View {
        // Inflated with a null root because the popup content has no parent view.
        return LayoutInflater.from(context).inflate(R.layout.ng_promotion_vip_setting_view, null)
    }

    override fun initViews() {
        contentView.findViewById<ImageView>(R.id.ng_iv_promotion_vip_close).setOnClickListener {
            dismiss()
        }
    }

}
