/*
 * Builds the pages of a ViewPager from a list of Element items, each page a card with a title, an
 * optional action text with an arrow, an urgency icon and an optional close icon. setElements
 * replaces the list and calls notifyDataSetChanged, and because getItemPosition returns
 * POSITION_NONE the pager then destroys every page and calls instantiateItem again for each
 * position. Clicks open the item's url, or show its description in a dialog, and some report the
 * item's code through the HomeViewModelV3 obtained for the host fragment.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModelV3
import java.util.ArrayList

/**
 * hostView is cast to BaseFragment while the view model is set up, so passing any other BaseView
 * fails at construction with a ClassCastException.
 */
class BannerPagerAdapter2(private val hostView: BaseView) : PagerAdapter() {
    private val elements: MutableList<Element> = ArrayList()
    /**
     * ViewModelProviders.of on the fragment returns the HomeViewModelV3 kept for that fragment, so
     * reports made here go to the same instance the fragment uses.
     */
    private val viewModel: HomeViewModelV3 =
        ViewModelProviders.of(hostView as BaseFragment<*>)[HomeViewModelV3::class.java]
    /**
     * Pixel side lengths for the right icon, read in init: smallSize for urgentLevel 2 and
     * largeSize for urgentLevel 1.
     */
    private val smallSize: Int
    private val largeSize: Int
    override fun getCount(): Int {
        return elements.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        // Marks every page as stale after notifyDataSetChanged, so the pager rebuilds all pages;
        // otherwise pages would keep showing the elements from before setElements.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val vi = HomeMessageCardItemBinding.inflate(LayoutInflater.from(container.context))
        // An out-of-range position yields null, and the page is then added as an empty inflated
        // card instead of throwing.
        val item = elements.getOrNull(position)
        item?.let {
            vi.titleView.text = item.description
            // The subtitle becomes a tinted action link only when both jumpBtnText and url are
            // non-empty; otherwise it gets a grey arrow and the title, not the subtitle, opens a
            // dialog with the description.
            if (!item.jumpBtnText.isNullOrEmpty() && !item.url.isNullOrEmpty()) {
                vi.subtitleView.setCompoundDrawables(
                    null, null,
                    createArrowDrawable(Color.parseColor("#FF6000")), null
                )
                vi.subtitleView.setTextColor(Color.parseColor("#FF6000"))
                vi.subtitleView.text = item.jumpBtnText
                vi.subtitleView.setOnClickListener {
                    Analytics3.track(
                        "b_eco_appv3f5ej0sw5_mc",
                        "c_eco_guanjiaAppV3_home",
                        PairMaps.mapOf(
                            PairFactory.of("ad_id", item.code ?: "")
                        )
                    )
                    // The report with 3 is sent only when displayAfterViewing is exactly 1 and
                    // code is non-null.
                    if (item.displayAfterViewing == 1 && item.code != null) {
                        viewModel.reportClick(item.code!!, 3)
                    }
                    // A url starting with "http" (which also matches "https") opens through
                    // WebNavigator2 in the host activity; any other url goes to ActivityRouter.
                    if (item.url?.startsWith("http") == true) {
                        WebNavigator2.openPage(hostView.hostActivity, item.url)
                    } else {
                        ActivityRouter.open(hostView, item.url)
                    }
                }
            } else {
                vi.subtitleView.setCompoundDrawables(
                    null, null,
                    createArrowDrawable(Color.parseColor("#999999")), null
                )
                vi.titleView.setOnClickListener {
                    Analytics3.track(
                        "b_eco_appv3f5ej0sw5_mc",
                        "c_eco_guanjiaAppV3_home",
                        PairMaps.mapOf(
                            PairFactory.of("ad_id", item.code ?: "")
                        )
                    )
                    DialogBuilder.builder()
                        .setMessage(item.description)
                        .setConfirmText("我知道了")
                        .setOnConfirm { dialog: Dialog -> dismissDialog(dialog) }
                        .setContext(container.context).show()
                }
            }
            // urgentLevel values other than 1 or 2 leave the right icon at its inflated size and
            // image.
            when (item.urgentLevel) {
                1 -> {
                    val params = vi.imageRight.layoutParams
                    params.height = largeSize
                    params.width = largeSize
                    vi.imageRight.layoutParams = params

                    vi.titleView.setTextColor(Color.parseColor("#666666"))
                    vi.imageRight.setImageResource(DrawableRes3.ng_home_top_banner_icon)
                }

                2 -> {
                    val param2 = vi.imageRight.layoutParams
                    param2.height = smallSize
                    param2.width = smallSize
                    vi.imageRight.layoutParams = param2
                    vi.titleView.setTextColor(Color.parseColor("#FF2727"))
                    vi.imageRight.setImageResource(DrawableRes3.ng_ic_caution)
                    // Tints the drawable that setImageResource just placed on imageRight, so this
                    // must follow that call.
                    DrawableCompat.setTint(vi.imageRight.drawable, Color.parseColor("#FB001E"))
                }
            }
            // The close icon appears only when closeable equals 1; its click reports the code with
            // 2 but does not remove the element from this adapter.
            if (item.closeable == 1) {
                vi.imageLeft.visibility = View.VISIBLE
                vi.imageLeft.setOnClickListener {
                    if (item.code != null) {
                        viewModel.reportClick(item.code!!, 2)
                    }
                }
            } else {
                vi.imageLeft.visibility = View.GONE
            }
        }
        // The root is both added to the container and returned as the key object, which is what
        // isViewFromObject compares and destroyItem removes.
        container.addView(vi.root)
        return vi.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
    /**
     * mutate() gives the arrow its own state, so tinting it does not recolour other drawables
     * loaded from the same resource; setBounds is required because setCompoundDrawables draws with
     * the drawable's current bounds. A null result leaves the subtitle without an arrow.
     */
    private fun createArrowDrawable(color: Int): Drawable? {
        val drawable = ColorCompat.getDrawable(
            hostView.hostActivity,
            DrawableRes3.ng_ic_home_arrow_right
        )?.mutate()
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        return drawable
    }

    fun setElements(dateList: List<Element>) {
        // The given list is copied, so later changes to dateList do not reach the adapter until
        // setElements is called again.
        elements.clear()
        elements.addAll(dateList)
        notifyDataSetChanged()
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * The size properties have no initializers, so this block must assign them; it runs after
     * elements and viewModel are initialized.
     */
    init {
        smallSize = hostView.hostActivity.resources.getDimensionPixelOffset(R.dimen.ng_px36)
        largeSize = hostView.hostActivity.resources.getDimensionPixelOffset(R.dimen.ng_px48)
    }
}
