/*
 * Renders dish method rows in a multitype RecyclerView list, each with a name, a flexible price
 * description and a checkbox, and tracks which rows are checked. Tapping a row toggles its
 * checkbox, looks the item up by adapter position and adds or removes it from a shared selection
 * list. Binding reads that list to restore checkbox state when rows are recycled. With the weight
 * filter on, rows whose flexible price type is 30 are disabled and their checkbox hidden. Each
 * selection change, including the bulk add and remove, reports the new count to the optional
 * listener.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatemethod;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.BaseNgCheckBoxBinding;

public class DishMethodSelectAdapter extends ItemViewBinder<DishMethodCategorySelectVO, DishMethodSelectAdapter.ItemViewHolder> {
    private boolean weightFilter = false;
    /**
     * Membership is tested with equals through contains and remove, and getSelectedItems hands out
     * this same live list rather than a copy.
     */
    private List<DishMethodCategorySelectVO> selectedItems = new ArrayList<>();
    private OnSelectItemChangeListener listener;

    @Override
    protected ItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        return createItemViewHolder(inflater, viewGroup);
    }

    protected ItemViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.ng_dish_menu_batch_method_select_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ItemViewHolder viewHolder, DishMethodCategorySelectVO item) {
        bindItem(viewHolder, item);
    }

    protected void bindItem(ItemViewHolder viewHolder, DishMethodCategorySelectVO item) {
        viewHolder.bind(item);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BaseNgCheckBoxBinding binding;
        ItemViewHolder(View itemView) {
            super(itemView);
            binding = BaseNgCheckBoxBinding.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The checkbox is toggled first so that isChecked already holds the new state passed
            // to updateSelection.
            binding.bgCheckbox.toggle();
            DishMethodCategorySelectVO item = getItemAt(getAdapterPosition());
            // getItemAt returns null for an out-of-range position such as -1, and the selection
            // list is then left unchanged.
            if (item != null)
                updateSelection(item, binding.bgCheckbox.isChecked());
        }

        public void bind(DishMethodCategorySelectVO item) {
            binding.ngName.setText(item.getMethodName());
            binding.bgCheckbox.setChecked(selectedItems.contains(item));
            boolean selectable = isItemSelectable(getAdapterPosition());
            itemView.setEnabled(selectable);
            binding.bgCheckbox.setVisibility(selectable ? View.VISIBLE : View.GONE);

            // A zero value shows an empty description. Type 30 shows the weight label, a newline
            // and the signed yen price, and any other type shows only the signed yen price.
            if (item.getFlexiblePriceValue() == 0L)
                binding.ngDescription.setText("");
            else if (item.getFlexiblePriceType() == 30)
                binding.ngDescription.setText(ResourceUtils.getString(R.string.ng_accord_weight) + "\n" + NgPriceUtils.formatWithSignAndYenSymbol(item.getFlexiblePriceValue()));
            else
                binding.ngDescription.setText(NgPriceUtils.formatWithSignAndYenSymbol(item.getFlexiblePriceValue()));
        }
    }

    /**
     * With the filter off, any position is selectable, even an invalid one; with it on, a position
     * with no item returns false.
     */
    public boolean isItemSelectable(int adapterPosition) {
        if (!weightFilter)
            return true;

        DishMethodCategorySelectVO vo = getItemAt(adapterPosition);
        if (vo != null)
            return vo.getFlexiblePriceType() != 30;

        return false;
    }

    public void setWeightFilter(boolean weightFilter) {
        this.weightFilter = weightFilter;
    }

    public void setSelectListener(OnSelectItemChangeListener listener) {
        this.listener = listener;
    }

    private void updateSelection(DishMethodCategorySelectVO item, boolean selected) {
        if (selected)
            selectedItems.add(item);
        else
            selectedItems.remove(item);
        notifySelectionChanged();
    }

    public List<DishMethodCategorySelectVO> getSelectedItems() {
        return selectedItems;
    }

    public void addItems(List<DishMethodCategorySelectVO> items) {
        if (items == null) return;
        // skip items that are already selected to keep the selection free of duplicates
        for (DishMethodCategorySelectVO item : items) {
            if (!selectedItems.contains(item))
                selectedItems.add(item);
        }
        // Rebinding every row makes each checkbox reflect the new selection before the listener
        // hears the count.
        getAdapter().notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void removeItems(List<DishMethodCategorySelectVO> items) {
        if (items == null) return;
        // removeAll drops every selected entry equal to any of the given items.
        selectedItems.removeAll(items);
        getAdapter().notifyDataSetChanged();
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (listener != null)
            listener.onSelectItemChange(selectedItems.size());
    }

    public DishMethodCategorySelectVO getItemAt(int position) {
        // The index is checked against the adapter's item count, so -1 or a stale index yields
        // null rather than an exception. The cast expects the adapter's items at these positions
        // to be DishMethodCategorySelectVO.
        if (position >= 0 && position < getAdapter().getItemCount())
            return (DishMethodCategorySelectVO)getAdapter().getItems().get(position);
        return null;
    }

    public interface OnSelectItemChangeListener {
        void onSelectItemChange(int selectedCount);
    }
}
