/*
 * Shows paged picture URLs in a grid, with a full-width loading footer, and lets the user tick one
 * picture at a time. The paging base class supplies the URLs, and getItemCount and getItemViewType
 * add one footer slot after them. Each checkbox listener records the chosen keyword and position
 * in the adapter's fields and calls viewModel.setLoadingMore. It also posts a payload update to
 * the previously chosen row, which the payload bind path redraws with refreshChecked alone.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.arch.paging.PagedListAdapter
import android.os.Handler
import android.support.v7.util.DiffUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.PictureFooterBinding
import com.sankuai.ngboss.databinding.PictureItemBinding
import com.bumptech.glide.load.resource.drawable.GlideDrawable

class PictureAdapter(val viewModel: PictureViewModel) : PagedListAdapter<String, RecyclerView.ViewHolder>(StringDiffCallback()) {

    var selectedKeyword: String? = null
        private set

    /**
     * Starts at 0, so the first row is drawn as checked before any tap; clearSelection also
     * returns it to 0, while unticking the chosen row sets it to null.
     */
    var selectedPosition: Int? = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_LOADING) {
            val binding = PictureFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadingViewHolder(binding)
        }
        val binding = PictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isValidPosition(position)) {
            return
        }
        if (holder is PictureViewHolder) {
            holder.bindImage(getItem(position))
        }
    }

    /**
     * postItemChange sends a payload, so that path only syncs the checkbox and keeps the loaded
     * image.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!isValidPosition(position)) {
            return
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is PictureViewHolder) {
            holder.refreshChecked()
        }
    }

    /**
     * The bounds include the footer slot; the footer holder is then skipped by the holder type
     * checks in the bind methods.
     */
    private fun isValidPosition(position: Int) = position in 0 until itemCount

    override fun getItemViewType(position: Int): Int {
        // The last slot is always the footer: with 24 URLs itemCount is 25, and position 24 gets
        // VIEW_TYPE_LOADING.
        return if (position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no footer at all.
        return if (super.getItemCount() == 0) {
            0
        } else {
            super.getItemCount() + 1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Only a GridLayoutManager already set on the view gets this lookup: the footer takes
            // the full spanCount so it sits on its own row, and each picture takes one span.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        VIEW_TYPE_LOADING -> layoutManager.spanCount

                        else -> 1
                    }
                }
            }

        }
    }

    fun clearSelection() {
        selectedPosition = 0
        selectedKeyword = null
        viewModel.setLoadingMore(false)
    }

    inner class PictureViewHolder(val binding: PictureItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Setting isChecked in refreshChecked also fires this listener when a bound or
            // recycled row changes state, so clearing is limited to the row whose keyword and
            // position both match the recorded selection.
            binding.checkbox.setOnCheckedChangeListener { _, check ->
                val keyword = getItem(adapterPosition)
                if (check) {
                    selectedKeyword = keyword
                    // The old row is redrawn on a later message, because this listener can run
                    // inside onBindViewHolder through refreshChecked, and RecyclerView rejects
                    // notify calls during that pass.
                    selectedPosition?.let { postItemChange(it) }
                    selectedPosition = adapterPosition
                    viewModel.setLoadingMore(true)
                } else if (keyword.equals(selectedKeyword)) {
                    // 只有取消当前选中的图片时才清空选中状态
                    if (selectedPosition != null && selectedPosition == adapterPosition) {
                        selectedKeyword = null
                        selectedPosition = null
                        viewModel.setLoadingMore(false)
                    }
                }
            }
        }

        fun bindImage(url: String?) {
            // A null or empty URL leaves the holder's previous image and checkbox state untouched.
            if (TextUtils.isEmpty(url)) return

            // The checkbox stays disabled until Glide reports the image as loaded, so a picture
            // that failed or is still loading cannot be chosen.
            binding.checkbox.isEnabled = false
            Glide.with(binding.root.context).load(url)
                .placeholder(R.drawable.ng_img_normal_bg)
                .error(R.drawable.ng_img_normal_bg)
                .listener(object : RequestListener<String, GlideDrawable> {
                    // Returning false in both callbacks lets Glide still put the error or loaded
                    // drawable into the image view.
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        binding.checkbox.isEnabled = false
                        return false
                    }

                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        binding.checkbox.isEnabled = true
                        return false
                    }
                })
                .into(binding.image)

            refreshChecked()
        }

        fun refreshChecked() {
            // 当前位置与记录中的位置匹配，则选中
            binding.checkbox.isChecked = selectedPosition == adapterPosition
        }
    }

    /**
     * Handler() uses the calling thread's looper, and the Any() payload routes the update to the
     * refresh-only bind path.
     */
    private fun postItemChange(position: Int) {
        Handler().post {
            notifyItemChanged(position, Any())
        }
    }

    companion object {
        private const val VIEW_TYPE_LOADING = -1
    }

    class LoadingViewHolder(private val binding: PictureFooterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * key用url即可
     */
    class StringDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * The URL serves as both identity and content, so two equal URLs count as the same
         * unchanged item.
         */
        override fun areItemsTheSame(url1: String, url2: String) = url1 == url2

        override fun areContentsTheSame(url1: String, url2: String) = url1 == url2
    }
}
