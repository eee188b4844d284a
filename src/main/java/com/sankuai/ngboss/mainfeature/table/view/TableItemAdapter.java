/*
 * Binds one table row in a multitype list, showing the table name, a seat count formatted through
 * a string resource, and a right arrow in the check slot. Each row tap passes the row's adapter
 * position to the listener, but only after the checks in onClickItem.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableTO;
import com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener;

/**
 * Desc: 桌台列表
 */
public class TableItemAdapter extends me.drakeet.multitype.ItemViewBinder {
    
    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindViewHolder((TableViewHolder) holder, (TableTO) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return createViewHolder(layoutInflater, parent);
    }

    protected TableViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new TableViewHolder(layoutInflater.inflate(R.layout.ng_table_home_table_item, parent, false));
    }

    protected void bindViewHolder(TableViewHolder holder, TableTO data) {
        holder.nameView.setText(data.getName());
        // The seat count is passed as the format argument of the ng_table_people_num string.
        holder.peopleNumView.setText(ResourceUtils.getString(R2.StringRes.ng_table_people_num, data.getSeats()));
    }

    public TableItemAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    class TableViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView peopleNumView;
        ImageView checkView;

        public TableViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R2.IdRes.ng_table_table_name);
            peopleNumView = view.findViewById(R2.IdRes.ng_table_table_people_num);
            checkView = view.findViewById(R2.IdRes.ng_table_check_status);
            // The check slot is made visible and given the arrow drawable once, when the holder is
            // created; bindViewHolder never changes it, so recycled rows keep it.
            checkView.setVisibility(View.VISIBLE);
            checkView.setImageResource(R2.DrawableRes.ng_link_arrow_right_1);
            // The click listener is attached once per holder instead of once per bind, and
            // onClickItem reads the position only when the tap happens.
            view.setOnClickListener(v -> onClickItem(v));
        }

        private void onClickItem(View view) {
            // With no listener set, taps do nothing.
            if (listener != null){
                int pos = this.getAdapterPosition();
                // getAdapterPosition is -1 while a layout update is pending, so stale taps are
                // filtered out. The position must also be below the item count of getAdapter().
                if (pos > -1 && pos < TableItemAdapter.this.getAdapter().getItemCount()) {
                    listener.onItemClick(pos);
                }
            }
        }
    }
}
