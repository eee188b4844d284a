/*
 * Hosts one of two report screens in fragment_container, chosen by
 * ReportSwitch.isNewContainerEnabled() on every call: a ReportFragment or a
 * ReportContainerFragment. Each child is created on first use and then kept. Guide callbacks,
 * extras and hidden-state changes are forwarded to whichever child is current.
 * refreshChildFragment attaches that child on resume and whenever this fragment is shown, and
 * passes the guide manager to the container variant, so setManager must run before a refresh for
 * the manager to arrive.
 */
package com.sankuai.ngboss.mainfeature.main.report.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.guide.kmp.RmsGuideHandlerResult
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity
import unnamed.IRmsGuideContainerCallback
import unnamed.ReportGuideManager
import unnamed.ReportServices
import unnamed.ReportSwitch
import unnamed.RmsGuide

class ReportMainContainerFragment : BaseFragment<BaseViewModel>(), IRmsGuideContainerCallback {

    /**
     * Backing field for reportFragmentLazy; once set it is never cleared.
     */
    private var cachedReportFragment: ReportFragment? = null
    private var reportContainerFragment: ReportContainerFragment? = null
    private var manager: ReportGuideManager? = null
    companion object {
        @JvmStatic
        fun newInstance(): ReportMainContainerFragment {
            return ReportMainContainerFragment()
        }
    }

    private val reportFragmentLazy = lazy {
        if (cachedReportFragment == null) {
            cachedReportFragment = ReportFragment.newInstance()
        }
        cachedReportFragment!!

    }

    /**
     * ReportTabProvider gets the context as it is at the time of first access.
     */
    private val containerFragmentLazy = lazy {
        if (reportContainerFragment == null) {
            reportContainerFragment = (
                ReportContainerFragment.newInstance(
                    ReportServices(),
                    ReportTabProvider(context),
                )
                )
        }
        reportContainerFragment!!
    }

    // 根据开关决定使用哪个子Fragment
    private fun currentFragment(): BaseFragment<*> {
        // The switch is read on each call, so a changed value moves forwarding and attaching to
        // the other child while both instances stay cached.
        return if (ReportSwitch.isNewContainerEnabled()) containerFragment else reportFragment
    }

    /**
     * Calls are dropped when the current child does not implement the callback interface; the same
     * holds for the forwarders below.
     */
    override fun onGuideAction(guide: RmsGuide, params: Any?) {
        if (currentFragment() is IRmsGuideContainerCallback) {
            (currentFragment() as IRmsGuideContainerCallback).onGuideAction(guide, params)
        }
    }

    override fun onGuideResult(guide: RmsGuide, params: Any?) {
        if (currentFragment() is IRmsGuideContainerCallback) {
            (currentFragment() as IRmsGuideContainerCallback).onGuideResult(guide, params)
        }
    }

    override fun onGuideStateChange(guide: RmsGuide, params: Any?) {
        if (currentFragment() is IRmsGuideContainerCallback) {
            (currentFragment() as IRmsGuideContainerCallback).onGuideStateChange(guide, params)
        }
    }

    override fun onGuideFinish(guide: RmsGuide, params: Any?) {
        if (currentFragment() is IRmsGuideContainerCallback) {
            (currentFragment() as IRmsGuideContainerCallback).onGuideFinish(guide, params)
        }
    }

    override fun onGuideHandle(
        guide: RmsGuide,
        params: Any?,): RmsGuideHandlerResult {
        // Falls back to WAIT when the current child cannot handle guides.
        return if (currentFragment() is IRmsGuideContainerCallback) {
            (currentFragment() as IRmsGuideContainerCallback).onGuideHandle(guide, params)
        } else {
            RmsGuideHandlerResult.WAIT
        }
    }

    override fun obtainViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(BaseViewModel::class.java)
    }

    /**
     * 处理额外的数据
     */
    override fun handleExtra(data: Bundle?) {
        super.handleExtra(data)
        // Extras go to the current child even if it has not yet been attached.
        currentFragment().handleExtra(data)
    }

    fun refreshChildFragment() {
        val fragment = currentFragment()
        // A transaction runs only when the child is not added; after the switch flips, the replace
        // swaps out the other child. commitNow attaches it before the code below runs.
        if (fragment!!.isAdded.not()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitNowAllowingStateLoss()
        }
        if (fragment is ReportContainerFragment) {
            // Runs on every refresh, so a manager set later reaches the container at the next
            // resume or show; it is null if setManager was never called.
            fragment.setGuideHandler(manager)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshing first makes sure the child is attached before it receives the hidden change.
        if (!hidden) {
            refreshChildFragment()
        }
        currentFragment()!!.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        refreshChildFragment()
        // The floating service entry is turned off each time this screen resumes.
        BaseServiceFloatActivity.setFloatEnabled(false)
    }

    private val containerFragment: ReportContainerFragment
        get() = containerFragmentLazy.value

    private val reportFragment: ReportFragment
        get() = reportFragmentLazy.value

    override fun onInitView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.ng_report_main_fragment, container, false)
    }

    fun isSelfContainer(fragment: BaseFragment<*>?): Boolean {
        // True only when the fragment is this exact class and the new container is enabled.
        return isSameContainerClass(fragment) && ReportSwitch.isNewContainerEnabled()
    }

    fun isSameContainerClass(fragment: BaseFragment<*>?): Boolean {
        // Compares exact class names, so a subclass instance gives false.
        return fragment != null && ReportMainContainerFragment::class.java.getName() == fragment.javaClass.getName()
    }

    fun setManager(manager: ReportGuideManager) {
        this.manager = manager
    }
}
