/*
 * Shows one category label per row of an inner list and marks as selected the row whose adapter
 * position equals selectedIndex. Each tap is passed to the supplied listener as the row's
 * position. The adapter never changes selectedIndex on its own, so whoever handles the tap must
 * set it and then trigger a rebind to move the highlight.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.RecommendCategoryItem;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseView;
import unnamed.RecommendCategoryItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CategoryItemAdapter extends BaseItemViewBinder<RecommendCategoryItem, CategoryItemAdapter.CategoryItemViewHolder> {

  @NotNull
  public static final Companion Companion = new Companion();
  /**
   * Position of the highlighted label; it starts at 0, so the first label is selected until an
   * owner sets another index.
   */
  private int selectedIndex = 0;
  @NotNull
  private final Function1<Integer, Unit> itemClickListener;

  public CategoryItemAdapter(@NotNull BaseView mHostView, @NotNull Function1<? super Integer, Unit> itemClickListener) {
    super(mHostView);
    // The unchecked cast narrows the wildcard type so the listener can be stored and invoked with
    // Integer positions.
    this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
  }

  @NotNull
  @Override
  protected CategoryItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
    RecommendCategoryItemBinding binding = RecommendCategoryItemBinding.inflate(inflater, parent, false);
    return new CategoryItemViewHolder(binding);
  }

  @Override
  protected void onBindViewHolder(@NotNull CategoryItemViewHolder holder, @NotNull RecommendCategoryItem item) {
    ViewGroup.LayoutParams layoutParams = holder.getBinding().categoryText.getLayoutParams();
    // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. With four or more labels each one wraps its text
    // for horizontal scrolling; with three or fewer each one fills its grid cell. This matches the
    // layout choice made in CategoryListAdapter.
    layoutParams.width = (getAdapter().getItems().size() > 3 ? -2 : -1);
    holder.getBinding().categoryText.setLayoutParams(layoutParams);

    holder.getBinding().categoryText.setText(item.getCategoryName());
    // The comparison uses the holder's current adapter position. After setSelectedIndex, only the
    // rows that are rebound show the new state.
    holder.getBinding().categoryText.setSelected(holder.getAdapterPosition() == selectedIndex ? true : false);
  }

  public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final RecommendCategoryItemBinding binding;

    public CategoryItemViewHolder(@NotNull RecommendCategoryItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      // The listener is attached once when the holder is created, not on every bind.
      itemView.setOnClickListener(v -> handleItemClick(v));
    }

    private void handleItemClick(View view) {
      // The position is read at click time, so it reflects where the row sits now rather than
      // where it was when bound.
      itemClickListener.invoke(getAdapterPosition());
    }

    @NotNull
    public final RecommendCategoryItemBinding getBinding() {
      return binding;
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }

  @NotNull
  public final Function1<Integer, Unit> getItemClickListener() {
    return itemClickListener;
  }

  public final int getSelectedIndex() {
    return selectedIndex;
  }

  public final void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }
}
