/*
 * Shows a read-only view of one payment method's details. The ticket id from the fragment
 * arguments is sent to PayMethodPropertyViewModel.queryPayDetail, and each PayDetailTO the view
 * model publishes is bound to the layout. Face value and income are formatted with formatFenAsYuan
 * and get a unit suffix. ticketId is set only in onInitBusinessView, so a query issued before that
 * sends 0.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.NgTicketPropertyReadFragmentBinding
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodPropertyViewModel

class TicketReadFragment : BaseStateFragment<PayMethodPropertyViewModel>() {
    override fun obtainViewModel(): PayMethodPropertyViewModel = getPayMethodViewModel()

    private lateinit var binding: NgTicketPropertyReadFragmentBinding

    private var ticketId: Int = 0
    private var viewCache: HashMap<Int, View>? = null

    companion object {
        /**
         * Argument key the caller stores the ticket id under.
         */
        val ticketIdKey = "ticketId"
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = NgTicketPropertyReadFragmentBinding.inflate(inflater, container, false)
        // A missing arguments bundle or a missing key both give 0.
        ticketId = arguments?.getInt(ticketIdKey) ?: 0
        setTitle("查看结账方式")
        (getViewModel() as PayMethodPropertyViewModel).payDetail.observe(
            this,
            Observer<PayDetailTO> {
                binding.setPayDetail(it)
                // A null payment, voucher or amount anywhere in the chain is formatted as 0 rather
                // than left blank.
                binding.faceValue.setText(NgPriceUtils.formatFenAsYuan(it?.payment?.voucher?.faceValue ?: 0L) + "元")
                binding.income.setText(NgPriceUtils.formatFenAsYuan(it?.payment?.voucher?.income ?: 0L) + "元")
            })
        return binding.root
    }

    override fun onFragmentAdd() {
        (getViewModel() as PayMethodPropertyViewModel).queryPayDetail(0, RuntimeEnv.ins().currentMerchant?.poiId?.toInt() ?: 0,
            ticketId, arrayListOf(), 0)
    }

    /**
     * ViewModelProviders returns the same fragment-scoped instance on every call, so the observer
     * and the query share its state.
     */
    protected fun getPayMethodViewModel() =
        ViewModelProviders.of(this).get(PayMethodPropertyViewModel::class.java)

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
