/*
 * Reports a statistics event carrying the selected banner notice each time the ViewPager selects a
 * page, and ignores scroll callbacks.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v4.view.ViewPager
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BannerNoticeVO

internal class BannerPageChangeListener(
    private val notices: List<BannerNoticeVO>,
) : ViewPager.OnPageChangeListener {

  override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int,
  ) = Unit

  override fun onPageSelected(position: Int) {
    // A position with no matching notice returns without reporting anything.
    val vo = notices.getOrNull(position) ?: return
    StatisticTracker.report(
        "",
        "",
        mapOf("" to vo),
    )
  }

  override fun onPageScrollStateChanged(state: Int) = Unit
}
