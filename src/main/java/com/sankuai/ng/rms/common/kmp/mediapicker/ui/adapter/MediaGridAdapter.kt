/*
 * Shows the picker's media grid, with an optional camera cell at adapter position 0, and maps
 * between adapter and data positions with a one-slot offset when that cell is shown. Assigning
 * items rebuilds an id-to-data-index map. Selection updates use that map to rebind only the rows
 * whose check state or order changed, passing the new order as an Int payload. Clicks, check-box
 * taps and long-press drags reach MediaGridListener as data positions, and each drag callback gets
 * the selection from before the drag.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ng.common.log.LogHelper
import com.sankuai.ng.rms.common.kmp.mediapicker.R
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaFile
import com.sankuai.ng.rms.common.kmp.mediapicker.data.model.MediaType
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaSelection
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.view.GestureRecyclerView
import com.sankuai.ng.rms.common.kmp.mediapicker.utils.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaGridAdapter(
    private val context: Context,
    private val config: PickerConfig,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<MediaGridAdapter.CameraViewHolder>() {

    var items: List<MediaFile> = ArrayList()
        set(newList) {
            field = newList
            // The map is built in a coroutine launched on the Main dispatcher. associate keeps the
            // last index for a repeated id, so items A(id 7) and B(id 9) give {7→0, 9→1}.
            coroutineScope.launch(Dispatchers.Main) {
                positionMap = items.withIndex().associate { it.value.id to it.index }
            }
            notifyDataSetChanged()
        }

    var selection: MediaSelection = MediaSelection(emptyList(), config)
        set(value) {
            // The old selection is kept so that rows which were deselected can be found and
            // repainted too.
            val oldSelection = field
            field = value
            updateSelectionChanges(oldSelection, value)
        }

    /**
     * Keys are MediaFile ids and values are data positions, not adapter positions.
     */
    private var positionMap: Map<Long, Int> = emptyMap()

    var listener: MediaGridListener? = null

    /**
     * 列表实际位置转相册item位置
     */
    fun toAdapterPosition(position: Int): Int {
        // With the camera cell shown, data position 0 is adapter position 1; otherwise the two are
        // equal.
        return if (config.isShowCamera) position + 1 else position
    }

    /**
     * 相册item位置转列表实际位置
     */
    fun toDataPosition(position: Int): Int {
        // With the camera cell shown, adapter position 0 maps to -1, which DragSelectListener
        // clamps to 0.
        return if (config.isShowCamera) position - 1 else position
    }

    private fun updateSelectionChanges(oldSelection: MediaSelection, newSelection: MediaSelection) {
        // Previously selected rows are first marked -1 (unchecked), then newly selected rows
        // overwrite that with their order index, so a file in both selections keeps only its new
        // order. For example, with the camera shown, A at data 0 and B at data 1, old [A] and new
        // [B, A] give {0→1, 1→0}. Adapter rows 1 and 2 then get payloads 1 and 0. Files missing
        // from positionMap are skipped.
        val changedItems = mutableMapOf<Int, Int>()
        oldSelection.forEach { mediaFile ->
            positionMap[mediaFile.id]?.also {
                changedItems[it] = -1
            }
        }
        newSelection.forEachIndexed { index, mediaFile ->
            positionMap[mediaFile.id]?.also {
                changedItems[it] = index
            }
        }
        changedItems.forEach { (position, selectionOrder) ->
            notifyItemChanged(toAdapterPosition(position), selectionOrder)
        }
    }


    /**
     * View type 1 is the camera cell and 2 is a media cell; onCreateViewHolder and
     * onBindViewHolder branch on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (config.isShowCamera && position == 0) {
            1//相机item
        } else {
            2//普通item
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the camera cell when it is shown, so 10 files give 11 rows.
        return toAdapterPosition(items.size)
    }

    fun getMediaFile(position: Int): MediaFile? {
        // Returns null only for the camera cell; other positions are shifted back to index items.
        return if (config.isShowCamera && position == 0) {
            null
        } else {
            items[toDataPosition(position)]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_recyclerview_camera, parent, false
                )
                CameraViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_recyclerview_media, parent, false
                )
                MediaItemViewHolder(view)
            }

            else -> error("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // getMediaFile returns null only at the camera cell, which returns early below, so media
        // rows always get a file.
        val mediaFile = getMediaFile(position)
        if (viewType != 2) {
            return
        }
        val mediaHolder = holder as MediaItemViewHolder
        mediaHolder.bind(mediaFile!!)
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int, payloads: List<Any>) {
        // Only the newest payload is read. An Int comes from updateSelectionChanges and only
        // targets media rows, because those positions pass through toAdapterPosition. Anything
        // else falls back to a full bind.
        val payload = payloads.lastOrNull()
        if (payload is Int) {
            (holder as MediaItemViewHolder).updateCheckState(payload)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    open inner class CameraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Media cells replace this listener in their own init, which runs after this one, so
            // only the camera cell reports onCameraClick.
            itemView.setOnClickListener {
                listener?.onCameraClick(it)
            }
        }
    }

    inner class MediaItemViewHolder(itemView: View) : CameraViewHolder(itemView) {
        /**
         * Each view property calls findViewById on every access rather than caching the view.
         */
        private val imageView: ImageView
            get() = itemView.findViewById(R.id.iv_item_image)

        private val checkView: ImageView
            get() = itemView.findViewById(R.id.iv_item_check)

        private val gifView: ImageView
            get() = itemView.findViewById(R.id.iv_item_gif)

        private val videoInfoLayout: LinearLayout
            get() = itemView.findViewById(R.id.ll_item_videoInfo)

        private val durationView: TextView
            get() = itemView.findViewById(R.id.tv_item_videoDuration)

        private val orderView: TextView
            get() = itemView.findViewById(R.id.tv_item_check_order)

        init {
            //item点击区域
            itemView.setOnClickListener {
                listener?.onItemClick(it, toDataPosition(adapterPosition))
            }
            //选择框点击区域
            itemView.findViewById<View>(R.id.v_item_check_clickarea).setOnClickListener {
                listener?.onCheckClick(it, toDataPosition(adapterPosition), selection)
            }
        }

        fun bind(mediaFile: MediaFile) {
            // indexOf gives -1 for an unselected file, which updateCheckState shows as unchecked.
            val selectionOrder = selection.indexOf(mediaFile)
            updateCheckState(selectionOrder)
            try {
                config.imageLoader.loadThumbnail(context, imageView, mediaFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            gifView.visibility =
                if (mediaFile.mime.lowercase() == "image/gif") View.VISIBLE else View.GONE
            //视频
            if (mediaFile.type == MediaType.VIDEO) {
                videoInfoLayout.visibility = View.VISIBLE
                durationView.text = DisplayUtils.formatDuration(mediaFile.duration)
            } else {
                videoInfoLayout.visibility = View.GONE
            }
        }

        fun updateCheckState(selectionOrder: Int) {
            // A selected cell is dimmed with MASK_COLOR and shows its 1-based order, so selection
            // index 0 displays "1".
            if (selectionOrder >= 0) {
                imageView.setColorFilter(MASK_COLOR)
                checkView.setImageResource(R.drawable.drawable_checkbox_checked)
                orderView.text = "${selectionOrder + 1}"
            } else {
                imageView.colorFilter = null
                checkView.setImageResource(R.drawable.drawable_checkbox_default)
                orderView.text = ""
            }
        }
    }

    inner class DragSelectListener : GestureRecyclerView.DragListener {
        private var selectionBeforeDrag: MediaSelection? = null
        private val TAG: String = "DragSelectGestureListener"

        override fun canStartDrag(view: View, position: Int): Boolean {
            // Drag selection is turned off when only one file may be chosen.
            if (config.maxCount == 1) {
                return false
            }
            // The selection at drag start is kept so that every later callback passes the same
            // starting selection, not one the drag has already changed.
            selectionBeforeDrag = selection
            // A drag that starts on the camera cell maps to -1 and is clamped to data position 0.
            // Start and end are equal here because nothing has been dragged yet.
            val dragStartPosition = maxOf(0, toDataPosition(position))
            LogHelper.debug(
                TAG,
                "开始一次长按拖动选择，" + "dragStartPosition=" + dragStartPosition + "，" + "selectionBeforeDrag=" + selectionBeforeDrag
            )
            listener?.onDragSelect(
                view, dragStartPosition, dragStartPosition, selectionBeforeDrag ?: MediaSelection(
                    emptyList(), config
                )
            )
            return true
        }

        override fun onDragMove(view: View, position: Int, startPosition: Int) {
            val dragStartPosition = maxOf(0, toDataPosition(startPosition))
            // Both ends are recomputed from adapter positions on each move; for example, with the
            // camera shown, start 3 and current 7 become 2 and 6.
            val lastDragEndPosition = maxOf(0, toDataPosition(position))
            LogHelper.debug(
                TAG,
                "长按拖动选择，" + "dragStartPosition=" + dragStartPosition + "，" + "lastDragEndPosition=" + lastDragEndPosition + "，" + "selectionBeforeDrag=" + selectionBeforeDrag
            )
            listener?.onDragSelect(
                view, dragStartPosition, lastDragEndPosition, selectionBeforeDrag ?: MediaSelection(
                    emptyList(), config
                )
            )
        }

        override fun onDragEnd(view: View?, position: Int, startPosition: Int) {
            val dragStartPosition = maxOf(0, toDataPosition(startPosition))
            val lastDragEndPosition = maxOf(0, toDataPosition(position))
            LogHelper.debug(
                TAG,
                "结束一次长按拖动选择，" + "dragStartPosition=" + dragStartPosition + "，" + "lastDragEndPosition=" + lastDragEndPosition + "，" + "selectionBeforeDrag=" + selectionBeforeDrag
            )
            listener?.onDragEnd(
                view, dragStartPosition, lastDragEndPosition, selectionBeforeDrag ?: MediaSelection(
                    emptyList(), config
                )
            )
            // Cleared so that the next drag takes a fresh snapshot in canStartDrag.
            selectionBeforeDrag = null
        }
    }


    interface MediaGridListener {
        fun onItemClick(view: View, position: Int)

        fun onCheckClick(view: View, position: Int, selection: MediaSelection)

        fun onDragSelect(view: View, startPosition: Int, endPosition: Int, selection: MediaSelection)

        fun onDragEnd(view: View?, startPosition: Int, endPosition: Int, selection: MediaSelection)

        fun onCameraClick(view: View)
    }

    companion object {
        private val MASK_COLOR: Int = Color.parseColor("#77000000")
    }
}
