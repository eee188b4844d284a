/*
 * Shows a two-column picker for how an amount is rounded off. It takes two JSON strings from the
 * fragment arguments, loads them into the view model and sets oddmentLiveData, which fires the
 * observer that rebuilds the list. The list holds a section title, the payment types two per row,
 * a second title and one oddment-type item. A payment-type click goes to the view model. An
 * oddment-type click copies the chosen type into the current OddmentTO and hands it to
 * onOddmentSelected.
 */
package com.sankuai.ngboss.mainfeature.setting.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.databinding.NgSelectOddmentFragmentBinding
import com.sankuai.ngboss.mainfeature.setting.model.Businesses
import com.sankuai.ngboss.mainfeature.setting.viewmodel.SelectOddmentTypeViewModel
import me.drakeet.multitype.MultiTypeAdapter

class SelectOddmentTypeFragment : BaseTitleBarFragment<SelectOddmentTypeViewModel>() {
    private lateinit var binding: NgSelectOddmentFragmentBinding
    private val adapter = MultiTypeAdapter()

    /**
     * Holds the same items in the same order as the adapter, because the span lookup reads it by
     * adapter position; it is replaced only when the adapter's list is.
     */
    private val items: MutableList<Any> = mutableListOf()

    private val spanCount: Int = 2

    /**
     * Receives the OddmentTO held by the view model, changed in place; while this is null,
     * oddment-type clicks change the object but tell no one.
     */
    var onOddmentSelected: ((Businesses.OddmentTO) -> Unit)? = null

    override fun obtainViewModel(): SelectOddmentTypeViewModel {
        return createViewModel()
    }

    private fun requireViewModel(): SelectOddmentTypeViewModel {
        return obtainViewModel()
    }

    /**
     * The binding must exist before setupViews reads binding.ngRv, and observeViewModel, which
     * also loads the arguments, runs after the binders are registered.
     */
    override fun onInitContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = NgSelectOddmentFragmentBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        setupViews()
        observeViewModel()
        return binding.root
    }

    private fun setupViews() {
        setTitle("选择抹零方式")
        adapter.register(String::class.java, OddmentSectionTitleBinder())
        adapter.register(Businesses.OddmentPaymentTypeTO::class.java, OddmentPaymentTypeBinder(requireViewModel()).also { handler ->
            handler.setOnPaymentTypeClick { data ->
                StatisticTracker.reportClick("b_eco_ng010167_mc", getPageCid())
                handler.getModel().selectPaymentType(data)
            }
        })
        adapter.register(OddmentTypeBinder.OddmentTypeItem::class.java, OddmentTypeBinder().also { handler ->
            handler.setOnOddmentTypeClick {
                // The held OddmentTO is changed without setting a new value, so the observer does
                // not rebuild the list; if no oddment has loaded yet, the click does nothing.
                val oddment = requireViewModel().oddmentLiveData.value
                oddment?.run {
                    this.type = it.type
                    this.typeName = it.typeName
                    this.tipFlag = it.tipFlag
                    onOddmentSelected?.invoke(oddment)
                }
            }
        })
        binding.ngRv.run {
            val manager = GridLayoutManager(this@SelectOddmentTypeFragment.context, spanCount)
            // Payment types share a row; every other item spans the full width.
            manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example with two payment types: title at 0 spans 2, positions 1 and 2 take 1
                    // each and share a row, the title at 3 and the oddment item at 4 span 2.
                    return if (items[position] is Businesses.OddmentPaymentTypeTO) 1 else manager.spanCount
                }

            })
            setLayoutManager(manager)
            // Mirrored horizontal padding for the left and right column of payment types.
            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildViewHolder(view)

                    if (position is OddmentPaymentTypeBinder.ViewHolder) {
                        val layoutManager = parent.layoutManager as GridLayoutManager
                        // Span index 0 is the left column, which gets ng_px30 on its outer edge
                        // and ng_px15 on its inner edge; the right column mirrors this, so the two
                        // inner insets meet between the cells.
                        if (layoutManager.spanSizeLookup.getSpanIndex(position.adapterPosition, spanCount) == 0) {
                            outRect.left = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px30)
                            outRect.right = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px15)
                        } else {
                            outRect.left = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px15)
                            outRect.right = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.ng_px30)
                        }
                    }
                }
            })
            setAdapter(this@SelectOddmentTypeFragment.adapter)
        }
    }

    private fun observeViewModel() {
        // Each non-null value rebuilds the whole list; a null value leaves the current list on
        // screen.
        requireViewModel().oddmentLiveData.observe(this, Observer { oddment ->
            oddment?.let {
                val data = mutableListOf<Any>()
                data.add(getString(R.string.ng_setting_auto_oddment_scope))
                // The payment types come from the view model when the value fires, not from the
                // emitted oddment.
                val paymentTypes = requireViewModel().paymentTypeList
                data.addAll(paymentTypes)
                data.add(getString(R.string.ng_setting_auto_oddment_type))
                data.add(OddmentTypeBinder.OddmentTypeItem(requireViewModel().oddmentTypes, requireViewModel().selectedOddmentType))
                adapter.setItems(data)
                adapter.notifyDataSetChanged()
                items.clear()
                items.addAll(data)
            }
        })
        arguments?.run {
            val commonSettingJson = getString("commonSetting")
            val oddmentJson = getString("oddment")
            // Both arguments are required; if either is missing or empty, this returns from
            // observeViewModel and the list stays empty.
            if (commonSettingJson.isNullOrEmpty() || oddmentJson.isNullOrEmpty()) {
                return
            }
            val commonSetting = GsonUtils.fromJson(commonSettingJson, Businesses.CommonSettingDefaultTO::class.java)
            val oddment = GsonUtils.fromJson(oddmentJson, Businesses.OddmentTO::class.java)
            // The observer reads the view model's other lists when it fires, so these are filled
            // before oddmentLiveData, which triggers it, is set last.
            requireViewModel().oddmentTypeMap.value = commonSetting.oddmentType
            requireViewModel().oddmentPaymentTypes.value = commonSetting.oddmentPaymentTypes
            requireViewModel().updateSelectedOddment(oddment)
            requireViewModel().oddmentLiveData.value = oddment
        }
    }

    /**
     * ViewModelProviders scopes the model to this fragment, so each requireViewModel call gets the
     * same instance.
     */
    protected fun createViewModel(): SelectOddmentTypeViewModel {
        return ViewModelProviders.of(this).get(SelectOddmentTypeViewModel::class.java)
    }

    /**
     * Page id sent with the payment-type click report.
     */
    override fun getPageCid(): String {
        return "c_eco_ng010039"
    }

    companion object {

    }
}
