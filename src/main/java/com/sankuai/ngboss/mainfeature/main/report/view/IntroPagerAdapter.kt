/*
 * Shows a full-screen image introduction in the given ViewPager with one or two pages; the page
 * count is fixed at construction by a permission check. Each page is a new ImageView added to the
 * container in instantiateItem and removed in destroyItem. isViewFromObject compares by identity
 * because the view itself is the page key. Tapping the page that dismisses hides the ViewPager,
 * records in PreferenceStore which introductions were shown, and notifies
 * visibilityChangeListener, which must be assigned before any such tap.
 */
package com.sankuai.ngboss.mainfeature.main.report.view

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager

class IntroPagerAdapter constructor(
        private val viewPager: ViewPager
) : PagerAdapter() {
    /**
     * Being lateinit, a dismissing tap before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var visibilityChangeListener: VisibilityChangeListener

    /**
     * Evaluated once per adapter instance, so a permission change afterwards does not alter the
     * page count.
     */
    private val pageCount = if (PermissionManager.getInstance().checkPermission(POI_MANAGER_MENU, false)) {
        2
    } else {
        1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when {
            // With a single page, every position gets the same image, and tapping it dismisses the
            // introduction.
            pageCount == 1 -> {
                val imageView = ImageView(container.context)
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                imageView.setOnClickListener(this::onIntroClick)
                imageView.setImageResource(R.drawable.ng_report_introduction)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                container.addView(imageView)
                imageView
            }
            // The first of two pages has no click listener, so the user must swipe to the second
            // page to dismiss.
            position == 0 -> {
                val imageView = ImageView(container.context)
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                imageView.setImageResource(R.drawable.ng_report_introduction_1)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                container.addView(imageView)
                imageView
            }
            else -> {
                val imageView = ImageView(container.context)
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                imageView.setImageResource(R.drawable.ng_report_introdution_2)
                imageView.setOnClickListener(this::onSecondIntroClick)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                container.addView(imageView)
                imageView
            }
        }
    }

    override fun getCount(): Int =
            pageCount

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
            container.removeView(item as View)

    override fun isViewFromObject(view: View, o: Any): Boolean =
            view == o

    /**
     * Sets only the first flag, because the single-page layout never shows the second
     * introduction.
     */
    private fun onIntroClick(view: View) {
        PreferenceStore.getDefault().putBoolean(REPORT_FRAGMENT_FIRST_INTRODUCTION_SHOWN, true)
        viewPager.visibility = View.GONE
        visibilityChangeListener.onDismiss()
    }

    /**
     * Sets both flags, so after tapping the second page both introductions are recorded as shown.
     */
    private fun onSecondIntroClick(view: View) {
        viewPager.visibility = View.GONE
        visibilityChangeListener.onDismiss()
        PreferenceStore.getDefault()
                .putBoolean(REPORT_FRAGMENT_FIRST_INTRODUCTION_SHOWN, true)
        PreferenceStore.getDefault()
                .putBoolean(REPORT_FRAGMENT_SECOND_INTRODUCTION_SHOWN, true)
    }

    interface VisibilityChangeListener {
        fun onDismiss()
    }

    companion object {
        private const val POI_MANAGER_MENU = 10214
        private const val REPORT_FRAGMENT_FIRST_INTRODUCTION_SHOWN = "report_fragment_first_introduction_shown"
        private const val REPORT_FRAGMENT_SECOND_INTRODUCTION_SHOWN = "report_fragment_second_introduction_shown"
    }
}
