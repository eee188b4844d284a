/*
 * Adds expand and collapse to SectionAdapter: a group's children count as visible only while its
 * flag is set. expandGroup and collapseGroup set the flag first and then send range insert or
 * remove notices at the group's flat position, so the counts RecyclerView reads match what it was
 * told. Group holders toggle on click unless the interceptor consumes the click, and child holders
 * forward clicks to the child listener.
 */
package com.sankuai.ngboss.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

public abstract class ExpandableAdapter<GVH extends ExpandableAdapter.GroupHolder, CVH extends ExpandableAdapter.ChildHolder>
        extends SectionAdapter<GVH, CVH> {

    /**
     * Keyed by group index. Absent keys read as collapsed, so every group starts collapsed.
     */
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();

    /**
     * start is the first child row, so start - 1 is the header, which rebinds to show its new
     * state. An empty group sends only that change.
     */
    private void notifyChildrenInserted(int start, int count) {
        notifyItemChanged(start - 1);
        if (count > 0)
            notifyItemRangeInserted(start, count);
    }

    private void notifyChildrenRemoved(int start, int count) {
        notifyItemChanged(start - 1);
        if (count > 0)
            notifyItemRangeRemoved(start, count);
    }

    @Override
    public final int getVisibleChildCount(int groupIndex) {
        return expandedGroups.get(groupIndex, false) ? getChildCount(groupIndex) : 0;
    }

    @Override
    public void bindGroupViewHolder(GVH viewHolder, int groupIndex) {
        boolean expanded = expandedGroups.get(groupIndex, false);
        bindGroupViewHolder(viewHolder, groupIndex, expanded);
    }

    public void collapseGroup(int groupIndex) {
        boolean expanded = expandedGroups.get(groupIndex, false);

        if (expanded) {
            expandedGroups.put(groupIndex, false);

            // This position depends only on earlier groups, so it is the same before and after the
            // flag changes. With groups 0 and 1 collapsed, group 2's header is at 2 and its
            // children start at 3.
            int groupFlatPosition = getGroupFlatPosition(groupIndex);
            notifyChildrenRemoved(groupFlatPosition + 1, getChildCount(groupIndex));
        }
    }

    public void expandGroup(int groupIndex) {
        boolean expanded = expandedGroups.get(groupIndex, false);

        if (!expanded) {
            expandedGroups.put(groupIndex, true);

            int groupFlatPosition = getGroupFlatPosition(groupIndex);
            notifyChildrenInserted(groupFlatPosition + 1, getChildCount(groupIndex));
        }
    }

    public void collapseAll() {
        expandedGroups.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the state before the toggle, so true means the group has just collapsed.
     */
    public boolean toggleGroup(int groupIndex) {
        boolean expanded = expandedGroups.get(groupIndex, false);

        if (expanded) {
            collapseGroup(groupIndex);
        } else {
            expandGroup(groupIndex);
        }

        return expanded;
    }

    protected abstract int getChildCount(int groupIndex);

    public abstract void bindGroupViewHolder(GVH viewHolder, int groupIndex, boolean expanded);

    /**
     * A non-static inner class, so it calls the adapter's lookup and toggle directly and must be
     * created through an adapter instance.
     */
    public class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public GroupHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ItemPosition flat = getFlatItem(getAdapterPosition());
            if (flat == null) {
                return;
            }

            //拦截器未消费点击时切换展开状态
            if (groupInterceptor == null || !groupInterceptor.interceptGroupClick(flat.groupIndex)) {
                toggleGroup(flat.groupIndex);
            }
        }
    }

    public class ChildHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ChildHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (childClickListener != null) {
                ItemPosition flat = getFlatItem(getAdapterPosition());
                if (flat == null) {
                    return;
                }

                childClickListener.onChildClick(flat.groupIndex, flat.childIndex);
            }
        }
    }

}
