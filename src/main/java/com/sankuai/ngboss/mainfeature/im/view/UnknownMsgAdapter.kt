package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.xm.im.message.bean.GeneralMessage
import com.sankuai.xm.imui.session.entity.MessageEntity
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter

/**
 * Shows a custom message this app cannot draw (any payload type but the order card) as a short
 * notice.
 */
class UnknownMsgAdapter : IGeneralMsgAdapter {

    override fun init(context: Context?) {}

    override fun createView(context: Context?, entity: MessageEntity<GeneralMessage>?, parent: ViewGroup?): View {
        return TextView(context)
    }

    override fun bindView(view: View?, entity: MessageEntity<GeneralMessage>?) {
        (view as? TextView)?.text = "[暂不支持的消息]"
    }

    /** View type 4 is the one IIMessageAdapter gives every payload but the order card. */
    override fun getViewTypes(): MutableSet<Int> = hashSetOf(4)

    override fun getViewType(message: GeneralMessage?): Int = 4

    override fun release() {}
}
