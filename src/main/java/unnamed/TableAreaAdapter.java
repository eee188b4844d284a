/*
 * RecyclerView adapter that shows each TableArea's name in an inflated row, backed by its own
 * list. setAreas replaces that list wholesale and refreshes everything. Clicking a row passes the
 * getText result for that row's name view to the click listener inherited from
 * BaseRecyclerAdapter2, not the TableArea itself.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;

import java.util.ArrayList;
import java.util.List;

public class TableAreaAdapter extends BaseRecyclerAdapter2<TableAreaAdapter.ViewHolder> {

    private List<TableArea> areas = new ArrayList<>();

    public TableAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A position outside the list returns early and leaves the row unbound.
        if (position < 0 || position >= areas.size()) {
            return;
        }
        holder.getTextView(ViewIds8.ng_tv_table_area_name).setText(areas.get(position).getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(LayoutIds.ng_table_area_item, parent, false);
        return new ViewHolder(view);
    }

    public void setAreas(@NonNull List<TableArea> areas) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until setAreas is called again.
        this.areas.clear();
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    public class ViewHolder extends BaseRecyclerAdapter2.BaseViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click reads the name view's text at click time, so it reflects whatever the row
            // is bound to at that moment.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TableAreaAdapter.this.itemClickListener.onItemClick(ViewHolder.this.getText(ViewIds8.ng_tv_table_area_name));
                }
            });
        }
    }
}
