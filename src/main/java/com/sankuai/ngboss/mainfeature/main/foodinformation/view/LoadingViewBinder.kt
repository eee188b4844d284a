/*
 * Item binder for the placeholder row shown at the list's end while more pages may load. Each
 * holder loads ng_loading_anim and starts it on its loadMore view when the holder is created.
 * Binding does nothing, so a recycled holder is not restarted by a bind.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationPlaceholder
import me.drakeet.multitype.ItemViewBinder
import unnamed.FoodInformationLoadMoreBinding

class LoadingViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(layoutInflater, viewGroup) as RecyclerView.ViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts rely on this binder being registered only for FoodInformationPlaceholder, as
        // FoodInformationFragment registers it.
        bindViewHolder(holder as LoadingViewHolder, item as FoodInformationPlaceholder)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadingViewHolder {
        val binding = FoodInformationLoadMoreBinding.inflate(inflater, parent, false)
        return LoadingViewHolder(binding)
    }

    protected fun bindViewHolder(holder: LoadingViewHolder, item: FoodInformationPlaceholder) {}

    inner class LoadingViewHolder(private val mBinding: FoodInformationLoadMoreBinding) : RecyclerView.ViewHolder(mBinding.root) {

        init {
            // Each holder loads its own Animation instance, so holders do not share animation
            // state.
            var animation = AnimationUtils.loadAnimation(mBinding.root.context, R.anim.ng_loading_anim)
            // The view's animation is assigned only when none is attached. The next line then
            // starts the newly loaded animation in either case.
            if (mBinding.loadMore.animation == null) {
                mBinding.loadMore.animation = animation
            }
            mBinding.loadMore.startAnimation(animation)
        }
    }
}
