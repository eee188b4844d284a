/*
 * Edits the list of discount rules. Each row shows a title, a discount rate input and its own
 * nested dish list. Rows can be added or deleted, and a rate entered in a dialog is written into
 * the row's input and onto every dish in its nested list. Removing a dish in the nested adapter
 * also removes it from the rule's dishList and refreshes the count. Click handlers capture the
 * position they were bound with, so structural changes rebind rows to keep those positions
 * current.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.KeyboardUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.databinding.GoodsDiscountRuleItemBinding
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountDialog
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.indexOfDish
import com.sankuai.ngboss.ui.utils.ClickDebouncer

/**
 * 折扣规则列表Adapter
 */
class GoodsDiscountRuleAdapter : RecyclerView.Adapter<GoodsDiscountRuleAdapter.RuleViewHolder>() {

    /**
     * The entries are the same rule objects passed to the rules setter, so edits made here show up
     * in the caller's items.
     */
    private val ruleList = ArrayList<GoodsDiscountRuleItemVO>()

    private var listener : RuleRateListener? = null

    var rules: List<GoodsDiscountRuleItemVO>
        get() = ruleList
        set(data) {
            ruleList.clear()
            ruleList.addAll(data)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ng_goods_discount_rule_item, parent, false)
        return RuleViewHolder(view)
    }

    override fun getItemCount(): Int = ruleList.size

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        if (position !in 0..(ruleList.size-1)) {
            return
        }
        // Titles are 1-based: position 0 is titled 规则 1.
        holder.bindRule(position, "规则 ${position + 1}")
    }

    /**
     * The new rule has no rate and an empty dish list.
     */
    fun addRule() {
        val rule = GoodsDiscountRuleItemVO(null, ArrayList())
        ruleList.add(rule)
        notifyItemInserted(ruleList.size - 1)
        // Rule 0 was bound while it was alone, so its delete button was hidden.
        if (ruleList.size  == 2) {
            // 添加第二条规则时，第一条规则的删除按钮变为可见
            notifyItemChanged(0)
        }
    }

    fun setRuleRateListener(callback: RuleRateListener) {
        listener = callback
    }

    inner class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mBinding = GoodsDiscountRuleItemBinding.bind(itemView)

        /**
         * Each holder has one nested adapter, which is reused when the holder is bound to another
         * rule.
         */
        private val dishAdapter = GoodsDiscountDishAdapter()

        init {
            setupInputType()
        }


        private fun setupInputType() {
            mBinding.rateInput.setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        fun bindRule(position: Int, title: String) {
            mBinding.ruleItem = ruleList[position]
            mBinding.title = title
            mBinding.executePendingBindings()

            // 不止一条规则时才出现规则删除按钮
            if (ruleList.size > 1) {
                mBinding.deleteRuleButton.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift.
                mBinding.deleteRuleButton.visibility = View.INVISIBLE
            }

            // 第1条数据不展示折扣删除按钮 从第2条数据开始 需要大于1条数据才能实现删除功能
            if (ruleList.size > 1 && position >= 1 && position <= ruleList.size-1) {
                // The upper bound always holds for a bound position, so this means "more than one
                // rule and not the first row". With 3 rules, rows 1 and 2 show the button.
                mBinding.discountDeleteButton.visibility = View.VISIBLE
            } else {
                mBinding.discountDeleteButton.visibility = View.GONE
            }

            setupDishList(position)

            // A new listener is set on every bind and uses that bind's position.
            mBinding.deleteRuleButton.setOnClickListener {
                if (ClickDebouncer.isFastClick()) {
                    return@setOnClickListener
                }
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // A full refresh rebinds every row. Later rows get their new titles and positions,
                // and the delete button hides once only one rule is left.
                ruleList.removeAt(position)
                notifyDataSetChanged()
            }

            mBinding.confirmRateButton.setOnClickListener {
                if (mBinding.rateInput.text == "") {
                    ToastUtils.showToast(mBinding.root, "请输入折扣率")
                    return@setOnClickListener
                }
                listener?.onRateEdit(position, ruleList[position])
            }
            setupTouch()
        }

        private fun setupDishList(position: Int) {
            // These settings are reapplied on each bind. Animations are off, and nested scrolling
            // is disabled so the outer list does the scrolling.
            mBinding.dishRecyclerView.run {
                adapter = dishAdapter
                layoutManager = LinearLayoutManager(itemView.context)
                itemAnimator = null
                isNestedScrollingEnabled = false
            }

            // Only valid dishes are shown, in a mutable copy separate from the rule's dishList.
            val list = PromotionUtils.validDishes(ruleList[position].dishList).toMutableList()

            // The hint appears only when the rule has dishes but none are valid. A rule with no
            // dishes shows the empty list instead.
            if (list.isEmpty() && ruleList[position].dishList.isNotEmpty()) {

                mBinding.invalidDishHint.visibility = View.VISIBLE
                mBinding.dishRecyclerView.visibility = View.GONE
                dishAdapter.dishes = list

            } else {
                mBinding.invalidDishHint.visibility = View.GONE
                mBinding.dishRecyclerView.visibility = View.VISIBLE

                dishAdapter.dishes = list
            }

            dishAdapter.setDishRemovedListener(object : GoodsDiscountDishAdapter.DishRemovedListener {
                override fun onDishRemoved(dishId: Long) {

                    // The !! relies on ruleItem having been set in bindRule before this method
                    // runs. Removing by id keeps the rule's list in step with the adapter's copy,
                    // and the count shows the size after removal.
                    val item = mBinding.ruleItem
                    val index = indexOfDish(item!!.dishList, dishId)
                    if (index != RecyclerView.NO_POSITION) {
                        item.dishList.removeAt(index)
                    }
                    mBinding.dishCountText.text = "折扣菜品(${item.dishList.size})"
                }
            })
        }

        private fun setupTouch() {
            // Releasing a touch on the input opens a new rate dialog each time and consumes the
            // event; other touch actions pass through.
            mBinding.rateInput.editText.setOnTouchListener(View.OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        val dialog = createRateDialog()
                        dialog.show()

                        // The keyboard follows focus of the dialog's edit field: shown on gain,
                        // hidden on loss.
                        dialog.findViewById<EditText>(R.id.ng_category_discount_dialog_edit).onFocusChangeListener =
                                View.OnFocusChangeListener { view, hasFocus ->
                                    if (hasFocus) {
                                        KeyboardUtils.showKeyboard(view, 1)
                                    } else {
                                        KeyboardUtils.hideKeyboard(view)
                                    }
                                }
                         true
                    }
                    else -> false
                }
            })

        }

        private fun createRateDialog() : CategoryDiscountDialog {

            return CategoryDiscountDialog.Builder()
                    .setTitle("设置折扣率")
                    .setMessage("")
                    .withConfirmListener(object : CategoryDiscountDialog.ConfirmClickListener {
                        override fun onConfirm(discountRate: String, dialog: Dialog) {

                            // An empty rate is rejected only when the rule has no dishes, and the
                            // dialog stays open. With dishes, an empty rate clears the input, and
                            // applyRate then does nothing.
                            if (discountRate.isEmpty() && CollectionUtils2.isEmpty(dishAdapter.dishes)) {
                                return
                            }

                            val editText : EditText? = dialog.findViewById(R.id.ng_category_discount_dialog_edit)
                            KeyboardUtils.hideKeyboard(editText)

                            mBinding.rateInput.setText(discountRate)
                            dialog.dismiss()

                            applyRate()
                        }
                    })
                    .withCancelListener { dialog ->
                        val editText : EditText? = dialog.findViewById(R.id.ng_category_discount_dialog_edit)
                        KeyboardUtils.hideKeyboard(editText)

                        dialog.dismiss()
                    }
                    .create(itemView.context)
        }

        /**
         * For example, input "85" sets discountRate 85 on each shown dish, while dishes left out
         * as invalid are not changed. Text that does not parse gives the fallback 0.
         */
        private fun applyRate() {
            if (TextUtils.isEmpty(mBinding.rateInput.text)) {
                return
            }
            val rate = NumberUtils.parseInt(mBinding.rateInput.text, 0)
            dishAdapter.dishes.forEach {
                it.item.discountRate = rate
            }
            dishAdapter.notifyDataSetChanged()
        }
    }

    interface RuleRateListener {
        fun onRateEdit(position: Int, ruleItem: GoodsDiscountRuleItemVO)
    }
}
