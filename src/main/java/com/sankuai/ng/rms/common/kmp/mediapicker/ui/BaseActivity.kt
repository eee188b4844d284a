/*
 * Gives picker screens a coroutine scope that is cancelled on destroy, and on Lollipop and later
 * tints the status bar with the toolbar color.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import com.sankuai.ng.rms.common.kmp.mediapicker.PickerResources
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.createLifecycleScope
import kotlinx.coroutines.cancel

abstract class BaseActivity : AppCompatActivity() {
    protected val scope = createLifecycleScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar color only takes effect when translucency is cleared and system bar
        // backgrounds are drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = resources.getColor(PickerResources.color.tool_bar_color)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops coroutines launched in scope from outliving the activity.
        scope.cancel()
    }

    companion object
}
