/*
 * An undimmed, cancelable loading dialog whose image spins without end while it is visible.
 * onCreate inflates the layout and builds a one-second rotation around the image centre. show
 * starts the rotation and dismiss clears it. showWithMessage sets the text only after show,
 * because the views are looked up in onCreate, which the platform runs during the first show.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.ng.kmp.common.logger.Logger

class LoadingDialog(context: Context) : Dialog(context, R.style.NgDialogTheme) {
    private val tag = "KMPBossLoadingDialog"

    private var imageView: ImageView? = null
    private var textView: TextView? = null
    private var rotateAnimation: RotateAnimation? = null
    private val duration = 1000

    init {
        window?.setDimAmount(0.0f)
        setCancelable(true)
    }

    fun showWithMessage(message: String?) {
        show()
        textView!!.text = message
    }

    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
            imageView?.clearAnimation()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.ng_loading_dialog)
        imageView = findViewById(R.id.ng_loading_dialog_image)
        textView = findViewById(R.id.tv_loading)

        rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation!!.duration = duration.toLong()
        rotateAnimation!!.repeatMode = Animation.RESTART
        rotateAnimation!!.repeatCount = Animation.INFINITE
        imageView?.setAnimation(rotateAnimation)
    }

    override fun show() {
        // Calls made while the dialog is already visible are ignored. A RuntimeException from
        // showing is logged, not propagated.
        if (isShowing) return
        try {
            super.show()
            imageView?.startAnimation(rotateAnimation)
        } catch (e: RuntimeException) {
            Logger.e(tag, e)
        }
    }
}
