/*
 * Shows a paged grid of picture URLs with a loading footer after the last picture, and keeps a
 * single selected picture. The selection is held in selectedUrl and selectedPosition. Ticking a
 * box records it, schedules a payload redraw of the previous position so only that row's tick is
 * refreshed, and switches on the view model's loading trigger. A box is enabled only after Glide
 * has loaded its image. reset returns to the starting state, in which position 0 is selected.
 */
package unnamed

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.Glide
import android.arch.paging.PagedListAdapter
import android.os.Handler
import android.support.v7.util.DiffUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.dish.picture.PictureViewModel

internal class PictureAdapter(val viewModel: PictureViewModel) : PagedListAdapter<String, RecyclerView.ViewHolder>(PictureDiffCallback()) {

    class PictureDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A URL serves both as identity and as content, so two entries with equal URLs count as
         * unchanged.
         */
        override fun areItemsTheSame(url1: String, url2: String): Boolean = url1 == url2

        override fun areContentsTheSame(url1: String, url2: String): Boolean = url1 == url2
    }

    var selectedUrl: String? = null
        private set
    /**
     * Because this starts at 0, binding position 0 ticks its box. The tick listener then records
     * that picture's URL.
     */
    var selectedPosition: Int? = 0
        private set

    /**
     * With 20 loaded pictures the count is 21 and position 20 is the footer. An empty list gives
     * 0, so a lone footer never appears.
     */
    override fun getItemCount(): Int {
        // 加1是为了多一个loadingViewHolder展示加载
        return if (super.getItemCount() == 0) 0 else super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The last position is always the footer, whatever the paged list holds there.
            itemCount - 1 -> LOADING_ITEM
            else -> super.getItemViewType(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager is GridLayoutManager) {
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // loadingViewHolder占满整行
                    return if (getItemViewType(position) == LOADING_ITEM) gridLayoutManager.spanCount else 1
                }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isValidPosition(position)) {
            return
        }
        // The footer holder has nothing to bind.
        when (holder) {
            is PictureViewHolder -> holder.bind(getItem(position))
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LOADING_ITEM -> LoadingViewHolder(PictureFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PictureViewHolder(PictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!isValidPosition(position)) {
            return
        }
        // An empty payload list means a full bind. Any payload, such as the one posted by
        // postItemChanged, refreshes only the tick.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when (holder) {
                is PictureViewHolder -> holder.updateCheckState()
                else -> return
            }
        }
    }

    inner class PictureViewHolder(val binding: PictureItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                val currentUrl = getItem(adapterPosition)
                if (isChecked) {
                    selectedUrl = currentUrl
                    selectedPosition?.let { postItemChanged(it) }
                    // 更新选中项
                    selectedPosition = adapterPosition
                    // 触发加载
                    viewModel.setLoadingTrigger(true)
                } else {
                    // Only unticking the currently selected picture clears the selection.
                    // Unticking some other box during a rebind leaves the selection unchanged.
                    if (currentUrl == selectedUrl && selectedPosition == adapterPosition) {
                        selectedUrl = null
                        selectedPosition = null
                        // 不触发加载
                        viewModel.setLoadingTrigger(false)
                    }
                }
            }
        }

        fun bind(url: String?) {
            if (TextUtils.isEmpty(url)) return
            // The box stays disabled until the image is ready, and it also stays disabled if
            // loading fails.
            binding.checkBox.isEnabled = false
            Glide.with(binding.root.context)
                .load(url)
                .error(R.drawable.ng_img_normal_bg)
                .placeholder(R.drawable.ng_img_normal_bg)
                .listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        binding.checkBox.isEnabled =false
                        // Returning false lets Glide go on with its normal handling, so the error
                        // drawable is still shown.
                        return false
                    }

                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        binding.checkBox.isEnabled =true
                         return false
                    }

                }).into(binding.imageView)
            // A reused view may still show a tick for an earlier picture; clearing it lets the tick below set the URL.
            if (selectedUrl != url) binding.checkBox.isChecked = false
            updateCheckState()
        }

        fun updateCheckState() {
            // 更新选中状态
            binding.checkBox.isChecked = selectedPosition == adapterPosition
        }
    }

    class LoadingViewHolder(private val binding: PictureFooterItemBinding) : RecyclerView.ViewHolder(binding.root)

    private fun postItemChanged(position: Int) {
        /**
         * Posting to a Handler delays the notification until the current tick callback, which can
         * run inside a bind, has finished.
         */
        Handler().post { notifyItemChanged(position, Any()) }
    }

    private fun isValidPosition(position: Int): Boolean {
        return position in 0 until itemCount
    }

    /**
     * The selection goes back to position 0 and loading is switched off.
     */
    fun reset() {
        selectedUrl = null
        selectedPosition = 0
        viewModel.setLoadingTrigger(false)
    }

    companion object {
        /**
         * Differs from the default view type 0 that the superclass returns for pictures.
         */
        private const val LOADING_ITEM = -1
    }
}
