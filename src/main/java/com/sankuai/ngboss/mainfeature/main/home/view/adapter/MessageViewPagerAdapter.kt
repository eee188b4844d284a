/*
 * Pager adapter that shows one broadcast message per page, styling each page from its Element and
 * wiring its tap, jump and close actions. setElements replaces the whole list. Because
 * getItemPosition always returns POSITION_NONE, every existing page is destroyed and rebuilt on
 * each update. Jump and close actions report back through HomeViewModelV3.closeBroadcast, passing
 * 3 from a followed jump link and 2 from the close button.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModelV3
import unnamed.CommonDialog
import unnamed.EventTracker
import unnamed.HostActivity
import unnamed.MessageItemBinding
import unnamed.PageNavigator
import unnamed.WebPageLauncher

class MessageViewPagerAdapter(hostView: HostActivity) : PagerAdapter() {

  private val host = hostView
  private val elements: ArrayList<Element> = ArrayList<Element>()
  /**
   * The host must also be a BaseFragment, or the cast fails at construction; the view model is
   * scoped to that fragment.
   */
  private val viewModel: HomeViewModelV3 = ViewModelProviders.of(hostView as BaseFragment<*>).get(HomeViewModelV3::class.java)

  private val smallIconSize = hostView.hostActivity.resources.getDimensionPixelOffset(R.dimen.ng_px36)
  private val largeIconSize = hostView.hostActivity.resources.getDimensionPixelOffset(R.dimen.ng_px48)

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val binding = MessageItemBinding.inflate(LayoutInflater.from(container.context))
    // An out-of-range position still produces an empty page that is added to the container.
    val element = elements.getOrNull(position)
    if (element != null) {
      binding.tvContent.text = element.description
      // A jump button needs both its text and a URL; otherwise the arrow is grey and tapping the
      // description opens a dialog instead.
      if (!element.jumpBtnText.isNullOrEmpty() && !element.url.isNullOrEmpty()) {
        binding.tvJump.setCompoundDrawables(null, null, createArrowDrawable(Color.parseColor("#FF6000")), null)
        binding.tvJump.setTextColor(Color.parseColor("#FF6000"))
        binding.tvJump.text = element.jumpBtnText
        binding.tvJump.setOnClickListener { onActionClick(element, this, it) }
      } else {
        binding.tvJump.setCompoundDrawables(null, null, createArrowDrawable(Color.parseColor("#999999")), null)
        binding.tvContent.setOnClickListener {
          onDescriptionClick(element, container, it)
        }
      }
      // Levels 1 and 2 resize the icon and recolor the text; any other level keeps the layout's
      // defaults.
      when (element.urgentLevel) {
        1 -> {
          val layoutParams = binding.ivIcon.layoutParams
          layoutParams.height = largeIconSize
          layoutParams.width = largeIconSize
          binding.ivIcon.layoutParams = layoutParams
          binding.tvContent.setTextColor(Color.parseColor("#666666"))
          binding.ivIcon.setImageResource(R.drawable.ng_home_top_banner_icon)
        }
        2 -> {
          val layoutParams = binding.ivIcon.layoutParams
          layoutParams.height = smallIconSize
          layoutParams.width = smallIconSize
          binding.ivIcon.layoutParams = layoutParams
          binding.tvContent.setTextColor(Color.parseColor("#FF2727"))
          binding.ivIcon.setImageResource(R.drawable.ng_ic_caution)
          DrawableCompat.setTint(binding.ivIcon.drawable, Color.parseColor("#FB001E"))
        }
      }

      // The close button is shown only when closeable is exactly 1.
      if (element.closeable == 1) {
        binding.ivClose.visibility = View.VISIBLE
        binding.ivClose.setOnClickListener { onCloseClick(element, this, it) }
      } else {
        binding.ivClose.visibility = View.GONE
      }
    }
    container.addView(binding.root)
    return binding.root
  }

  private fun createArrowDrawable(color: Int): Drawable? {
    // mutate gives this drawable its own state, so tinting it does not recolor other users of the
    // same resource; bounds must be set because setCompoundDrawables draws using the drawable's
    // existing bounds.
    return ContextCompat.getDrawable(host.hostActivity, R.drawable.ng_ic_home_arrow_right)?.mutate()?.apply {
      DrawableCompat.setTint(this, color)
      setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
  }

  /**
   * Copies the caller's items, so later changes to that list do not reach the pager until
   * setElements is called again.
   */
  fun setElements(dateList: List<Element>) {
    elements.clear()
    elements.addAll(dateList)
    notifyDataSetChanged()
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  override fun getCount(): Int {
    return elements.size
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    // Works because instantiateItem returns the same root view it adds to the container.
    return view == obj
  }

  override fun getItemPosition(obj: Any): Int {
    return POSITION_NONE
  }

  companion object {
    private fun onActionClick(element: Element, viewInstance: MessageViewPagerAdapter, v: View) {
      // A missing code is sent as an empty ad_id.
      EventTracker.trackClick("b_eco_appv3f5ej0sw5_mc", "c_eco_guanjiaAppV3_home", mutableMapOf("ad_id" to (element.code ?: "")))
      // The broadcast is closed only for display-after-viewing messages that have a code, and this
      // happens before navigation starts.
      if (element.displayAfterViewing == 1 && element.code != null) {
        viewInstance.viewModel.closeBroadcast(element.code, 3)
      }
      // Links starting with http open as web pages; anything else goes to PageNavigator.
      if (element.url.startsWith("http")) {
        WebPageLauncher.openUrl(viewInstance.host.hostActivity, element.url)
      } else {
        PageNavigator.navigate(viewInstance.host, element.url)
      }
    }

    private fun onDescriptionClick(element: Element, container: ViewGroup, v: View) {
      EventTracker.trackClick("b_eco_appv3f5ej0sw5_mc", "c_eco_guanjiaAppV3_home", mutableMapOf("ad_id" to (element.code ?: "")))
      // Shows the full description in a dialog whose only button dismisses it; nothing is closed
      // or navigated.
      CommonDialog.builder().message(element.description).positiveText("我知道了").onPositiveClick { it.dismiss() }.create(container.context).show()
    }

    private fun onCloseClick(element: Element, viewInstance: MessageViewPagerAdapter, v: View) {
      // A message without a code has no closeBroadcast call, so the tap has no effect.
      if (element.code != null) {
        viewInstance.viewModel.closeBroadcast(
          element.code,
          2
        )
      }
    }
  }
}
