/*
 * Shows an editable list of extra price items and, on save, hands that list to a registered
 * callback and closes the page. The list comes from the PRICE_KEY argument when that list is
 * non-empty; otherwise the view model loads items for the SOURCE argument. onInitBusinessView
 * reads the arguments, then initView builds the adapter over prices before initData starts loading
 * and observing. The source value also picks the page id and the save click event.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.otherprice.viewmodel.OtherPriceViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.ui.divider.DividerHelper
import unnamed.EventTracker
import unnamed.DishOtherPriceFragmentBinding

class OtherPriceFragment :
    BaseStateFragment<OtherPriceViewModel>() {
    private lateinit var binding: DishOtherPriceFragmentBinding
    private lateinit var adapter: OtherPriceListAdapter
    private lateinit var prices: java.util.ArrayList<OtherPriceItemVO>
    private var callBack: OtherPriceCallback? = null
    private var readOnly = false
    private val TAG = "OtherPriceFragment"
    /**
     * Starts at 0, which matches no tracked source; it is read from the arguments before initView,
     * so the first load uses it.
     */
    private var source: Int? = 0

    override fun getPageCid(): String {
        // Sources 1 to 4 each map to their own page id; any other value, including null, gives an
        // empty string.
        when (source) {
            2 -> return "c_eco_we3eefht"
            1 -> return "c_eco_eiexws2u"
            4 -> return "c_eco_52low5ju"
            3 -> return "c_eco_1hzqvb93"
        }
        return ""
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DishOtherPriceFragmentBinding.inflate(inflater, container, false)
        binding.apply {
            setLifecycleOwner(this@OtherPriceFragment)
            setPriceData(this@OtherPriceFragment)
        }
        var list: List<OtherPriceItemVO> = emptyList()
        val args = arguments
        if (args != null) {
            // control_editable defaults to true when absent, and the one flag drives adapter
            // editability, readOnly and the binding's enabled state.
            OtherPriceListAdapter.setPriceEditable(args.getBoolean("control_editable", true))
            readOnly = !args.getBoolean("control_editable", true)
            binding.setEnabled(args.getBoolean("control_editable", true))
        }
        val `object` = arguments?.getSerializable("PRICE_KEY")
        if (`object` != null) {
            list = `object` as java.util.ArrayList<OtherPriceItemVO>
        }
        source = arguments?.getInt("SOURCE", 0)

        // When the list is non-empty, that list object itself becomes prices, so the adapter and
        // the callback both work on it.
        if (CollectionUtils2.isEmpty(list)) {
            prices = java.util.ArrayList()
        } else {
            prices = list as java.util.ArrayList<OtherPriceItemVO>
        }
        initView()
        return binding.root
    }

    private fun initData() {
        // Loads from the view model only when no prices were passed in, yet the observer is
        // attached in both cases.
        if (prices.size == 0) {
            requestPrices()
        }
        viewModel.getPriceLiveData().observe(this, { otherPriceItemVOS -> appendPrices(otherPriceItemVOS!!) })
    }

    private fun initView() {
        setTitle(getString(R.string.ng_other_price_title))
        // The adapter is built on prices itself, so appendPrices only needs to add to the list and
        // notify.
        adapter = OtherPriceListAdapter(prices)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerHelper.createDivider(context!!, 0, 0))
        initData()
    }

    fun onSaveClick(v: View) {
        // Each of sources 1 to 4 logs its own click event; other sources log nothing, but the
        // prices are still confirmed.
        if (source == 2) {
            EventTracker.trackClick("b_eco_svez3x35_mc", pageCid)
        } else if (source == 1) {
            EventTracker.trackClick("b_eco_bfeu1jcj_mc", pageCid)
        } else if (source == 4) {
            EventTracker.trackClick("b_eco_4h65ii1u_mc", pageCid)
        } else if (source == 3) {
            EventTracker.trackClick("b_eco_zzz5t73b_mc", pageCid)
        }

        // If no callback was set, the page still closes and the prices are not delivered.
        callBack?.onPricesConfirmed(prices)
        finishPage()
    }

    private fun requestPrices() {
        viewModel.loadPriceItems(source)
    }

    private fun appendPrices(otherPriceItemVOS: java.util.ArrayList<OtherPriceItemVO>) {
        // Each emission is added after the existing items rather than replacing them.
        prices.addAll(otherPriceItemVOS)
        adapter.notifyDataSetChanged()
    }

    override fun onFragmentAdd() {
        val des = context?.getString(R.string.ng_dish_field_control_des)
        // The prompt reflects readOnly, and its closure hides the field-control area through
        // setDishFieldVisibility(false).
        setDishFieldPromptText(des, readOnly) { setDishFieldVisibility(false) }
    }

    override fun obtainViewModel(): OtherPriceViewModel {
        return ViewModelProviders.of(this).get(OtherPriceViewModel::class.java)
    }

    fun setPriceCallback(callBack: OtherPriceCallback) {
        this.callBack = callBack
    }

    interface OtherPriceCallback {
        fun onPricesConfirmed(prices: java.util.ArrayList<OtherPriceItemVO>)
    }

    companion object
}
