/*
 * Holds a loading row whose icon plays an animation loaded once, in the constructor.
 * startLoadingAnimation attaches that animation the first time and restarts it on every call,
 * reusing the same Animation object.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.LoadingItemBinding

class LoadingViewHolder(
    private var loadingView: View
) : RecyclerView.ViewHolder(loadingView) {

    private val binding: LoadingItemBinding = LoadingItemBinding.bind(itemView)
    /**
     * Loaded once per holder, at construction, from the item view's context.
     */
    private val loadingAnimation: Animation = AnimationUtils.loadAnimation(
        loadingView.context,
        R.anim.ng_loading_anim
    )

    fun startLoadingAnimation() {
        // The animation is attached only when none is present, so one already set on the icon is
        // not replaced.
        if (binding.loadingIcon.getAnimation() == null) {
            binding.loadingIcon.setAnimation(loadingAnimation);
        }
        binding.loadingIcon.startAnimation(loadingAnimation);
    }
}
