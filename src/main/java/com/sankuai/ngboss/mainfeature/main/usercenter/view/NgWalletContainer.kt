/*
 * Passes every touch on to the normal FrameLayout dispatch unchanged, and reports a wallet click
 * statistic when a press ends without moving past the system touch slop. touchInProgress and the
 * down coordinates carry state from DOWN through MOVE to UP.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.statistics.StatisticsConstants

import kotlin.math.abs

class NgWalletContainer(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Set on DOWN and cleared by a move past the slop or by CANCEL; UP leaves it set, and the next
     * DOWN resets it along with the coordinates.
     */
    private var touchInProgress = false

    private var touchDownX = 0f
    private var touchDownY = 0f

    // 按下后未移动超过阈值即抬起, 视为一次点击并上报
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The raw action is compared, so secondary-pointer events, whose action value carries a
        // pointer index, match no branch.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                touchInProgress = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchInProgress) {
                    val dx = abs(ev.x - touchDownX)
                    val dy = abs(ev.y - touchDownY)

                    // Each axis is checked on its own: with a slop of 16, a move of 10 by 20 ends
                    // the click.
                    if (dx > touchSlop || dy > touchSlop) {
                        touchInProgress = false
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                touchInProgress = false
            }

            MotionEvent.ACTION_UP -> {
                if (touchInProgress) {
                    // The click is reported before children see UP, whether or not a child
                    // consumes the event.
                    reportWalletClick()
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    private fun reportWalletClick() {
        StatisticTracker.reportClick(StatisticsConstants.Wallet.bid(), StatisticsConstants.Wallet.cid())
    }
}
