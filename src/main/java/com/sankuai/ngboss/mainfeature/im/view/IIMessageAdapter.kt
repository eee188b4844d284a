/*
 * Picks one of two view adapters for each IM general message by reading an integer "type" from the
 * message's UTF-8 JSON data. Both createView and bindView call getViewType, so type 1 goes to the
 * order adapter. Every other case, including a null message, null data or invalid JSON, goes to
 * the fallback adapter.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sankuai.xm.im.message.bean.GeneralMessage
import com.sankuai.xm.imui.session.entity.MessageEntity
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter
import org.json.JSONException
import org.json.JSONObject

class IIMessageAdapter : IGeneralMsgAdapter {
    // type 为 1 的订单消息交给 orderAdapter，其余消息交给 unknownAdapter
    private val orderAdapter = OrderMsgAdapter()
    private val unknownAdapter = UnknownMsgAdapter()

    override fun init(paramContext: Context) {}

    override fun createView(
            paramContext: Context, paramMessageEntity: MessageEntity<GeneralMessage>?,
            paramViewGroup: ViewGroup?): View {
        return if (getViewType(paramMessageEntity?.rawMsg) == 1) {
            orderAdapter.createView(paramContext, paramMessageEntity, paramViewGroup)
        } else unknownAdapter.createView(paramContext, paramMessageEntity, paramViewGroup)
    }

    override fun bindView(paramView: View, paramMessageEntity: MessageEntity<GeneralMessage>?) {
        // The type is worked out again from the data here, so binding chooses the same adapter as
        // createView only if the message data has not changed.
        if (getViewType(paramMessageEntity?.rawMsg) == 1) {
            orderAdapter.bindView(paramView, paramMessageEntity)
        } else unknownAdapter.bindView(paramView, paramMessageEntity)
    }

    /**
     * These are the only two values that getViewType can return.
     */
    override fun getViewTypes(): Set<Int> {
        val set: MutableSet<Int> = HashSet()
        set.add(1)
        set.add(4)
        return set
    }

    /**
     * The result starts at 4 and changes only when the parsed type is exactly 1. For example,
     * {"type":1} gives 1, while {"type":3}, {} or text that is not JSON gives 4.
     */
    override fun getViewType(paramMessage: GeneralMessage?): Int {
        var ret: Int = 4
        val data: ByteArray? = paramMessage?.data
        if (data != null) {
            val content = String(data, Charsets.UTF_8)
            val type = try {
                JSONObject(content).optInt("type", -1)
            } catch (e: JSONException) {
                -1
            }
            if (type == 1) {
                ret = type
            }
        }
        return ret
    }

    override fun release() {}

    companion object

}
