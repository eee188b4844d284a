/*
 * A chat session screen built on ConfigurableSessionFragment that supplies its own title bar,
 * message styling, an adapter for extra type 16 and a custom send panel layout. When its view is
 * created, it makes sure the IM connection exists, sets the title from sessionType, and posts the
 * held order as a JSON message when there is one. Then it calls IMClient's l1. The bubble styling
 * in MyCommonAdapter decodes each GeneralMessage body as JSON and treats "type" 1 as an order
 * card, which is the same shape sendOrderMessage writes.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.im.manager.ImManager
import com.sankuai.ngboss.mainfeature.im.model.to.OrderInfo
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.im.message.bean.GeneralMessage
import com.sankuai.xm.im.utils.MessageUtils
import com.sankuai.xm.imui.IMUIManager
import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter
import com.sankuai.xm.imui.common.view.titlebar.TitleBarAdapter
import com.sankuai.xm.imui.session.SessionHelper
import com.sankuai.xm.imui.session.ConfigurableSessionFragment
import com.sankuai.xm.imui.session.entity.MessageEntity
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter

import java.nio.charset.Charset

import org.json.JSONObject

import unnamed.DimenRes2
import unnamed.DrawableRes3
import unnamed.LayoutRes4
import unnamed.ColorRes2
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils

open class ImSessionFragment : ConfigurableSessionFragment() {

    /**
     * These are read in onCreateView and createTitleBarAdapter, so they must be set before the view
     * is created.
     */
    var sessionType: Int = 0
    /**
     * When set and its orderId is not 0, the order is posted as a message each time onCreateView
     * runs.
     */
    var orderInfo: OrderInfo? = null
    /**
     * Passed to showTitle by updateTitle whenever sessionType is not 1.
     */
    var defaultTitle: String? = null
    /**
     * Handed to the title bar adapter when createTitleBarAdapter builds it.
     */
    var title: String? = null
    var subtitle: String? = null

    /** The peer's name; the single chat keeps the last order id in it. */
    var peerName: String? = null

    /** The chat's status from the chat info. */
    var chatType: Int = 0

    /** The hint the chat info gives for the input field. */
    var inputTips: String? = null

    private fun sendOrderIfPresent() {
        // A missing order or an orderId of exactly 0 means there is no order, and nothing is posted.
        if (orderInfo == null || orderInfo?.orderId == 0L) {
            return
        }
        sendOrderMessage()
    }

    /**
     * Session type 1 calls showTitle with true and an empty text; any other type passes false and
     * defaultTitle, which may be null.
     */
    private fun updateTitle() {
        if (1 == sessionType) {
            showTitle(true, "")
        } else {
            showTitle(false, defaultTitle)
        }

    }

    /**
     * Builds the order payload as JSON, with "type" 1 and "order" holding the Gson-serialized
     * OrderInfo as a nested string, e.g. {"type":1,"order":"{\"orderId\":5,...}"}. This is the
     * shape that MyCommonAdapter.parseMsgType and OrderMsgAdapter.bindView read back.
     */
    private fun sendOrderMessage() {
        var orderJson = JSONObject()
        orderJson.put("type", 1)
        orderJson.put("order", Gson().toJson(orderInfo))
        // The chat id, peer uid, target app id and category below are all copied from this one
        // session id, taken from the SessionHelper instance for this context.
        var sessionId = SessionHelper.getInstance(context).sessionId

        // The body is the JSON text as UTF-8 bytes, matching the UTF-8 decoding used when messages
        // are parsed for display.
        val message = GeneralMessage(orderJson.toString().toByteArray(Charset.forName("utf-8")))
        message.chatId = sessionId.d()
        message.peerUid = sessionId.l()
        message.toAppId = sessionId.g()
        message.msgStatus = 9
        // The creation time is stamped from the local clock in milliseconds.
        message.cts = System.currentTimeMillis()
        message.channel = 1001.toShort()
        message.category = sessionId.b()
        IMUIManager.getInstance().b0(message)
    }

    companion object {}

    /**
     * Builds a fresh adapter each call, reading title at that moment, so a later change to title
     * does not reach an adapter already built.
     */
    override fun createTitleBarAdapter(): TitleBarAdapter {
        var titleBarAdapter = DefaultTitleBarAdapter()
        titleBarAdapter.L(title)
        titleBarAdapter.o(DrawableRes3.ng_ic_back)
        return titleBarAdapter
    }

    /**
     * Extra type 16 is drawn by IIMessageAdapter and other types fall back to the base lookup. All
     * common bubble styling comes from MyCommonAdapter.
     */
    override fun createMsgViewAdapter(): IMsgViewAdapter? {
        return object : MsgViewAdapter() {
            override fun getExtraAdapter(type: Int): IExtraAdapter<*>? {
                return when (type) {
                    //可以自己实现IExtraAdapter
                    16 -> IIMessageAdapter()
                    else -> super.getExtraAdapter(type)
                }
            }

            override fun getCommonAdapter(): ICommonAdapter? {
                return MyCommonAdapter()
            }
        }
    }

    /**
     * Only the send panel's layout differs from the default, through MySendPanelAdapter.
     */
    override fun createSendPanelAdapter(): ISendPanelAdapter {
        return MySendPanelAdapter()
    }


    /**
     * Adjusts each message bubble. Messages from the current uid get the custom shape, order
     * payloads get style 3 and no avatar, and padding, font size and status visibility are the
     * same for every message.
     */
    inner class MyCommonAdapter : CommonAdapter() {

        /**
         * Decodes the raw GeneralMessage body as UTF-8 JSON and returns its "type" int. A raw
         * message that is not a GeneralMessage, a body that is not JSON, or a missing "type" is
         * logged and yields 0, so plain messages never count as orders.
         */
        private fun parseMsgType(item: MessageEntity<*>): Int {
            try {
                var msg = (item.rawMsg as GeneralMessage).data.toString(Charsets.UTF_8)
                val imageData = JSONObject(msg)
                return imageData.getInt("type")
            } catch (e: Exception) {
                ELog.warn("IM_com.sankuai.ngboss.mainfeature.im.view.ImSessionFragment", "getMsgType error $e")
            }
            return 0
        }

        /**
         * Messages whose sender uid equals the value returned by IMClient's L0 get
         * ng_im_session_my_shape; all others keep the base background.
         */
        override fun getBackgroundResource(item: MessageEntity<*>?): Int {
            val msg = item?.rawMsg
            if (msg?.fromUid != IMClient.getInstance().L0()) {
                return super.getBackgroundResource(item)
            }
            return DrawableRes3.ng_im_session_my_shape
        }

        /**
         * Public service messages never show a nickname; a null item or any other message keeps
         * the base rule.
         */
        override fun getNickNameVisibility(item: MessageEntity<*>?): Int {
            if (item != null && MessageUtils.isPubService(item.rawMsg.category)) {
                return View.GONE
            }
            return super.getNickNameVisibility(item)
        }

        /**
         * Order payloads (type 1 from parseMsgType) get style 3, which getAvatarVisibility also
         * checks.
         */
        override fun getStyle(item: MessageEntity<*>?): Int {
            if (item != null && parseMsgType(item) == 1) {
                return 3
            }
            return super.getStyle(item)
        }

        override fun getDefaultAvatarDrawableResource(item: MessageEntity<*>?): Int {
            return DrawableRes3.ng_im_icon_custom_default
        }

        /**
         * msgType 1 uses the custom text colour; a null item or any other type keeps the base
         * colour.
         */
        override fun getTextColor(item: MessageEntity<*>?): Int {
            val message = item?.rawMsg
            if (message?.msgType == 1) {
                return ResourceUtils.getColor(ColorRes2.ng_im_session_my_text)
            }
            return super.getTextColor(item)
        }

        override fun getPadding(item: MessageEntity<*>?): IntArray {

            return intArrayOf(ResourceUtils.getDimen(DimenRes2.ng_px24), ResourceUtils.getDimen(DimenRes2.ng_px20),
                    ResourceUtils.getDimen(DimenRes2.ng_px24), ResourceUtils.getDimen(DimenRes2.ng_px20));
        }

        /**
         * The status view is shown for every message, whatever the item.
         */
        override fun getMsgStatusVisibility(item: MessageEntity<*>?): Int {
            return View.VISIBLE
        }

        override fun getTextFontSize(item: MessageEntity<*>?): Int {
            return ResourceUtils.getDimen(DimenRes2.ng_px28)
        }

        override fun getAvatarVisibility(item: MessageEntity<*>?): Int {
            // The avatar is hidden when the style is 3 or the payload is an order; a null item keeps the
            // base visibility.
            if (item == null || (item.style != 3 && parseMsgType(item) != 1)) {
                return super.getAvatarVisibility(item);
            }
            return View.GONE;
        }
    }


    /**
     * Only the layout changes: j returns the custom send panel layout, and everything else is the
     * default panel.
     */
    inner class MySendPanelAdapter(): DefaultSendPanelAdapter() {
        override fun j(context: Context?): Int {
            return LayoutRes4.ng_im_session_send_panel
        }
    }

    /**
     * The base view is created first. ensureConnected then runs before sendOrderIfPresent, so the
     * order is posted only after the connection check. Because this runs on every view creation, a
     * set orderInfo is posted again each time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        ImManager.instance.ensureConnected()

        updateTitle()
        sendOrderIfPresent()
        connectIm()
        return view
    }

    private fun connectIm() {
        IMClient.getInstance().l1(null, null)
    }
}
