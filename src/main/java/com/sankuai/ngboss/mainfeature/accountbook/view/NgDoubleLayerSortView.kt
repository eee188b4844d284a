/*
 * Shows grouped items as one flat grid list and turns the adapter's order back into groups.
 * setData flattens each group into a header entry followed by its children. It installs a grid
 * layout in which headers span a whole row. The view also attaches an ItemTouchHelper driven by
 * ItemMoveCallback on the same adapter. getData then walks the adapter's current items and
 * rebuilds one child list per header. It resolves each child back to the original ChildItem
 * objects by name, and the result replaces mDatas.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.DoubleLayerAdapter
import unnamed.ItemMoveCallback
import com.sankuai.ngboss.mainfeature.accountbook.model.vo.ChildItem
import com.sankuai.ngboss.mainfeature.accountbook.model.vo.LayerGroup
import unnamed.LayerInfo
import unnamed.NgDoubleLayerSortViewBinding
import com.sankuai.ngboss.baselibrary.utils.StringUtils
class NgDoubleLayerSortView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    /**
     * Source groups: set by setData and replaced by the rebuilt groups on each getData call.
     */
    var mDatas: List<LayerGroup> = ArrayList()
    /**
     * Flattened header-and-child list handed to both the adapter and the span lookup.
     */
    val mSortDatas: ArrayList<LayerInfo> = ArrayList()
    var mWidthNum: Int = 4
    var mLineNum: Int = 2

    /**
     * Gives header entries the full row width and every child one column. With widthNum 4, a
     * header takes all 4 spans and children fill rows of 4.
     */
    class LayerSpanSizeLookup(
            private val widthNum: Int, private val lineNum: Int, private val datas: List<LayerInfo>) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            //父级标题占满整行
            return if (datas[position].isParent) {
                this.widthNum
            } else 1
        }

    }

    var mAdapter: DoubleLayerAdapter = DoubleLayerAdapter(ctx)
    val mBinding: NgDoubleLayerSortViewBinding = NgDoubleLayerSortViewBinding.inflate(LayoutInflater.from(ctx), this, true)

    init {
        val callback = ItemMoveCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mBinding.recyclerView)
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Header entry standing for a group in the flat list; its displayed name is the group's name.
     */
    internal class ParentItem(private val group: LayerGroup) : LayerInfo {

        override fun isParent(): Boolean = true

        override fun getLayerName(): String = group.getGroupName()
    }


    /**
     * Searches groups in order and returns the first child whose name equals the entry's layer
     * name, so children with duplicate names resolve to the first match. Returns an EmptyChild
     * when nothing matches.
     */
    fun findChild(dataNgDoubleLayerSortVO: LayerInfo): ChildItem {
        for (group in mDatas) {
            for (child in group.getChildren()) {
                if (StringUtils.contentEquals(child.getChildName(), dataNgDoubleLayerSortVO.layerName)) {
                    return child
                }
            }
        }
        return EmptyChild()
    }

    private class EmptyChild : ChildItem() {
        override fun getChildName(): String = ""
    }

    /**
     * Rebuilds groups from adapter order. For example, [A, a1, B, b2, b1] yields lists [a1] and
     * [b2, b1]. The first item must be a header, otherwise there is no list for a child to join.
     */
    fun getData(): List<LayerGroup> {
        val group: MutableList<LayerGroup> = ArrayList()
        val childLists: ArrayList<ArrayList<ChildItem>> = ArrayList()
        for (index in mAdapter.getItems().indices) {
            if ((mAdapter.getItems()[index] as LayerInfo).isParent) {
                childLists.add(ArrayList())
            } else {
                // Each child belongs to the group whose title most recently precedes it.
                childLists[childLists.size - 1].add(findChild(mAdapter.getItems()[index] as LayerInfo))
            }
        }
        // Creates one SortGroup per original group, pairing the i-th group with the i-th header's
        // list; the rebuilt groups have empty names.
        for (i in mDatas.indices) {
            group.add(SortGroup(childLists, i))
        }
        mDatas = group
        return group
    }

    private class SortGroup(private val childLists: ArrayList<ArrayList<ChildItem>>, private val index: Int) : LayerGroup() {
        override fun getGroupName(): String = ""

        /**
         * Returns the shared list itself rather than a copy.
         */
        override fun getChildren(): ArrayList<ChildItem> = childLists[index]
    }


    /**
     * Flattens groups, for example A[a1,a2], B[b1] into [A, a1, a2, B, b1]. Each child must also
     * implement LayerInfo for the cast to succeed.
     */
    fun setData(datas: List<LayerGroup>, widthNum: Int, lineNum: Int) {
        mDatas = datas
        for (group in datas) {
            val parentItem: LayerInfo = ParentItem(group)
            mSortDatas.add(parentItem)
            if (!CollectionUtils.isCollectionEmpty(group.getChildren())) {
                for (child in group.getChildren()) {
                    val info = child as LayerInfo
                    mSortDatas.add(info)
                }
            }
        }
        mWidthNum = widthNum
        mLineNum = lineNum
        // The grid's span count is widthNum, so that number matches the full-row span the lookup
        // gives headers.
        val manager = GridLayoutManager(this.context, mWidthNum)
        manager.spanSizeLookup = LayerSpanSizeLookup(mWidthNum, mLineNum, mSortDatas)
        mBinding.recyclerView.layoutManager = manager
        mAdapter.setItems(mSortDatas)
    }

}
