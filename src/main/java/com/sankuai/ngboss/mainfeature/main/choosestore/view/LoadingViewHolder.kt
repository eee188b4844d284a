package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.meituan.android.common.babel.BContextWrapper
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.LoadingItemBinding

class LoadingViewHolder(
    private var loadingView: View
) : RecyclerView.ViewHolder(loadingView) {

    private val binding: LoadingItemBinding = LoadingItemBinding.bind(itemView)
    /**
     * Loaded once per holder, at construction, from BContextWrapper.context rather than the item
     * view's context.
     */
    private val loadingAnimation: Animation = AnimationUtils.loadAnimation(
        BContextWrapper.context,
        R.anim.ng_loading_anim
    )

    fun startLoadingAnimation() {
        // Nothing is started when there is no context.
        if(BContextWrapper.context == null) return
        // The animation is attached only if the icon has none. It is started on every call so it
        // replays from the beginning.
        if (binding.loadingIcon.getAnimation() == null) {
            binding.loadingIcon.setAnimation(loadingAnimation);
        }
        binding.loadingIcon.startAnimation(loadingAnimation);
    }
}
