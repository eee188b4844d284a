/*
 * Account cancellation notice page. It makes the service phone number inside the notice text
 * clickable, and tapping it opens the system dialer with that number. The visible number and the
 * dialed number are separate literals and must be kept in step by hand.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.databinding.FragmentFreezeAccountBinding

class FreezeAccountFragment : BaseStateFragment<StateViewModel>() {

    override fun obtainViewModel(): StateViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        val mBinding = FragmentFreezeAccountBinding.inflate(inflater, container, false)
        setTitle("注销帐号")

        val spannableString = SpannableString(this@FreezeAccountFragment.context?.getString(R.string.ng_freeze_notice))

        // The search text must match the resource text exactly, including its dash characters.
        // With no match, indexOf returns -1 and no span is set.
        val servicePhoneStart = spannableString.indexOf("400–123–4567")

        if (servicePhoneStart > 0) {
            // With a null context, setSpan gets a null span.
            spannableString.setSpan(this@FreezeAccountFragment.context?.let { ServicePhoneSpan(it) }, servicePhoneStart, servicePhoneStart + "400–123–4567".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        mBinding.noticeText.setText(spannableString)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mBinding.noticeText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the press background on the linked span.
        mBinding.noticeText.highlightColor = Color.TRANSPARENT

        return mBinding.root
    }

    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    /**
     * Digits-only form of the number that is dialed.
     */
    private val servicePhone = "4001234567"

    private fun dialServicePhone() {
        try {
            // ACTION_DIAL only fills in the dialer and needs no call permission.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$servicePhone")
            }
            startActivity(intent)
        } catch (e: Throwable) {
            ELog.debug("模拟器没有拨号功能将会报错")
        }

    }

    //region 客服电话
    inner class ServicePhoneSpan(private val context: Context) : ClickableSpan() {
        /**
         * The span uses the title color in fake bold with no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.resources.getColor(R.color.NGTitleColor)
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }

        override fun onClick(widget: View) {
            // startActivity needs an attached fragment, so taps after detaching are ignored.
            if (activity != null) {
                dialServicePhone()
            }
        }
    }
    //endregion

}
