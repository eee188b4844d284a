/*
 * Shows one dish as a card with a two-column price grid and a trash icon. setData binds the dish,
 * puts sale, member and optional cost price rows into the dish's own item list, and gives that
 * list to the adapter. Whether rows already in those slots are overwritten depends on the add-dish
 * flag, so set that flag before setData.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.multidish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO

import unnamed.DividerItemDecoration
import unnamed.NgMultiDishViewBinding
import unnamed.OtherPriceAdapter
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import unnamed.R

class MultiPriceView(context: Context, set: AttributeSet?): RelativeLayout(context,set)  {

    val TAG = "MultiDishView"

    val mbinding: NgMultiDishViewBinding = NgMultiDishViewBinding.inflate(LayoutInflater.from(context), this, true);

    var mPriceData: ArrayList<OtherPriceItemVO> = ArrayList()
    var mData: MultiPriceVO = MultiPriceVO("")
    var mDelelte: OnGarbageClickListener? = null
    var mAdapter = OtherPriceAdapter(mPriceData)
    // 是否来源于从餐品库选中添加餐品
    private var fromAddDish = false;

    init {
        mbinding.dishList.layoutManager = NoScrollGridLayoutManager(context, 2)

        val decoration = DividerItemDecoration(context, 0)
        val drawable = context.resources.getDrawable(R.drawable.ng_recycler_hor_divider)

        decoration.setDivider(drawable)
        mbinding.dishList.addItemDecoration(decoration)
        mbinding.dishList.adapter = mAdapter
        // Taps do nothing until setDelete has supplied a listener.
        mbinding.dishImage.setOnClickListener {
            mDelelte?.onGarbageClick()
        }
    }

    fun setData(data: MultiPriceVO, editable: Boolean = false) {
        this.mData = data
        mbinding.setDish(data)
        mbinding.executePendingBindings()
        // This runs before the price rows are inserted, so only the dish's existing items are
        // marked; the new rows carry their own editable flags.
        mData.items.forEach {
            it.isOtherPriceEditable = data.otherPriceEditable
        }

        // 售价，会员价，成本价
        val price = OtherPriceItemVO("价格",  data.price, 0)
        price.type = data.type
        price.isSalePrice = true
        price.isSalePriceEditable = data.salePriceEditable

        val memberPrice = OtherPriceItemVO("会员价",  data.memberPrice, 0)
        memberPrice.type = data.type
        memberPrice.isMemBerPrice = true
        memberPrice.memberPriceEditable = data.memberPriceEditable

        val costPrice = OtherPriceItemVO("预估成本",  data.costPrice, 0)
        costPrice.type = data.type
        costPrice.isCostPrice = true
        costPrice.costPriceEditable = data.costPriceEditable

        // 添加到菜品详情数据index: 0  售价、1  会员价、2  成本价
        putPriceItem(price, 0)
        putPriceItem(memberPrice, 1)
        // When costPriceShown is false, slot 2 keeps whatever item already sits there.
        if (data.costPriceShown) putPriceItem(costPrice, 2)


        // The adapter receives the same list edited above, with the price rows first.
        mPriceData = mData.items

        mAdapter.setPrices(mPriceData)
        mAdapter.setEditable(editable)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 判断已有的价格是否包括当前价格项
     * @param priceItem OtherPriceItemVO 价格实体
     * @param index Int 位置
     */
    fun putPriceItem(priceItem: OtherPriceItemVO, index: Int) {
        // 不包括则添加
        if (!mData.items.contains(priceItem)) {
            // Checked with OtherPriceItemVO equality. A missing row is inserted and shifts later
            // items right; with an empty list, sale lands at 0, then member at 1. A row already
            // present causes the item at index to be replaced, unless fromAddDish is set.
            mData.items.add(index, priceItem)
        } else {
            // 来源于从餐品库添加餐品时不替换已有价格
            if (!fromAddDish) mData.items[index] = priceItem
        }

    }

    interface OnGarbageClickListener {
        fun onGarbageClick()
    }

    fun setDelete(onGarbageClickListener: OnGarbageClickListener) {
        this.mDelelte = onGarbageClickListener;
    }

    /**
     * 设置是否来源于从餐品库选中添加餐品
     */
    fun setFromAddDish(fromAddDish:Boolean){
        // Both setters write the flag that only putPriceItem reads.
        this.fromAddDish = fromAddDish
    }

    fun setSourceFromAddDish(fromAddDish: Boolean) {
        this.fromAddDish = fromAddDish
    }


}
