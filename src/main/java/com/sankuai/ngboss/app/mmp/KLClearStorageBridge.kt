/*
 * Handles the klClearStorage mini-program API by clearing one stored value, chosen by the params
 * key, through StorageUtil.clearShareValue with the function's context. On success an empty
 * JSONObject is passed with the callback to a. A null params object and any throwable both end in
 * ApiFunction.a with an error text plus a log entry, so no exception reaches the caller.
 */
package com.sankuai.ngboss.app.mmp

import android.content.Intent
import com.dianping.titans.utils.StorageUtil
import com.meituan.mmp.lib.api.ApiFunction
import com.meituan.mmp.lib.api.d
import com.meituan.mmp.main.IApiCallback
import com.sankuai.ngboss.app.mmp.model.ClearStorageParams
import com.sankuai.ngboss.app.mmp.model.Limits
import com.sankuai.ngboss.baselibrary.log.ELog
import org.json.JSONObject

class KLClearStorageBridge : d {

    /**
     * Each call returns a new KLClearStorageFunction.
     */
    override fun a(): ApiFunction<*, *> {
        return createClearStorageFunction()
    }

    fun createClearStorageFunction(): KLClearStorageFunction {
        return KLClearStorageFunction()
    }

    class KLClearStorageFunction : ApiFunction<ClearStorageParams, JSONObject>() {
        private val logTag: String = "KLClearStorageBridge"

        override fun onActivityResult(resultCode: Int, data: Intent, callback: IApiCallback) {
            super.onActivityResult(resultCode, data, callback)
        }

        override fun a(apiName: String?, params: ClearStorageParams?, callback: IApiCallback) {
            try {
                // params is non-null inside let, and its key is passed on as given.
                params?.let {
                    StorageUtil.clearShareValue(context, params.key)
                    a(JSONObject(), callback)
                } ?: run {
                    ApiFunction.a(
                        Limits.limit,
                        "klSetStorage params is null",
                        callback
                    )
                    ELog.e(logTag, "MMP=>klClearStorage params is null")
                }
            } catch (t: Throwable) {
                ELog.e(logTag, "MMP=>klClearStorage error", t)
                ApiFunction.a(
                    Limits.limit,
                    "klClearStorage error:" + t,
                    callback
                )
            }
        }
    }

    companion object {
        val apiName: String = "klClearStorage"
    }
}
