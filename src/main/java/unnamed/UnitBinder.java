package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One unit row of the batch unit page; a tap selects that unit (one at a time). Until a row is
 * tapped the selected id is Integer.MIN_VALUE.
 */
public class UnitBinder extends ItemViewBinder<DishUnitTO, UnitBinder.ViewHolder> {

    private static final long NONE = Integer.MIN_VALUE;

    private long selectedId = NONE;

    /**
     * The id of the chosen unit, or Integer.MIN_VALUE while none is chosen.
     */
    public Long getSelectedId() {
        return selectedId;
    }

    /**
     * Forgets the chosen unit.
     */
    public void clearSelection() {
        selectedId = NONE;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ng_dish_batch_select_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishUnitTO item) {
        holder.name.setText(item.getName());
        holder.check.setChecked(item.getId() != null && item.getId() == selectedId);
        holder.itemView.setOnClickListener(view -> {
            selectedId = item.getId() == null ? NONE : item.getId();
            getAdapter().notifyDataSetChanged();
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_batch_row_name);
            check = itemView.findViewById(R.id.ng_batch_row_check);
        }
    }
}
