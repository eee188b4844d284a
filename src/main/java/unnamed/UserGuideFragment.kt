/*
 * Runs a full-screen, swipeable onboarding guide of five pages, each built from parallel drawable
 * and text arrays, and on the last page slides up a sheet with login and register actions. The
 * adapter inflates the pages and records them in pageViews by position. The page-change listener
 * reads that map to reload the selected page's main image, move the index indicator and show or
 * hide the sheet. Showing the sheet is posted 500 ms later on the main-thread handler, and each
 * page change or fragment removal cancels that post. isShowing and isHiding mark an in-flight
 * slide so the show and hide paths cancel each other instead of stacking.
 */
package unnamed

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.app.guide.SplashViewModel
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import android.arch.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide

class UserGuideFragment : BaseFragment<SplashViewModel>(){
    companion object {
        /**
         * All six drawable arrays and guideTexts are indexed by page position, and the adapter's
         * count is guideImages.size, so every array needs at least as many entries as guideImages
         * or instantiateItem will throw.
         */
        val guideImages = arrayOf(
            R.drawable.ng_guide_ai,
            R.drawable.ng_guide_ai2,
            R.drawable.ng_guide_ai3,
            R.drawable.ng_guide_supply_chain,
            R.drawable.ng_guide_platform_integration

        )

        val guideTexts = arrayOf(
            "AI能力全覆盖，让生意更简单",
            "一键分析解读经营数据，让决策更精准",
            "语音录菜，高效便捷",
            "控成本，降损耗，增利润",
            "跨平台订单和菜品统一管理，效率翻倍"
        )

        val guideTitleImages = arrayOf(
            R.drawable.ng_title_ai,
            R.drawable.ng_title_ai2,
            R.drawable.ng_title_dish_manger,
            R.drawable.ng_title_supply_chain,
            R.drawable.ng_title_platform_integration
        )
        val bgImages = arrayOf(
            R.drawable.ng_bg_ai,
            R.drawable.ng_bg_ai2,
            R.drawable.ng_bg_ai3,
            R.drawable.ng_bg_supply_chain,
            R.drawable.ng_bg_platform_integration
        )



        /**
         * Indicator drawables, one per page; onPageSelected sets indexImages[position], so the
         * order must match the page order.
         */
        val indexImages = arrayOf(
            R.drawable.ng_index_1,
            R.drawable.ng_index_2,
            R.drawable.ng_index_3,
            R.drawable.ng_index_4,
            R.drawable.ng_index_5
        )

        val coverTopImages = arrayOf(
            R.drawable.ng_guide_cover_top_ai,
            R.drawable.ng_guide_cover_top_ai2,
            R.drawable.ng_guide_cover_top_dish_manager,
            R.drawable.ng_guide_cover_top_supply_chain,
            R.drawable.ng_guide_cover_top_platform_integration
        )


        val coverBottomImages = arrayOf(
            R.drawable.ng_guide_cover_bottom_ai,
            R.drawable.ng_guide_cover_bottom_ai2,
            R.drawable.ng_guide_cover_bottom_dish_manager,
            R.drawable.ng_guide_cover_bottom_supply_chain,
            R.drawable.ng_guide_cover_bottom_platform_integration
        )
    }
    private lateinit var viewPager: ViewPager
    private lateinit var nextStepBtn: ImageView
    private lateinit var guideIndex: ImageView

    /**
     * Holds only pages the adapter currently has instantiated; destroyItem removes entries, so
     * lookups for other positions return null and callers stop early.
     */
    private val pageViews = linkedMapOf<Int, View>()
    /**
     * Position of the final page, where the sheet appears; set in onInitView to count - 1, which
     * is 4 for the five pages.
     */
    private var lastIndex: Int = 0

    // Pending Runnable for showing bottom sheet, allows cancellation
    private var pendingHide: Runnable? = null

    // Bottom sheet animation state flags
    private var isHiding = false
    private var isShowing = false

    // Handler for delayed operations
    private val handler = Handler(Looper.getMainLooper())

    // URL opened by the register button of the bottom sheet
    private val url = "erpbosspro://erp.example/webview?url=https://biz.example/serve/biz-detail/business/256/141"


    /**
     * Undoes the full-screen flags and drops a queued show so the sheet cannot be triggered after
     * the fragment is gone.
     */
    override fun onFragmentRemove() {
        setFullScreen(false)
        // Cancel any pending show operations
        pendingHide?.let { handler.removeCallbacks(it) }
        // Always reset flags on exit
        isHiding = false
        isShowing = false
    }

    override fun onFragmentAdd() {
        setFullScreen(true)
    }

    /**
     * Returns without effect when the fragment has no activity.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        val window = activity?.window ?: return
        if (fullScreen) {
            // The layout flags let content draw under the status and navigation bars, and the
            // transparent status bar lets the guide artwork show through it.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.statusBarColor = ResourceUtils.getColor(R.color.ng_statusbar_color)
        }
    }

    override fun onInitView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.ng_fragment_user_guide, container, false)
        viewPager = view.findViewById(R.id.viewPager)
        viewPager.adapter = GuideAdapter()
        // Computed before the page listener is added, because every onPageSelected call compares
        // against it.
        lastIndex = (viewPager.adapter as GuideAdapter).count - 1

        val guideIndex = view.findViewById<ImageView>(R.id.guide_index)
        // On small screens the indicator stays hidden, and every later update to it is guarded by
        // the same isSmallScreen check.
        if (ScreenUtils.isSmallScreen()) guideIndex.visibility = View.GONE else {
            guideIndex.visibility = View.VISIBLE
            guideIndex.setImageResource(indexImages[0])
        }
        this.guideIndex = guideIndex

        val nextStepBtn = view.findViewById<ImageView>(R.id.guide_next_step)
        nextStepBtn.setOnClickListener { onNextClick(it) }
        this.nextStepBtn = nextStepBtn

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Cancels any earlier queued show first, so quickly swiping to the last page and away
            // again never leaves a stale show behind.
            override fun onPageSelected(position: Int) {
                // Cancel any pending show operations
                pendingHide?.let { handler.removeCallbacks(it) }

                this@UserGuideFragment.nextStepBtn.visibility =
                    if (position == lastIndex) View.GONE else View.VISIBLE

                // On the last page the next button is gone and the sheet shows after a delay; on
                // any other page a running or visible sheet slides away.
                if (position == lastIndex) {
                    val runnable = Runnable {
                        showBottomSheet()
                    }
                    pendingHide = runnable
                    handler.postDelayed(runnable, 500)
                } else {
                    hideBottomSheet()
                }

                updatePageImage(position)
                if (!ScreenUtils.isSmallScreen()) guideIndex.setImageResource(indexImages[position])
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        return view
    }

    override fun obtainViewModel(): SplashViewModel {
        return ViewModelProviders.of(requireActivity()).get(SplashViewModel::class.java)
    }

    /**
     * Moves one page forward with a smooth scroll; the button is hidden on the last page, so it is
     * not reached from there.
     */
    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }

    /**
     * Attaches the login and register listeners each time the sheet is shown; setting a listener
     * again replaces the previous one.
     */
    private fun bindButtons(sheetRoot: LinearLayout) {
        sheetRoot.findViewById<Button>(R.id.btn_login).setOnClickListener { onLoginClick(it) }
        sheetRoot.findViewById<TextView>(R.id.tv_register).setOnClickListener { openUrl(it) }
    }

    private fun onLoginClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.loadUserAccount()
    }

    private fun openUrl(@Suppress("UNUSED_PARAMETER") view: View) {
        ActivityRouter.open(this, url)
    }

    /**
     * Reads the system navigation bar height from the framework resources.
     * Returns 0 if there is no context or the resource is not found.
     */
    private fun measureNavBarHeight(): Int {
        val context = context ?: return 0
        val resources = context.resources
        val navBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (navBarHeightId > 0) {
            resources.getDimensionPixelSize(navBarHeightId)
        } else {
            0 // Device without navigation bar or query failed
        }
    }

    /**
     * Works only on the last page's view, and does nothing if that page is not instantiated, the
     * sheet is already gone or a hide is running.
     */
    private fun hideBottomSheet() {
        val guideView = pageViews[lastIndex] ?: return
        val sheetRoot = guideView.findViewById<LinearLayout>(R.id.guide_bottom_sheet_container) ?: return

        if (sheetRoot.visibility == View.GONE) return

        // Guard: Don't re-trigger hide if already hiding
        if (isHiding) return

        // Clear any previous animation and show-in-progress state
        if (isShowing) {
            // A show still in progress is cut off so its slide-in does not compete with the
            // slide-out.
            sheetRoot.clearAnimation()
            isShowing = false
        }
        isHiding = true

        // Moves the sheet from its own position down by 100% of its own height, i.e. fully off its
        // bottom edge.
        val hideAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            duration = 400
            interpolator = AccelerateInterpolator(1.5f)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // Visibility becomes GONE only at the end, so during the 400 ms slide the
                    // sheet counts as visible to showBottomSheet.
                    sheetRoot.visibility = View.GONE
                    sheetRoot.clearAnimation()
                    isHiding = false

                    // The indicator comes back only after the sheet has left, mirroring
                    // showBottomSheet, which hides it.
                    if (!ScreenUtils.isSmallScreen()) {
                        guideIndex.visibility = View.VISIBLE
                    }
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        sheetRoot.startAnimation(hideAnim)
    }

    /**
     * Loads a resource into the view at the given pixel size, cropped to fill, without using the
     * memory cache and without a fade.
     */
    private fun loadImage(view: ImageView, resId: Int, width: Int, height: Int) {
        // Non-positive sizes fall back to the original size
        val safeWidth = if (width <= 0) Int.MIN_VALUE else width
        val safeHeight = if (height <= 0) Int.MIN_VALUE else height

        Glide.with(this)
            .load(resId)
            .override(safeWidth, safeHeight)
            .centerCrop()
            .skipMemoryCache(true)
            .dontAnimate()
            .into(view)
    }

    /**
     * Waits for a real size before loading: a view not yet laid out reports 0x0, so loading then
     * would fall back to the original size.
     */
    private fun loadGuideImage(
        guideView: View,
        id: Int, img: Int
    ) {
        val image = guideView.findViewById<ImageView>(id) ?: return
        if (image.width > 0 && image.height > 0) {
            loadImage(image, img, image.width, image.height)
        } else {
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself so the image loads once, and returning true lets
                    // the current draw go ahead.
                    image.viewTreeObserver.removeOnPreDrawListener(this)
                    loadImage(image, img, image.width, image.height)
                    return true
                }
            }
            image.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * Clears the old bitmap and reloads the selected page's main image; the other layers of the
     * page were loaded when it was instantiated.
     */
    private fun updatePageImage(position: Int) {
        val guideView = pageViews[position] ?: return
        val imageView = guideView.findViewById<ImageView>(R.id.guide_image) ?: return
        val drawable = guideImages.getOrNull(position) ?: return

        imageView.setImageDrawable(null)
        loadGuideImage(guideView, R.id.guide_image, drawable)
    }

    /**
     * Cancels any in-flight slide first; if a hide was still running, the sheet is still VISIBLE,
     * so after the cancel the sheet stays in place and the method returns at the visibility check.
     */
    private fun showBottomSheet() {
        val guideView = pageViews[lastIndex] ?: return
        val sheetRoot = guideView.findViewById<LinearLayout>(R.id.guide_bottom_sheet_container) ?: return

        // Clear any lingering animation or visibility state from previous hide attempt
        if (isHiding) {
            sheetRoot.clearAnimation()
            isHiding = false
        }
        if (isShowing) {
            sheetRoot.clearAnimation()
            isShowing = false
        }

        // Skip if already visible after cleanup
        if (sheetRoot.visibility == View.VISIBLE) return

        bindButtons(sheetRoot)

        if (!ScreenUtils.isSmallScreen()) {
            guideIndex.visibility = View.GONE
        }
        // Set VISIBLE before the animation starts, because an animation on a GONE view is not
        // drawn.
        sheetRoot.visibility = View.VISIBLE
        isShowing = true

        // Starts one full sheet height below its resting place and slides up; the overshoot
        // interpolator goes slightly past the end point and settles back.
        val showAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 500
            interpolator = OvershootInterpolator(0.8f)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    sheetRoot.clearAnimation()
                    isShowing = false
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        sheetRoot.startAnimation(showAnim)
    }

    /**
     * Page views are inflated per position, and the view itself is the page key, as
     * isViewFromObject shows.
     */
    private inner class GuideAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            pageViews.remove(position)
            container.removeView(`object` as View)
        }

        /**
         * The view is stored in pageViews before the images load, so listener code running later
         * can find it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.ng_guide_image_pager, container, false)
            pageViews[position] = view

            adjustCoverLayout(view)

            loadGuideImage(view, R.id.guide_bg_image, bgImages[position])
            loadGuideImage(view, R.id.guide_img_title, guideTitleImages[position])
            loadGuideImage(view, R.id.guide_top_cover_image, coverTopImages[position])
            loadGuideImage(view, R.id.guide_bottom_cover_image, coverBottomImages[position])

            val imgTextView = view.findViewById<TextView>(R.id.guide_tv_title)
            imgTextView.setText(guideTexts[position])

            // Only the first page loads its main image here; the other pages get it from
            // updatePageImage when they are selected.
            if (position == 0) loadGuideImage(view, R.id.guide_image, guideImages[position])

            adjustBottomDividerHeight(view)

            container.addView(view)
            return view
        }

        // Limits the cover views' height when the content does not fit the screen height
        private fun adjustCoverLayout(view: View) {
            val resources = view.resources
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()

            val cardWidth = resources.getDimensionPixelSize(R.dimen.ng_px240)
            val cardHeight = resources.getDimensionPixelSize(R.dimen.ng_px90)
            val cardBottomMargin = resources.getDimensionPixelSize(R.dimen.ng_px24)
            val buttonHeight = resources.getDimensionPixelSize(R.dimen.ng_px64)

            // The needed height is the card width plus 6/5 of the screen width; for example, if
            // ng_px240 resolves to 240 px on a 1080 px wide screen, that is 240 + 1296 = 1536.
            val cardContentMinHeight = cardWidth + screenWidth * 6f / 5f

            // With 1536 needed and a 1440 px tall screen this is true and the layers are capped;
            // with a 2340 px tall screen it is false and the layout is left alone.
            val needCompact = cardContentMinHeight > screenHeight

            if (!needCompact) return

            // This cap becomes matchConstraintMaxHeight on the background, card container and both
            // cover images, so these views only shrink when their constraints stretch them.
            val tempScaleHeight = resources.getDimensionPixelSize(R.dimen.ng_px914)

            val viewList = listOf(
                view.findViewById<View>(R.id.guide_bg_image),
                view.findViewById<View>(R.id.guide_card_container),
                view.findViewById<View>(R.id.guide_top_cover_image),
                view.findViewById<View>(R.id.guide_bottom_cover_image)
            )

            viewList.forEach {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.matchConstraintMaxHeight = tempScaleHeight
                it.layoutParams = lp
            }
        }

        /**
         * Makes the bottom spacer the navigation bar height plus 30 dp on small screens or 80 dp
         * otherwise; for example, with a 126 px bar at density 3 this gives 126 + 240 = 366 px on
         * a normal screen.
         */
        private fun adjustBottomDividerHeight(view: View) {
            val bottomDivider = view.findViewById<View>(R.id.bottom_divider)
            val navBarHeight = measureNavBarHeight()

            if (ScreenUtils.isSmallScreen()) {
                bottomDivider.layoutParams.height = navBarHeight + ScreenUtils.dpToPxRounded(30f)
            } else {
                bottomDivider.layoutParams.height = navBarHeight + ScreenUtils.dpToPxRounded(80f)
            }
        }

        /**
         * The page count comes from guideImages alone, so lastIndex and the other arrays depend on
         * its length.
         */
        override fun getCount(): Int {
            return guideImages.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }
}
