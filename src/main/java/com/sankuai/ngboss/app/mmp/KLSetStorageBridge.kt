/*
 * Handles the klSetStorage mini-program API by writing params.value under params.key at
 * params.level through StorageUtil.putSharedValue with the function's context. On success an empty
 * JSONObject is passed with the callback to a. Null params and any throwable are logged and passed
 * with an error text to ApiFunction.a, so nothing is thrown to the caller.
 */
package com.sankuai.ngboss.app.mmp

import android.content.Intent
import com.dianping.titans.utils.StorageUtil
import com.meituan.mmp.lib.api.ApiFunction
import com.meituan.mmp.lib.api.d
import com.meituan.mmp.main.IApiCallback
import com.sankuai.ngboss.app.mmp.model.Limits
import com.sankuai.ngboss.app.mmp.model.SetStorageParams
import com.sankuai.ngboss.baselibrary.log.ELog
import org.json.JSONObject

class KLSetStorageBridge : d {

    override fun a(): ApiFunction<*, *> {
        return createSetStorageFunction()
    }

    /**
     * Each call creates a new function, and none is shared across calls.
     */
    fun createSetStorageFunction(): KLSetStorageFunction {
        return KLSetStorageFunction()
    }

    class KLSetStorageFunction : ApiFunction<SetStorageParams, JSONObject>() {
        private val logTag: String = "KLSetStorageApiFunction"
        override fun a(apiName: String, params: SetStorageParams?, callback: IApiCallback) {
            try {
                params?.let {
                    // level is passed through without any check, and StorageUtil decides what it
                    // means.
                    StorageUtil.putSharedValue(context, params.key, params.value, params.level)
                    a(JSONObject(), callback)
                } ?: run {
                    ApiFunction.a(Limits.limit, "klSetStorage params is null", callback)
                    ELog.e(logTag, "MMP=>klSetStorage params is null")
                }
            } catch (t: Throwable) {
                ELog.e(logTag, "MMP=>klSetStorage error", t)
                ApiFunction.a(Limits.limit, "klSetStorage error:" + t, callback)
            }
        }

        /**
         * Only delegates to the superclass, since this function starts no activity of its own.
         */
        override fun onActivityResult(resultCode: Int, data: Intent, callback: IApiCallback) {
            super.onActivityResult(resultCode, data, callback)
        }
    }

    companion object {
        val apiName: String = "klSetStorage"
    }
}
