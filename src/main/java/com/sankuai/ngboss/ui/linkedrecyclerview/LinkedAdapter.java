/*
 * Maps a list of groups, each followed by its children, onto the single flat position range a
 * RecyclerView works with. Subclasses supply group and child counts and create and bind the
 * holders. getItemCount adds one header row per group to the children, and getFlatItem turns a
 * flat position back into a group index and child index for binding and clicks. Holders get a
 * reference to this adapter when they are created, so their click handlers can resolve their own
 * position, move the selection and call the registered listener. Position lookups use small pooled
 * FlatItem objects.
 */
package com.sankuai.ngboss.ui.linkedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class LinkedAdapter<GVH extends LinkedAdapter.GroupViewHolder, CVH extends LinkedAdapter.ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //当前选中的group
    protected int selectedPosition = 0;

    /**
     * Positions outside 0..getItemCount()-1 and repeat selections are ignored. Otherwise both the
     * old and the new position are notified, so each rebinds and can redraw its highlight.
     */
    public void selectPosition(int position) {
        if (position < 0
                || position >= getItemCount()) return;

        if (selectedPosition != position) {
            int lastSelectPosition = selectedPosition;
            selectedPosition = position;
            //刷新新旧选中项
            notifyItemChanged(lastSelectPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    protected OnGroupClickListener groupClickListener;
    protected OnChildClickListener childClickListener;

    /**
     * The factory is chosen by isGroupType, and this adapter is stored in the holder because its
     * click handler needs it. A holder with a null adapter ignores clicks.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isGroupType(viewType)) {
            GVH groupViewHolder = onCreateGroupViewHolder(parent, viewType);
            groupViewHolder.adapter = this;
            return groupViewHolder;
        } else {
            CVH childViewHolder = onCreateChildViewHolder(parent, viewType);
            childViewHolder.adapter = this;
            return childViewHolder;
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The lookup is recycled once binding is done, and a position outside every group binds
        // nothing.
        FlatItem flat = getFlatItem(position);
        if (flat == null) {
            return;
        }

        if (isGroupType(flat.type)) {
            onBindGroupViewHolder((GVH) holder, flat.groupIndex);
        } else {
            onBindChildViewHolder((CVH) holder, flat.groupIndex, flat.childIndex);
        }

        flat.recycle();
    }

    @Override
    public final int getItemCount() {
        // One row per group header plus every child. For example, child counts 2, 0 and 3 give 3 +
        // 5 = 8 rows, and no groups give 0.
        int count = 0;
        int groupCount = getGroupCount();

        count += groupCount;//组头
        for (int i = 0; i < groupCount; i++) {
            int groupDataCount = getChildCount(i);
            count += groupDataCount;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        final FlatItem flat = getFlatItem(position);
        // An unresolvable position reports type 2, which isGroupType treats as a group. A subclass
        // that makes getGroupViewType return anything other than 2 must also override isGroupType,
        // or its headers get child holders.
        if (flat == null) return 2;
        if (flat.type == 2)
            return getGroupViewType(position);
        return getChildViewType(position);
    }

    /**
     * Walks the groups while counting the rows before the current one. A position below count +
     * children + 1 falls in this group: offset 0 is the header (type 2, child -1), and offset k is
     * child k-1 (type 1). With child counts 2, 0 and 3, position 5 skips group 0 (count 3) and
     * group 1 (count 4), then lands in group 2 at offset 1, which is child 0. A negative position
     * never matches an offset and, like a position past the end, gives null.
     */
    FlatItem getFlatItem(int flatPosition) {
        int childPosition;
        int count = 0;
        int groupCount = getGroupCount();

        for (int i = 0; i < groupCount; i++) {
            int groupDataCount = getChildCount(i);
            if (flatPosition < count + groupDataCount + 1/*groupPosition*/) {
                childPosition = flatPosition - count;
                if (childPosition == 0) {
                    return FlatItem.obtain(2, i, -1, flatPosition);
                }
                if (childPosition > 0) {
                    return FlatItem.obtain(1, i, flatPosition - count - 1, flatPosition);
                }
            } else {
                count += (groupDataCount + 1/*groupPosition*/);
            }

        }
        return null;
    }

    /**
     * get groupPosition from flat position
     */
    public int getGroupIndex(int position) {
        FlatItem flat = getFlatItem(position);
        if (flat != null)
            return flat.groupIndex;
        return -1;
    }

    /**
     * Adds the header plus the children of each earlier group; child counts 2 and 0 put group 2's
     * header at 4. groupIndex must not exceed getGroupCount, since getChildCount is called for
     * every lower index.
     */
    public int getGroupFlatPosition(int groupIndex) {
        int flatPosition = 0;
        for (int i = 0; i < groupIndex; i++) {
            flatPosition += getChildCount(i) + 1;
        }

        return flatPosition;
    }

    /**
     * get flat position from groupIndex and childIndex
     */
    public int getChildFlatPosition(int groupIndex, int childIndex) {
        // Uses the same walk as getGroupFlatPosition, then adds the header and the child offset.
        // With child counts 2 and 0, child 1 of group 2 is at 4 + 1 + 1 = 6.
        int flatPosition = 0;
        for (int i = 0; i < groupIndex; i++) {
            //group count and child count
            flatPosition += getChildCount(i) + 1;
        }
        //return flatPoistion+1group+childIndex
        return flatPosition + childIndex + 1;
    }

    public void setGroupClickListener(OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }


    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    /**
     * Only type 2 counts as a group, matching the type that getFlatItem puts on headers.
     */
    protected boolean isGroupType(int viewType) {
        switch (viewType) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    protected int getChildViewType(int position) {
        return 1;
    }

    protected int getGroupViewType(int position) {
        return 2;
    }

    public abstract void onBindGroupViewHolder(GVH viewHolder, int groupIndex);

    public abstract void onBindChildViewHolder(CVH viewHolder, int groupIndex, int childIndex);

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupIndex);

    public interface OnGroupClickListener {
        boolean onGroupClick(int groupIndex);
    }

    public interface OnChildClickListener {
        boolean onChildClick(int groupIndex, int childIndex);
    }

    /**
     * Pooled result of a position lookup; type 2 marks a header, and type 1 a child whose
     * childIndex is valid.
     */
    static class FlatItem {
        /**
         * Holds at most five spare items, and all access locks this list.
         */
        private static ArrayList<FlatItem> pool = new ArrayList<>(5);
        public int groupIndex;
        public int childIndex;
        public int flatPosition;
        public int type;

        private void reset() {
            groupIndex = 0;
            childIndex = 0;
            flatPosition = 0;
            type = 0;
        }

        private FlatItem() {

        }

        /**
         * A reused item is reset and then fully overwritten, so it carries nothing over from its
         * last use.
         */
        static FlatItem obtain(int type, int groupIndex, int childIndex, int position) {
            FlatItem flatItem = FlatItem.acquire();
            flatItem.type = type;
            flatItem.groupIndex = groupIndex;
            flatItem.childIndex = childIndex;
            flatItem.flatPosition = position;
            return flatItem;
        }

        private static FlatItem acquire() {
            synchronized (pool) {
                if (pool.size() > 0) {
                    FlatItem item = pool.remove(0);
                    item.reset();
                    return item;
                } else {
                    return new FlatItem();
                }
            }
        }


        /**
         * Returns the item to the pool unless five are already held. The caller must stop using it
         * afterwards, since it can be handed out again.
         */
        public void recycle() {
            synchronized (pool) {
                if (pool.size() < 5) {
                    pool.add(this);
                }
            }
        }
    }

    static public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinkedAdapter adapter;

        public GroupViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (adapter != null) {
                // The position is read at click time, so it stays correct after rows move. A click
                // while the position is unknown resolves to null and is ignored.
                FlatItem flat = adapter.getFlatItem(getAdapterPosition());
                if (flat == null) {
                    return;
                }
                // The selection changes before the group listener runs.
                adapter.selectPosition(flat.flatPosition);
                if (adapter.groupClickListener != null)
                    adapter.groupClickListener.onGroupClick(flat.groupIndex);
            }
        }

    }

    static public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinkedAdapter adapter;

        public ChildViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {//子菜单点击
            if (adapter != null) {
                // Child clicks only reach the listener and leave selectedPosition unchanged.
                FlatItem flat = adapter.getFlatItem(getAdapterPosition());
                if (flat == null) {
                    return;
                }
                if (adapter.childClickListener != null)
                    adapter.childClickListener.onChildClick(flat.groupIndex, flat.childIndex);
            }
        }

    }

}
