package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over groups with children: each group row is followed by its visible
 * children. Subclasses say how many groups and visible children there are and make and bind
 * their holders; taps are reported through {@link OnGroupClickListener} and
 * {@link OnChildClickListener}.
 */
public abstract class RuleClickListener<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected OnGroupClickListener groupClickListener;
    protected OnChildClickListener childClickListener;

    /** Told of a tap on a group row; returns true when it handled the tap. */
    public interface OnGroupClickListener {
        boolean onGroupClick(int groupPosition);
    }

    /** Told of a tap on a child row. */
    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    /** Where a row stands: start is the group, end the child (-1 for the group row itself). */
    public static final class Tuple {
        public final int start;
        public final int end;

        public Tuple(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public abstract int getGroupCount();

    public abstract int getVisibleChildCount(int groupPosition);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    /** Binds the group row at groupPosition. */
    public abstract void onBindGroup(GVH holder, int groupPosition);

    public abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    /** View type of a group row; 0 unless a subclass tells them apart. */
    public int getGroupViewType(int groupPosition) {
        return 0;
    }

    /** View type of a child row; 0 unless a subclass tells them apart. */
    public int getChildViewType(int groupPosition, int childPosition) {
        return 0;
    }

    /** Stable id of a group; its position unless a subclass says otherwise. */
    public int getGroupId(int groupPosition) {
        return groupPosition;
    }

    /** Stable id of a child; its position unless a subclass says otherwise. */
    public int getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /** Group and child of the row at adapterPosition, or null when there is no such row. */
    public Tuple getTuple(int adapterPosition) {
        if (adapterPosition < 0) {
            return null;
        }
        int row = 0;
        for (int g = 0, n = getGroupCount(); g < n; g++) {
            if (row == adapterPosition) {
                return new Tuple(g, -1);
            }
            int children = getVisibleChildCount(g);
            if (adapterPosition <= row + children) {
                return new Tuple(g, adapterPosition - row - 1);
            }
            row += children + 1;
        }
        return null;
    }

    /** Adapter position of the row of group groupPosition. */
    public int getGroupAdapterPosition(int groupPosition) {
        int row = 0;
        for (int g = 0; g < groupPosition; g++) {
            row += getVisibleChildCount(g) + 1;
        }
        return row;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0, n = getGroupCount(); g < n; g++) {
            count += getVisibleChildCount(g) + 1;
        }
        return count;
    }

    /** Group rows get even view types and child rows odd ones, so the two never mix. */
    @Override
    public int getItemViewType(int position) {
        Tuple tuple = getTuple(position);
        return tuple.end < 0 ? getGroupViewType(tuple.start) << 1 : (getChildViewType(tuple.start, tuple.end) << 1) | 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType & 1) == 0 ? onCreateGroupViewHolder(parent, viewType >> 1)
                : onCreateChildViewHolder(parent, viewType >> 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tuple tuple = getTuple(position);
        if (tuple.end < 0) {
            onBindGroup((GVH) holder, tuple.start);
        } else {
            onBindChildViewHolder((CVH) holder, tuple.start, tuple.end);
        }
    }
}
