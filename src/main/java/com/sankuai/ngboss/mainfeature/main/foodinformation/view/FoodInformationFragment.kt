/*
 * Paged list fragment for one food information tab. newInstance stores the tab value, which goes
 * to the view model as the current page and on every loadPage call. The RecyclerView renders
 * entries, a trailing loading placeholder and an end footer through three registered binders. A
 * scroll listener starts the next load at the bottom while hasMore is true. It clears hasMore
 * first so repeated scroll callbacks do not start duplicate requests. The data and loading
 * LiveData observers then rebuild the list and set hasMore again.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.DensityUtils
import com.sankuai.ngboss.databinding.FoodInformationListBinding
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationPlaceholder
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationSentinel
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO
import com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel.FoodInformationViewModel
import me.drakeet.multitype.MultiTypeAdapter

class FoodInformationFragment : BaseStateFragment() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private lateinit var mBinding: FoodInformationListBinding
    private val mAdapter = MultiTypeAdapter()

    /**
     * Set only by newInstance. A fragment created any other way keeps -1 and passes it to the view
     * model.
     */
    private var tabPosition = -1;
    /**
     * Gates load-more. It starts as true and is changed by the scroll listener, updateHasMore and
     * onLoadingChanged.
     */
    private var hasMore = true

    companion object {
        fun newInstance(tabPosition: Int): FoodInformationFragment {
            val fragment = FoodInformationFragment()
            fragment.tabPosition = tabPosition
            return fragment
        }
    }

    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    /**
     * 完成BusinessView的渲染
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FoodInformationListBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        // Runs before setupRecyclerView, so the current page is set before that method's first
        // loadItems call.
        loadTabData()
        setupRecyclerView()
        return mBinding.root
    }

    private fun loadTabData() {
        (viewModel as FoodInformationViewModel).setCurrentPage(tabPosition)
    }

    private fun setupRecyclerView() {
        //不显示标题
        setTitleBarVisibility(false)
        mAdapter.register(FoodInformation::class.java, FoodInformationAdapter(this))
        mAdapter.register(FoodInformationPlaceholder::class.java, LoadingViewBinder())
        mAdapter.register(FoodInformationSentinel::class.java, EndViewBinder())
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.a(ItemOffsetDecorations.createLastItemDecoration())

        //上拉加载更多
        mBinding.recyclerView.a(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滑动到底部且还有更多数据时自动加载下一页
                val canScrollDown: Boolean = mBinding.recyclerView.canScrollVertically(1)
                // canScrollVertically(1) is false when the list cannot move further down, which
                // means its bottom is reached.
                if (!canScrollDown && isHasMore()) {
                    // Cleared before the request, so scroll events that arrive while it is pending
                    // cannot call loadItems again.
                    setHasMore(false)
                    loadItems()
                }
            }
        })
        (viewModel as FoodInformationViewModel).dataLiveData.observe(this) { data: FoodInformationTO? -> onDataLoaded(data) }
        (viewModel as FoodInformationViewModel).loadingLiveData.observe(this) { loading: Boolean? -> onLoadingChanged(loading) }
        // Initial page load. Later pages come only from the scroll listener.
        loadItems()
    }

    //数据加载成功
    private fun onDataLoaded(foodInformationTO: FoodInformationTO?) {
        //更新新的分页信息
        updateHasMore(foodInformationTO)
        val list: MutableList<Any?> = ArrayList()
        // A null response or null items leaves the list with only the trailing row.
        foodInformationTO?.items?.let {
            list.addAll(it)
        }
        // The adapter gets exactly this response's items plus one trailing row. That row is a
        // spinner placeholder when more pages remain, otherwise the end footer.
        if (hasMore) list.add(list.size, FoodInformationPlaceholder())
        else list.add(list.size, FoodInformationSentinel())
        mAdapter.items = list
        mAdapter.notifyDataSetChanged()
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // Only an explicit false is handled, so true and null leave everything unchanged.
        if (loading == false) {
            val list: List<*> = mAdapter.items
            // After onDataLoaded has run, the list holds at least the trailing row. It is
            // therefore non-empty, and this sets hasMore to true whatever updateHasMore derived.
            hasMore = !list.isEmpty()
            if (hasMore) {
                // A negative dy scrolls the list 80dp back up from the bottom, so a new load needs
                // a new scroll down.
                mBinding.recyclerView.scrollBy(0, -DensityUtils.dp2px(80f))
            }
        }
    }

    private fun updateHasMore(foodInformationTO: FoodInformationTO?) {
        hasMore = foodInformationTO?.page?.let {
            // Example: with pageNo 2 and totalPageSize 3 the result is true; with 3 and 3 it is
            // false. A null response or null page also gives false.
            it.pageNo < it.totalPageSize
        } ?: false
    }

    /**
     * 加载资讯列表数据
     */
    private fun loadItems() {
        (viewModel as FoodInformationViewModel).loadPage(tabPosition)
    }

    protected fun createViewModel(): FoodInformationViewModel {
        // The provider is scoped to this fragment, so each tab fragment gets its own view model
        // instance.
        return ViewModelProviders.of(this).get(FoodInformationViewModel::class.java)
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun isHasMore(): Boolean {
        return hasMore
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
