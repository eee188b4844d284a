/*
 * Packs the action and data of a PublishForResult into a JSON object and publishes it through
 * JsHandlerFactory.
 */
package com.sankuai.ngboss.knb

import com.dianping.titans.js.JsHandlerFactory
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * JsApi发布结果的工具类
 *
 */
class JsResultPublisher {
    companion object {
        fun publish(publishForResult: com.sankuai.ngboss.knb.JsHandler.PublishForResult) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("action", publishForResult.action)
                jsonObject.put("data", publishForResult.data)
                // status is always the literal string "action".
                jsonObject.put("status", "action")
                JsHandlerFactory.publish(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
