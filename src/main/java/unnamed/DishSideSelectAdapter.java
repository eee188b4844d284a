/*
 * Binds DishSideTO rows with a checkbox in a multitype list and keeps the chosen items in a set
 * that outlives view recycling. Row clicks toggle the checkbox and record the new state in the
 * set, addItems and removeItems change it in bulk and redraw every row, and each change reports
 * the new count to the listener. Binding reads the set, so a reused row shows its own item's
 * state.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DishSideSelectAdapter extends ItemViewBinder<DishSideTO, DishSideSelectAdapter.DishSideViewHolder> {

    /**
     * Membership relies on DishSideTO's equals and hashCode, so the same item added twice is
     * counted once.
     */
    private Set<DishSideTO> selectedItems = new HashSet<>();
    private OnSelectionChangeListener listener;

    // Internal Select Control Logic
    private void updateSelection(DishSideTO item, boolean isSelected) {
        if (isSelected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged(selectedItems.size());
        }
    }


    /**
     * Deselect the given items & refresh the list
     */
    public void removeItems(List<DishSideTO> items) {
        if (items == null) {
            return;
        }

        selectedItems.removeAll(items);

        // Refresh the list
        getAdapter().notifyDataSetChanged();

        // Notify selection changed
        notifySelectionChanged();
    }


    public DishSideTO getItemAt(int position) {
        // Returns null for NO_POSITION (-1) or a stale index, so a click on a row being removed is
        // ignored; the cast assumes that position holds a DishSideTO.
        if (position < 0 || position >= getAdapter().getItemCount()) return null;
        return (DishSideTO) getAdapter().getItems().get(position);
    }

    /**
     * Select the given items & refresh the list
     */
    public void addItems(List<DishSideTO> items) {
        if (items == null) {
            return;
        }

        selectedItems.addAll(items);

        getAdapter().notifyDataSetChanged();

        // Notify selection changed
        notifySelectionChanged();
    }

    /**
     * Return all the selected Items
     */
    @NonNull
    public Set<DishSideTO> getSelectedItems() {
        // Returns the live set, not a copy, so changes by the caller alter the selection without a
        // listener call; getSelectedItemList gives a copy.
        return selectedItems;
    }

    public ArrayList<DishSideTO> getSelectedItemList() {
        return new ArrayList<DishSideTO>(selectedItems);
    }

    @NonNull
    @Override
    protected DishSideViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View itemView = layoutInflater.inflate(LayoutRes4.ng_dish_menu_batch_method_select_item, parent, false);
        return new DishSideViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull DishSideViewHolder holder, @NonNull DishSideTO item) {
        holder.bind(item);
    }

    public void setSelectionListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so bind and onClick can use the binder's selectedItems and getItemAt.
     */
    class DishSideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BaseNgCheckBoxBinding binding;

        DishSideViewHolder(View itemView) {
            super(itemView);
            binding = BaseNgCheckBoxBinding.bind(itemView); // Use data binding on item layout
            itemView.setOnClickListener(this);
        }

        public void bind(@NonNull DishSideTO item) {
            binding.nameText.setText(item.getName());
            binding.checkBox.setChecked(selectedItems.contains(item));
            binding.priceText.setText(item.getPriceStr());
        }

        @Override
        public void onClick(View v) {
            // The checkbox is toggled first and its new state is then read, so one click on a
            // checked row deselects it and the count drops by one.
            binding.checkBox.toggle();
            DishSideTO item = getItemAt(getAdapterPosition());
            if (item != null) {
                // Record the new checked state in the selection set
                updateSelection(item, binding.checkBox.isChecked());
            }
        }
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int selectedCount);
    }
}
