/*
 * Handles the klOpenLink mini-program API by opening params.url with an ACTION_VIEW intent, either
 * plainly or for a result when needResult is true. Paths listed in the companion's supportedPaths
 * cannot return a result, so a request for one of them with needResult true is refused with an
 * error. When a launched page returns, onActivityResult turns the result intent's extras into a
 * JSONObject through Gson and passes it with the callback to a. Errors are logged and passed to
 * ApiFunction.a rather than thrown.
 */
package com.sankuai.ngboss.app.mmp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.meituan.mmp.lib.api.ApiFunction
import com.meituan.mmp.lib.api.d
import com.meituan.mmp.main.IApiCallback
import com.sankuai.ngboss.app.mmp.model.Limits
import com.sankuai.ngboss.app.mmp.model.OpenParams
import com.sankuai.ngboss.baselibrary.log.ELog
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 小程序打开链接的桥接
 */
class KLOpenLinkBridge : d {

    /**
     * Each construction appends these five paths to the list shared in the companion.
     */
    init {
        supportedPaths.add("/mall/page/home/mainTab")
        supportedPaths.add("/mall/page/home/categoryTab")
        supportedPaths.add("/mall/page/home/shopTab")
        supportedPaths.add("/mall/page/home/orderListTab")
        supportedPaths.add("/mall/page/home/profileTab")
    }

    override fun a(): ApiFunction<*, *> = createOpenLinkFunction()

    fun createOpenLinkFunction(): OpenLinkFunction {
        return OpenLinkFunction()
    }

    class OpenLinkFunction : ApiFunction<OpenParams, JSONObject>() {
        private val logTag = "OpenLinkFunction"
        private val gson: Gson = Gson()
        override fun a(apiName: String?, params: OpenParams?, callback: IApiCallback?) {
            try {
                params?.let { it ->
                    val uri: Uri? = Uri.parse(it.url)
                    // The request is refused only when both hold: the path is listed and
                    // needResult is true. A listed path with needResult null or false is still
                    // opened.
                    if (supportedPaths.contains(uri?.path) && it.needResult != null && it.needResult!!) {
                        ELog.e(logTag, "MMP=>klOpenLink {0} is not support return result url = " + it.url)
                        ApiFunction.a(
                            Limits.limit,
                            "klOpenLink Current url is not support return result",
                            callback!!
                        )
                    } else {
                        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                        // The return after startActivityForResult skips the plain startActivity
                        // below, while a needResult of null or false falls through to it.
                        it.needResult?.let { result ->
                            if (result) {
                                startActivityForResult(intent, callback)
                                return
                            }
                        }
                        startActivity(intent, callback)
                    }
                } ?: run {
                    ApiFunction.a(Limits.limit, "klOpenLink params is null", callback!!)
                    ELog.e(logTag, "MMP=>klOpenLink params is null")
                }
            } catch (t: Throwable) {
                ELog.e(logTag, "MMP=>klOpenLink error", t)
                ApiFunction.a(Limits.limit, "klOpenLink error:$t", callback!!)
            }
        }

        /**
         * The superclass call runs first, then exactly one object is passed to a: the extras as
         * JSON, or an empty object when the intent or its extras are null. resultCode is only
         * logged and does not change which object is passed.
         */
        override fun onActivityResult(resultCode: Int, data: Intent?, callback: IApiCallback?) {
            super.onActivityResult(resultCode, data, callback)
            try {
                ELog.f(logTag, "MMP=>klOpenLink onActivityResult resultCode:=$resultCode")
                val result: JSONObject
                if (data != null) {
                    val bundle: Bundle? = data.getExtras()
                    if (bundle != null) {
                        result = bundleToJson(bundle)
                        a(result, callback!!)
                    } else {
                        result = JSONObject()
                        a(result, callback!!)
                    }
                } else {
                    result = JSONObject()
                    a(result, callback!!)
                }
            } catch (t: Throwable) {
                ELog.e(logTag, "MMP=>klOpenLink onActivityResult error", t)
                ApiFunction.a(Limits.limit, "klOpenLink error:$t", callback!!)
            }
        }

        /**
         * Each non-null extra is serialized with Gson and reparsed with JSONTokener, so an Int 3
         * becomes the number 3 and a String "x" becomes "x". Null extras are dropped. A failure
         * stops the loop but keeps the keys already added.
         */
        private fun bundleToJson(bundle: Bundle): JSONObject {
            val json: JSONObject = JSONObject()
            try {
                for (key in bundle.keySet()) {
                    val value: Any? = bundle.get(key)
                    if (value != null) {
                        json.put(key, JSONTokener(gson.toJson(value)).nextValue())
                    }
                }
            } catch (t: Throwable) {
                ELog.e(logTag, "MMP=>klOpenLink parseToJSONObject error", t)
            }
            return json
        }
    }

    companion object {
        val apiName: String = "klOpenLink"

        // 不支持返回结果的页面路径
        private val supportedPaths: MutableList<String> = ArrayList<String>()
    }
}
