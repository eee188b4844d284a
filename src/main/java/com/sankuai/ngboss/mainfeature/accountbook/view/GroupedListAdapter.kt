/*
 * Shows a flat list of LayerItem in which parent headers are followed by child rows, and reorders
 * children when GroupDragCallback reports drags. onBindViewHolder and getItemViewType choose the
 * holder from LayerItem.isParent. moveItem instead assumes a header at every index that is a
 * multiple of rowsPerGroup * columnsPerGroup + 1, which is 9. It splits items into headers and
 * children, shifts the dragged child within the child list and rebuilds items so headers return to
 * those indices.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.accountbook.model.vo.LayerItem
import java.util.Collections

class GroupedListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = ArrayList<LayerItem>()
    /**
     * With columnsPerGroup this gives 8 children per group, so moveItem places a header every 9
     * positions.
     */
    private var rowsPerGroup = 4
    private var columnsPerGroup = 2

    private val parentViewType = 1
    private val childViewType = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == parentViewType) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ng_double_layer_parent_item, parent, false)
            return ParentViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ng_double_layer_child_item, parent, false)
            return ChildViewHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParentViewHolder) {
            holder.parentNameView.text = items[position].layerName
        } else if (holder is ChildViewHolder) {
            holder.childNameView.text = items[position].layerName
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isParent) parentViewType else childViewType
    }

    /**
     * Keeps the caller's list itself, so later reordering by moveItem also changes that list.
     */
    fun setItems(datas: ArrayList<LayerItem>) {
        this.items = datas
        notifyDataSetChanged()
    }

    fun getItems(): List<LayerItem>? {
        return this.items
    }

    /**
     * 核心逻辑：处理拖拽后的数据交换，确保分组结构不被破坏
     */

    /**
     * 交换元素
     */
    fun moveItem(from: Int, to: Int) {
        // With the defaults this is 9, so indices 0, 9 and 18 are headers and all other indices
        // are children.
        val decorationInterval = rowsPerGroup * columnsPerGroup + 1
        val headers = ArrayList<LayerItem>()
        val contents = ArrayList<LayerItem>()

        //分组逻辑,将所有parent数据 和 child数据区别开
        for (i in items.indices) {
            if (i % decorationInterval == 0) {
                headers.add(items[i])
            } else {
                contents.add(items[i])
            }
        }
        // Group index of each position; for example, from=3 is in group 0 and to=12 is in group 1.
        var fromDragPosition = from / (rowsPerGroup * columnsPerGroup + 1)
        var toDragPosition = to / (rowsPerGroup * columnsPerGroup + 1)

        //位置 - 当前组数(0开始) =  child实际位置
        fromDragPosition = from - (fromDragPosition + 1)
        toDragPosition = to - (toDragPosition + 1)

        // Adjacent swaps move the dragged child to the target slot and shift the children in
        // between by one, so from 2 to 10 the children at 3..10 move back one place.
        if (fromDragPosition < toDragPosition) {
            var i = fromDragPosition
            while (i < toDragPosition) {
                Collections.swap(contents, i, i + 1)
                i += 1
            }
        } else {
            var i = fromDragPosition
            while (i >= toDragPosition + 1) {
                Collections.swap(contents, i, i - 1)
                i -= 1
            }
        }
        val size = items.size
        items.clear()
        //根据数据下标生成新数据
        for (i in 0 until size) {
            if (i % decorationInterval == 0) {
                items.add(headers[i / decorationInterval])
            } else {
                // Index i takes child i-(i/9+1); for example, index 12 takes child 10.
                items.add(contents[i - (i / decorationInterval + 1)])
            }
        }
        // One move notification matches the data change, because the dragged item moved from one
        // slot to the other and the rows between them shifted by one.
        notifyItemMoved(from, to)
    }


}
