/*
 * Backs a list of table areas in which one row is marked selected. setData copies the given areas
 * into the adapter's own list and redraws everything. Each row shows the area name, and its text
 * view is set selected when its position equals selectedIndex. A row tap moves selectedIndex to
 * that row, redraws, then reports the position to the listener, while setSelectedPosition moves
 * the selection from code. findPositionByName and getSelectedArea convert between names, indices
 * and area objects.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.BaseUserCenterAdapter;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableAreaTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌台区域列表
 */
public class TableAreaAdapter extends BaseUserCenterAdapter {

    private List<TableAreaTO> areas = new ArrayList<>();
    /**
     * Kept across setData calls, so after a shorter list arrives it may point past the end, and
     * getSelectedArea then returns null.
     */
    private int selectedIndex = 0;
    private com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAreaViewHolder((AreaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAreaViewHolder(parent, viewType);
    }

    public TableAreaAdapter(Context context) {
        super(context);
    }

    public void setListener(com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<TableAreaTO> areas) {
        // A null or empty input is swapped for a new empty list so that addAll below never
        // receives null and the adapter simply ends up with no rows.
        if (CollectionUtils2.isEmpty(areas)) {
            areas = new ArrayList<>();
        }
        this.areas.clear();
        this.areas.addAll(areas);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first area whose name equals the argument; an empty name and a name
     * with no match both give 0, the same as a match on the first row.
     */
    public int findPositionByName(String name) {
        if (StringUtils.isEmpty(name)) return 0;

        int len = areas.size();
        for (int index = 0; index < len; index++) {
            TableAreaTO area = areas.get(index);
            if (area.getName().equals(name)) {
                return index;
            }
        }
        return 0;
    }

    public AreaViewHolder createAreaViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ng_table_home_area_item, parent, false);
        return new AreaViewHolder(view);
    }

    public void bindAreaViewHolder(AreaViewHolder holder, int position) {
        if (position < 0 || position >= areas.size()) return;

        holder.findTextView(R2.IdRes.ng_table_area_name).setText(areas.get(position).getName());
        holder.findTextView(R2.IdRes.ng_table_area_name).setSelected(position == selectedIndex);
    }

    public void setSelectedPosition(int index) {
        // Acts only on an in-range index that differs from the current one; e.g. moving from 0 to
        // 2 rebinds just rows 0 and 2, so the old row loses its selected state and the new one
        // gains it.
        if (index >= 0 && index < areas.size() && selectedIndex != index) {
            int oldIndex = selectedIndex;
            selectedIndex = index;
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    public TableAreaTO getSelectedArea() {
        if (selectedIndex < 0 || selectedIndex >= getItemCount()) return null;
        return areas.get(selectedIndex);
    }

    public class AreaViewHolder extends BaseUserCenterAdapter.BaseViewHolder {
        public AreaViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike setSelectedPosition, a tap redraws every row instead of only the two
                    // that changed, and the listener is called after the selection is updated.
                    selectedIndex = getLayoutPosition();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }
}
