/*
 * Shows the first-install guide as a full-screen ViewPager of five pages. Each page is inflated
 * from a shared layout and shows a guide image loaded through Glide plus a matching index image.
 * Only the last page shows the login button, and its click asks SplashViewModel to load the user
 * account. That view model comes from the activity's ViewModelProviders, so this fragment shares
 * the instance with anything else in the activity that requests SplashViewModel.
 */
package com.sankuai.ngboss.app.guide

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel

/**
 * 首次安装指导页面
 */
internal class GuideFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView, so entries never outlive the fragment's view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun obtainViewModel(): BaseViewModel = lookupSplashViewModel()


    override fun onInitView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The pager is built in code and sized to fill its parent rather than inflated from XML.
        val viewPager = ViewPager(requireContext())
        viewPager.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewPager.adapter = GuidePagerAdapter()
        return viewPager
    }

    private inner class GuidePagerAdapter : PagerAdapter() {
        /**
         * guideImages and indexImages are read with the same position, so both arrays must keep
         * the same length, and getCount takes its size from guideImages.
         */
        private val guideImages = arrayOf(
            R.drawable.ng_guide_1,
            R.drawable.ng_guide_2,
            R.drawable.ng_guide_3,
            R.drawable.ng_guide_4,
            R.drawable.ng_guide_5,
        )
        private val indexImages = arrayOf(
            R.drawable.ng_index_1,
            R.drawable.ng_index_2,
            R.drawable.ng_index_3,
            R.drawable.ng_index_4,
            R.drawable.ng_index_5,
        )

        override fun getCount(): Int {
            return guideImages.size
        }

        /**
         * instantiateItem returns the page view itself as the key object, so equality with the
         * view is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.ng_guide_image_pager, container, false)

            // Glide is bound to the fragment, so the load follows the fragment's lifecycle.
            Glide.with(this@GuideFragment)
                .load(guideImages[position]) // 加载的图片资源
                .a()
                .d()
                .into(view.findViewById<ImageView>(R.id.guide_image)) // 设置要显示图片的容器

            view.findViewById<ImageView>(R.id.guide_index)
                .setImageResource(indexImages[position])
            view.findViewById<Button>(R.id.guide_login).apply {
                // Position 4 is the fifth and last page, so adding or removing images means
                // changing this index.
                visibility = if (position == 4) View.VISIBLE else View.GONE
                // The cast relies on obtainViewModel returning the SplashViewModel from
                // lookupSplashViewModel.
                setOnClickListener {
                    (viewModel as SplashViewModel).loadUserAccount()
                }
            }
            // The adapter has to add the view to the container itself, and destroyItem removes
            // that same view.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must only run while
     * attached.
     */
    protected fun lookupSplashViewModel(): SplashViewModel =
        ViewModelProviders.of(requireActivity()).get(SplashViewModel::class.java)

    override fun onFragmentAdd() {}

    override fun onFragmentRemove() {}

    private fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
