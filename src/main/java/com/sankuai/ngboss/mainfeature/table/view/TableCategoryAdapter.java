/*
 * Binds one table-area header in a multitype list, showing the area name, a sort button, and an
 * empty hint with a divider. The visibility of these views follows the area's table list. A tap on
 * the sort button reports the header's adapter position to the listener. setListener returns this
 * so it can be chained where the binder is registered.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO;
import com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener;

/**
 * Desc: 桌台类别区域
 */
public class TableCategoryAdapter extends me.drakeet.multitype.ItemViewBinder {
    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindViewHolder((CategoryViewHolder) holder, (AreaTablesTO) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return createViewHolder(layoutInflater, parent);
    }

    protected CategoryViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new CategoryViewHolder(layoutInflater.inflate(R2.Layout2.ng_table_home_table_category_item, parent, false));
    }

    protected void bindViewHolder(CategoryViewHolder holder, AreaTablesTO data) {
        holder.bind(data);
    }

    public TableCategoryAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView sortView;
        TextView emptyView;
        View dividerView;

        public CategoryViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R2.IdRes.ng_table_area_name);
            sortView = view.findViewById(R2.IdRes.ng_table_home_sort);
            emptyView = view.findViewById(R2.IdRes.ng_no_table);
            dividerView = view.findViewById(R2.IdRes.ng_divider);
            // This default is overwritten by bind, which decides the sort button's visibility from
            // the table count.
            sortView.setVisibility(View.VISIBLE);
        }

        private void bind(AreaTablesTO category) {
            nameView.setText(category.getTableArea().getName());
            // Sorting needs at least two tables, so the button is hidden for a null, empty or
            // one-element list; e.g. 1 table hides it and 3 tables show it.
            sortView.setVisibility(CollectionUtils2.isEmpty(category.getTables()) || category.getTables().size() <= 1 ? View.GONE : View.VISIBLE);
            // The empty hint and the divider share one condition, so both appear together only
            // when the area has no tables.
            emptyView.setVisibility(CollectionUtils2.isEmpty(category.getTables()) ? View.VISIBLE : View.GONE);
            dividerView.setVisibility(CollectionUtils2.isEmpty(category.getTables()) ? View.VISIBLE : View.GONE);
            // A new click listener is attached on every bind, and it reads the position at click
            // time, so a recycled holder reports its current row.
            sortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
