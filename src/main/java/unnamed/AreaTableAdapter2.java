/*
 * Renders one table-area row in a multi-type list. The binder inflates the item layout and wraps
 * it in a view holder that looks up its child views once. On each bind the holder writes the area
 * name and shows or hides the empty-state label and divider depending on whether the area has
 * tables.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;

public class AreaTableAdapter2 extends ItemViewBinder<CombineAreaTableTO.AreaTablesTO, AreaTableAdapter2.AreaTableViewHolder> {

    @Override
    @NonNull
    protected AreaTableViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new AreaTableViewHolder(inflater.inflate(LayoutRes4.ng_table_home_table_category_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AreaTableViewHolder vh, @NonNull CombineAreaTableTO.AreaTablesTO data) {
        vh.bindArea(data);
    }

    static class AreaTableViewHolder extends RecyclerView.ViewHolder {

        TextView areaNameView;
        TextView sortView;
        TextView emptyView;
        View dividerView;

        AreaTableViewHolder(View view) {
            super(view);
            areaNameView = view.findViewById(ViewIds8.ng_table_area_name);
            sortView = view.findViewById(ViewIds8.ng_table_home_sort);
            emptyView = view.findViewById(ViewIds8.ng_no_table);
            dividerView = view.findViewById(ViewIds8.ng_divider);
            // The sort control is hidden once here, and nothing in this holder shows it again.
            sortView.setVisibility(View.GONE);
        }

        private void bindArea(CombineAreaTableTO.AreaTablesTO data) {
            // getTableArea() is dereferenced without a check, so every bound item needs a non-null
            // area.
            areaNameView.setText(data.getTableArea().getName());
            emptyView.setVisibility(CollectionUtils6.isCollectionEmpty(data.getTables()) ? View.VISIBLE : View.GONE);
            // When the area has tables, the divider becomes INVISIBLE rather than GONE, so it
            // still takes up its space in the layout.
            dividerView.setVisibility(CollectionUtils6.isCollectionEmpty(data.getTables()) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
