/*
 * Hosts one of two report screens as a child and picks between them with
 * AppHomeType.isHomeV3Gray(), which is read again on every access to currentFragment. Each child
 * is built at most once through a lazy property. refreshReport puts the chosen child into
 * R.id.fragment_container whenever it is not yet added, on resume and when this fragment is shown
 * again. Guide callbacks, handleExtra and hidden-state changes are passed to whichever child the
 * flag selects at the time of the call.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity
import android.arch.lifecycle.ViewModelProviders

/**
 * desc: Home 容器 fragment ，用于判断是否展示 home v3
 */
class HomeContainerFragment : BaseFragment<BaseViewModel>(),
    DataActionListener {

    /**
     * Cache the children built by the create methods; the lazy delegates below return the same
     * instances.
     */
    private var homeFragment: ReportFragment? = null
    private var homeV3Fragment: ReportContainerFragment? = null

    /**
     * Logs and re-reads the gray flag on each access, so a flag change between calls moves
     * callbacks to the other child; switching back returns the existing instance, not a new one.
     */
    private val currentFragment: BaseFragment<*>
        get() {
            ELog.info(
                "HomeV3GrayUtils",
                "getReportFragment, isHomeV3Gray: " + AppHomeType.isHomeV3Gray()
            )
            return if (AppHomeType.isHomeV3Gray()) {
                homeV3FragmentLazy
            } else {
                homeFragmentLazy
            }
        }

    override fun onInsert(
        guide: RmsGuideItem,
        ext: Any?
    ) {
        // Forwarded only when the current child implements DataActionListener, otherwise the event
        // is dropped; the next three callbacks follow the same rule.
        if (currentFragment is DataActionListener) {
            (currentFragment as DataActionListener).onInsert(guide, ext)
        }
    }

    override fun onUpdate(
        guide: RmsGuideItem,
        ext: Any?
    ) {
        if (currentFragment is DataActionListener) {
            (currentFragment as DataActionListener).onUpdate(guide, ext)
        }
    }

    override fun onDelete(
        guide: RmsGuideItem,
        ext: Any?
    ) {
        if (currentFragment is DataActionListener) {
            (currentFragment as DataActionListener).onDelete(guide, ext)
        }
    }

    override fun onRefresh(
        guide: RmsGuideItem,
        ext: Any?
    ) {
        if (currentFragment is DataActionListener) {
            (currentFragment as DataActionListener).onRefresh(guide, ext)
        }
    }

    /**
     * This fragment handles the extras first, then the same bundle goes to the current child,
     * building it on first access.
     */
    override fun handleExtra(bundle: Bundle?) {
        super.handleExtra(bundle)
        currentFragment.handleExtra(bundle)
    }

    override fun obtainViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(
            BaseViewModel::class.java
        )
    }

    private val homeV3FragmentLazy: ReportContainerFragment by lazy {
        this.createHomeV3Fragment()
    }

    private val homeFragmentLazy: ReportFragment by lazy {
        this.createHomeFragment()
    }

    /**
     * this.context is read only once, when the V3 child is first built.
     */
    private fun createHomeV3Fragment(): ReportContainerFragment {
        if (homeV3Fragment == null) {
            homeV3Fragment =
                ReportContainerFragment.newInstance(
                    ReportTabDataProvider(),
                    ReportTabContentProvider(this.context)
                )
        }
        return homeV3Fragment!!
    }

    private fun createHomeFragment(): ReportFragment {
        if (homeFragment == null) {
            homeFragment = ReportFragment.newInstance()
        }
        return homeFragment!!
    }

    override fun onInitView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(
            R.layout.ng_report_main_fragment,
            container,
            false
        )
    }

    /**
     * On becoming visible the report is refreshed before the child is told, so an added host has
     * its child attached and configured when onHiddenChanged(false) reaches it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshReport()
        }
        currentFragment.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        refreshReport()
        BaseServiceFloatActivity.showServiceFloatStatic(false)
    }

    /**
     * Does nothing while this fragment is not added, since childFragmentManager needs an attached
     * host.
     */
    fun refreshReport() {
        if (!isAdded) {
            return
        }
        val fragment: BaseFragment<*> = currentFragment
        if (!fragment.isAdded) {
            // commitNow runs the replace synchronously, so the child is added before it is
            // configured below; replace also removes whichever other child was in the container.
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                .commitNow()
        }
        // Only these two child types are configured; a ReportContainerFragment has its store bar
        // updated with null, a ReportFragment has its header hidden.
        if (fragment is ReportContainerFragment) {
            fragment.updateStoreBarForTab(null)
        } else if (fragment is ReportFragment) {
            fragment.setHeaderVisible(false)
        }
    }

    /**
     * Falls back to DisplayMode2.WAIT when the current child does not implement
     * DataActionListener.
     */
    override fun onCreate2(
        guide: RmsGuideItem,
        ext: Any?
    ): DisplayMode2 {
        return if (currentFragment is DataActionListener) {
            (currentFragment as DataActionListener).onCreate2(guide, ext)
        } else DisplayMode2.WAIT
    }

    /**
     * True only when the runtime class name equals HomeContainerFragment's exactly, so subclasses
     * do not match; null gives false.
     */
    fun isReportFragment(fragment: Fragment?): Boolean {
        return if (fragment == null) {
            false
        } else HomeContainerFragment::class.java.name == fragment.javaClass.name
    }

    companion object {

        /**
         * Each read constructs a new HomeContainerFragment; nothing is cached.
         */
        @JvmStatic
        val instance: HomeContainerFragment
            get() = HomeContainerFragment()
    }
}
