/*
 * Sends a broadcast with action "weixinshare" and the error code under "result" for an open-SDK
 * response, but only when it reports ERR_OK.
 */
package com.sankuai.ngboss.share

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp

object ShareResultNotifier {
    fun broadcastResult(context: Context, baseResp: BaseResp) {
       if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
           val broadCastIntent = Intent()
           broadCastIntent.action = "weixinshare";
           broadCastIntent.putExtra("result", baseResp.errCode)
           context.sendBroadcast(broadCastIntent)
       }
    }
}
