/*
 * Shows a spinning image with an optional message in a dialog that leaves the screen behind it
 * undimmed. The views and the rotation are set up in onCreate, which Dialog runs on the first
 * show, so they exist only after show has been called. show starts the rotation and dismiss clears
 * it, and each does nothing when the dialog is already in that state.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.mrn.bridge.R

class LoadingDialog(context: Context) : Dialog(context, R.style.NgDialogTheme) {

    private var loadingImage: ImageView? = null
    private var messageView: TextView? = null
    private var rotateAnimation: RotateAnimation? = null
    private val logTag = "KMPBossLoadingDialog"

    companion object {
        private const val ANIMATION_DURATION = 1000
    }

    init {
        this.window?.setDimAmount(0f)
        // Cancelling is allowed by default; LoadingDialogManager turns it off for its own dialogs.
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ng_loading_dialog)

        loadingImage = findViewById(R.id.ng_loading_dialog_image)
        messageView = findViewById(R.id.tv_loading)

        // One full turn about the image's own centre per second, restarting from zero forever.
        rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = ANIMATION_DURATION.toLong()
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }
        loadingImage?.animation = rotateAnimation
    }

    fun showMessage(msg: String?) {
        show()
        // Set after show, because onCreate, which show runs, is what assigns messageView.
        messageView!!.text = msg
    }

    override fun show() {
        if (isShowing) {
            return
        }
        try {
            super.show()
            loadingImage?.startAnimation(rotateAnimation)
        } catch (exception: RuntimeException) {
            Logger.e(logTag, exception)
        }
    }

    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
            loadingImage?.clearAnimation()
        }
    }
}
