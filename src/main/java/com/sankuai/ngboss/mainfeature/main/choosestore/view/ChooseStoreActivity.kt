package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity

class ChooseStoreActivity : BaseActivity() {

    companion object {
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, ChooseStoreActivity::class.java)
            // Request code 2 is what the caller's onActivityResult receives when this screen
            // returns a result.
            activity.startActivityForResult(intent, 2)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        fun start(activity: Activity) {
            val intent = Intent(activity, ChooseStoreActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        /**
         * These flags live in the companion, so they outlive any one instance. The private setter
         * keeps writes inside this class, and the shown code only ever sets them to true.
         */
        var merchantPresent: Boolean = false
            private set

        var currentMerchantMissing : Boolean = false
            private set

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty merchant number counts as present. Only a non-empty number with no current
        // merchant sets currentMerchantMissing.
        if (RuntimeEnv.getInstance().merchantNo.isEmpty()) {
            merchantPresent = true
        } else if(RuntimeEnv.getInstance().getCurrentMerchant() == null){
            currentMerchantMissing = true
        } else {
            merchantPresent = true
        }
        // The flags are set before the page starts, so they are already in place when it is
        // created.
        startPage(StoreListPage::class.java, null)
    }
}
