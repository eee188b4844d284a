/*
 * Shows the banquet menu push records as a pull-to-refresh list backed by
 * BanquetMenuPushViewModel. Loads start when the fragment is added, on pull and from the notice
 * button, each through pushMenus(1, Int.MAX_VALUE). Results arrive on the pushResult LiveData, and
 * applyPushList turns them into either the empty state or list items. Tapping an item opens a
 * detail page when a feature switch allows it.
 */
package unnamed

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenu
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuPushViewModel
import java.util.Objects
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push.BanquetMenuPushDetailFragment

/**
 * 宴会菜单下发记录列表Fragment。
 */
class BanquetMenuPushFragment : BaseStateFragment<BanquetMenuPushViewModel>() {
    /**
     * Set in onInitBusinessView; initView, initData and every later use depend on that having run
     * first.
     */
    private lateinit var mBinding: MenuPublishListFragmentBinding

    private val mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val mMenuBinder: PushBanquetMenuAdapter = PushBanquetMenuAdapter()

    /**
     * 初始化界面数据。
     */
    private fun initView() {
        // Two item types are registered: PushBanquetMenu rows use mMenuBinder, whose click opens
        // the detail page, and plain strings use StringAdapter.
        mMenuBinder.setOnItemClick { item: PushBanquetMenu -> this.openDetailPage(item) }
        mAdapter.register(PushBanquetMenu::class.java, mMenuBinder)
        mAdapter.register(String::class.java, StringAdapter())
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context)
        initRefresh()
    }

    private fun applyPushList(data: List<Any?>?) {
        // A null emission is ignored entirely, which leaves any running refresh spinner in place.
        if (Objects.isNull(data)) {
            return
        }
        mBinding.refreshLayout.setRefreshing(false)
        if (data!!.isEmpty()) {
            // 列表为空时的状态
            showStatus(4)
            return
        }
        showStatus(1)
        // setItems replaces the whole list, and notifyDataSetChanged redraws it.
        mAdapter.setItems(data)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化下拉刷新控件。
     */
    private fun initRefresh() {
        mBinding.refreshLayout.setColorSchemeResources(R.color.NGBrandColor)
        // A pull reloads with Int.MAX_VALUE as the second argument, the same as the notice button.
        mBinding.refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { this.onRefresh() })
        mBinding.refreshLayout.setOnChildScrollUpCallback(SwipeRefreshLayout.OnChildScrollUpCallback { _: SwipeRefreshLayout, _: View? ->
            // 列表未回到首项时，子视图仍可向上滚动
            val linearLayoutManager = mBinding.recyclerView.getLayoutManager() as LinearLayoutManager
            // Returning true blocks the pull gesture. NO_POSITION (-1), returned when no row is
            // fully visible, also counts as not at the top.
            linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
        })
    }

    private fun openDetailPage(item: PushBanquetMenu) {
        // Without the switch, a tap does nothing. With it, a null menuTaskId or type falls back to
        // 0 in the bundle.
        if (FeatureSwitch.getInstance().isEnabled(10146)) {
            val bundle = Bundle()
            bundle.putLong("menu_id", item.menuTaskId ?: 0L)
            bundle.putInt("publish_type", item.type ?: 0)
            startPage(BanquetMenuPushDetailFragment::class.java, bundle)
        }
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // The first load passes Int.MAX_VALUE, as refresh and the notice button do.
        getViewModel().pushMenus(1, Int.MAX_VALUE)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding must exist before initView and initData run below, since both read mBinding.
        mBinding = MenuPublishListFragmentBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        setTitle("菜单下发记录")
        setNoticeButtonListener(View.OnClickListener { v: View? ->
            getViewModel().pushMenus(1, Int.MAX_VALUE)
        })
        initView()
        initData()
        return mBinding.root
    }

    private fun initData() {
        // Observing with this fragment as the owner ties delivery of list updates to the
        // fragment's lifecycle.
        getViewModel().pushResult.observe(this) { list -> applyPushList(list) }
    }

    private fun onRefresh() {
        getViewModel().pushMenus(1, Int.MAX_VALUE)
    }

    override fun getNoticeText(): String {
        return "暂无下发记录"
    }

    override fun getPageCid(): String {
        return "c_eco_eg6iwz5q"
    }

    override fun obtainViewModel(): BanquetMenuPushViewModel {
        return ViewModelProviders.of(this).get(BanquetMenuPushViewModel::class.java)
    }

    companion object
}
