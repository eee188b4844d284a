/*
 * Wraps the IM SDK behind one lazily created, synchronized singleton. initialize must run first:
 * it sets the release environment, channels 1001 and 1025, and settings for public and group
 * chats, then initializes IMKit. login sends the passport with a JSON token made of the merchant
 * number and login token, then sets an app token from tenant, poi and account ids. The listener
 * methods register and unregister on both channels together, and ensureConnected logs in again
 * with the stored mdcPoiId when connectionClient.m() returns false.
 */
package com.sankuai.ngboss.mainfeature.im.manager

import android.content.Context
import com.sankuai.ng.common.info.UserCenter
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.model.to.BusinessInfoHolder
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.im.IMConfig
import com.sankuai.xm.im.ChatConfig
import com.sankuai.xm.network.setting.EnvType
import org.json.JSONObject

class ImManager private constructor() {

    companion object {

        @JvmStatic
        val instance: ImManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ImManager()
        }
    }

    fun initialize(context: Context) {
        run {
            val config = IMConfig()
            config.setEnv(EnvType.ENV_RELEASE)
            // Channels are shorts here; the listener methods below use the same two numbers, so a
            // change must be made in all of them.
            config.setChannels(setOf(1001.toShort(), 1025.toShort()))
            config.setSessionSettings(mapOf(
                ChatConfig.ChatType.PUB_CHAT to ChatConfig.Settings(),
                ChatConfig.ChatType.GROUP_CHAT to ChatConfig.Settings()
            ))
            com.sankuai.xm.ui.IMKit.getInstance().init(context, 78, 0, config)
        }

        IMClient.getInstance().connectionClient.a(true)
        IMClient.getInstance().b(true)
    }

    private fun configureAppToken() {
        val tokenJsonObj = JSONObject()
        // When no merchant is current the value is null, and Android's JSONObject leaves the key
        // out of the token.
        tokenJsonObj.put("tenantId", RuntimeEnv.getInstance().currentMerchant?.tenantId)
        tokenJsonObj.put("poiId", RuntimeEnv.getInstance().currentMerchant?.poiId)
        tokenJsonObj.put("accountId", UserCenter.getInstance2().getAccountId())
        val token = tokenJsonObj.toString()
        ELog.info("IM_ImManager", "setImAppToken token: $token")
        // The same token string is passed for both arguments.
        com.sankuai.xm.ui.IMKit.getInstance().setAppToken(token, token)
    }

    fun login(passport: String) {
        val tokenJsonObj = JSONObject()
        tokenJsonObj.put("merchantNo", RuntimeEnv.getInstance().merchantNo)
        tokenJsonObj.put("token", RuntimeEnv.getInstance().loginToken)
        val token = tokenJsonObj.toString()
        // The app token is set after every login, including the re-login triggered from
        // ensureConnected.
        com.sankuai.xm.ui.IMKit.getInstance().login(passport, token)
        configureAppToken()
    }

    fun logout() {
        com.sankuai.xm.ui.IMKit.getInstance().logout()
    }

    fun getIMClient(): IMClient {
        return IMClient.getInstance()
    }

    /**
     * Each listener is added on both channels; removeMessageListener needs the same instance to
     * drop both registrations.
     */
    fun addMessageListener(listener: IMClient.f) {
        getIMClient().a(1001, listener)
        getIMClient().a(1025, listener)
    }

    fun removeMessageListener(listener: IMClient.f) {
        getIMClient().b(1001, listener)
        getIMClient().b(1025, listener)
    }

    /** Registers a session list listener for the same two channels as the message listeners. */
    fun registerSessionListener(listener: IMClient.OnSessionChangeListener) {
        getIMClient().registerSessionChangeListener(1001, listener)
        getIMClient().registerSessionChangeListener(1025, listener)
    }

    /** Unregisters a listener added by registerSessionListener. */
    fun unregisterSessionListener(listener: IMClient.OnSessionChangeListener) {
        getIMClient().unregisterSessionChangeListener(1001, listener)
        getIMClient().unregisterSessionChangeListener(1025, listener)
    }

    fun ensureConnected() {
        val connectionClient = getIMClient().connectionClient
        if (!connectionClient.m()) {
            // With no stored business info nothing happens and the connection is left as it is.
            BusinessInfoHolder.getInstance().businessInfo?.let {
                // The mdcPoiId is used as the passport for the re-login.
                login(it.mdcPoiId.toString())
            }
        }
    }
}
