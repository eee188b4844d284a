/*
 * Shows the headquarters account-book home as one RecyclerView whose rows are drawn by binders
 * chosen by item class. Items arrive through HqAccountBookHomeViewModel.displayItems, and
 * loadIncomeExpense is requested when the fragment is added. The summary binder's tab switch calls
 * buildDisplayItems, so a new list comes back through the same observer. Scrolling fades in the
 * title bar background.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.FragmentHqAccountBookHomeBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPayables
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPrePayments
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.HqAccountBookHomeViewModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 总部模式账户首页 Fragment
 * 页面CID: c_eco_39ruh8gj
 */
class HqAccountBookHomeFragment : BaseStateFragment<HqAccountBookHomeViewModel>() {
    
    /**
     * Set in onInitBusinessView before setupViews registers the scroll listener, which reads
     * titleBar through this binding.
     */
    private lateinit var mBinding: FragmentHqAccountBookHomeBinding
    
    private val adapter = MultiTypeAdapter()
    /**
     * Kept as a field so the tab listener is attached to the same instance that is registered with
     * the adapter, whose incomeSelected flag then outlives rebinds.
     */
    private var incomeExpenseBinder = HqIncomeExpenseBinder()
    
    override fun obtainViewModel(): HqAccountBookHomeViewModel = createViewModel()
    
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentHqAccountBookHomeBinding.inflate(inflater, container, false)
        setTitleBarVisibility(false)
        setupViews()
        observeViewModel()
        return mBinding.root
    }
    
    protected fun createViewModel(): HqAccountBookHomeViewModel {
        return ViewModelProviders.of(this)[HqAccountBookHomeViewModel::class.java]
    }
    
    private fun setupViews() {
        // 关闭按钮点击
        mBinding.backView.setOnClickListener {
            finishPage()
        }
        
        // 预收/应收切换监听
        incomeExpenseBinder.listener = { isIncome ->
            (viewModel as HqAccountBookHomeViewModel).buildDisplayItems(isIncome)
        }
        
        // Plain String items in displayItems become title rows.
        adapter.register(HqIncomeExpenseTO::class.java, incomeExpenseBinder)
        adapter.register(PoiPrePayments::class.java, PrePaymentBinder())
        adapter.register(PoiPayables::class.java, PayableBinder())
        adapter.register(String::class.java, HqTitleBinder())
        
        val layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter
        
        // 滚动监听，控制标题栏透明度
        mBinding.recyclerView.addOnScrollListener(TitleScrollListener(layoutManager, this))
    }
    
    private class TitleScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val fragment: HqAccountBookHomeFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val pos = layoutManager.findFirstVisibleItemPosition()
            // Any first visible position past 0 means the header row is off screen, so the bar is
            // drawn fully opaque.
            if (pos > 0) {
                fragment.updateTitleBackground(-1, 1f)
            } else {
                val v = recyclerView.getChildAt(0)
                val itemHeight = v.measuredHeight
                val titleHeight = fragment.mBinding.titleBar.measuredHeight
                // The fade spans the distance the first row travels before its bottom meets the
                // title bar: itemHeight 600, titleHeight 100 and top -250 give offset 0.5.
                val offset = Math.abs(v.top.toFloat() / (itemHeight - titleHeight))
                // The 0.05 floor leaves a faint tint at rest, and the cap keeps alpha at most 1,
                // so offset 0.5 becomes 0.55.
                val alpha = Math.min(offset + 0.05f, 1f)
                fragment.updateTitleBackground(-1, alpha)
            }
        }
    }
    
    private fun observeViewModel() {
        (viewModel as HqAccountBookHomeViewModel).displayItems.observe(this) { items ->
            if (items != null) {
                adapter.items = items
                // The whole list is replaced and redrawn on each emission, including the one that
                // follows a tab switch.
                adapter.notifyDataSetChanged()
            }
        }
    }
    
    /**
     * Scales only the alpha channel. Color -1 has every channel at 255, so alpha 0.55 gives a =
     * 140 with RGB unchanged.
     */
    private fun updateTitleBackground(color: Int, alpha: Float) {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val a = (Color.alpha(color) * alpha).toInt()
        mBinding.titleBar.setBackgroundColor(Color.argb(a, r, g, b))
    }
    
    override fun onFragmentAdd() {
        super.onFragmentAdd()
        (viewModel as HqAccountBookHomeViewModel).loadIncomeExpense()
    }
    
    override fun getPageCid(): String = "c_eco_39ruh8gj"
}
