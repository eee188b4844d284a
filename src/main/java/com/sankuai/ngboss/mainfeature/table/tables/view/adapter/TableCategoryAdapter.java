/*
 * Binds an area together with its tables as a header row showing the area name. Whether the area
 * has any tables decides two views, an empty-state label and a divider. The sort view is hidden
 * once per holder, when the holder is created.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;

import me.drakeet.multitype.ItemViewBinder;

public class TableCategoryAdapter extends ItemViewBinder<CombineAreaTableTO
        .AreaTablesTO, TableCategoryAdapter.CategoryViewHolder> {

    @Override
    protected CategoryViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R2.Layout2.ng_table_home_table_category_item, viewGroup, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(CategoryViewHolder categoryViewHolder, CombineAreaTableTO
            .AreaTablesTO areaTables) {
        categoryViewHolder.bindArea(areaTables);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView sortView;
        TextView emptyView;
        View dividerView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R2.IdRes.ng_table_area_name);
            sortView = itemView.findViewById(R2.IdRes.ng_table_home_sort);
            emptyView = itemView.findViewById(R2.IdRes.ng_no_table);
            dividerView = itemView.findViewById(R2.IdRes.ng_divider);
            // Hidden in the constructor rather than in bind; no bind touches it, so it stays
            // hidden when the holder is recycled.
            sortView.setVisibility(View.GONE);
        }

        private void bindArea(CombineAreaTableTO.AreaTablesTO areaTables) {
            nameView.setText(areaTables.getTableArea().getName());
            // The empty-state label shows only when CollectionUtils2.isEmpty reports the area's
            // table list empty.
            emptyView.setVisibility(CollectionUtils2.isEmpty
                    (areaTables.getTables()) ? View.VISIBLE : View.GONE);
            // With tables present, the divider is INVISIBLE rather than GONE, so it still takes
            // its space in the layout. With no tables it is shown.
            dividerView.setVisibility(CollectionUtils2.isEmpty
                    (areaTables.getTables()) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
