/*
 * Binds each area of a combined area/table response to a row showing the area name, a sort icon,
 * an empty-area text and a divider. onCreateViewHolder inflates the row and looks up its views
 * once. onBindViewHolder sets their visibility from the area's table list and wires the sort icon
 * to the shared OnItemClickListener. setClickListener returns the binder for chaining and works
 * before or after rows bind, because the click handler reads the field only when clicked.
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
import com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener;

public class AreaTableAdapter extends ItemViewBinder<CombineAreaTableTO.AreaTablesTO, AreaTableAdapter.AreaViewHolder> {

    private OnItemClickListener clickListener;

    @Override
    protected void onBindViewHolder(@NonNull AreaViewHolder holder, @NonNull CombineAreaTableTO.AreaTablesTO item) {
        holder.bindArea(item);
    }

    @NonNull
    @Override
    protected AreaViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        return new AreaViewHolder(inflater.inflate(LayoutIds.ng_table_home_table_category_item, parent, false));
    }

    public AreaTableAdapter setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {

        TextView areaName;
        TextView sortIcon;
        TextView emptyText;
        View divider;

        public AreaViewHolder(View itemView) {
            super(itemView);
            areaName = (TextView) itemView.findViewById(ViewIds8.ng_table_area_name);
            sortIcon = (TextView) itemView.findViewById(ViewIds8.ng_table_home_sort);
            emptyText = (TextView) itemView.findViewById(ViewIds8.ng_no_table);
            divider = itemView.findViewById(ViewIds8.ng_divider);
            // Every bindArea call overrides this and decides the icon's final visibility.
            sortIcon.setVisibility(View.VISIBLE);
        }

        /**
         * Example: an empty table list hides the sort icon and shows the empty text and divider.
         * One table hides all three. Two or more tables show only the sort icon.
         */
        private void bindArea(CombineAreaTableTO.AreaTablesTO area) {
            areaName.setText(area.getTableArea().getName());
            sortIcon.setVisibility(
                    CollectionUtils6.isCollectionEmpty(area.getTables()) || area.getTables().size() <= 1
                            ? View.GONE : View.VISIBLE);
            emptyText.setVisibility(CollectionUtils6.isCollectionEmpty(area.getTables()) ? View.VISIBLE : View.GONE);
            divider.setVisibility(CollectionUtils6.isCollectionEmpty(area.getTables()) ? View.VISIBLE : View.GONE);

            // Each bind replaces the previous listener. It reports the holder's current adapter
            // position, which can be RecyclerView.NO_POSITION once the row is no longer bound.
            sortIcon.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.onItemClick(AreaViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }
}
