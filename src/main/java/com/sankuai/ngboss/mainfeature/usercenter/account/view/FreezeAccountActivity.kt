/*
 * Hosts FreezeAccountFragment, built from the intent extras, and passes runtime permission results
 * to it. The fragment field is set in onCreate, so permission callbacks rely on onCreate having
 * run first.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view

import android.os.Bundle
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity

class FreezeAccountActivity : BaseServiceFloatActivity() {

    lateinit var fragment: FreezeAccountFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent?.extras
        fragment = startPage(FreezeAccountFragment::class.java, bundle) as FreezeAccountFragment
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
