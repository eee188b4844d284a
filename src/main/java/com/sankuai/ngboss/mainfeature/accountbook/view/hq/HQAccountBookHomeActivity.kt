/*
 * Hosts HqAccountBookHomeFragment as the whole page of a transparent activity, and closes the
 * activity directly when back is pressed.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq

import android.os.Bundle
import com.sankuai.ngboss.mainfeature.accountbook.view.BaseTransparentActivity

class HQAccountBookHomeActivity : BaseTransparentActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPage(HqAccountBookHomeFragment::class.java, null)
    }
    
    override fun onBackPressed() {
        finish()
    }
}
