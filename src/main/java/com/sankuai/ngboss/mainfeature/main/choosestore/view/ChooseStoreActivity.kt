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
         * keeps writes inside this class, and onCreate clears both before setting one to true.
         */
        var isChooseStore: Boolean = false
            private set

        var isFetchDetail : Boolean = false
            private set

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty merchant number counts as choosing a store. Only a non-empty number with no
        // current merchant sets isFetchDetail.
        isChooseStore = false
        isFetchDetail = false
        if (RuntimeEnv.getInstance().merchantNo.isEmpty()) {
            isChooseStore = true
        } else if(RuntimeEnv.getInstance().getCurrentMerchant() == null){
            isFetchDetail = true
        } else {
            isChooseStore = true
        }
        // The flags are set before the page starts, so they are already in place when it is
        // created.
        startPage(ChooseStoreFragment::class.java, null)
    }
}
