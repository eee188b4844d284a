/*
 * Draws one dot per page of a sibling ViewPager and marks the current page's dot as selected. When
 * attached to a window, it finds the first ViewPager among its parent's children and subscribes to
 * its page changes. It also subscribes to data changes on that pager's adapter. Each event records
 * the current position and rebinds every dot. With one page or none, no dots are drawn at all.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.widget

import android.content.Context
import android.database.DataSetObserver
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sankuai.ngboss.R.dimen as DimenIds
import com.sankuai.ngboss.R.drawable as DrawableIds

class CirclePageIndicator(context: Context, set: AttributeSet?) : RecyclerView(context, set), ViewPager.OnPageChangeListener {

  private lateinit var mViewPager: ViewPager
  private val dotAdapter = DotAdapter()
  private val dotWidth = context.resources.getDimensionPixelSize(DimenIds.ng_px20)
  /**
   * Index of the selected page; dots compare their own position against it when bound.
   */
  private var currentPosition = 0

  private fun setCurrentPosition(position: Int) {
    currentPosition = position
    dotAdapter.notifyDataSetChanged();
  }

  /**
   * The dot adapter is assigned only here, so DotAdapter never reads mViewPager before it is set.
   * The data observer is registered only if the pager already has an adapter.
   */
  private fun attachViewPager(pager: ViewPager) {
    mViewPager = pager
    adapter = dotAdapter
    mViewPager.addOnPageChangeListener(this)
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    mViewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
      override fun onChanged() {
        setCurrentPosition(mViewPager.currentItem)
      }
    })
  }

  /**
   * The parent is cast to ViewGroup without a check, and the search stops at the first ViewPager
   * found.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (parent as ViewGroup).run {
      (0 until childCount).forEach {
        val child = getChildAt(it)
        if (child is ViewPager) {
          attachViewPager(child as ViewPager)
          return@run
        }

      }
    }
  }

  override fun onPageScrollStateChanged(state: Int) {

  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

  }

  override fun onPageSelected(position: Int) {
    setCurrentPosition(position)
  }

  inner class DotViewHolder(view: View) : RecyclerView.ViewHolder(view)

  inner class DotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return DotViewHolder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(dotWidth, RecyclerView.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER
        setImageResource(DrawableIds.ng_page_indicator_bg)
      })
    }

    /**
     * For example, 3 pages give 3 dots, while 1 page gives 0 dots, so a single page shows no
     * indicator.
     */
    override fun getItemCount(): Int {
      val size = mViewPager.adapter?.count ?: 0
      return if (size > 1) size else 0
    }

    /**
     * Selected state is recomputed for every dot on each full rebind triggered by
     * setCurrentPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder.itemView.isSelected = currentPosition == position
    }
  }
}
