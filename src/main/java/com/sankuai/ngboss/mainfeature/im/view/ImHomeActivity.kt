/*
 * Chooses once, in onCreate, which IM fragment to open, based on the current merchant in the
 * runtime environment.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.os.Bundle
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity

class ImHomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 没有当前商户时显示 ImErrorFragment；单门店显示 ImHomeFragment，否则显示 ImDefaultFragment
        if (RuntimeEnv.getInstance().currentMerchant == null) {
            startPage(ImErrorFragment::class.java, null)
        } else {
            // The merchant is read a second time here. If that read returned null, the null-safe
            // check would be false and ImDefaultFragment would open.
            RuntimeEnv.getInstance().currentMerchant.let {
                if (it?.isSinglePoi == true) {
                    startPage(ImHomeFragment::class.java, null)
                } else {
                    startPage(ImDefaultFragment::class.java, null)
                }
            }

        }
    }

}
