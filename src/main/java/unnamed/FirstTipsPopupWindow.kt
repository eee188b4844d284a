/*
 * Shows a tip popup near an anchor view and dismisses it on its own after a short countdown.
 * show() places the popup and then starts a one-second timer whose task posts falling counts to a
 * main-looper handler; handleMessage dismisses the popup once the count reaches zero. Every
 * dismissal, timed or by touch, first runs cancelTimers and then calls the caller's listener.
 */
package unnamed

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
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask

class FirstTipsPopupWindow(
    private val parentView: View,
    private val context: Context,
    private val tips: String,
    private val onDismissListener: PopupWindow.OnDismissListener
) : Handler.Callback {
    private val view: View
    private var timer: Timer? = null
    private var handler: Handler? = null
    private var countdownTask: TimerTask? = null
    private val popupWindow : PopupWindow
    init {
        val layoutInflater = LayoutInflater.from(context)
        view = layoutInflater.inflate(LayoutRes7.ng_dish_tip_popup_layout, null)
        val textView = view.findViewById<TextView>(IdRes3.ng_tips)
        textView.text = tips
        popupWindow = PopupWindow(view,  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(context.getDrawable(DrawableIds12.ng_wheel_bg))
        popupWindow.elevation = dpToPx(2F)
        popupWindow.setBackgroundDrawable(null)
        // Clearing the timer, handler and task here lets a later show() build fresh ones.
        popupWindow.setOnDismissListener {
            cancelTimers()
            onDismissListener.onDismiss()
        }
    }

    private fun showPopup(view: View) {
        // On API 24 the popup is placed on the decor view at a position computed from the anchor
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val xy = IntArray(2)
            view.getLocationInWindow(xy)
            // The x offset reduces to xy[0]/4 with integer division (anchor at x=400 gives 100); y
            // lifts the popup 100 px above the anchor's window top.
            popupWindow.showAtLocation((context as AppCompatActivity).window.decorView, Gravity.TOP,  0- (xy[0] - (xy[0] + (xy[0]/4))), -100-xy[1])
        } else {
            // Shifts left by a width and a quarter (width 80 gives -100) and up by the anchor's
            // height plus 100 px.
            popupWindow.showAsDropDown(view, -1*(view.width+(view.width/4)), -100 - view.height, Gravity.TOP)
        }

    }

    // Sends a message every second counting down from 3; the popup is dismissed once it reaches 0
    private fun startCountdown() {
        if (timer == null) {
            timer = Timer()
        }

        if (handler == null) {
            handler = Handler(Looper.getMainLooper(), this::handleMessage)
        }

        if (countdownTask == null) {
            countdownTask = object : TimerTask() {
                var countdown = 3
                override fun run() {
                    val message = Message().apply {
                        // Posts 3, 2, 1, then 0, so with no delay before the first run the popup
                        // closes about three seconds after show().
                        what = countdown--
                    }
                    handler?.sendMessage(message)
                }
            }
        }

        timer?.schedule(countdownTask, 0, 1000)
    }

    private fun cancelTimers() {
        // Dropping queued messages keeps a pending count from reaching handleMessage after
        // dismissal.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        timer?.cancel()
        timer = null
        countdownTask?.cancel()
        countdownTask = null
    }

    fun show() {
        try {
            showPopup(parentView)
            startCountdown()
        } catch (e: Exception) {
            Log.e("FirstTipsPopupWindow", "popup window error:", e)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Counts above zero are consumed without effect.
        if (msg.what <= 0) {
           popupWindow.dismiss()
        }

        return true
    }

    /**
     * Uses system density, not the context's; 2 dp at density 3 gives 6.5.
     */
    fun dpToPx(dp: Float): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return dp * displayMetrics.density + 0.5f
    }
}
