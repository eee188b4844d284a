/*
 * Hosts the workbench screen: a vertical list whose LayoutDetail and Category items are each drawn
 * by their own binder through WorkBenchAdapter. The list contents come from WorkBenchViewModel's
 * items LiveData. Every onResume and every tap on the notice button asks the view model to reload,
 * and each non-null emission replaces the adapter's whole list. LastItemSpacingDecoration adds a
 * bottom gap after the final item only.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.FragmentWorkbenchBinding
import com.sankuai.ngboss.mainfeature.base.BaseMainFragment
import com.sankuai.ngboss.mainfeature.base.smartsupport.FloatEntrance
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail
import com.sankuai.ngboss.mainfeature.main.workbench.viewmodel.WorkBenchViewModel

class WorkBenchFragment : BaseMainFragment() {

    // 适配器
    private lateinit var mAdapter: WorkBenchAdapter

    private lateinit var mBinding: FragmentWorkbenchBinding
    override fun obtainViewModel(): BaseViewModel {
        return provideViewModel()
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls return
     * the same instance.
     */
    protected open fun provideViewModel(): WorkBenchViewModel {
        return ViewModelProviders.of(this).get(WorkBenchViewModel::class.java)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleBarVisibility(false)
        // Must be inflated before setupItemDecoration, which adds to mBinding.recyclerView.
        mBinding = FragmentWorkbenchBinding.inflate(inflater, container, false)

        // 初始化适配器
        mAdapter = WorkBenchAdapter().apply {
            register(LayoutDetail::class.java, LayoutDetailSortDelegate(this@WorkBenchFragment))
            register(Category::class.java, CategoryViewBinder(this@WorkBenchFragment))
        }

        setupItemDecoration()

        // 初始化RecyclerView
        mBinding.recyclerView.apply {
            // 设置布局管理器
            layoutManager = LinearLayoutManager(this@WorkBenchFragment.context).apply {
                f(2)
                e(true)
            }
            // 设置适配器
            adapter = mAdapter
        }

        // 绑定数据到RecyclerView
        getViewModel<WorkBenchViewModel>().getItemsLiveData().observe(this) { items ->
            if (items != null) {
                // Null emissions are ignored and leave the previous list on screen; a full redraw
                // still keeps each category grid's diffing, since CategoryViewBinder submits
                // elements through its diff helper.
                mAdapter.items = items
                mAdapter.notifyDataSetChanged()
            }
        }

        // The clicked view is unused; the tap only triggers a reload.
        setNoticeButtonListener(View.OnClickListener { view: View ->
            val viewModel: WorkBenchViewModel = this.getViewModel()
            viewModel.loadWorkBench()
        })

        return mBinding.root
    }

    private fun setupItemDecoration() {
        // Same ng_px40 dimension that CategoryViewBinder uses between grid rows.
        val spacing = resources.getDimensionPixelOffset(R.dimen.ng_px40)
        mBinding.recyclerView.a(LastItemSpacingDecoration(spacing))
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to this page refreshes the data.
        getViewModel<WorkBenchViewModel>().loadWorkBench()
    }

    class LastItemSpacingDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // With no adapter set, only the offsets from super apply.
            parent.getAdapter()?.let { adapter ->
                val position = parent.b(view).getAdapterPosition()

                // With 5 items, only the view at adapter position 4 gets the bottom spacing.
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = spacing
                }
            }
        }
    }

    /**
     * Scene id used for the floating smart-support entrance on this page.
     */
    override fun getFloatId(): Int? =
        FloatEntrance.SmartSupportScene.WORKBENCH.sceneId

    override fun getPageCid(): String {
        return "c_eco_ng010002"
    }

    companion object {
        /**
         * Takes no arguments because the fragment loads all of its data through the view model.
         */
        @JvmStatic
        fun newInstance(): WorkBenchFragment = WorkBenchFragment()
    }
}
