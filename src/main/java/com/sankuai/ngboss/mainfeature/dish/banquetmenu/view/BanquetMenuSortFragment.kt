/*
 * Shows a screen for reordering banquet menus. The options arrive as JSON under the MENUS
 * argument, are written into the view model's sort-result LiveData, and reach the sort view
 * through its observer. Triggering a sort turns the current list order into 1-based positions and
 * sends them through sortMenu. The casts assume getViewModel returns the fragment-scoped
 * BanquetMenuSortViewModel that createViewModel obtains from ViewModelProviders.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.databinding.FragmentBanquetMenuSortBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetOption
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuSortViewModel
import com.sankuai.ngboss.ui.sort.NGSortView

class BanquetMenuSortFragment : BaseStateFragment() {

    private lateinit var binding: FragmentBanquetMenuSortBinding

    companion object

    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentBanquetMenuSortBinding.inflate(inflater, container, false)
        setTitle("宴会套餐排序")
        binding.sortView.setOnSortListener(object : NGSortView.SortListener {
            override fun onSortTriggered() {
                // Reads the list held in the LiveData; its order at this moment becomes the
                // submitted order.
                val currentOptions = (getViewModel() as BanquetMenuSortViewModel).getSortResult().value
                if (currentOptions != null) {
                    // Sort positions are 1-based
                    val sortItems = currentOptions.mapIndexed { index, option ->
                        BanquetMenuSortRequest.BanquetSortItem(option.banquetId, index + 1)
                    }
                    // An empty option list sends no request.
                    if (sortItems.isNotEmpty()) {
                        (getViewModel() as BanquetMenuSortViewModel).sortMenu(BanquetMenuSortRequest(sortItems))
                    }
                }
            }
        })
        (getViewModel() as BanquetMenuSortViewModel).getSortResult().observe(this, Observer { options ->
            binding.sortView.setData(options)
        })
        // The observer is registered just above, so setting the parsed options here also fills the
        // sort view. Without arguments nothing is set, so the value stays whatever the view model
        // already holds, and a sort sends nothing while it is null.
        arguments?.let {
            val json = it.getString("MENUS", "")
            // The unchecked cast assumes the JSON is a list of BanquetOption.
            val options = JsonUtils2.fromJson(json, JsonUtils2.typeOf(BanquetOption::class.java)) as List<BanquetOption>
            (getViewModel() as BanquetMenuSortViewModel).getSortResult().setValue(options)
        }
        return binding.root
    }

    protected fun createViewModel(): BanquetMenuSortViewModel {
        return ViewModelProviders.of(this).get(BanquetMenuSortViewModel::class.java)
    }
}
