/*
 * Binds tables as rows with a name, seat count and check icon, and lets the user select any number
 * of them by tapping. Selection is kept in selectedIds as table ids, shared by every row bound
 * through this binder. Each bind paints the icon from that set. Each tap toggles the id, repaints
 * that row's icon and reports the new count to the optional OnSelectionChangedListener.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;

import java.util.HashSet;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class TableSelectAdapter extends ItemViewBinder
        <CombineAreaTableTO.AreaTablesTO.TableTO, TableSelectAdapter.TableViewHolder> {

    /**
     * Package-private, so code in this package can read or change it directly as well as through
     * getSelectedIds.
     */
    Set<Integer> selectedIds = new HashSet<>();
    private OnSelectionChangedListener selectionListener;

    @Override
    protected TableViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R2.Layout2.ng_table_home_table_item, viewGroup, false);
        return new TableViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(TableViewHolder tableViewHolder, CombineAreaTableTO.AreaTablesTO.TableTO table) {
        tableViewHolder.nameView.setText(table.getName());
        // The seat count is formatted into the ng_table_people_num string resource.
        tableViewHolder.peopleNumView.setText(ResourceUtils.getFormattedString
                (R2.StringRes.ng_table_people_num, table.getSeats()));

        // The icon is set on every bind, so a recycled view never keeps the previous table's check
        // state.
        boolean isChecked = selectedIds.contains(table.getTableId());
        tableViewHolder.checkIcon.setImageResource(isChecked ?
                R2.DrawableRes.ng_checkbox_checked :
                R2.DrawableRes.ng_checkbox_normal);

        tableViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time rather than reusing isChecked from bind, because
                // earlier taps or outside changes to the set may have changed it since.
                boolean isCheckedNow = selectedIds.contains(table.getTableId());
                if (isCheckedNow) {
                    selectedIds.remove(table.getTableId());
                } else {
                    selectedIds.add(table.getTableId());
                }
                // Uses the state from before the toggle. Example: with ids {3}, tapping table 3
                // leaves {} and shows the normal icon.
                tableViewHolder.checkIcon.setImageResource(isCheckedNow ?
                        R2.DrawableRes.ng_checkbox_normal :
                        R2.DrawableRes.ng_checkbox_checked);

                if (selectionListener != null) {
                    // Passes the set's size after the toggle, which is 0 in the example above.
                    selectionListener.onSelectionChanged(selectedIds.size());
                }
            }
        });
    }

    public Set<Integer> getSelectedIds() {
        // Returns the live set, so callers see later taps and their changes affect later binds.
        return selectedIds;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int count);
    }

    static class TableViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView peopleNumView;
        ImageView checkIcon;

        TableViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R2.IdRes.ng_table_table_name);
            peopleNumView = itemView.findViewById(R2.IdRes.ng_table_table_people_num);
            checkIcon = itemView.findViewById(R2.IdRes.ng_table_check_status);
            // Made visible once per holder; binds only change its image.
            checkIcon.setVisibility(View.VISIBLE);
        }
    }
}
