/*
 * Displays one hard-coded sample campaign. onCreateContentView builds a StoreCampaignTO with a
 * title, a date range and a time limit, and hands it to both the data binding and the layout's
 * campaignView. The view model is a plain StateViewModel scoped to this fragment. loadData and
 * onRetry are empty, so nothing is fetched.
 */
package com.sankuai.ngboss.mainfeature.promotion.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.databinding.NgPromotionDemoFragmentBinding
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO

class PromotionDemoFragment : BaseStateFragment() {
    override fun createViewModel(): BaseViewModel {
        return getStateViewModel()
    }

    private lateinit var binding: NgPromotionDemoFragmentBinding

    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = NgPromotionDemoFragmentBinding.inflate(inflater, container, false)

        // Dates are yyyyMMdd strings. The time limit pairs HH:mm-HH:mm ranges with a list of
        // integers.
        val item0 = StoreCampaignTO(0).apply {
            title = "整单折扣"
            periodLimited = false
            startDate = "20190910"
            endDate = "20191011"
            timeLimit = CampaignTimeLimitTO(listOf("11:00-13:00", "15:00-18:00"), listOf(1, 3, 5))
        }
        // The same object feeds the binding variable and campaignView, so both parts of the layout
        // show identical data.
        binding.setCampaign(item0)
        binding.campaignView.setCampaignData(item0)

        return binding.root
    }

    protected fun getStateViewModel() =
            ViewModelProviders.of(this).get(StateViewModel::class.java)

    override fun loadData() {

    }

    override fun onRetry() {

    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
