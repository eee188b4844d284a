/*
 * Adds expand and collapse to a grouped RecyclerView adapter. A SparseBooleanArray keyed by group
 * index records which groups are expanded, and getVisibleChildCount reports 0 children for a
 * collapsed group. Expanding or collapsing notifies RecyclerView of the child rows inserted or
 * removed right after the group's row. A click on a group row toggles it unless a group click
 * listener consumes the click, and child row clicks go to the child click listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

public abstract class ExpandableRecyclerAdapter<GVH extends ExpandableRecyclerAdapter.GroupViewHolder, CVH extends ExpandableRecyclerAdapter.ChildViewHolder> extends RuleClickListener<GVH, CVH> {

    /**
     * Keys that are absent read as false, so every group starts collapsed.
     */
    private SparseBooleanArray expandedFlags = new SparseBooleanArray();

    protected abstract int getChildCount(int groupPosition);

    @Override
    public void onBindGroup(@NonNull GVH holder, int position) {
        onBindGroupViewHolder(holder, position, expandedFlags.get(position, false));
    }

    public abstract void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, boolean expand);

    private void removeChildRange(int groupPosition, int childCount) {
        // The value passed in is the first child row, so the row one above it is the group row
        // itself, rebound to show its new state.
        notifyItemChanged(groupPosition - 1);
        if (childCount > 0) {
            notifyItemRangeRemoved(groupPosition, childCount);
        }
    }

    private void insertChildRange(int groupPosition, int childCount) {
        notifyItemChanged(groupPosition - 1);
        if (childCount > 0) {
            notifyItemRangeInserted(groupPosition, childCount);
        }
    }

    public void collapseGroup(int groupPosition) {
        // The flag changes before the notification, so getVisibleChildCount already gives the new
        // count. Example: a group at adapter row 5 with 3 children removes rows 6 to 8.
        if (expandedFlags.get(groupPosition, false)) {
            expandedFlags.put(groupPosition, false);
            removeChildRange(getGroupAdapterPosition(groupPosition) + 1, getChildCount(groupPosition));
        }
    }

    public void expandGroup(int groupPosition) {
        if (!expandedFlags.get(groupPosition, false)) {
            expandedFlags.put(groupPosition, true);
            insertChildRange(getGroupAdapterPosition(groupPosition) + 1, getChildCount(groupPosition));
        }
    }

    /**
     * Returns the state before the toggle: true means the group was expanded and is now collapsed.
     */
    public boolean toggleGroup(int groupPosition) {
        boolean expand = expandedFlags.get(groupPosition, false);
        if (expand) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
        return expand;
    }

    @Override
    public final int getVisibleChildCount(int position) {
        return expandedFlags.get(position, false) ? getChildCount(position) : 0;
    }


    public void collapseAll() {
        // Only resets the flags; no change notification is sent here.
        expandedFlags.clear();
    }


    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public GroupViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            OnGroupClickListener groupClickListener = ExpandableRecyclerAdapter.this.groupClickListener;
            Tuple tuple = getTuple(getAdapterPosition());
            // A null tuple ends the click without a toggle.
            if (tuple == null) return;
            // A listener that returns true consumes the click and the group stays as it is. No
            // listener, or a false return, toggles the group.
            if (groupClickListener == null || !groupClickListener.onGroupClick(tuple.start)) {
                toggleGroup(tuple.start);
            }

        }
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ChildViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click does nothing without a child listener; otherwise the tuple's start and end
            // are passed to onChildClick.
            if (childClickListener != null) {
                Tuple tuple = getTuple(getAdapterPosition());
                if (tuple == null) return;
                childClickListener.onChildClick(tuple.start, tuple.end);
            }
        }
    }

}
