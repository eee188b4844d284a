/*
 * Shows dish items in a RecyclerView through a diffing list adapter, inflating one data-bound row
 * per item. A row shows the dish image only when the item grants permission for the current menu
 * key. Tapping that image passes the row's bound item to the click listener. Diffing treats two
 * items as the same when their selectability under the given query matches, and rebinds them when
 * equals fails.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DishItemAdapter3 extends DiffListAdapter<DishItemVO, DishItemAdapter3.DishItemViewHolder> {

  @Nullable
  private Function1<? super DishItemVO, Unit> itemClickListener;
  @Nullable
  private String dishMenuKey;

  public DishItemAdapter3(@NotNull DishCombineQuery dishMenuParamsManager) {
    super(new DishItemDiffCallback(dishMenuParamsManager));
  }

  public final void setDishItems(@NotNull List<? extends DishItemVO> list) {
    // The raw cast lets a list of a DishItemVO subtype be submitted where the parent expects the
    // exact element type.
    submitList((List) list);
  }

  public final void setItemClickListener(@Nullable Function1<? super DishItemVO, Unit> listener) {
    this.itemClickListener = listener;
  }

  @Nullable
  public final Function1<DishItemVO, Unit> getItemClickListener() {
    return (Function1<DishItemVO, Unit>) this.itemClickListener;
  }

  public final void setDishMenuKey(@Nullable String dishMenuKey) {
    this.dishMenuKey = dishMenuKey;
  }

  @Nullable
  public final String getDishMenuKey() {
    return this.dishMenuKey;
  }

  @Override
  @NotNull
  public DishItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    PromotionSelectedDishItemBinding binding =
        PromotionSelectedDishItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new DishItemViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NotNull DishItemViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    DishItemVO item = getItem(position);
    // When getItem returns null, binding is skipped and the holder keeps its previous content.
    if (item != null) {
      holder.bind(item);
    }
  }

  public final class DishItemViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final PromotionSelectedDishItemBinding binding;

    public DishItemViewHolder(@NotNull PromotionSelectedDishItemBinding mBinding) {
      super(mBinding.getRoot());
      Intrinsics.checkNotNullParameter(mBinding, "mBinding");
      this.binding = mBinding;
      // The listener is looked up at click time, so one set after the holder was created still
      // applies. The item passed is whichever was last bound to this row.
      mBinding.dishImage.setOnClickListener(view -> {
        Function1<DishItemVO, Unit> listener = getItemClickListener();
        if (listener != null) {
          listener.invoke(binding.getDishItem());
        }
      });
    }

    public final void bind(@NotNull DishItemVO item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.binding.setDishItem(item);
      // The menu key is read at bind time, so changing it affects only rows bound afterwards.
      this.binding.dishImage.setVisibility(item.hasPermission(getDishMenuKey()) ? View.VISIBLE : View.GONE);
      // Applies the new binding values now rather than on the next frame, so the row is laid out
      // with the new dish.
      this.binding.executePendingBindings();
    }
  }

  public static final class DishItemDiffCallback extends DiffUtil.ItemCallback<DishItemVO> {

    @NotNull
    private final DishCombineQuery paramsManager;

    public DishItemDiffCallback(@NotNull DishCombineQuery dishMenuParamsManager) {
      Intrinsics.checkNotNullParameter(dishMenuParamsManager, "dishMenuParamsManager");
      this.paramsManager = dishMenuParamsManager;
    }

    @Override
    public boolean areItemsTheSame(@NotNull DishItemVO oldItem, @NotNull DishItemVO newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      DishSelectionChecker checker = DishSelectionChecker.INSTANCE;
      // Only the two selectability results are compared. Two different dishes that are both
      // selectable therefore count as the same item, and a dish whose selectability flips counts
      // as removed and inserted.
      return checker.isSelectable(oldItem, paramsManager) == checker.isSelectable(newItem, paramsManager);
    }

    /**
     * Contents are compared with equals, so a matched item whose fields changed is rebound.
     */
    @Override
    public boolean areContentsTheSame(@NotNull DishItemVO oldItem, @NotNull DishItemVO newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return oldItem.equals(newItem);
    }
  }
}
