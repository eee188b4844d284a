/*
 * Shows table areas as rows with a check box each and reports a tapped row to an optional
 * OnAreaChosenListener. setData replaces the list and the selected marker, then redraws every row.
 * Binding checks a row when its area id equals selectedIndex. The boxes don't take clicks
 * themselves, so taps arrive through the row view.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.BaseUserCenterAdapter;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;

import java.util.ArrayList;
import java.util.List;

public class AreaChoiceAdapter extends BaseUserCenterAdapter<AreaChoiceAdapter.AreaItemViewHolder> {
    private List<TableArea> areas = new ArrayList<>();
    /**
     * Compared against area ids during bind; stays -1 until setData sets it.
     */
    private int selectedIndex = -1;
    private OnAreaChosenListener listener;


    public AreaChoiceAdapter(Context context) {
        super(context);
    }

    /**
     * The elements are copied into areas, so later changes to areaList don't show until setData is
     * called again.
     */
    public void setData(List<TableArea> areaList, int selectedAreaIndex) {
        areas.clear();
        areas.addAll(areaList);
        selectedIndex = selectedAreaIndex;
        notifyDataSetChanged();
    }

    @Override
    public AreaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.Layout2
                .ng_table_single_choice_item, parent, false);
        return new AreaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AreaItemViewHolder holder, int position) {
        // A position past the list leaves the row's previous text and check state in place.
        if (position >= 0 && position < areas.size()) {
            TableArea area = areas.get(position);
            holder.nameView.setText(area.getName());
            holder.checkBox.setChecked(area.getId() == selectedIndex);
        }
        // The position captured at bind time is the index used into areas when the row is clicked.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, view));
    }

    private void onItemClicked(AreaItemViewHolder holder, int position, View view) {
        // Only this row's box is set here; selectedIndex and the other rows are left as they are
        // until they are next bound.
        holder.checkBox.setChecked(true);
        if (listener != null) {
            listener.onAreaChosen(areas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    public void setOnAreaChosenListener(OnAreaChosenListener listener) {
        this.listener = listener;
    }

    public interface OnAreaChosenListener {
        void onAreaChosen(TableArea area, int index);
    }

    class AreaItemViewHolder extends BaseUserCenterAdapter.BaseViewHolder {
        TextView nameView;
        CompoundButton checkBox;

        AreaItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R2.IdRes.ng_table_item_name);
            checkBox = itemView.findViewById(R2.IdRes.ng_table_check_status);
            // Taps are handled by the row's click listener, so the box itself must not consume
            // them.
            checkBox.setClickable(false);
        }
    }

}
