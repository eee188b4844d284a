/*
 * Shows a single full-screen guide image in a ViewPager and hides the pager on the first tap. The
 * image is chosen from the screen's shape and two flags of HomeGuideTO. The tap stores a
 * preference flag, sets the pager to GONE and then notifies visibilityChangeListener.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.ApplicationHolder
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeGuideTO

class HomeGuideAdapter(private val mViewPager: ViewPager, private val homeGuideTO: HomeGuideTO) :
        PagerAdapter() {

    companion object {
    }

    interface VisibilityChangeListener {
        fun onGuideHidden()
    }

    /**
     * True when height divided by width is at most 1.78. A 1920x1080 screen gives about 1.78 and
     * counts as small, while 2340x1080 gives about 2.17 and does not. With no display metrics the
     * value is false, and it is computed once per adapter.
     */
    private val isSmallScreen by lazy {
        val dm: DisplayMetrics? = ApplicationHolder.getApplication()?.resources?.displayMetrics
        dm?.let {
            it.heightPixels.toFloat() / it.widthPixels.toFloat() <= 1.78
        } ?: false
    }

    /**
     * Must be assigned before the guide is tapped, otherwise the click throws because the property
     * is still uninitialized.
     */
    lateinit var visibilityChangeListener: VisibilityChangeListener

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val iv = ImageView(container.context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        iv.layoutParams = params
        iv.setOnClickListener {
            PreferenceStore.getInstance().putBoolean("home_fragment_first_introduction_shown", true)
            mViewPager.visibility = View.GONE
            visibilityChangeListener.onGuideHidden()
        }
        iv.setImageResource(getGuideImageRes())
        iv.scaleType = ImageView.ScaleType.FIT_XY
        container.addView(iv)
        return iv
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view === `object`
    }

    override fun getCount(): Int {
        return 1
    }

    private fun getGuideImageRes(): Int {
        // On small screens walletState is ignored, and only frontCodeState chooses between the two
        // images.
        return if (isSmallScreen) {
            if (homeGuideTO.frontCodeState) {
                R.drawable.ng_home_guide_code_small
            } else {
                R.drawable.ng_home_guide_default_small
            }
        } else if (homeGuideTO.walletState) {
            if (homeGuideTO.frontCodeState) {
                R.drawable.ng_home_guide_wallet_code
            } else {
                R.drawable.ng_home_guide_wallet
            }
        } else {
            if (homeGuideTO.frontCodeState) {
                R.drawable.ng_home_guide_code
            } else {
                R.drawable.ng_home_guide_default
            }
        }
    }
}
