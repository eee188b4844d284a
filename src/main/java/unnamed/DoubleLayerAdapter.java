/*
 * Shows a flat list of LayerInfo entries in a RecyclerView as parents and children, and picks the
 * row layout from each entry's isParent flag. Reordering assumes a fixed grouping. With the
 * constructor's sizes, every block of nine positions starts with one parent followed by eight
 * children, and moveItem moves a child across blocks while parents keep their positions. The list
 * passed to setItems is kept and rearranged in place, and getItems returns that same list.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.accountbook.view.ChildViewHolder;

public final class DoubleLayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NotNull
    private ArrayList<LayerInfo> items = new ArrayList();
    @NotNull
    private Context context;
    private final int parentViewType;
    private final int childViewType;
    private int parentGroupSize;
    private int childGroupSize;

    public DoubleLayerAdapter(@NotNull Context context) {

        this.context = context;
        parentGroupSize = 4;
        childGroupSize = 2;
        parentViewType = 1;
        childViewType = 2;
    }

    /**
     * Splits items into parents (positions 0, 9, 18, ...) and children, moves one child within the
     * child list by adjacent swaps, then rebuilds items by the same positional rule. A position is
     * mapped by subtracting the parents up to and including its block: from=3 gives child index 2,
     * and to=12 gives 12-(1+1)=10.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        int totalItemUnit = parentGroupSize * childGroupSize + 1;

        ArrayList<LayerInfo> parentItems = new ArrayList();
        ArrayList<LayerInfo> childItems = new ArrayList();
        //按位置把元素分成parent和child两个列表
        int l = items.size() - 1;
        if (l >= 0) {
            for (int i = 0; i <= l; ++i) {
                if (i % totalItemUnit == 0) {
                    parentItems.add(((LayerInfo) items.get(i)));
                } else {
                    childItems.add((LayerInfo) items.get(i));
                }

                if (i == l) {
                    break;
                }
            }
        }


        // 去掉前面的parent后在child列表中的位置
        int realFromPosition = (fromPosition - (fromPosition / (parentGroupSize * childGroupSize + 1) + 1));
        int realToPosition = toPosition - (toPosition / (parentGroupSize * childGroupSize + 1) + 1);
        int i;

        // Moving forward bubbles the child right one swap at a time, so the children between the
        // two indices shift left by one. Going from 2 to 10 takes eight swaps.
        if (realFromPosition < realToPosition) {
            for (i = realFromPosition; i < realToPosition; ++i) {
                Collections.swap(childItems, i, i + 1);
            }
        } else if (realToPosition + 1 <= realFromPosition) {
            i = realFromPosition;

            while (true) {
                Collections.swap(childItems, i, i - 1);
                if (i == realToPosition + 1) {
                    break;
                }

                --i;
            }
        }

        int itemsSize = items.size();
        items.clear();
        int m = itemsSize - 1;

        // Rebuilds with the original size, so the parent and child counts are unchanged and each
        // slot takes the next entry from its own list.
        if (m >= 0) {
            for (int k = 0; k <= m; ++k) {
                if (k % totalItemUnit == 0) {
                    items.add(parentItems.get(k / totalItemUnit));
                } else {
                    items.add(childItems.get(k - (k / totalItemUnit + 1)));
                }

                if (k == m) {
                    break;
                }
            }
        }

        this.notifyItemMoved(fromPosition, toPosition);
    }

    public final void setItems(@NotNull ArrayList<LayerInfo> datas) {


        items = datas;
        this.notifyDataSetChanged();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder result;
        View view;
        if (viewType == parentViewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes4.ng_double_layer_parent_item, parent, false);
            result = new ParentNameViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes4.ng_double_layer_child_item, parent, false);
            result = new ChildViewHolder(view);
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {

        // Row type follows isParent while moveItem follows position, so parents need to sit at
        // multiples of nine for the two to agree.
        if (items.get(position).isParent()) {
            return parentViewType;
        } else {
            return childViewType;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentNameViewHolder) {
            ((ParentNameViewHolder) holder).getParentNameView().setText(((LayerInfo) items.get(position)).getLayerName());
        } else if (holder instanceof ChildViewHolder) {
            ((ChildViewHolder) holder).getChildNameView().setText(((LayerInfo) items.get(position)).getLayerName());
        }

    }

    @NotNull
    public final List<LayerInfo> getItems() {
        return items;
    }
}
