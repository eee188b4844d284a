/*
 * Base fragment for the main app's screens, customised by subclasses through getFloatId,
 * onAttachActivity and checkLowVersion. After the view is created, it hands the host activity to
 * the onAttachActivity hook. On every resume, it registers the subclass's float id with
 * BaseServiceFloatActivity. checkLowVersion shows a top tip warning that a feature needs a newer
 * version, or hides the tip when a replacement URL exists.
 */
package com.sankuai.ngboss.mainfeature.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.main.version.VersionConfigManager
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature

/**
 * 主包APP Fragment 基类
 */
abstract class BaseMainFragment<T : BusinessViewModel> : BaseStateFragment<T>() {

    companion object

    private var topTipsLayout: LinearLayout? = null

    private val tag: String = this.javaClass.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ELog.debug(tag, "onViewCreated() called")
        // The hook is skipped when no activity is attached, and also when topTipsLayout is set.
        if (topTipsLayout == null) {
            activity?.let { onAttachActivity(it) }
        }

    }

    override fun onPause() {
        super.onPause()
        ELog.debug(tag, "onDestroyView() called removeCallbacks")
    }

    override fun onResume() {
        super.onResume()
        // A null id leaves the current float untouched, so only subclasses that override
        // getFloatId register one.
        getFloatId()?.let { BaseServiceFloatActivity.Companion.setCurrent(it) }
    }

    protected open fun getFloatId(): Int? {
        return null
    }

    protected open fun onAttachActivity(activity: Activity) {

    }

    /**
     * With no replacement URL, the tip always names underBoundVersion and is made visible; the
     * first POS version is added only when one is reported.
     */
    protected fun checkLowVersion(versionEnum: VersionFeature, underBoundVersion: String) {
        if (VersionConfigManager.getInstance().hasReplacementUrl(versionEnum)) {
            setTopTipsVisibility(false)
        } else {
            val firstPosVersion = VersionConfigManager.getInstance().getFirstPosVersion()

            // When no first POS version string is reported, the shorter message carrying only
            // underBoundVersion is used.
            if (firstPosVersion == "") {
                setTopTips(getString(R.string.ng_promotion_low_version_tips, underBoundVersion))
            } else {
                setTopTips(
                    getString(
                        R.string.ng_promotion_low_version_tips_with_num,
                        firstPosVersion,
                        underBoundVersion
                    )
                )
            }
            setTopTipsVisibility(true)
        }
    }
}
