/*
 * Renders each side dish as a check-box row in a multitype list and tracks the chosen sides in one
 * set shared by every row. A row click toggles its box and adds or removes the side at that row's
 * adapter position. Bulk add and remove refresh the whole adapter. Every change through these
 * paths reports the new selected count to the listener. Membership in the set follows DishSideTO's
 * equals and hashCode.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.BaseNgCheckBoxBinding;

public class SideSelectAdapter extends ItemViewBinder<DishSideTO, SideSelectAdapter.SideViewHolder> {

  /**
   * A HashSet, so adding a side already present does not raise the count.
   */
  private Set<DishSideTO> selectedItems = new HashSet<>();
  private SelectionChangeListener selectionListener;

  @Override
  protected SideViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    View itemView = inflater
        .inflate(R.layout.ng_dish_menu_batch_method_select_item, parent, false);
    return new SideViewHolder(itemView);
  }

  @Override
  protected void onBindViewHolder(SideViewHolder holder, DishSideTO side) {
    holder.bind(side);
  }

  public ArrayList<DishSideTO> getSelectedSides() {
    // Returns a copy, so a caller changing the result does not change the selection.
    return new ArrayList<>(selectedItems);
  }

  public void addSelectedSides(List<DishSideTO> side) {
    if (side == null) {
      return;
    }
    selectedItems.addAll(side);
    // The full refresh re-binds every row, so each check box reflects the new set.
    getAdapter().notifyDataSetChanged();
    notifySelectionChanged();
  }

  public void removeSelectedSides(List<DishSideTO> side) {
    if (side == null) {
      return;
    }
    selectedItems.removeAll(side);
    getAdapter().notifyDataSetChanged();
    notifySelectionChanged();
  }

  private void notifySelectionChanged() {
    if (selectionListener != null) {
      selectionListener.onSelectItemChange(selectedItems.size());
    }
  }

  /**
   * Returns the live set; changes made through it bypass both the refresh and the listener.
   */
  public Set<DishSideTO> getSelectedSideSet() {
    return selectedItems;
  }

  public DishSideTO getSideAt(final int position) {
    // The bounds check rejects RecyclerView.NO_POSITION (-1), which getAdapterPosition can return
    // while a layout change is pending.
    if (position >= 0 && position < getAdapter().getItemCount()) {
      return (DishSideTO) this.getAdapter().getItems().get(position);
    }
    return null;
  }

  /**
   * There is no adapter refresh here, because the clicked row has already toggled its own box.
   */
  private void setSideSelected(DishSideTO side, boolean isSelected) {
    if (isSelected) {
      selectedItems.add(side);
    } else {
      selectedItems.remove(side);
    }
    notifySelectionChanged();
  }

  public void setSelectionListener(SelectionChangeListener listener) {
    this.selectionListener = listener;
  }

  class SideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    BaseNgCheckBoxBinding binding;

    SideViewHolder(View view) {
      super(view);
      binding = BaseNgCheckBoxBinding.bind(view);
      view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The box is toggled first so that its new checked state is what gets written into the set.
      binding.bgCheckbox.toggle();
      DishSideTO side = getSideAt(getAdapterPosition());
      if (side != null) {
        setSideSelected(side, binding.bgCheckbox.isChecked());
      }
    }

    public void bind(DishSideTO side) {
      binding.ngName.setText(side.getName());
      // The checked state is set explicitly on every bind, because reused rows otherwise keep the
      // state of the side they showed before.
      binding.bgCheckbox.setChecked(selectedItems.contains(side));
      binding.ngDescription.setText(side.getPriceStr());
    }
  }

  public interface SelectionChangeListener {

    void onSelectItemChange(int selectedCount);
  }
}
