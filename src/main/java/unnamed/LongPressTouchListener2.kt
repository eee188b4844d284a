/*
 * Turns a long press on a view into ASR recording. A down event arms a 250 ms runnable on the main
 * handler; moving more than 10 px before it fires cancels it. When the runnable fires, the device
 * vibrates and the controller receives the down point and the view's rect. While recording, moves
 * and the final up or cancel go to the controller and every event is consumed; otherwise events
 * are forwarded to the listener that attachTouchHook captured. onTouch relies on lateinit fields
 * that only the full constructor sets.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.annotation.RequiresPermission
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt

/**
 * 长按触摸监听器2
 */
class LongPressTouchListener2 : View.OnTouchListener {

    private lateinit var controller: AsrStartTask
    private lateinit var gestureDetector: GestureHelper
    /**
     * Set when the long press fires and cleared on up or cancel while recording; it decides
     * whether events are consumed.
     */
    private var vibrated: Boolean = false //是否已经震动, 即进入录音状态
    private var originalTouchListener: View.OnTouchListener? = null
    /**
     * Holds a copy from MotionEvent.obtain so it stays valid after the framework reuses the event;
     * cancelLongPress recycles it.
     */
    private var downEvent: MotionEvent? = null // 按下的点
    /**
     * Recomputed each time recording starts and passed with every move and up, so the controller
     * can compare the touch point against the block.
     */
    private var targetRect = ScreenRect(0,0,0,0)  // targetRect 是录音块的范围
    private val longPressDelay = 250L
    /**
     * Uses the main looper, so the long press runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var longPressRunnable: Runnable? = null

    constructor()

    // asr 长按录音
    constructor(
        config: ASRTriggerConfig,
        asrConfig: AsrConfig2, // ASR配置
        targetView: View, // 录音块
        success: (String) -> Unit, // 成功的回调函数
        failed: (Int, String) -> Unit, // 失败的回调函数
        onOverTime: ResultSupplier<Unit> // 超时的回调函数
    ) : this() {
        controller = AsrStartTask(config, asrConfig, success, failed, onOverTime)
        gestureDetector = GestureHelper(targetView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        // The runnable captures targetView, so recording always starts against the view given
        // here.
        longPressRunnable = Runnable { runLongPress(targetView) }
    }

    /**
     * Does nothing if cancelLongPress has already cleared the down copy, for example after a move
     * beyond the threshold.
     */
    private fun runLongPress(targetView: View) {
        val down = downEvent
        if (down != null) {
            vibrateAndStart(targetView, down)
        }
    }


    /**
     * Builds the rect from the view's top-left in its window plus its size; a view at (100, 400)
     * sized 200x80 gives (100, 400, 300, 480).
     */
    private fun getLocationRect(view: View): ScreenRect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val rect = android.graphics.Rect(
            location[0],
            location[1],
            location[0] + view.width,
            location[1] + view.height
        )
        return ScreenRect(rect.left, rect.top, rect.right, rect.bottom)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (view != null && motionEvent != null) {
            // Captured before handling, so the up that ends recording is still consumed even
            // though it clears vibrated.
            val wasRecording = vibrated
            gestureDetector.onTouchEvent2(motionEvent)
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downEvent = MotionEvent.obtain(motionEvent)
                    longPressRunnable?.let {
                        handler.postDelayed(it, longPressDelay)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (wasRecording) {
                        controller.onTouchMove(TouchPoint(motionEvent.rawX, motionEvent.rawY), targetRect)
                    } else {
                        downEvent?.let {
                            val dx = motionEvent.rawX - it.rawX
                            val dy = motionEvent.rawY - it.rawY
                            // Euclidean distance in raw pixels: dx 6 and dy 8 give exactly 10 and
                            // keep the press pending, while dx 7 and dy 8 give about 10.6 and
                            // cancel it.
                            if (sqrt((dx * dx + dy * dy).toDouble()) > 10) {
                                cancelLongPress()
                            }
                        }
                    }
                }

                // Both actions end the gesture and remove the pending runnable, so a quick tap
                // never starts recording.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (wasRecording) {
                        vibrated = false
                        controller.onTouchUp(TouchPoint(motionEvent.rawX, motionEvent.rawY), targetRect)
                        cancelLongPress()
                    } else {
                        cancelLongPress()
                    }
                }
            }

            // Once recording, events are consumed and never reach the original listener.
            if (wasRecording || vibrated) {
                return true
            }

            // Without a captured listener, the event is reported as unhandled.
            return originalTouchListener?.onTouch(view, motionEvent) ?: false
        }
        return false
    }

    // 取消长按事件
    private fun cancelLongPress() {
        longPressRunnable?.let { handler.removeCallbacks(it) }
        downEvent?.recycle()
        downEvent = null
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    private fun vibrateAndStart(view: View, event: MotionEvent) {
        // Prevents the controller from being started twice before an up arrives.
        if (vibrated) {
            return
        }
        val vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect needs API 26; older versions use the duration overload, and both vibrate
        // for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(50)
        }
        vibrated = true
        targetRect = getLocationRect(view)
        controller.onTouchDown(TouchPoint(event.rawX, event.rawY), targetRect)
    }


    // 拦截已有 监听事件
    @SuppressLint("ClickableViewAccessibility", "DiscouragedPrivateApi")
    fun attachTouchHook(targetView: View) {
        // Reads the view's existing touch listener through the hidden getListenerInfo method and
        // its mOnTouchListener field, so it can still be called after this listener replaces it.
        try {
            val getListenerInfo = View::class.java.getDeclaredMethod("getListenerInfo")
            getListenerInfo.isAccessible = true
            val listenerInfo = getListenerInfo.invoke(targetView)
            if (listenerInfo != null) {
                val field = listenerInfo.javaClass.getDeclaredField("mOnTouchListener")
                field.isAccessible = true
                originalTouchListener = field.get(listenerInfo) as? View.OnTouchListener
            }
        } catch (e: Exception) {
        }
        // This call replaces the previous listener; if the reflection above failed, nothing is
        // forwarded.
        targetView.setOnTouchListener(this)
    }
}
