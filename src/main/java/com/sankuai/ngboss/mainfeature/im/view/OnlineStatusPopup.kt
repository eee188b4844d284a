/*
 * Full-width popup that lets the user choose between online and offline. It is built with the
 * current state, checks the matching radio button and paints the title bar with that state's
 * background, text colour, label and arrow. Tapping either row reports the choice through the
 * callback from setCallback and then closes the popup. Tapping the title-bar anchor closes it
 * without reporting anything.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgImHomePopBinding

class OnlineStatusPopup(val activity: Activity, private val online: Boolean) : PopupWindow() {
    interface OnlineStatusCallback {
        fun onOnlineChanged(online: Boolean)
    }

    private var callback: OnlineStatusCallback? = null

    /**
     * The init block below reads binding. That works because this initializer is declared above
     * init and runs first, while binding is only a getter with no backing field.
     */
    private val bindingLazy: Lazy<NgImHomePopBinding> = lazy {
        NgImHomePopBinding.inflate(LayoutInflater.from(activity))
    }

    init {
        setContentView(binding.root)
        initViews()
    }

    private val binding: NgImHomePopBinding
        get() = bindingLazy.value

    private fun initViews() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside-touchable plus focusable lets taps outside the popup and the back key dismiss
        // it.
        isOutsideTouchable = true
        isFocusable = true

        binding.layoutOnline.setOnClickListener {
            notifyAndDismiss(true)
        }
        binding.layoutOffline.setOnClickListener {
            notifyAndDismiss(false)
        }

        if (online) {
            binding.rbOnline.isChecked = true
            binding.rbOffline.isChecked = false
        } else {
            binding.rbOnline.isChecked = false
            binding.rbOffline.isChecked = true
        }
        binding.ngImHomePopTitlebar.popupAnchor.setOnClickListener {
            dismiss()
        }
        // The title bar shows the state the popup was opened with. A tap never repaints it,
        // because every tap dismisses the popup.
        updateTitleBar(this.online)
    }

    private fun updateTitleBar(online: Boolean) {
        val titlebarBinding = binding.ngImHomePopTitlebar
        if (online) {
            titlebarBinding.statusContainer.setBackgroundResource(R.drawable.ng_im_home_state_online_bg)
            titlebarBinding.statusText.setTextColor(ResourceUtils.getColor(R.color.ng_im_home_pop_online))
            titlebarBinding.statusArrow.setImageResource(R.drawable.ng_im_home_state_arrow_online)
            titlebarBinding.statusText.text = ResourceUtils.getString(R.string.ng_im_home_state_online)
        } else {
            titlebarBinding.statusContainer.setBackgroundResource(R.drawable.ng_im_home_state_offline_bg)
            titlebarBinding.statusText.setTextColor(ResourceUtils.getColor(R.color.ng_im_home_pop_offline))
            titlebarBinding.statusArrow.setImageResource(R.drawable.ng_im_home_state_arrow_offline)
            titlebarBinding.statusText.text = ResourceUtils.getString(R.string.ng_im_home_state_offline)
        }
    }

    private fun notifyAndDismiss(online: Boolean) {
        // If setCallback was never called, a tap only dismisses the popup.
        callback?.onOnlineChanged(online)
        dismiss()
    }

    fun setCallback(callback: OnlineStatusCallback) {
        this.callback = callback
    }
}
