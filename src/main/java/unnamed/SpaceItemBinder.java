package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a SpaceItem as a blank 10dp gap between two groups of rows.
 */
public final class SpaceItemBinder extends ItemViewBinder<SpaceItem, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View gap = new View(parent.getContext());
        gap.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10.0F)));
        return new RecyclerView.ViewHolder(gap) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull SpaceItem item) {
    }
}
