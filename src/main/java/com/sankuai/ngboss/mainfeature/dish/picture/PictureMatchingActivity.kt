/*
 * Hosts PictureMatchingFragment: on create it starts that page, passing it the launching intent's
 * extras, which may be null.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.os.Bundle
import android.view.View
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity

class PictureMatchingActivity : BaseServiceFloatActivity() {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPage(PictureMatchingFragment::class.java, intent.extras)
    }
}
