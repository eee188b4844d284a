/*
 * Shows media folders in a RecyclerView list with one highlighted row, using ListAdapter so
 * submitted lists are diffed with MediaFolder's diff callback. A row click first moves
 * selectedPosition, which rebinds the old and new rows. The listener is told afterwards, so the
 * highlight has already moved when it runs. bind fills in the title, file count and highlight
 * background before it tries to load the cover through the config's image loader.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter

import android.content.Context
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.rms.common.kmp.mediapicker.R
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFolder
import com.sankuai.ng.rms.common.kmp.mediapicker.databinding.FolderItemBinding
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig

/**
 * 媒体文件夹适配器类。
 */
class ImageFolderAdapter internal constructor(
    /**
     * 适配器的上下文。
     */
    private val context: Context,
    /**
     * 适配器的配置。
     */
    private val config: PickerConfig
) : ListAdapter<MediaFolder, ImageFolderAdapter.FolderViewHolder>(MediaFolder.getDiffCallback()) {

    /**
     * 获取当前选中项的索引。
     */
    /**
     * 设置当前选中项的索引。
     */
    var selectedPosition: Int = 0
        set(position) {
            // Both the previous and the new row are rebound so that bind can repaint their
            // backgrounds. For example, moving from 0 to 3 refreshes rows 0 and 3, and setting the
            // same value refreshes that row twice.
            val oldPosition: Int = field
            field = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }

    /**
     * 获取此适配器的监听器。
     */
    /**
     * 设置此适配器的监听器。
     */
    var listener: ImageFolderChangeListener? = null

    /**
     * 当项目被点击时使用的监听器接口。
     */
    fun interface ImageFolderChangeListener {
        /**
         * 当设置了监听器的项目被点击或选择时调用此方法。
         *
         * @param view     视图
         * @param position 点击项目的位置
         */
        fun onImageFolderChange(view: View, position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FolderViewHolder = FolderViewHolder(
        FolderItemBinding.inflate(LayoutInflater.from(context), parent, false)
    )

    override fun onBindViewHolder(
        holder: ImageFolderAdapter.FolderViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), position)
    }

    /**
     * 项目的视图持有者类。
     */
    inner class FolderViewHolder(private val binding: FolderItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            binding.getRoot().setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The selection is updated before the listener is called, so a listener
                        // that reads selectedPosition already gets the clicked row.
                        this@ImageFolderAdapter.selectedPosition = getAdapterPosition()
                        listener?.onImageFolderChange(view, getAdapterPosition())
                    }
                }
            )
        }

        /**
         * 绑定数据。
         *
         * @param item     要绑定的数据
         * @param position 项目的位置
         */
        fun bind(item: MediaFolder, position: Int) {
            val folderName: String? = item.folderTitle
            // A null or empty title clears the view's text.
            if (!TextUtils.isEmpty(folderName)) {
                binding.folderName.setText(folderName)
            } else {
                binding.folderName.setText("")
            }
            // The count is the size of the folder's files list, formatted into the image_num
            // string resource.
            binding.imageSize.setText(
                context.getString(R.string.image_num)
                    .format(item.files.size)
            )
            // Each row compares its bound position with selectedPosition, which is why the setter
            // must rebind both affected rows.
            if (selectedPosition == position) {
                binding.getRoot().setBackgroundResource(R.color.bg_color)
            } else {
                binding.getRoot().setBackgroundResource(R.color.bg_black)
            }

            // A failed thumbnail load is only printed, and the text and background set above stay
            // in place.
            try {
                config.imageLoader.loadThumbnail(context, binding.coverImage, item.folderCover)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
