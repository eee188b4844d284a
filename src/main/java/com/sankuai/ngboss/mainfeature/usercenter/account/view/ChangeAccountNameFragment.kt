package com.sankuai.ngboss.mainfeature.usercenter.account.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.epassport.manage.forgot.model.BizInfoResult
import com.meituan.epassport.manage.modifyaccount.b
import com.meituan.epassport.manage.modifyaccount.c
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.databinding.FragmentChangeAccountNameBinding

class ChangeAccountNameFragment : BaseStateFragment(), c {

    private lateinit var mBinding: FragmentChangeAccountNameBinding

    private val TAG = "ChangeAccountNameFragment"

    /**
     * Error codes mapped to local messages in getErrorMessage.
     */
    private val sameNameErrorCode = 1011
    private val accountNameErrorCode = 1012
    private val samePreNameErrorCode = 1016

    lateinit var mPresenter: b

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentChangeAccountNameBinding.inflate(inflater, container, false)
        mPresenter = b(this)

        setTitle(resources.getString(R.string.ng_change_account_name))
        setupViews()
        return mBinding.root
    }

    private fun setupViews() {
        // Input is limited to ASCII letters, digits and underscore; pasted text is filtered the
        // same way.
        mBinding.accountNameEdit.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_")
        mBinding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
        mPresenter.c()
    }

    private fun onSubmitClick(view: View) {
        StatisticTracker.trackEvent("b_eco_vwb5s952_mc", getPageCid())
        // Surrounding whitespace is dropped; a blank entry shows the hint toast instead of
        // submitting.
        val trim = mBinding.accountNameEdit.text.toString().trim()
        if (trim.isNotEmpty()) {
            mPresenter.a(trim)
        }else {
            showToast(resources.getString(R.string.ng_shop_info_account_name_tip))
        }
    }

    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    override fun b() {
        showToast("修改成功")
        finishPage()
    }

    override fun c(e: Throwable?) {
        ELog.error(TAG, "账号修改失败 : $e")
        val handler = com.meituan.epassport.base.error.b.a().b(e)
        // With no handler, or when handler.a() is false, the failure is only logged.
        if (handler != null && handler.a()) {
            val errorMsg = getErrorMessage(e, handler.b())
            // Uses the same spelling of the word as the freeze page title.
            showToast(errorMsg?.replace("账号","帐号"))
        }
    }

    /**
     * Codes 1011 and 1016 get local strings; any other code, another exception type or a null e
     * keeps displayMessage, which may itself be null.
     */
    private fun getErrorMessage(e: Throwable?, displayMessage: String?): String? {
        var errorMsg = displayMessage
        if (e != null) {
            if (e is com.meituan.epassport.base.network.errorhandling.a) {
                when (e.a) {
                    sameNameErrorCode -> {
                        errorMsg = resources.getString(R.string.ng_change_account_name_same_name)
                    }
                    samePreNameErrorCode -> {
                        errorMsg =
                            resources.getString(R.string.ng_change_account_name_same_pre_name)
                    }
                }
            }
        }
        return errorMsg
    }

    override fun F_() {
        dismissLoading()
    }


    override fun d(): FragmentActivity {
        // Throws if this is called while the fragment is detached from its activity.
        return activity!!
    }

    override fun a(bizInfoResult: BizInfoResult) {
        //显示用户名
        mBinding.accountNameEdit.setText(bizInfoResult.maskLogin)
    }


    override fun b(throwable: Throwable) {
        ELog.error(TAG, throwable.message)
    }

    override fun getPageCid(): String {
        return "c_eco_1o563omg"
    }

}
