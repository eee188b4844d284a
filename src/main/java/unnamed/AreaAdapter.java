package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableAreaTO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The left list of the batch delete page: one row per table area, the selected one highlighted.
 */
public class AreaAdapter extends ItemViewBinder<TableAreaTO, AreaAdapter.AreaViewHolder> {

    /** Told when an area row is tapped. */
    public interface OnAreaClickListener {
        void onAreaClick(TableAreaTO area, int position);
    }

    private final RecyclerView recyclerView;
    private OnAreaClickListener listener;
    private int selectedPosition = 0;

    public AreaAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Sets the listener told of area taps. */
    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    /** Highlights the area at position and redraws the list. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    protected AreaViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AreaViewHolder(inflater.inflate(R.layout.ng_table_home_area_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AreaViewHolder holder, @NonNull TableAreaTO item) {
        holder.name.setText(item.getName());
        holder.name.setSelected(getPosition(holder) == selectedPosition);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        AreaViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_table_area_name);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(position);
                if (listener != null) {
                    listener.onAreaClick((TableAreaTO) getAdapter().getItems().get(position), position);
                }
            });
        }
    }
}
