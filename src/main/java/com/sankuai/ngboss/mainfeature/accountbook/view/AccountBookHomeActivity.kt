/*
 * Entry activity for the account book that picks its first page from a per-merchant boolean
 * preference and closes itself on back press.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.os.Bundle
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore

class AccountBookHomeActivity : BaseTransparentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is stored per merchant number; a missing key reads as false.
        val shouldShowWelcome = PreferenceStore
        .getInstance(RuntimeEnv.getInstance().merchantNo)
        .getBoolean("ACCOUNT_BOOK_WELCOME", false)
        // True opens the main page fragment, false opens the welcome fragment.
        if (shouldShowWelcome) {
            startPage(AccountBookPageFragment::class.java, null)
        }else{
            startPage(AccountBookWelcomeFragment::class.java, null)
        }
    }

    /**
     * Finishes the activity directly, replacing the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
    }
}
