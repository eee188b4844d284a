/*
 * Edits two purchase limits held in one PurchaseLimitTO: a per-order goods count and a
 * per-same-goods count. The object comes from JSON under the "purchaseLimit" argument and is bound
 * to the layout. Each limit has a wheel dialog that switches it between unlimited (null) and
 * limited (a number). onConfirmClick checks the pair of values before passing the object to the
 * confirm listener. The listener receives the same instance the dialogs and bindings change, not a
 * copy.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.databinding.FragmentPurchaseLimitBinding
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.LimitTypeItem
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener

class PurchaseLimitFragment : BaseStateFragment() {

    private lateinit var binding: FragmentPurchaseLimitBinding
    private var confirmListener: ((PurchaseLimitTO) -> Unit)? = null
    val viewCache = mutableMapOf<Int, View>()

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    /**
     * This single instance is shared by the bindings, both dialog callbacks and onConfirmClick, so
     * it is changed in place.
     */
    private var purchaseLimit = PurchaseLimitTO()

    fun setConfirmListener(listener: ((PurchaseLimitTO) -> Unit)?) {
        this.confirmListener = listener
    }

    override fun getPageCid(): String {
        return "c_eco_ot3e2127"
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPurchaseLimitBinding.inflate(inflater, container, false)
        setupViews()
        // This runs after setupViews because it assigns binding.purchaseLimit and binding.handler,
        // which the layout needs before it can show values or send clicks.
        loadArguments()

        return binding.root
    }

    private fun setupViews() {
        setTitle(getString(R.string.ng_promotion_limit_title))
        // 设置输入法类型为数字
        binding.sameGoodsLimitView.inputType = InputType.TYPE_CLASS_NUMBER
        binding.orderLimitView.inputType = InputType.TYPE_CLASS_NUMBER

        // One watcher serves both fields, so an edit to either field clears any field that reads
        // exactly "0". This keeps zero from being stored as a limit.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 如果输入为0，则置空
                if (binding.sameGoodsLimitView.text == "0") {
                    binding.sameGoodsLimitView.text = ""
                }
                if (binding.orderLimitView.text == "0") {
                    binding.orderLimitView.text = ""
                }
            }
        }

        binding.sameGoodsLimitView.addTextWatcher(textWatcher)
        binding.orderLimitView.addTextWatcher(textWatcher)
    }

    private fun loadArguments() {
        val argumentsBundle = arguments
        if (argumentsBundle != null) {
            val limitJson = argumentsBundle.getString(EXTRA_PURCHASE_LIMIT)
            if (limitJson != null) {
                // When the JSON cannot be parsed, a default PurchaseLimitTO is used, so the fields
                // start empty.
                purchaseLimit = JsonUtils2.fromJson(limitJson, PurchaseLimitTO::class.java) ?: PurchaseLimitTO()
            }
        }

        binding.purchaseLimit = purchaseLimit
        binding.handler = this
    }

    fun showOrderLimitDialog() {
        StatisticTracker.trackClick("b_eco_dcj6wcn4_mc", pageCid)

        // Wheel index 0 means unlimited (null) and index 1 means limited.
        val selectedIndex = if (purchaseLimit.goodsCountForOrder == null) 0 else 1
        val title = getString(R.string.ng_promotion_order_limit_dialog_title)

        showLimitDialog(title, selectedIndex) { isLimit ->
            purchaseLimit.goodsCountForOrder = if (isLimit) {
                // When the order limit is switched on without a count, it is set to -1.
                // onConfirmClick then rejects it with the no-count toast until a real number is
                // entered.
                purchaseLimit.goodsCountForOrder ?: -1
            } else {
                null
            }
            // The object is reassigned to the binding so the layout shows the changed limit.
            binding.purchaseLimit = purchaseLimit
        }
    }

    fun trackFinClick() {
        StatisticTracker.trackClick("b_eco_fin0bmcc_mc", pageCid)
    }

    fun trackOrderClick() {
        StatisticTracker.trackClick("b_eco_or9j0q17_mc", pageCid)
    }

    fun showSameGoodsLimitDialog() {
        StatisticTracker.trackClick("b_eco_mrwjbbbu_mc", pageCid)

        val selectedIndex = if (purchaseLimit.goodsCountForSame == null) 0 else 1
        val title = getString(R.string.ng_promotion_goods_limit_dialog_title)

        showLimitDialog(title, selectedIndex) { isLimit ->
            purchaseLimit.goodsCountForSame = if (isLimit) {
                // Unlike the order limit, the same-goods limit defaults to 1 when it is switched
                // on, so it passes the negative check at once.
                purchaseLimit.goodsCountForSame ?: 1
            } else {
                null
            }
            binding.purchaseLimit = purchaseLimit
        }
    }

    private fun showLimitDialog(title: String, selectedIndex: Int, callback: (Boolean) -> Unit) {
        // If the fragment is detached, no dialog is shown and the callback never runs.
        val context = this.context ?: return

        val limitTypeItemWheelAdapter = LimitTypeItemWheelAdapter(1)

        WheelBottomDialog<LimitTypeItem>(context).apply {
            setWheelTitle(title)
            setDataSource(limitTypeItemWheelAdapter, false, 0)
            setSelectedIndices(intArrayOf(selectedIndex))
            setWheelConfirmListener(
                LimitTypeSelectListener(callback)
            )
            show()
        }
    }

    private class LimitTypeSelectListener(
        private val callback: (Boolean) -> Unit
    ) : WheelConfirmListener<LimitTypeItem> {

        override fun onConfirm(types: ArrayList<LimitTypeItem>, dialog: Dialog) {
            // Only the first selected item is read; the callback gets true when its id matches
            // LIMIT_TYPE.
            val type = types[0]
            callback(type.id == LimitTypeItem.LIMIT_TYPE.id)
            dialog.dismiss()
        }

        override fun onCancel() {}
    }

    fun onConfirmClick() {
        StatisticTracker.trackClick("b_eco_2rq1ziu3_mc", pageCid)
        // A null limit counts as 0 here, so only a negative placeholder such as -1 triggers the
        // no-count toast.
        val orderLimit = purchaseLimit.goodsCountForOrder ?: 0
        val sameLimit = purchaseLimit.goodsCountForSame ?: 0

        if (orderLimit < 0 || sameLimit < 0) {
            showToast(getString(R.string.ng_promotion_limit_no_count_toast))
            return
        }

        // Elvis binds tighter than >=, so the order count is compared with the same-goods count or
        // 0. For example, order 5 and same 3 confirms, order 2 and same 3 shows the limit toast,
        // and a null order limit always confirms.
        if (purchaseLimit.goodsCountForOrder == null || purchaseLimit.goodsCountForOrder!! >= purchaseLimit.goodsCountForSame ?: 0) {
            confirmListener?.invoke(purchaseLimit)
        } else {
            showToast(getString(R.string.ng_promotion_limit_toast))
        }
    }

    protected fun createViewModel(): StateViewModel {
        return ViewModelProviders.of(this).get(StateViewModel::class.java)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        private const val EXTRA_PURCHASE_LIMIT = "purchaseLimit"
    }
}
