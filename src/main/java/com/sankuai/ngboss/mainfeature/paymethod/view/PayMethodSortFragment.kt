/*
 * Shows the pay method configurations in a drag-sort view and saves their order. On start it asks
 * the view model to load pay methods for the current merchant's poiId. Each time rankItems emits,
 * the list goes into the sort view, and a new sort listener is attached that passes that same list
 * to saveRanks when the sort action is tapped.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import unnamed.PaymethodSortBinding
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodConfig
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodViewModel
import com.sankuai.ngboss.ui.sort.NGSortView

/**
 * name:结账方式拖拽排序
 */
class PayMethodSortFragment : BaseStateFragment<PayMethodViewModel>() {

    lateinit var mBinding: PaymethodSortBinding
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = PaymethodSortBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        setTitle("结账方式排序")// 设置标题
        // The listener is replaced on every emission, so saveRanks always receives the list object
        // from the latest emission.
        getViewModel(this).rankItems.observe(this, Observer<List<PayMethodConfig>> { list->
            mBinding.sortView.setData(list)
            mBinding.sortView.setOnSortListener(object : NGSortView.OnSortListener{
                override fun onSortTapped() {
                    getViewModel(this@PayMethodSortFragment).saveRanks(list)
                }

                override fun onSortChanged(id: String, rank: Int) {
                }

            })
        })
        return mBinding.root
    }

    private fun getViewModel(fragment: PayMethodSortFragment): PayMethodViewModel {
        return fragment.viewModel
    }

    protected fun createViewModel(): PayMethodViewModel {
        return ViewModelProviders.of(this).get(PayMethodViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        val viewModel = getViewModel(this)
        // If there is no current merchant or no poiId, the load runs with id 0.
        val intValue = RuntimeEnv.ins().currentMerchant?.poiId?.toInt() ?: 0
        viewModel.loadPayMethods(intValue)
    }
    override fun obtainViewModel(): PayMethodViewModel {
        return createViewModel()
    }

}
