/*
 * Screen for renaming the login account, wired to ModifyAccountPresenter through
 * IModifyAccountView. Inflating the view creates the presenter, and setup then loads the current
 * biz info, which fills the input with the masked login. Submitting a non-blank, trimmed name
 * calls modifyAccount. The presenter calls back with success, which closes the page, or with an
 * error. Error text goes through ErrorHandler and is overridden for two server codes.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.epassport.manage.forgot.model.BizInfoResult
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import unnamed.ChangeAccountNameFragmentBinding
import unnamed.IModifyAccountView
import unnamed.ModifyAccountPresenter

class ChangeAccountNameFragment : BaseStateFragment<StateViewModel>(), IModifyAccountView {

    private lateinit var mBinding: ChangeAccountNameFragmentBinding

    private val TAG = "ChangeAccountNameFragment"

    /**
     * Server codes that getErrorMessage replaces with local strings; 1012 is not matched there.
     */
    private val sameNameErrorCode = 1011
    private val accountNameErrorCode = 1012
    private val samePreNameErrorCode = 1016

    lateinit var mPresenter: ModifyAccountPresenter

    override fun obtainViewModel(): StateViewModel {
        return createViewModel()
    }

    /**
     * The presenter must be assigned before setupViews, because setupViews calls
     * mPresenter.loadBizInfo and the lateinit field would throw if unset.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = ChangeAccountNameFragmentBinding.inflate(inflater, container, false)
        mPresenter = ModifyAccountPresenter(this)

        setTitle(resources.getString(R.string.ng_change_account_name))
        setupViews()
        return mBinding.root
    }

    private fun setupViews() {
        // The keyboard accepts only ASCII letters, digits and underscore, so other characters
        // never reach the field.
        mBinding.nameInput.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_")
        mBinding.confirmButton.setOnClickListener {
            onSubmitClick(it)
        }
        mPresenter.loadBizInfo()
    }

    private fun onSubmitClick(view: View) {
        StatisticTracker.trackEvent("b_eco_vwb5s952_mc", getPageCid())
        // Surrounding spaces are dropped, and an input of only spaces counts as empty and shows
        // the tip instead.
        val trim = mBinding.nameInput.text.toString().trim()
        if (trim.isNotEmpty()) {
            mPresenter.modifyAccount(trim)
        }else {
            showToast(resources.getString(R.string.ng_shop_info_account_name_tip))
        }
    }

    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    override fun onModifySuccess() {
        showToast("修改成功")
        finishPage()
    }

    override fun onModifyError(e: Throwable?) {
        ELog.error(TAG, "账号修改失败 : $e")
        val handler = com.meituan.epassport.base.error.ErrorHandler.getInstance().handle(e)
        // With no handler, or when handler.isShow is false, the failure is only logged.
        if (handler != null && handler.isShow) {
            val errorMsg = getErrorMessage(e, handler.showMessage)
            // The shown message has the term 账号 rewritten to 帐号; a null message stays null.
            showToast(errorMsg?.replace("账号","帐号"))
        }
    }

    /**
     * Starts from the handler's display message and replaces it only for a ServerException with
     * code 1011 or 1016. Any other error or code keeps the display message. For example, code 1016
     * yields the same_pre_name string.
     */
    private fun getErrorMessage(e: Throwable?, displayMessage: String?): String? {
        var errorMsg = displayMessage
        if (e != null) {
            if (e is com.meituan.epassport.base.network.errorhandling.ServerException) {
                when (e.code) {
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

    override fun hideLoading() {
        dismissLoading()
    }


    override fun getFragmentActivity(): FragmentActivity {
        // Throws if the fragment is not attached to an activity.
        return activity!!
    }

    override fun showOriginAccount(bizInfoResult: BizInfoResult) {
        //显示用户名
        mBinding.nameInput.setText(bizInfoResult.maskLogin)
    }


    /**
     * Account errors are only logged and not shown.
     */
    override fun onAccountError(throwable: Throwable) {
        ELog.error(TAG, throwable.message)
    }

    override fun getPageCid(): String {
        return "c_eco_1o563omg"
    }

}
