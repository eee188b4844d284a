/*
 * Shows a list of table areas in a RecyclerView, one row per area with its name, and reports taps
 * to the item click listener inherited from BaseUserCenterAdapter. setAreas replaces the adapter's
 * own list and refreshes the view. onCreateViewHolder and onBindViewHolder hand off to
 * createAreaHolder and bindAreaHolder.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.BaseUserCenterAdapter;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;

import java.util.ArrayList;
import java.util.List;

public class TableAreaAdapter extends BaseUserCenterAdapter {

    /**
     * Created in the constructor and never reassigned, so setAreas changes this list in place
     * instead of keeping the caller's list.
     */
    private List<TableArea> areas;

    public TableAreaAdapter(Context context) {
        super(context);
        areas = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns TableAreaViewHolder.
        bindAreaHolder((TableAreaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAreaHolder(parent, viewType);
    }

    public void setAreas(List<TableArea> areas) {
        this.areas.clear();
        // Copies the elements, so later edits to the caller's list do not reach the adapter until
        // setAreas is called again.
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    public TableAreaViewHolder createAreaHolder(ViewGroup parent, int viewType) {
        final View root = LayoutInflater.from(context).inflate(R.layout.ng_table_area_item, parent, false);
        return new TableAreaViewHolder(root);
    }

    public void bindAreaHolder(TableAreaViewHolder holder, int position) {
        // A position outside the list leaves the recycled row showing whatever it was last bound
        // to.
        if (position < 0 || position >= areas.size()) return;
        holder.findTextView(R.id.ng_tv_table_area_name).setText(areas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }


    public class TableAreaViewHolder extends BaseViewHolder {

        public TableAreaViewHolder(View view) {
            super(view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives getText's result for the name view, not the position
                    // or the TableArea.
                    itemClickListener.onItemClicked(getText(R.id.ng_tv_table_area_name));
                }
            });
        }
    }
}
