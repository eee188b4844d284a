package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableTO;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A table row that can be checked; it keeps the ids of the checked tables.
 */
public class TableSelectionBinder extends ItemViewBinder<TableTO, TableSelectionBinder.TableViewHolder> {

    /** Told with the number of checked tables after each change. */
    public interface OnSelectChangeListener {
        void onSelectChange(int selectNum);
    }

    private final List<Integer> selectedIds = new ArrayList<>();
    private OnSelectChangeListener listener;

    /** The ids of the checked tables, in the order they were checked. */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    /** Sets the listener told of selection changes. */
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected TableViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TableViewHolder(inflater.inflate(R.layout.ng_table_home_table_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TableViewHolder holder, @NonNull TableTO item) {
        holder.name.setText(item.getName());
        holder.seats.setText(ResourceUtils.getString(R.string.ng_table_people_num, item.getSeats()));
        holder.check.setVisibility(View.VISIBLE);
        holder.check.setImageResource(selectedIds.contains(item.getTableId())
                ? R.drawable.ng_checkbox_checked : R.drawable.ng_checkbox_normal);
        holder.itemView.setOnClickListener(v -> toggle(item, holder));
    }

    private void toggle(TableTO item, TableViewHolder holder) {
        Integer id = item.getTableId();
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        getAdapter().notifyItemChanged(getPosition(holder));
        if (listener != null) {
            listener.onSelectChange(selectedIds.size());
        }
    }

    static class TableViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView seats;
        final ImageView check;

        TableViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_table_table_name);
            seats = itemView.findViewById(R.id.ng_table_table_people_num);
            check = itemView.findViewById(R.id.ng_table_check_status);
        }
    }
}
