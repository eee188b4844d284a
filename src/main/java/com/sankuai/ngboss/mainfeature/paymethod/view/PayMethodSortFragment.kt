package com.sankuai.ngboss.mainfeature.paymethod.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.NgPaymethodSortFragmentBinding
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodConfig
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodViewModel
import com.sankuai.ngboss.ui.sort.NGSortView

/**
 * name:结账方式拖拽排序
 */
class PayMethodSortFragment : BaseStateFragment() {

    lateinit var mBinding: NgPaymethodSortFragmentBinding
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = NgPaymethodSortFragmentBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        setPageTitle("结账方式排序")// 设置标题
        // The listener is replaced on every emission and keeps that emission's list, so a sort
        // always saves the most recently observed list.
        getViewModel(this).rankItems.observe(this, Observer<List<PayMethodConfig>> { list->
            mBinding.ngPaymethodSortView.setData(list)
            mBinding.ngPaymethodSortView.setOnSortListener(object : NGSortView.OnSortListener{
                override fun onSort() {
                    getViewModel(this@PayMethodSortFragment).saveRanks(list)
                }

            })
        })
        return mBinding.root
    }

    private fun getViewModel(fragment: PayMethodSortFragment): PayMethodViewModel {
        // The cast assumes the view model is the PayMethodViewModel built by createViewModel.
        return fragment.obtainViewModel() as PayMethodViewModel
    }

    protected fun createViewModel(): PayMethodViewModel {
        return ViewModelProviders.of(this).get(PayMethodViewModel::class.java)
    }

    override fun loadData() {
        val viewModel = obtainViewModel() as PayMethodViewModel
        // With no current merchant or no poiId, 0 is passed as the store id.
        val intValue = RuntimeEnv.getInstance().currentMerchant?.poiId ?: 0
        viewModel.loadPayMethods(intValue)
    }
    override fun initView() {

    }

    override fun initViewModel(): BaseViewModel {
        return createViewModel()
    }

}
