/*
 * Renders each RecommendCategoryTO as a row of category labels held in an inner RecyclerView,
 * whose MultiTypeAdapter hands every label to a CategoryItemAdapter owned by the holder. On bind,
 * the item's selectedIndex is copied into that inner adapter. If the holder already shows an equal
 * category list, only the old and new selected labels are refreshed. Otherwise the holder gets a
 * new layout manager and item list, and its previous horizontal scroll offset is reapplied. Label
 * taps go straight to the listener given to this adapter, which every holder's inner adapter
 * shares.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.RecommendCategoryItem;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendCategoryTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseView;
import unnamed.CategoryListBinding;
import unnamed.DimenRes2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;

public final class CategoryListAdapter extends BaseItemViewBinder<RecommendCategoryTO, CategoryListAdapter.CategoryListViewHolder> {

  @NotNull
  private final Function1<Integer, Unit> itemClickListener;

  public CategoryListAdapter(@NotNull BaseView mHostView, @NotNull Function1<? super Integer, Unit> itemClickListener) {
    super(mHostView);
    this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
  }

  @NotNull
  @Override
  protected CategoryListViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
    CategoryListBinding binding = CategoryListBinding.inflate(inflater, parent, false);
    return new CategoryListViewHolder(binding);
  }

  @Override
  protected void onBindViewHolder(@NotNull CategoryListAdapter.CategoryListViewHolder holder, @NotNull RecommendCategoryTO item) {
    // The old index must be read before it is overwritten; otherwise the previously highlighted
    // label would never be redrawn.
    int preIndex = holder.getItemAdapter().getSelectedIndex();
    holder.getItemAdapter().setSelectedIndex(item.getSelectedIndex());


    // Lists are compared with null-safe equals. On the first bind selectedCategory is null, so
    // this compares against null. If the lists match and the selection moves from 0 to 2, only
    // labels 0 and 2 are notified.
    if (Intrinsics.areEqual(item.getCategoryList(), holder.getSelectedCategory() != null ? holder.getSelectedCategory().getCategoryList() : null )) {
      holder.getMultiTypeAdapter().notifyItemChanged(preIndex);
      holder.getMultiTypeAdapter().notifyItemChanged(item.getSelectedIndex());
    } else {
      // Storing the item lets the next bind with the same list take the cheaper branch above.
      holder.setSelectedCategory(item);
      // The offset is captured before the layout manager and items are replaced, so it can be
      // reapplied afterwards.
      int scrollX = holder.getBinding().categoryList.computeHorizontalScrollOffset();
      LinearLayoutManager layoutManager;

      // Five categories scroll in a horizontal linear list. Two categories get a grid with 2
      // spans, so each takes half the width. Math.max keeps the span count at 1 or more for an
      // empty list, because GridLayoutManager rejects a count below 1.
      if (item.getCategoryList().size() > 3) {

        layoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
      } else {
        layoutManager = new GridLayoutManager(holder.itemView.getContext(), Math.max(1, item.getCategoryList().size()));
      }

      holder.getBinding().categoryList.setLayoutManager(layoutManager);
      holder.getMultiTypeAdapter().setItems(item.getCategoryList());
      // The whole inner list is rebound because its backing list was replaced, not just edited.
      holder.getMultiTypeAdapter().notifyDataSetChanged();

      // The offset is restored only when the row had scrolled; an offset of 0 needs no action.
      if (scrollX > 0) {
        holder.getBinding().categoryList.scrollBy(scrollX, 0);
      }
    }
  }

  public final class CategoryListViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final MultiTypeAdapter multiTypeAdapter;

    @NotNull
    private final CategoryItemAdapter itemAdapter;

    @NotNull
    private final CategoryListBinding binding;

    /**
     * Last item whose list was loaded into this holder; it is null until the first bind.
     */
    @Nullable
    private RecommendCategoryTO selectedCategory;

    public CategoryListViewHolder(@NotNull CategoryListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      multiTypeAdapter = new MultiTypeAdapter();
      // The outer listener is passed through, so a tap reports the label's position inside its
      // row, not the row's position in the outer list.
      itemAdapter = new CategoryItemAdapter(CategoryListAdapter.this.getHostView(), itemClickListener);
      multiTypeAdapter.register(RecommendCategoryItem.class, itemAdapter);
      binding.categoryList.setAdapter(multiTypeAdapter);
      // Spacing rule: the first label gets the ng_px24 inset on the left, and every label gets
      // ng_px12 on the right except the last, which gets ng_px24. For three labels the right
      // insets are px12, px12, px24.
      binding.categoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
          if (position == 0) {
            outRect.left = itemView.getContext().getResources().getDimensionPixelOffset(DimenRes2.ng_px24);
          }
          outRect.right = itemView.getContext().getResources().getDimensionPixelOffset(DimenRes2.ng_px12);
          // The last index is taken from the current inner items whenever offsets are computed, so
          // it stays correct after setItems.
          if (position == getMultiTypeAdapter().getItems().size() - 1) {
            outRect.right = itemView.getContext().getResources().getDimensionPixelOffset(DimenRes2.ng_px24);
          }
        }
      });
    }

    @NotNull
    public final MultiTypeAdapter getMultiTypeAdapter() {
      return multiTypeAdapter;
    }

    @NotNull
    public final CategoryItemAdapter getItemAdapter() {
      return itemAdapter;
    }

    @NotNull
    public final CategoryListBinding getBinding() {
      return binding;
    }

    @Nullable
    public final RecommendCategoryTO getSelectedCategory() {
      return selectedCategory;
    }

    public final void setSelectedCategory(@Nullable RecommendCategoryTO selectedCategory) {
      this.selectedCategory = selectedCategory;
    }
  }

  @NotNull
  public final Function1<Integer, Unit> getItemClickListener() {
    return itemClickListener;
  }
}
