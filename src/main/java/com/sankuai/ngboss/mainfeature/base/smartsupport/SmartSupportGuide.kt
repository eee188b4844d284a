package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.app.Activity
import android.view.ViewGroup

/**
 * Guide for the smart-support entrance. While it is pending, the first click on the entrance
 * shows the guide instead of opening support.
 */
object SmartSupportGuide {

    private var pending = false

    private val guide = Guide()

    /** Whether the guide still has to be shown on the next entrance click. */
    fun isPending(): Boolean = pending

    /** Sets whether the guide is shown on the next entrance click. */
    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    /** Returns the guide to show. */
    fun getGuide(): Guide = guide

    /** Shows the voice-update banner over the activity's content; closing it removes it. */
    class Guide {
        fun show(activity: Activity) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val banner = SmartSupportVoiceUpdateView(activity)
            banner.setOnCloseClickListener { content.removeView(banner) }
            content.addView(
                banner,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
