/*
 * Popup that shows a tip text near an anchor view and dismisses itself about three seconds after
 * show(). show() places the popup and starts a Timer whose task posts a falling count to a
 * main-looper Handler, and handleMessage dismisses when the count reaches zero. Every dismissal,
 * automatic or by the user, goes through the listener set in init, which stops the countdown
 * before calling the caller's listener. timer, timerTask and handler are created lazily when the
 * countdown starts and reset to null when it is cancelled.
 */
package com.sankuai.ngboss.ui.tip

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.sankuai.ngboss.widgets.R

import java.util.Timer
import java.util.TimerTask

@SuppressLint("ResourceAsColor", "NewApi")
class TipPopupWindow(parentView: View, context: Context, tips: String, onDismissListener: PopupWindow.OnDismissListener):Handler.Callback {
    private val popupWindow: PopupWindow
    private val parentView: View
    private val popupView: View
    private val context: Context
    private val tips: String
    private val dismissListener: PopupWindow.OnDismissListener
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var handler: Handler? = null
    private fun scheduleCountdown() {
        if (timer == null) {
            timer = Timer()
        }
        if (handler == null) {
            // Posting to the main looper makes the dismiss in handleMessage run on the UI thread
            // rather than the timer thread.
            handler = Handler(Looper.getMainLooper(), Handler.Callback { msg -> handleMessage(msg) })
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                // Per-task counter; a new task starts again from 3.
                private var countdown = 3

                override fun run() {
                    val message = Message()
                    // Postfix decrement sends the current value, so the ticks carry 3, 2, 1, 0.
                    message.what = countdown--
                    handler?.sendMessage(message)
                }
            }
        }
        // No initial delay and a 1000 ms period: ticks at about 0, 1, 2 and 3 seconds.
        timer?.schedule(timerTask, 0, 1000)
    }

    private fun cancelCountdown() {
        if (handler != null) {
            // Drops any tick still queued, so no dismiss arrives after cancelling.
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // 倒数3，2，1 自动关闭popup 操作引导
        if (msg.what <= 0) {
            // With ticks at 0, 1000, 2000 and 3000 ms, the fourth one (what 0) dismisses at about
            // 3 seconds.
            popupWindow.dismiss()
        }

        return true
    }

    fun show() {
        // Failures, such as the cast to AppCompatActivity on API 24, are logged, and the countdown
        // is then not started.
        try {
            showAnchored(parentView)
            // auto countdown to make popup window dismissed
            scheduleCountdown()
        } catch (e: java.lang.Exception) {
            Log.e("FirstTipsPopupWindow", "popup window error:", e)
        }
    }

    private fun showAnchored(parentView: View) {
        // Only on API 24 exactly, placement uses window coordinates against the decor view; other
        // levels offset from the anchor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val location = IntArray(2)
            parentView.getLocationInWindow(location) //获取在整个窗口的坐标
            popupWindow.showAtLocation(
                (context as AppCompatActivity).getWindow().getDecorView(),
                Gravity.TOP,
                0 - (location[0] - (location[0] + location[0] / 4)),
                0 - (location[1] + 100)
            )
        } else {
            // Offsets are relative to the anchor's bottom-left; e.g. width 200 and height 80 give
            // x -250 and y -180.
            popupWindow.showAsDropDown(
                parentView,
                0 - (parentView.width + parentView.width / 4),
                0 - (parentView.height + 100),
                Gravity.TOP
            )
        }
    }

    fun dpToPx(dp: Float): Float {
        // Adds 0.5 but returns a Float without truncating; e.g. density 3 turns 2 dp into 6.5.
        return dp * Resources.getSystem().displayMetrics.density + 0.5f
    }

    init {
        this.parentView = parentView
        this.context = context
        this.tips = tips
        this.dismissListener = onDismissListener
        val inflater: LayoutInflater = LayoutInflater.from(context)
        popupView = inflater.inflate(R.layout.ng_dish_tip_popup_layout, null)
        val tipsTxt: TextView = popupView.findViewById(R.id.ng_tips)
        tipsTxt.text = tips
        popupWindow = PopupWindow(popupView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.ng_wheel_bg))
        popupWindow.setElevation(dpToPx(2f))
        popupWindow.setBackgroundDrawable(null)
        // Stops the countdown on any dismissal before notifying the caller.
        popupWindow.setOnDismissListener {
            cancelCountdown()
            dismissListener.onDismiss()
        }
    }
}
