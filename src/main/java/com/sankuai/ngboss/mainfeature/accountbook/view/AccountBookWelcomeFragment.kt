/*
 * Shows the account book welcome screen, whose button marks the welcome as seen and opens the
 * account book home page.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.databinding.AccountBookWelcomeBinding
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import unnamed.AccountBookHomePage
import unnamed.StatusBarUtil2 as StatusBarUtils

class AccountBookWelcomeFragment : BaseStateFragment<StateViewModel>() {
    lateinit var mBinding: AccountBookWelcomeBinding
    private fun onStartButtonClick(view: View) {
        // The flag is stored in a preference store keyed by the current merchant number, so it is
        // kept separately for each merchant.
        PreferenceStore.getInstance(RuntimeEnv.getInstance().getMerchantNo()).putBoolean("ACCOUNT_BOOK_WELCOME", true)
        startPage(AccountBookHomePage::class.java, null)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = AccountBookWelcomeBinding.inflate(layoutInflater, container, false)
        mBinding.backButton.setOnClickListener(::onStartButtonClick)
        // The title bar is hidden, but it is still padded below the status bar when hosted by a
        // transparent activity.
        setTitleBarVisibility(false)
        if (activity is BaseTransparentActivity) {
            (titleBar.parent as View).setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        }
        return mBinding.root
    }

    /**
     * A plain instance rather than one from ViewModelProviders, so each call yields a fresh view
     * model.
     */
    override fun obtainViewModel(): StateViewModel = StateViewModel()
}
