/*
 * Hosts the category settings screen by opening AccountBookCategoryManageFragment as soon as the
 * activity is created.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.os.Bundle
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity

/**
 * 分类设置
 *
 */
class AccountBookCategoryManageActivity: BaseServiceFloatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate so the base activity is set up first.
        startPage(AccountBookCategoryManageFragment::class.java, null)
    }
}
