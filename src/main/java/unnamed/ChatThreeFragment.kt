/*
 * Chat session screen that reads an IMThreeChatInfo from the session's extra bundle when it is
 * created and copies its title, status, order info, order id and input hint into the session
 * fields. Before each outgoing message it attaches a map of order, shop and device fields to the
 * message extension. The order_id field comes from subTitle, which is only set once onCreate has
 * bound a chat info.
 */
package unnamed

import android.os.Bundle
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo
import com.sankuai.ngboss.mainfeature.im.view.ImSessionFragment
import com.sankuai.xm.imui.session.SessionCenter
import com.sankuai.xm.imui.session.entity.SessionParams

class ChatThreeFragment : ImSessionFragment() {

    private var threeChatInfo: IMThreeChatInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionParams: SessionParams? = SessionCenter.get(context).sessionParams
        val bundle = sessionParams?.extraParam
        // Binding only happens when the extra bundle exists and holds a non-null value under
        // chatInfoKey; otherwise the screen keeps its inherited title and fields.
        if (bundle != null&&bundle.containsKey(IMChatConst.chatInfoKey) && bundle.getSerializable(IMChatConst.chatInfoKey) != null) {
            threeChatInfo = bundle.getSerializable(IMChatConst.chatInfoKey) as IMThreeChatInfo

            threeChatInfo?.let { bindChatInfo(it) }
        }
    }

    override fun beforeSendMessage(newMessage: MessageItem<*>?): Boolean {
        newMessage ?: return false
        val param: MutableMap<String, Any?> = HashMap()
        // Kotlin's toString on a null value gives the text "null", so a missing subtitle or
        // business info sends "null" rather than an empty field.
        param["order_id"] = subTitle.toString()
        param["im_role"] = "3"
        param["poi_id"] = BusinessInfoHolder.getInstance().businessInfo?.mdcPoiId.toString()
        param["role_logo_url"] =
            BusinessInfoHolder.getInstance().businessInfo?.pictureUrl.toString()
        param["role_name"] = BusinessInfoHolder.getInstance().businessInfo?.poiName.toString()
        param["deviceId"] = RuntimeEnv.getInstance().deviceUuid
        param["role_phone_number"] = ""
        param["source"] = "android"
        param["saas_flag"] = "saas_boss_android"

        newMessage.message().appendExtension(param)

        // Returns false on both paths, including when the message is null, after any extension has
        // already been attached.
        return false
    }

    private fun bindChatInfo(chatInfo: IMThreeChatInfo) {
        title = chatInfo.showTitle
        sesstionType = chatInfo.status
        orderInfo = chatInfo.orderInfo
        val currentOrderInfo = orderInfo
        // The order info's id wins over the chat info's own id; for example, if orderInfo has id
        // 42 and chatInfo has id 7, the subtitle becomes "42".
        val orderId = if (currentOrderInfo != null) currentOrderInfo.orderId else chatInfo.orderId
        subTitle = orderId.toString()

        defaultTitle = chatInfo.inputFieldMsg
    }

}
