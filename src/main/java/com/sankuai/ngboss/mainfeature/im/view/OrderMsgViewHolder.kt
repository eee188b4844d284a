/*
 * Inflates the order-message layout and keeps references to its four text views. It stores itself
 * as the root view's tag, so the holder can be fetched back from the view later. createView must
 * run before any field is read, because every field is lateinit and set only there.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.R

class OrderMsgViewHolder {

    lateinit var tvOrderNum: TextView
    lateinit var tvOrderStatusDesc: TextView
    lateinit var tvOrderUserInfo: TextView
    lateinit var tvOrderGoods: TextView
    lateinit var rootView: View

    constructor() {

    }

    fun createView(context: Context?, viewGroup: ViewGroup?): View {
        rootView = LayoutInflater.from(context).inflate(R.layout.ng_im_chat_order_msg, viewGroup, false)
        findAllViews()
        rootView.tag = this
        return rootView
    }

    private fun findAllViews() {
        tvOrderNum = rootView.findViewById(R.id.tv_order_num)
        tvOrderStatusDesc = rootView.findViewById(R.id.tv_order_status)
        tvOrderUserInfo = rootView.findViewById(R.id.tv_order_user)
        tvOrderGoods = rootView.findViewById(R.id.tv_order_goods)
    }
}
