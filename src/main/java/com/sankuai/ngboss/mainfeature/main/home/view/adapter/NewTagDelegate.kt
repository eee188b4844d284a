/*
 * Shows a single tappable cell whose new-tag image is visible or gone depending on a flag held by
 * the delegate. The click callback and the flag are both stored in fields and read later, at tap
 * time and at bind time.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.ItemNewTagBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.EmptyTO
import unnamed.BaseView

class NewTagDelegate(hostView: BaseView, private var showNewTag: Boolean) : BaseItemViewBinder<EmptyTO, NewTagDelegate.NewTagViewHolder>(hostView) {
    class NewTagViewHolder(private val binding: ItemNewTagBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * When this is null, tapping the cell does nothing. It is read on each tap, so it can be
     * replaced after holders exist.
     */
    private var onClickListener: (() -> Unit)? = null

    fun setOnClickListener(listener: (() -> Unit)?) {
        onClickListener = listener
    }

    /**
     * This only changes the field; holders already on screen update only when they are bound
     * again.
     */
    fun setShowNewTag(showNewTag: Boolean) {
        this.showNewTag = showNewTag
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NewTagViewHolder {
        val binding = ItemNewTagBinding.inflate(inflater, parent, false)
        val holder = NewTagViewHolder(binding)
        holder.itemView.setOnClickListener {
            onClickListener?.invoke()
        }
        return holder
    }

    override fun onBindViewHolder(holder: NewTagViewHolder, item: EmptyTO) {
        // The image is looked up by id on every bind, and its visibility follows the flag value at
        // that moment.
        holder.itemView.findViewById<ImageView>(R.id.iv_new_tag).visibility = if (showNewTag) View.VISIBLE else View.GONE
    }
}
