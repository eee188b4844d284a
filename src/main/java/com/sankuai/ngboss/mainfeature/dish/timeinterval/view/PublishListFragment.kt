/*
 * Lists menu delivery records and opens the SelectDish page for a tapped record. The view model's
 * loadMenuList fills menuListLiveData, and renderList pushes non-empty results into a
 * MultiTypeAdapter that uses MenuDetailViewBinder. A tap passes the record's deliveryRecordId as
 * "record_id". The notice button repeats the same load.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.FragmentPublishListBinding
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.PublishListViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 菜单下发记录
 */
class PublishListFragment : BaseStateFragment() {
    private lateinit var mBinding: FragmentPublishListBinding

    /**
     * The adapter is created with the fragment, so setupRecyclerView only registers the binder and
     * attaches it.
     */
    private val adapter = MultiTypeAdapter()

    companion object {

    }

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitle("菜单下发记录")

        mBinding = FragmentPublishListBinding.inflate(inflater, container, false).also {
            // The lifecycle owner lets LiveData used by the layout binding update the views.
            it.lifecycleOwner = this
        }
        setupRecyclerView()
        (getViewModel() as PublishListViewModel).loadMenuList(1, Int.MAX_VALUE)
        return mBinding.root
    }


    protected fun createViewModel(): PublishListViewModel {
        val model = ViewModelProviders.of(this).get(PublishListViewModel::class.java)
        return model
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.itemAnimator = null
        val binder = MenuDetailViewBinder()
        binder.onItemClick = {
            val page = it.deliveryRecordId?.let { recordId ->
                startPage(SelectDish::class.java, Bundle().apply { putLong("record_id", recordId) })
            }
            if (page == null) {
                // 错误日志
                ELog.error("PublishListFragment", "记录异常，无ID")
            }
        }
        adapter.register(MenuDetailTO::class.java, binder)
        mBinding.recyclerView.adapter = adapter
        // Tapping the notice button reloads with the same arguments as the first load.
        setNoticeButtonListener {
            reloadList(it)
        }
        (getViewModel() as PublishListViewModel).menuListLiveData.observe(this) {
            it.let {
                renderList(it)
            }
        }
    }

    private fun reloadList(it: View?) {
        (getViewModel() as PublishListViewModel).loadMenuList(1, Int.MAX_VALUE)
    }

    /**
     * A null value is ignored. An empty list calls showStatus with code 4 and returns without
     * clearing earlier adapter items, and only a non-empty list replaces the rows.
     */
    private fun renderList(it: List<MenuDetailTO>?) {
        if (it == null) {
            return
        }
        if (it.isEmpty()) {
            // 空列表状态
            showStatus(4)
            return
        }
        adapter.setItems(it)
        adapter.notifyDataSetChanged()
    }

    /**
     * Notice text meaning that there are no delivery records yet.
     */
    override fun getNoticeText() =
        "暂无下发记录"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
