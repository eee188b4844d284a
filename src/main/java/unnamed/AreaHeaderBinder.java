package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The area header row of the batch delete page's table list: the area name, and the empty text
 * when the area has no tables. It offers no sorting.
 */
public class AreaHeaderBinder extends ItemViewBinder<AreaTablesTO, AreaHeaderBinder.HeaderViewHolder> {

    @NonNull
    @Override
    protected HeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.ng_table_home_table_category_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderViewHolder holder, @NonNull AreaTablesTO item) {
        boolean empty = item.getTables() == null || item.getTables().isEmpty();
        holder.name.setText(item.getTableArea() == null ? "" : item.getTableArea().getName());
        holder.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View emptyText;
        final View divider;

        HeaderViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_table_area_name);
            emptyText = itemView.findViewById(R.id.ng_no_table);
            divider = itemView.findViewById(R.id.ng_divider);
            itemView.findViewById(R.id.ng_table_home_sort).setVisibility(View.GONE);
        }
    }
}
