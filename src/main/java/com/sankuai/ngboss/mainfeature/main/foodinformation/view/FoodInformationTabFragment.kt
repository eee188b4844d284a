/*
 * Screen with a horizontal tab strip above a container that shows one FoodInformationFragment at a
 * time. It requests tabs from its view model. The first non-empty tab list creates one child
 * fragment per tab, keyed by the tab's type, marks the first tab as showing and attaches that
 * tab's child. Later tab lists only refresh the strip. A tab click selects the tab in the view
 * model and swaps the attached child. The loading LiveData switches the page status, and the
 * notice button retries the tab request.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.FoodInformationTabBinding
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTab
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTabTO
import com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel.FoodInformationTabViewModel
import me.drakeet.multitype.MultiTypeAdapter

class FoodInformationTabFragment : BaseStateFragment() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private lateinit var mBinding: FoodInformationTabBinding
    private val adapter = MultiTypeAdapter()
    private val tabBinder = FoodInformationTabViewBinder()
    /**
     * Index-aligned with the items of the first non-empty tab response and filled only once.
     */
    private var tabFragments = mutableListOf<FoodInformationFragment>()
    /**
     * The child fragment attached to the container now. It is null until the first tab is shown.
     */
    private var currentTab: FoodInformationFragment? = null

    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FoodInformationTabBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        setupViews()
        return mBinding.root
    }

    private fun setupViews() {
        setTitle(resources.getString(R.string.ng_food_info_title))
        tabBinder.setClickListener { position: Int, view: View ->
            if (position >= 0 && position < tabFragments.size) {
                (viewModel as FoodInformationTabViewModel).selectTab(position)
                showTabFragment(tabFragments[position])
            }
        }
        adapter.register(
            FoodInformationTab::class.java, tabBinder
        )
        mBinding.recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.b(LinearLayoutManager.HORIZONTAL)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        (viewModel as FoodInformationTabViewModel).tabLiveData.observe(this) { foodInformationTabTO: FoodInformationTabTO? -> onTabsChanged(foodInformationTabTO) }
        (viewModel as FoodInformationTabViewModel).loadingLiveData.observe(this) { loading: Boolean? -> onLoadingChanged(loading) }
        // Retry repeats the tab request, and its result flows through the same tabLiveData
        // observer.
        setNoticeButtonListener { v: View? -> onRetryClick(v) }

        //加载信息tab
        (viewModel as FoodInformationTabViewModel).loadTabs()
    }

    private fun onTabsChanged(foodInformationTabTO: FoodInformationTabTO?) {
        if (foodInformationTabTO != null) {
            foodInformationTabTO.items?.let { items ->
                if (items.isEmpty()) return
                // Child fragments are created only for the first non-empty response. Later
                // responses reuse them even if the tab count changed.
                if (tabFragments.isEmpty()) {
                    //根据tab项生成对应的控制器Fragment，并在容器内加载第一个
                    for (i in items.indices) {
                        tabFragments.add(FoodInformationFragment.newInstance(items[i].type))
                    }
                    // The first item is marked showing before it is handed to the adapter, to
                    // match the child attached on the next line.
                    items[0].showing = true
                    showTabFragment(tabFragments[0]) //展示信息列表fragment
                }
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // 1：加载中，2：加载完成
        if (loading == true) {
            showStatus(1)
        } else {
            showStatus(2)
        }
    }

    private fun onRetryClick(v: View?) {
        (viewModel as FoodInformationTabViewModel).loadTabs()
    }

    //展示对应tab的fragment
    private fun showTabFragment(fragment: FoodInformationFragment) {
        // Clicking the tab already shown does nothing, so its child is not removed and re-added.
        if (fragment === currentTab) return
        if (currentTab != null) {
            //移除旧tab的fragment
            currentTab!!.removeFragment(this)
        }
        //添加新tab的fragment
        fragment.addFragment(R.id.ng_fl_food_information_container, this)
        currentTab = fragment
    }

    protected fun createViewModel(): FoodInformationTabViewModel {
        return ViewModelProviders.of(this).get(FoodInformationTabViewModel::class.java)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The same cid is sent with the entry click event in FoodInformationAdapter.
     */
    override fun getPageCid(): String? {
        return "c_eco_2zjly1s1"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
