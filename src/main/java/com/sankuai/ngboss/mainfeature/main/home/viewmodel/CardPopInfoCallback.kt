/*
 * Shows a one-button dialog whatever the request outcome: success uses the returned text as the
 * title, failure uses a fixed title, and pressing the button dismisses the dialog in either case.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.app.Dialog
import android.content.Context
import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.BaseCallback2
import unnamed.DialogBuilder

internal class CardPopInfoCallback constructor(val context: Context?) :
    BaseCallback2<String?>() {
    override fun showError(code: Int, msg: String?) {
        ELog.debug(
            "HomeViewModel", "queryCardPopInfo onFailure called with: code = $code, msg = $msg"
        )
        // On failure the error is logged at debug level first, and the dialog still appears with
        // fixed title text rather than server text.
        DialogBuilder.create().setTitle("营业收入=营业额-优惠金额")
            .setPositiveText("我知道了").setPositiveListener { dialog ->
        dismissOnFailure(dialog)
    }.setContext(context).show()
    }


    override fun onSuccess2(data: String?) {
        DialogBuilder.create().setTitle(data).setPositiveText("我知道了")
            .setPositiveListener { dialog ->
                dismissOnSuccess(dialog)
            }.setContext(context).show()

    }

    private fun dismissOnFailure(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun dismissOnSuccess(dialog: Dialog) {
        dialog.dismiss()
    }

}
