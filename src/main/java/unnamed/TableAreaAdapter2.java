/*
 * RecyclerView adapter that lists table areas as single-choice rows, each with a name and a
 * checkbox that only the adapter changes. setAreas replaces the list and the selected value and
 * redraws every row. A row click ticks that row's box and reports the area and position to the
 * optional listener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;

import java.util.ArrayList;
import java.util.List;

public class TableAreaAdapter2 extends BaseRecyclerAdapter2<TableAreaAdapter2.AreaViewHolder> {

    private OnAreaSelectListener listener;

    public interface OnAreaSelectListener {
        void onAreaSelected(TableArea area, int position);
    }

    class AreaViewHolder extends BaseViewHolder {
        TextView nameView;
        CompoundButton checkBox;

        AreaViewHolder(View v) {
            super(v);
            nameView = v.findViewById(ViewIds8.ng_table_item_name);
            checkBox = v.findViewById(ViewIds8.ng_table_check_status);
            // The box ignores direct taps, so selection only happens through the row click
            // listener.
            checkBox.setClickable(false);
        }
    }

    private List<TableArea> areas = new ArrayList<>();
    /**
     * Compared with each area's id, not its list index: setAreas(list, 7) checks the row whose id
     * has intValue 7; -1 checks none.
     */
    private int selectedPosition = -1;

    public TableAreaAdapter2(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(LayoutRes4.ng_table_single_choice_item, parent, false);
        return new AreaViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, final int position) {
        if (position >= 0 && position < areas.size()) {
            final TableArea area = areas.get(position);
            holder.nameView.setText(area.getName());
            // Every bind sets the box explicitly, so a recycled view does not keep the previous
            // row's checked state.
            holder.checkBox.setChecked(area.getId().intValue() == selectedPosition);
        }
        holder.itemView.setOnClickListener(v -> selectItem(holder, position, v));
    }

    private void selectItem(AreaViewHolder holder, int position, View v) {
        // Only the clicked box is ticked and selectedPosition is left unchanged, so other rows
        // keep their state until the next rebind.
        holder.checkBox.setChecked(true);
        if (listener != null)
            listener.onAreaSelected(areas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    public void setAreas(@NonNull List<TableArea> areaList, int selectPos) {
        areas.clear();
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // are not shown until setAreas is called again.
        areas.addAll(areaList);
        selectedPosition = selectPos;
        notifyDataSetChanged();
    }

    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }
}
