/*
 * Shows integer values in a RecyclerView, each row with a label and a check mark, and keeps the
 * checked values in a set. setSelection replaces both the values and the checked set and rebinds
 * every row; a row click then toggles its value in the set and updates that row's check mark
 * directly. Checked state is keyed by value, not position, so rows holding equal values share one
 * state.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * default single select list adapter
 */
public class CheckableListAdapter extends BaseRecyclerAdapter2<CheckableListAdapter.CheckableViewHolder> {
    private List<Integer> items;

    /**
     * Holds values, not positions; a value passed in preSelection that is absent from items stays
     * here and is still returned by getSelectedItems.
     */
    private Set<Integer> selectedItems;

    public CheckableListAdapter(Context mContext) {
        super(mContext);

        items = new ArrayList<>();

        selectedItems = new HashSet<>();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableViewHolder holder, int position) {
        holder.nameView.setText(String.valueOf(items.get(holder.getAdapterPosition())));
        boolean isChecked = selectedItems.contains(items.get(holder.getAdapterPosition()));

        holder.checkBox.setChecked(isChecked);

        // item click
        holder.itemView.setOnClickListener(view -> toggleSelection(holder, view));
    }

    /**
     * Reads the position at click time, so a holder reused for another row toggles its current
     * value. The box is set from the previous state instead of rebinding: if 5 is unchecked, a
     * click adds 5 and checks it, and a second click removes it.
     */
    private void toggleSelection(CheckableViewHolder holder, View view) {
        // 切换点击的当前item的选中状态
        Integer type = items.get(holder.getAdapterPosition());
        boolean prevState = selectedItems.contains(type);
        if (prevState) {
            selectedItems.remove(type);
        } else {
            selectedItems.add(type);
        }

        holder.checkBox.setChecked(!prevState);
    }

    @NonNull
    @Override
    public CheckableViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(LayoutRes4.ng_table_single_choice_item, viewGroup, false);

        return new CheckableViewHolder(view);
    }

    public void setSelection(@NonNull List<Integer> items, @NonNull Set<Integer> preSelection) {
        this.items.clear();
        this.items.addAll(items);

        this.selectedItems.clear();
        this.selectedItems.addAll(preSelection);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own set, so changes a caller makes show on rows at their next bind.
     */
    public Set<Integer> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CheckableViewHolder extends BaseViewHolder {
        TextView nameView;
        CompoundButton checkBox;

        CheckableViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ViewIds8.ng_table_item_name);
            checkBox = itemView.findViewById(ViewIds8.ng_table_check_status);//设置为非响应事件
            // Keeps the box from toggling itself, so clicks reach the row listener, which also
            // updates the set.
            checkBox.setClickable(false);
        }
    }
}
