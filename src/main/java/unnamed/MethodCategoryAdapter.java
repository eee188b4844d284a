/*
 * Binds DishMethodCategorySelectVO rows, each with a name, a checkbox and a price, into a
 * multi-type RecyclerView adapter and keeps the set of checked items in selectedItems. Row clicks
 * toggle the checkbox and add or remove the item. Bulk add and remove redraw the whole list. Every
 * change to the selection reports the new count to the listener. In selectable mode, rows whose
 * flexible price type is 30 are disabled and their checkbox hidden.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod.DishMethodCategorySelectVO;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class MethodCategoryAdapter extends ItemViewBinder<DishMethodCategorySelectVO, MethodCategoryAdapter.MethodViewHolder> {

    /**
     * Membership uses the item's equals; the list allows duplicates, so addItems can insert an
     * item that is already selected.
     */
    private List<DishMethodCategorySelectVO> selectedItems = new ArrayList<>();
    private SelectionCountListener selectionListener;
    /**
     * While false, isItemEnabled returns true for every row.
     */
    private boolean selectable = false;

    private void notifySelectionCount() {
        if (selectionListener != null) {
            selectionListener.onCountChanged(selectedItems.size());
        }
    }

    /**
     * Adding does not check for an existing entry, and remove drops only the first matching
     * occurrence.
     */
    private void updateSelection(DishMethodCategorySelectVO item, boolean isChecked) {
        if (isChecked) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        notifySelectionCount();
    }

    /**
     * removeAll drops every occurrence, and the full redraw lets bound checkboxes pick up the new
     * state.
     */
    public void removeItems(List<DishMethodCategorySelectVO> removeItems) {
        if (removeItems == null) return;
        selectedItems.removeAll(removeItems);
        getAdapter().notifyDataSetChanged();
        notifySelectionCount();
    }

    public DishMethodCategorySelectVO getItemAt(int position) {
        // Returns null for out-of-range positions, including RecyclerView.NO_POSITION (-1) from a
        // holder that is not bound.
        if (position < 0 || position >= getAdapter().getItemCount()) return null;
        return getAdapter().getItems().get(position);
    }

    /**
     * Outside selectable mode every row is enabled; in selectable mode a position with no item
     * counts as disabled.
     */
    public boolean isItemEnabled(int position) {
        if (!selectable) return true;
        DishMethodCategorySelectVO model = getItemAt(position);
        if (model != null) {
            // items priced by weight cannot be selected
            return model.getFlexiblePriceType() != 30;
        }
        return false;
    }

    @NonNull
    @Override
    protected MethodViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(LayoutRes4.ng_dish_menu_batch_method_select_item, viewGroup, false);
        return new MethodViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MethodViewHolder methodViewHolder, @NonNull DishMethodCategorySelectVO dishMethodCategorySelectVO) {
        methodViewHolder.bind(dishMethodCategorySelectVO);
    }

    public void addItems(List<DishMethodCategorySelectVO> newItems) {
        if (newItems == null) return;
        selectedItems.addAll(newItems);
        getAdapter().notifyDataSetChanged();
        notifySelectionCount();
    }

    /**
     * Returns the live internal list, so changes made through it bypass the listener and any
     * redraw.
     */
    public List<DishMethodCategorySelectVO> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Rows already bound are not redrawn here; the new mode applies when rows are next bound.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionListener(SelectionCountListener listener) {
        this.selectionListener = listener;
    }

    class MethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BaseNgCheckBoxBinding binding;

        MethodViewHolder(View view) {
            super(view);
            binding = BaseNgCheckBoxBinding.bind(view);
            view.setOnClickListener(this);
        }

        public void bind(@NonNull DishMethodCategorySelectVO item) {
            binding.methodNameText.setText(item.getMethodName());
            // The checkbox state comes from selectedItems rather than from the view, so recycled
            // holders show the right state.
            binding.checkBox.setChecked(selectedItems.contains(item));
            boolean isEnabled = isItemEnabled(getAdapterPosition());
            itemView.setEnabled(isEnabled);
            // Disabled rows hide the checkbox entirely instead of greying it out.
            binding.checkBox.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
            // Three cases: a value of 0 leaves the price blank; type 30 puts the weight label on
            // one line and the formatted price on the next; any other type shows only the
            // formatted price.
            if (item.getFlexiblePriceValue() == 0L) {
                binding.priceText.setText("");
            } else if (item.getFlexiblePriceType() == 30) {
                binding.priceText.setText(ResourceUtils.getString(StringRes3.ng_accord_weight) + "\n" + NgPriceUtils.formatPrice(item.getFlexiblePriceValue()));
            } else {
                binding.priceText.setText(NgPriceUtils.formatPrice(item.getFlexiblePriceValue()));
            }
        }

        @Override
        public void onClick(View v) {
            // The toggle happens first so the selection is updated from the checkbox's new state,
            // keeping the list and the visible box in step.
            binding.checkBox.toggle();
            DishMethodCategorySelectVO item = getItemAt(getAdapterPosition());
            if (item != null) {
                updateSelection(item, binding.checkBox.isChecked());
            }
        }
    }

    public interface SelectionCountListener {
        void onCountChanged(int count);
    }
}
