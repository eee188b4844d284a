/*
 * Shows a welcome screen for the account book. Pressing the enter button records that the welcome
 * was seen and opens the account book home page. onInitBusinessView inflates the layout and hides
 * the title bar. When the host is a BaseTransparentActivity, it also pads the title bar's parent
 * by the status bar height.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.accountbook.view.BaseTransparentActivity

class AccountBookWelcomeFragment : BaseStateFragment<StateViewModel>() {

    lateinit var mBinding: NgAccountBookWelcomeBinding

    override fun onInitBusinessView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        mBinding = NgAccountBookWelcomeBinding.inflate(layoutInflater, viewGroup, false)
        mBinding.enterButton.setOnClickListener {
            // The flag is written to the config storage instance for the current merchant number,
            // so it is kept per merchant.
            ConfigStorage.getInstance(RuntimeEnv.getInstance().merchantNo).putBoolean("ACCOUNT_BOOK_WELCOME", true)
            startPage(AccountBookHomePage::class.java, null)
        }
        setTitleBarVisibility(false)
        if (activity is BaseTransparentActivity) {
            (titleBar.parent as View).setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
        }
        return mBinding.root
    }

    override fun obtainViewModel(): StateViewModel {
        return StateViewModel()
    }
}
