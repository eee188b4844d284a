/*
 * Base adapter that lays out groups as one flat list of rows, each group being a header followed
 * by its currently visible children. Subclasses supply counts, ids, holders and binding. Every
 * row-based method goes through getFlatItem to map a row back to group and child indexes. Each
 * row's stable id combines the group id with, for child rows, the child id. The click interceptor
 * and child listener are stored here for subclass holders.
 */
package com.sankuai.ngboss.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected GroupClickInterceptor groupInterceptor;
    protected OnChildClickListener childClickListener;

    public interface GroupClickInterceptor {
        /**
         * 能够拦截组头点击事件
         *
         * @return true 已经消费点击事件 false 未消费
         */
        boolean interceptGroupClick(int groupIndex);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return isGroupType(viewType) ?
                createGroupViewHolder(parent, viewType) : createChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lookup is recycled after binding, and a position outside every group binds nothing.
        ItemPosition flat = getFlatItem(position);
        if (flat == null) {
            return;
        }

        if (isGroupType(flat.type)) {
            bindGroupViewHolder((GVH) holder, flat.groupIndex);
        } else {
            bindChildViewHolder((CVH) holder, flat.groupIndex, flat.childIndex);
        }

        flat.recycle();
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();

        count += groupCount;
        for (int i = 0; i < groupCount; i++) {
            int groupDataCount = getVisibleChildCount(i);
            count += groupDataCount;
        }
        return count;
    }

    @Override
    public final long getItemId(int position) {
        // Ids for headers and for child rows come from separate encodings, so a header never
        // shares an id with one of its children; unresolvable rows report NO_ID.
        ItemPosition flat = getFlatItem(position);
        if (flat == null) {
            return RecyclerView.NO_ID;
        }

        final long groupId = getGroupId(flat.groupIndex);

        long id;
        if (flat.type == 2) {
            id = encodeGroupId(groupId);
        } else {
            long childIndex = getChildId(flat.groupIndex, flat.childIndex);
            id = encodeChildId(groupId, childIndex);
        }

        flat.recycle();
        return id;
    }

    /**
     * Keeps the low 31 bits of the group id and moves them to bits 32–62, leaving the top bit
     * clear; group id 3 becomes 3 << 32.
     */
    private long encodeGroupId(long groupId) {
        return (groupId & 2147483647L) << 32;
    }

    private long encodeChildId(long groupId, long childIndex) {
        // The top bit marks a child, and the group id sits as in encodeGroupId. A non-negative
        // child id stays in the low 32 bits.
        return 0x8000000000000000L | (groupId & 2147483647L) << 32 |
                (childIndex & -1L);
    }

    @Override
    public final int getItemViewType(int position) {
        final ItemPosition flat = getFlatItem(position);
        if (flat.type == 2)
            return getGroupViewType(position);
        return getChildViewType(position);
    }

    /**
     * Counts a header plus the visible children for each group. Offset 0 in a group is its header
     * (type 2), and offset k is child k-1. With visible counts 0 and 2, position 2 skips group 0
     * and lands in group 1 at offset 1, which is child 0. A negative or past-the-end position
     * gives null.
     */
    protected ItemPosition getFlatItem(int flatPosition) {
        int groups = 0;
        int groupCount = getGroupCount();

        for (int gi = 0; gi < groupCount; gi++) {
            int countGroupChild = getVisibleChildCount(gi);
            if (flatPosition < groups + countGroupChild + 1/*groupPosition*/) {
                int ci = flatPosition - groups;
                if (ci == 0) {
                    return ItemPosition.obtain(2, gi, -1, flatPosition);
                }
                if (ci > 0) {
                    return ItemPosition.obtain(1, gi, flatPosition - groups - 1, flatPosition);
                }
            } else {
                groups += (countGroupChild + 1/*group itself*/);
            }

        }
        return null;
    }

    /**
     * Counts visible rows only, so the result shifts as earlier groups expand or collapse.
     */
    public int getGroupFlatPosition(int groupIndex) {
        int flatPosition = 0;

        for (int i = 0; i < groupIndex; i++) {
            int groupDataCount = getVisibleChildCount(i);
            flatPosition += groupDataCount + 1/*groupPosition*/;
        }

        return flatPosition;
    }

    /**
     * Only type 2 counts as a group, so overriding getGroupViewType to another value needs a
     * matching override here.
     */
    protected boolean isGroupType(int viewType) {
        switch (viewType) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    public int getChildViewType(int position) {
        return 1;
    }

    public int getGroupViewType(int position) {
        return 2;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public abstract int getGroupCount();

    public abstract int getVisibleChildCount(int groupIndex);

    public abstract int getGroupId(int groupIndex);

    public abstract int getChildId(int groupIndex, int childIndex);

    public abstract GVH createGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH createChildViewHolder(ViewGroup parent, int viewType);

    public abstract void bindGroupViewHolder(GVH viewHolder, int groupIndex);

    public abstract void bindChildViewHolder(CVH viewHolder, int groupIndex, int childIndex);

    public interface OnChildClickListener {
        boolean onChildClick(int groupIndex, int childIndex);
    }

}
