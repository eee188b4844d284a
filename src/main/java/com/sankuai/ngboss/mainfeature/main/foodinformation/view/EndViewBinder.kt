/*
 * Item binder for the footer row that closes the food information list once no pages remain. It
 * inflates the bottom layout and binds nothing, because the row has no data.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationSentinel
import me.drakeet.multitype.ItemViewBinder
import unnamed.FoodInformationListBottomBinding

class EndViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // createViewHolder already returns a RecyclerView.ViewHolder subclass, so this cast always
        // succeeds.
        return createViewHolder(layoutInflater, viewGroup) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts rely on this binder being registered only for FoodInformationSentinel, as
        // FoodInformationFragment registers it. Any other item type would throw
        // ClassCastException.
        bindViewHolder(holder as EndViewHolder, item as FoodInformationSentinel)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): EndViewHolder {
        val binding = FoodInformationListBottomBinding.inflate(inflater, parent, false)
        return EndViewHolder(binding)
    }

    /**
     * The footer is static, so binding leaves the holder as it was inflated.
     */
    protected fun bindViewHolder(holder: EndViewHolder, item: FoodInformationSentinel) {}

    inner class EndViewHolder(private val mBinding: FoodInformationListBottomBinding) : RecyclerView.ViewHolder(mBinding.root)
}
