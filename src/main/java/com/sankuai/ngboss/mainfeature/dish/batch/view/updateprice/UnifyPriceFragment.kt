/*
 * Lets the user choose which other-price categories to set uniformly for a batch of dishes and
 * enter the new prices. UnifySettingPriceViewModel holds the full prices list and the chosen
 * selectedPrices. setupViews resets its price items and shows selectedPrices through a
 * MultiTypeAdapter built from OtherPriceAdapter rows. openSelectPage opens a multi-select page
 * over prices, and confirming there rewrites selectedPrices, blanks their prices, and refreshes
 * the title text and the list. The confirm button rejects an empty selection; otherwise it closes
 * the page and passes selectedPrices to the listener.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.FragmentUnifyPriceBinding
import com.sankuai.ngboss.mainfeature.common.select.SelectFragment
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UnifySettingPriceViewModel
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.ui.select.MultiSelectModel
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 统一设置其他价格
 */
class UnifyPriceFragment : BaseStateFragment(){

    /**
     * Receives the chosen price items, with whatever prices were entered, after the page has been
     * closed.
     */
    interface UpdatePriceListener {
        fun onPricesUpdated(selectedPrices: MutableList<OtherPriceItemVO>)
    }

    var viewCache: MutableMap<Int?, View>? = null
    private lateinit var binding: FragmentUnifyPriceBinding
    private val adapter: OtherPriceAdapter = OtherPriceAdapter()
    private val multiTypeAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private var listener: UpdatePriceListener? = null

    override fun obtainViewModel(): BaseViewModel? {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentUnifyPriceBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setFragment(this)
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        setTitle("统一设置价格")
        setRightText("确定")
        setRightButtonColor(ResourceUtils.getColor(R2.ColorRes.NGLinkColor))
        // Number of selected dishes from the arguments; it is 0 when there are no arguments or the
        // key is missing.
        val dish = arguments?.getInt("selectDishNumber") ?: 0
        binding.dishNumberText.setText(dish.toString())
        multiTypeAdapter.register(OtherPriceItemVO::class.java, adapter)
        binding.recyclerView.setAdapter(multiTypeAdapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        (getViewModel() as UnifySettingPriceViewModel).resetPriceItems()
        multiTypeAdapter.setItems((getViewModel() as UnifySettingPriceViewModel).selectedPrices)
        multiTypeAdapter.notifyDataSetChanged()
        setRightClickListener { v -> onConfirmClick(v) }
    }

    private fun onConfirmClick(v: View?) {
        // An empty selection only shows a toast and keeps the page open.
        if (CollectionUtils2.isEmpty((getViewModel() as UnifySettingPriceViewModel).selectedPrices)) {
            showToast("请输入要修改的价格")
        } else {
            finishWithResult((getViewModel() as UnifySettingPriceViewModel).selectedPrices)
        }
    }

    /**
     * Titles are joined with the default comma-and-space separator, so titles A and B give "A, B";
     * a null list gives an empty string.
     */
    fun joinSelectedTitles(): String {
        val selectedPrices: List<OtherPriceItemVO>? = (getViewModel() as UnifySettingPriceViewModel).selectedPrices
        if (selectedPrices != null) {
            return selectedPrices.joinToString(transform = { it.title.toString() })
        }
        return ""
    }

    fun openSelectPage() {
        val baseFragment: BaseFragment = startPage(SelectFragment::class.java, null)
        val selectFragment: SelectFragment = baseFragment as SelectFragment
        // A fresh model is built on every opening, so the view model's lists change only when the
        // picker is confirmed.
        val selectState: MultiSelectModel<OtherPriceItemVO> = MultiSelectModel<OtherPriceItemVO>()
        // 将当前选择的list 拷贝一份出来
        selectState.setItems((getViewModel() as UnifySettingPriceViewModel).prices)
        // Items already in selectedPrices start out checked in the picker.
        selectState.addAllItems((getViewModel() as UnifySettingPriceViewModel).selectedPrices)
        selectFragment.setSelectModel(
            selectState,
            "统一设置类别"
        )
        selectFragment.setButtonText("保存")
        // The lambda captures the model, so the confirm handler reads the choices made on the
        // picker page.
        selectFragment.setConfirmListener { onSelectionConfirmed(selectState) }
    }

    private fun onSelectionConfirmed(selectState: MultiSelectModel<OtherPriceItemVO>) {
        (getViewModel() as UnifySettingPriceViewModel).selectedPrices.clear()
        (getViewModel() as UnifySettingPriceViewModel).selectedPrices.addAll(selectState.selectedItems)
        // Every confirmed item has its price set to null, so confirming the picker again discards
        // prices typed for items that stay selected.
        clearPrices((getViewModel() as UnifySettingPriceViewModel).selectedPrices)

        binding.selectedTitlesText.setText(joinSelectedTitles())
        multiTypeAdapter.notifyDataSetChanged()
    }

    fun clearPrices(selectList: MutableList<OtherPriceItemVO>) {
        selectList.forEach() {
            it.price = null
        }
    }

    protected fun createViewModel(): UnifySettingPriceViewModel {
        return ViewModelProviders.of(this).get(UnifySettingPriceViewModel::class.java)
    }


    private fun finishWithResult(selectList: MutableList<OtherPriceItemVO>) {
        // The page is closed before the listener runs; with no listener set, the selection goes
        // nowhere.
        finishPage()
        this.listener?.onPricesUpdated(selectList)
    }

    fun clearViewCache() {
        // viewCache may be null, in which case nothing happens.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }


    companion object {


    }
}
