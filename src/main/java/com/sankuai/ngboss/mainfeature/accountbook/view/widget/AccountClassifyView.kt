/*
 * Shows a titled picker of classify items, laid out as swipeable pages of 8, with each page a
 * 4-column grid of text tags. setData chunks the list into pages and rebuilds the pager. Each tag
 * stores its item's id in its view tag, and selection is tracked by id alone. A tap sets
 * selectedId, which restyles the tags already on screen, and then notifies mListener.
 * scrollToSelected moves the pager to the page holding the selected id.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem
import unnamed.ClassifyViewBinding
import unnamed.ColorCompat
import com.sankuai.ngboss.R.color as ColorIds
import com.sankuai.ngboss.R.dimen as DimenIds
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.R.drawable as DrawableIds

class AccountClassifyView(context: Context, set: AttributeSet?) : FrameLayout(context, set) {
  /**
   * Items split into pages of pageSize; null until setData receives a list.
   */
  private var classifyGroups: List<List<ClassifyItem>>? = null
  private val pageSize = 8
  /**
   * Sentinel id meaning nothing is selected.
   */
  private val emptyId = -1L
  /**
   * Read only when a tag view is created, so a later setTextBgId affects new tag views only.
   */
  private var textBgRes: Int = DrawableIds.ng_tag_select_bg

  private val binding: ClassifyViewBinding = ClassifyViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
    viewPager.adapter = ClassifyPagerAdapter()
  }

  var mListener: Function1<ClassifyItem, Unit>? = null

  /**
   * Every assignment, including one from a tap, immediately restyles the tag views that exist.
   */
  var selectedId: Long = emptyId
    set(value) {
      field = value
      refreshSelection()
    }

  /**
   * Only pages the ViewPager currently holds, and rows their RecyclerViews have attached, are
   * visited. Views bound later take their state from onBindViewHolder. A tag that is not a Long
   * compares as unselected.
   */
  private fun refreshSelection() {
    (0 until binding.viewPager.childCount).forEach { gIndex ->
      val group = binding.viewPager.getChildAt(gIndex) as RecyclerView
      (0 until group.childCount).forEach { aIndex ->
        val child = group.getChildAt(aIndex)
        child.isSelected = selectedId == (child.tag as? Long)
      }
    }

  }

  /**
   * Copied onto each tag as it is bound; views already bound keep their old state until rebound.
   */
  private var enabled: Boolean = true

  /**
   * Does nothing before any data is set. If the id appears on no page, the pager goes to page 0.
   * If it appears on several pages, the last page checked wins.
   */
  fun scrollToSelected() {
    classifyGroups ?: return
    if (this.selectedId == emptyId) {
      binding.viewPager.currentItem = 0
    } else {
      var IAmHere = 0
      classifyGroups?.forEach {
        if (it.find { item -> item.getClassifyId() == this.selectedId } != null) {
          IAmHere = classifyGroups?.indexOf(it) ?: 0
        }
      }
      binding.viewPager.currentItem = IAmHere
    }

  }

  /**
   * For example, 19 items become pages of 8, 8 and 3; a null list leaves no pages. The pager then
   * returns to the first page.
   */
  fun setData(list: List<ClassifyItem>?) {
    classifyGroups = list?.run { chunked(pageSize) }
    binding.viewPager.adapter?.notifyDataSetChanged()
    binding.viewPager.currentItem = 0
  }

  /**
   * Hides or shows the pager and its page indicator together; title and icon stay visible.
   */
  fun setEditable(editable: Boolean) {
    binding.viewPager.visibility = if (editable) View.VISIBLE else View.GONE
    binding.pageIndicator.visibility = if (editable) View.VISIBLE else View.GONE
  }

  fun setEnable(enable: Boolean) {
    enabled = enable
    this.isEnabled = enable
  }

  /**
   * A zero resource id is ignored, leaving the current image in place.
   */
  fun setIcon(@DrawableRes iconId: Int) {
    if (iconId == 0) return
    binding.imageView.setImageResource(iconId)
  }

  fun setTextBgId(@DrawableRes textBgId: Int) {
    if (textBgId == 0) return
    this.textBgRes = textBgId
  }

  fun setTitle(title: String) {
    binding.titleView.text = title
  }

  fun setTitleTextColor(titleTextColor: Int) {
    binding.titleView.setTextColor(titleTextColor)
  }


  private inner class ClassifyPagerAdapter : PagerAdapter() {
    private val padding = context.resources.getDimensionPixelSize(DimenIds.ng_px30)

    override fun isViewFromObject(view: View, ob: Any) = view == ob
    /**
     * POSITION_NONE makes notifyDataSetChanged discard and recreate every page, so new data is
     * always redrawn.
     */
    override fun getItemPosition(view: Any): Int = PagerAdapter.POSITION_NONE

    override fun getCount(): Int = classifyGroups?.size ?: 0

    /**
     * Each page is its own 4-column grid, so a full page of 8 items shows as two rows of 4.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      return RecyclerView(container.context).apply {
        setPadding(padding, 0, padding, 0)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutManager = GridLayoutManager(container.context, 4)
        adapter = ClassifyAdapter(classifyGroups?.get(position))

      }.also {
        container.addView(it)
      }
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
      container.removeView(ob as View)
    }
  }

  /**
   * Binds one page's items; a null list shows no tags.
   */
  private inner class ClassifyAdapter(private var items: List<ClassifyItem>?) : RecyclerView.Adapter<ClassifyViewHolder>() {
    private val itemWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private val itemHeight = context.resources.getDimensionPixelSize(DimenIds.ng_px70)
    private val horizontalMargin = DensityUtils.dp2px(4.0f)
    private val verticalMargin = DensityUtils.dp2px(5.0f)

    /**
     * The click handler reads holder.item when it fires, so a recycled holder reports the item it
     * was last bound to.
     */
    override fun onBindViewHolder(holder: ClassifyViewHolder, position: Int) {
      items?.get(position)?.let {
        holder.item = it
        holder.textView.text = holder.item.getClassifyName()
        holder.textView.tag = holder.item.getClassifyId()
        holder.textView.isSelected = selectedId == holder.textView.tag as? Long
        holder.textView.isEnabled = enabled
        holder.textView.setOnClickListener { view ->
          selectedId = holder.item.getClassifyId()
          mListener?.invoke(holder.item)
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassifyViewHolder {
      return ClassifyViewHolder(TextView(parent.context)).apply {
        textView.apply {
          layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight).apply {
            setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
          }
          gravity = Gravity.CENTER
          setLines(1)
          ellipsize = TextUtils.TruncateAt.END
          // This padding is given in raw pixels, unlike the margins above, which are converted
          // from dp.
          setPadding(10, 0, 10, 0)
          setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
          setTextColor(ColorCompat.getColor(this@AccountClassifyView.context, ColorIds.ng_tag_select_text_color))
          setBackgroundResource(textBgRes)
        }
      }
    }

    override fun getItemCount(): Int = items?.size ?: 0

  }

  /**
   * Holds the item currently bound to the tag, which the click handler reads.
   */
  private inner class ClassifyViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
    lateinit var item: ClassifyItem
  }
}
