/*
 * Handles the klGetStorage mini-program API by reading one value from StorageUtil for the params
 * key and wrapping it in a JSONObject under "value". That object is logged and then passed with
 * the callback to a. Null params and any throwable, including one from the read itself, end in
 * ApiFunction.a with an error text plus a log entry.
 */
package com.sankuai.ngboss.app.mmp

import android.content.Intent
import com.dianping.titans.utils.StorageUtil
import com.meituan.mmp.lib.api.ApiFunction
import com.meituan.mmp.lib.api.d
import com.meituan.mmp.main.IApiCallback
import com.sankuai.ngboss.app.mmp.model.GetStorageParams
import com.sankuai.ngboss.app.mmp.model.Limits
import com.sankuai.ngboss.baselibrary.log.ELog
import org.json.JSONObject

class KLGetStorageBridge : d {

    override fun a(): ApiFunction<*, *> {
        return createGetStorageFunction()
    }

    fun createGetStorageFunction(): KLGetStorageFunction {
        return KLGetStorageFunction()
    }

    class KLGetStorageFunction : ApiFunction<GetStorageParams, JSONObject>() {

        private val logTag: String = "KLGetStorageApiFunction"

        override fun a(apiName: String, params: GetStorageParams?, callback: IApiCallback) {
            try {
                params?.let {
                    // res is declared as a non-null String, so a null from getSharedValue makes
                    // Kotlin throw here, and the catch below handles it.
                    val res: String = StorageUtil.getSharedValue(context, params.key)
                    val result = wrapValue(res)
                    // The whole result, including the stored value, goes to the log.
                    ELog.f(logTag, String.format("MMP=>klGetStorage result:%s", result.toString()))
                    a(result, callback)
                } ?: run {
                    ApiFunction.a(Limits.limit, "klGetStorage params is null", callback)
                    ELog.e(logTag, "MMP=>klGetStorage params is null")
                }
            } catch (t: Throwable) {
                ELog.e(logTag, "MMP=>klGetStorage error", t)
                ApiFunction.a(Limits.limit, "klGetStorage error:" + t, callback)
            }
        }

        /**
         * For example, stored text "abc" becomes {"value":"abc"}.
         */
        private fun wrapValue(t: String): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("value", t)
            return jsonObject
        }

        override fun onActivityResult(
            resultCode: Int,
            data: Intent,
            callback: IApiCallback
        ) {
            super.onActivityResult(resultCode, data, callback)
        }
    }

    companion object {
        val apiName: String = "klGetStorage"
    }
}
