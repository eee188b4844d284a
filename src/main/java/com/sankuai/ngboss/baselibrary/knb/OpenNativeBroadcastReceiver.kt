/*
 * Opens a native page when H5 broadcasts the open-native action. The data extra holds JSON that is
 * parsed into ActionData, and its url is launched with an ACTION_VIEW intent. Broadcasts with any
 * other action, or with no data extra, do nothing.
 */
package com.sankuai.ngboss.baselibrary.knb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.sankuai.ngboss.baselibrary.knb.bean.ActionData
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2

class OpenNativeBroadcastReceiver : BroadcastReceiver(){

    val TAG = "OpenNativeBroadcastReceiver"

    companion object {
        fun getAction(): String {
            return ACTION_OPEN_NATIVE
        }

        private val ACTION_OPEN_NATIVE = "erpbosspro:openNativePage"

        private val DATA_KEY = "data"

    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling equals on the constant means a null intent action does not throw; it just fails
        // the check.
        if (ACTION_OPEN_NATIVE.equals(intent.action)) {
           openNative(context,intent)
        }
    }

    private fun openNative(context: Context, intent: Intent) {
        // Parse and launch failures are caught here and only logged.
        try {
            intent.getStringExtra(DATA_KEY)?.let {
                ELog.info(TAG,"TitansXReceiver openNative-> data : $it")
                val uri = Uri.parse(JsonUtils2.fromJson(it, ActionData::class.java).url)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            ELog.error(TAG,"解析H5通知出错"+ e)
        }
    }
}
