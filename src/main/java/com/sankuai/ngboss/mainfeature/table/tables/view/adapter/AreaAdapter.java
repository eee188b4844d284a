/*
 * Binds table-area items into a list where one row at a time shows as selected. The selected row
 * is kept as an adapter position in selectedPosition. Both row taps and selectPosition update it.
 * Each bind derives the view's selected state from it, and each tap is also reported to the
 * optional OnAreaSelectedListener.
 */
package com.sankuai.ngboss.mainfeature.table.tables.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;

import me.drakeet.multitype.ItemViewBinder;

public class AreaAdapter extends ItemViewBinder<CombineAreaTableTO.AreaTablesTO.TableAreaTO,
        AreaAdapter.AreaViewHolder> {

    private OnAreaSelectedListener areaSelectedListener;
    /**
     * -1 means no row is selected, so no row's position matches it during bind.
     */
    private int selectedPosition = -1;
    private RecyclerView recyclerView;

    public AreaAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected AreaViewHolder onCreateViewHolder(LayoutInflater layoutInflater,
                               ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R2.Layout2.ng_table_home_area_item, viewGroup, false);
        return new AreaViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(AreaViewHolder areaViewHolder, final CombineAreaTableTO.AreaTablesTO.TableAreaTO area) {
        areaViewHolder.nameView.setText(area.getName());
        // Recomputed on every bind because a recycled view keeps the selected state of the row it
        // last showed.
        areaViewHolder.itemView.setSelected(selectedPosition == areaViewHolder.getAdapterPosition());
        areaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a change of row touches the selection; tapping the row that is already
                // selected skips this block and is just reported.
                if (selectedPosition != areaViewHolder.getAdapterPosition()) {
                    // The old row goes through notifyItemChanged so it is rebound without the
                    // selected look, while this row's view is marked directly.
                    g().notifyItemChanged(selectedPosition);
                    areaViewHolder.itemView.setSelected(true);
                    selectedPosition = areaViewHolder.getAdapterPosition();
                }
                // Called on every tap, including repeat taps on the row already selected.
                if (areaSelectedListener != null) {
                    areaSelectedListener.onAreaSelected(area, areaViewHolder.getAdapterPosition());
                }
            }
        });


    }

    public void selectPosition(int position) {
        // Positions outside 0 to g().h().size() - 1, and the current one, are ignored. Example:
        // with 2 selected, selectPosition(5) keeps 2 as lastSelected, rebinds rows 2 and 5, and
        // only 5 binds as selected.
        if (position >= 0 && position < g().h().size() && selectedPosition != position) {
            int lastSelected = selectedPosition;
            selectedPosition = position;
            g().notifyItemChanged(lastSelected);
            g().notifyItemChanged(selectedPosition);
        }
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.areaSelectedListener = listener;
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        AreaViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R2.IdRes.ng_table_area_name);
        }
    }

    /**
     * Receives the tapped area and its adapter position at tap time.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(CombineAreaTableTO.AreaTablesTO.TableAreaTO area, int position);
    }
}
