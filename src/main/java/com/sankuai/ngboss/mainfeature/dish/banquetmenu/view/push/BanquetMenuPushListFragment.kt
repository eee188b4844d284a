/*
 * Shows banquet menu push records in a RecyclerView with pull-to-refresh, and opens a detail page
 * for a tapped record. onInitBusinessView inflates the binding and then runs initView, which
 * registers the item binders and the refresh handlers. It then runs initData, which observes
 * pushList, while onFragmentAdd makes the first request. Every load asks for page 1 with size
 * Int.MAX_VALUE, so the whole list arrives as one page and is handed to the adapter.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenu
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuPushViewModel
import unnamed.FragmentBanquetMenuPushListBinding
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import unnamed.PushBanquetMenuItemBinder
import unnamed.StringItemBinder
import me.drakeet.multitype.MultiTypeAdapter

class BanquetMenuPushListFragment : BaseStateFragment<BanquetMenuPushViewModel>() {

    companion object

    /**
     * Assigned in onInitBusinessView before initView and initData use it. Touching it earlier
     * throws.
     */
    private lateinit var binding: FragmentBanquetMenuPushListBinding

    /**
     * One adapter holds both PushBanquetMenu rows and String rows. Each class is bound to its own
     * binder in initView.
     */
    private val adapter = MultiTypeAdapter()

    private val menuItemBinder = PushBanquetMenuItemBinder()

    private fun initView() {
        menuItemBinder.setOnItemClickListener {
            // Without this permission the tap is ignored and nothing is shown to the user.
            if (PermissionManager.getInstance().hasPermission(10146)) {
                val bundle = Bundle().apply {
                    // A null task id or type is stored as 0, so the detail page always finds both
                    // keys in the bundle.
                    this.putLong("menu_id", it.menuTaskId ?: 0)
                    this.putInt("publish_type", it.type ?: 0)
                }
                startPage(BanquetMenuPushDetailFragment::class.java, bundle)
            }
        }
        adapter.h(PushBanquetMenu::class.java, menuItemBinder)
        adapter.h(String::class.java, StringItemBinder())
        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        initSwipeRefresh()
    }

    private fun initSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.NGBrandColor)
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh and the notice button both reload page 1 with size Int.MAX_VALUE,
            // the same as the first load.
            viewModel.requestPushList(1, Int.MAX_VALUE)
        }
        binding.refreshLayout.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                // The child counts as scrolled unless f2() on the linear layout manager returns 0.
                // While it counts as scrolled, a downward drag scrolls the list instead of
                // starting a refresh.
                return (binding.recyclerView.layoutManager as LinearLayoutManager).f2() != 0
            }
        })
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // The first load happens when the fragment is added, not when its view is built.
        viewModel.requestPushList(1, Int.MAX_VALUE)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentBanquetMenuPushListBinding.inflate(inflater, container, false)
        // Binding expressions tied to LiveData update only once a lifecycle owner is set.
        binding.setLifecycleOwner(this)
        setTitle("菜单下发记录")
        setNoticeButtonListener(View.OnClickListener {
            viewModel.requestPushList(1, Int.MAX_VALUE)
        })
        initView()
        initData()
        return binding.root
    }

    private fun initData() {
        viewModel.pushList.observe(this) { menus ->
            menus?.let {
                binding.refreshLayout.isRefreshing = false
                // An empty result changes only the status and leaves the adapter's earlier items
                // in place. A non-empty result goes to adapter.j, then every row is redrawn.
                if (it.isEmpty()) {
                    showStatus(4)
                } else {
                    showStatus(1)
                    adapter.j(it)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun obtainViewModel(): BanquetMenuPushViewModel {
        return ViewModelProviders.of(this).get(BanquetMenuPushViewModel::class.java)
    }

    override fun getPageCid(): String {
        return "c_eco_eg6iwz5q"
    }

    override fun getNoticeText(): String {
        return "暂无下发记录"
    }

}
