/*
 * Renders view type 1 messages as order cards, and every message gets that type. createView makes
 * a view from a new OrderMsgViewHolder. bindView decodes the body as JSON, parses its nested
 * "order" string into an OrderInfo with Gson, and fills the holder's texts. A body without "order"
 * leaves the view unchanged, and any parsing or binding failure is logged.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.im.model.to.OrderInfo
import com.sankuai.xm.im.message.bean.GeneralMessage
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter

import java.util.HashSet

import org.json.JSONObject

import com.sankuai.xm.imui.session.entity.MessageEntity
import unnamed.OrderStatus
import unnamed.ColorRes2
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
// 展示订单信息的消息卡片
class OrderMsgAdapter : IGeneralMsgAdapter {
    override fun getViewTypes(): MutableSet<Int> {
        val viewTypes = HashSet<Int>()
        viewTypes.add(1)
        return viewTypes
    }

    /**
     * bindOrderInfo later reads this holder back from the view's tag, so the view returned here
     * must carry it.
     */
    override fun createView(context: Context?, item: MessageEntity<GeneralMessage>?, parent: ViewGroup?): View {
        val holder = OrderMsgViewHolder()
        return holder.createView(context, parent)
    }

    override fun bindView(view: View?, item: MessageEntity<GeneralMessage>?) {
        item?.apply {
            if (this.rawMsg == null) {
                return
            }

            var orderJson: String? = null
            try {
                var msg = this.rawMsg.data.toString(Charsets.UTF_8)
                val imageData = JSONObject(msg)
                // Messages without an "order" key are skipped, leaving the view's visibility and
                // texts unchanged.
                if (imageData.has("order")) {
                    orderJson = imageData.optString("order")
                    // The order is a JSON string nested in the payload, so it is parsed a second
                    // time; a null result hides the card.
                    val orderTO: OrderInfo? = Gson().fromJson(orderJson, OrderInfo::class.java)
                    bindOrderInfo(view, orderTO)
                }
            } catch (e: Exception) {
                ELog.error("IM_IGeneralMsgAdapter", e)
            }
        }
    }

    override fun getViewType(msg: GeneralMessage?): Int {
        return 1
    }

    override fun init(context: Context?) {

    }


    override fun release() {
    }

    private fun bindOrderInfo(view: View?, orderInfo: OrderInfo?) {
        // A null view or a tag that is not an OrderMsgViewHolder throws here, and bindView's catch
        // logs it.
        val holder = view!!.tag as OrderMsgViewHolder
        if (orderInfo == null) {
            //直接不显示了
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            fillOrderView(holder, orderInfo)
        }
    }

    private fun fillOrderView(holder: OrderMsgViewHolder, order: OrderInfo) {
        holder.tvOrderNum.text = "流水号：${order.viewTradeNo}"
        holder.tvOrderStatusDesc.text = OrderStatus.getStatusText(order.orderStatus)
        // Done and cancelled orders show their status in red; all others use the session text
        // colour.
        if (order.orderStatus == OrderStatus.WM_DONE.code || order.orderStatus == OrderStatus.WM_CANCEL.code) {
            holder.tvOrderStatusDesc.setTextColor(ResourceUtils.getColor(ColorRes2.ng_im_order_status_red))
        } else {
            holder.tvOrderStatusDesc.setTextColor(ResourceUtils.getColor(ColorRes2.ng_im_session_my_text))
        }
        // Only the last four phone digits are shown, so "13812345678" gives " (尾号5678)", while a
        // shorter number such as "123" is shown whole.
        val recipientSuffix = if (order.phoneNo.length < 4) " (尾号${order.phoneNo})" else " (尾号${order.phoneNo.subSequence(order.phoneNo.length - 4, order.phoneNo.length)})"
        holder.tvOrderUserInfo.text = "${order.recipientName}$recipientSuffix"

        if (order.itemInfo.isEmpty()) {
            holder.tvOrderGoods.visibility = View.GONE
        } else {
            // Items are joined as name, "x", count, separated by commas, e.g. Tea with 2 and Cake
            // with 1 gives "Teax2,Cakex1".
            var orderName = StringBuilder()
            orderName.append("${order.itemInfo[0].itemName}x${order.itemInfo[0].itemCount}")
            if (order.itemInfo.size > 1) {
                for (item in order.itemInfo.drop(1)) {
                    orderName.append(",${item.itemName}x${item.itemCount}")
                }
            }

            if (orderName.isNotEmpty()) {
                holder.tvOrderGoods.visibility = View.VISIBLE
                holder.tvOrderGoods.text = orderName.toString()
            } else {
                holder.tvOrderGoods.visibility = View.GONE
            }
        }
    }

    companion object

}
