/*
 * Shows a titled screen listing SKUs. Setup copies a box-display flag from the arguments into the
 * binder's shared flag, registers the SKU binder, and observes a LiveData that setSkuList feeds,
 * then fills the RecyclerView.
 */
package com.sankuai.ngboss.mainfeature.dish.browse

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.DishSpecDetailBinding
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO
import me.drakeet.multitype.MultiTypeAdapter

class DishSpecDetailFragment : TitleBarFragment<BaseViewModel>() {
    private lateinit var binding: DishSpecDetailBinding
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    private val skuListLiveData = MutableLiveData<List<DishSkuTO>>()

    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DishSpecDetailBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    override fun obtainViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(BaseViewModel::class.java)
    }

    private fun setupViews() {
        setTitle("规格详情")
        arguments?.let {
            // A missing key yields false. With no arguments at all, the flag keeps whatever value
            // the companion object last held.
            DishSkuViewBinder.boxShown = it.getBoolean("is_box_show")
        }
        adapter.register(DishSkuTO::class.java, DishSkuViewBinder())
        skuListLiveData.observe(this) { skuTOs: List<DishSkuTO>? ->
            if (!skuTOs.isNullOrEmpty()) {
                adapter.items = skuTOs
                // The adapter is attached only once a non-empty list arrives, so the list stays
                // blank until then.
                binding.recyclerView.adapter = adapter
            }
        }
    }

    fun setSkuList(skuTOs: List<DishSkuTO>) {
        // postValue works from any thread, and the observer gets the list on the main thread while
        // the fragment is active.
        skuListLiveData.postValue(skuTOs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
