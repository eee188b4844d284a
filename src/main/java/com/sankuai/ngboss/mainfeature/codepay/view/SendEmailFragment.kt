/*
 * Collects an email address and passes it to CodePayViewModel.sendEmail. The binding gets this
 * fragment as its model, so the layout's clear icon and send button call back into onIconClick and
 * onSendClick. A text watcher keeps the icon visible and the button enabled only while the field
 * holds text. Sending first checks the address against a regex and shows a toast instead when it
 * fails. mBinding is created in onInitContentView, so every other member that touches it relies on
 * that having run.
 */
package com.sankuai.ngboss.mainfeature.codepay.view

import android.arch.lifecycle.ViewModelProviders
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import unnamed.EmailFormModel
import unnamed.SendEmailFragmentBinding
import com.sankuai.ngboss.mainfeature.codepay.viewmodel.CodePayViewModel
import java.util.regex.Pattern

/**
 * 名称：SendEmailFragment.kt
 * 描述：发送邮箱
 */
class SendEmailFragment : TitleBarFragment<CodePayViewModel>(), EmailFormModel {

    private lateinit var mBinding: SendEmailFragmentBinding

    override fun obtainViewModel(): CodePayViewModel {
        return createViewModel()
    }

    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = SendEmailFragmentBinding.inflate(inflater, container, false)
        mBinding.setModel(this)
        // The watcher is attached only after the binding exists, since it reads mBinding's views.
        initEmailWatcher()
        return mBinding.root
    }

    private fun initEmailWatcher() {
        setTitle("发送邮箱")
        mBinding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing "a" shows the icon and enables the button; deleting back to "" hides the
                // icon and disables the button, so an empty field cannot be submitted from the
                // button.
                mBinding.sendIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                mBinding.sendButton.isEnabled = !s.isNullOrEmpty()
            }

        })
    }

    protected fun createViewModel(): CodePayViewModel {
        return ViewModelProviders.of(this).get(CodePayViewModel::class.java)
    }

    /** The clear icon empties the field. */
    override fun onIconClick() = clearEmail()

    /** The send button sends the address. */
    override fun onSendClick() = sendEmail()

    /**
     * 清除输入框
     */
    fun clearEmail() {
        mBinding.emailInput.text.clear()
    }

    /**
     * 发送邮箱
     */
    fun sendEmail() {
        if (isValidEmail(mBinding.emailInput.text.toString())) {
            StatisticTracker.trackEvent("b_eco_lxfw9l99_mc", pageCid)
            (viewModel as CodePayViewModel).sendEmail(mBinding.emailInput.text.toString())
        } else {
            showToast("请填写正确格式的邮箱")
        }
    }

    private fun isValidEmail(string: String): Boolean {
        val p: Pattern =
            Pattern.compile("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9]+(\\.[a-zA-Z0-9]+)*\\.[a-zA-Z0-9]{2,6}$")
        return p.matcher(string).matches()
    }

    override fun finishPage() {
        NgKeyboardUtils.hideSoftInputFromView(mBinding.emailInput)
        super.finishPage()
    }

    override fun getPageCid(): String? {
        return "c_eco_nf3hnbn3"
    }

}
