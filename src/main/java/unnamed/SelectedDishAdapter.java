/*
 * Shows a list of selected dishes in a RecyclerView, and a tap on a dish image removes that dish.
 * setDishes swaps in the list and redraws everything, and each holder binds its dish through data
 * binding. A tap first runs the onDishClick callback; on a later message loop pass the dish is
 * looked up, its removal announced, and it is taken out of the same list object the caller passed
 * in.
 */
package unnamed;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SelectedDishAdapter extends RecyclerView.Adapter<SelectedDishAdapter.DishViewHolder> {
    @Nullable
    private Function1<? super DishItemVO, Unit> onDishClick;
    @Nullable
    private List<DishItemVO> dishes;

    @Nullable
    public final Function1<DishItemVO, Unit> getOnDishClick() {
        return (Function1<DishItemVO, Unit>) this.onDishClick;
    }

    /**
     * Stored with ? super so a handler taking any supertype of DishItemVO fits; the getter casts
     * it back.
     */
    public final void setOnDishClick(@Nullable Function1<? super DishItemVO, Unit> onDishClick) {
        this.onDishClick = onDishClick;
    }


    public final class DishViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final PromotionSelectedDishItemBinding binding;

        public void bind(@NotNull DishItemVO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setDishItem(item);
            this.binding.executePendingBindings();
        }

        public DishViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            binding = PromotionSelectedDishItemBinding.bind(itemView);

            binding.dishImage.setOnClickListener(view -> {
                // Removal from the list is deferred to the next message loop pass
                new Handler().post(() -> {
                    List list = getDishList(SelectedDishAdapter.this);
                    // The removal notice is sent before the dish leaves the list. With no list,
                    // or when the dish is no longer in it, nothing is done.
                    int index = list != null ? CollectionsKt.indexOf(list, binding.getDishItem()) : -1;
                    if (index < 0) {
                        return;
                    }
                    notifyItemRemoved(index);
                    List list1 = getDishList(SelectedDishAdapter.this);
                    if (list1 != null) {
                        DishItemVO item = binding.getDishItem();
                        // remove(Object) drops the first equal dish, which is the one indexOf
                        // found, so the notified position and the removed item agree.
                        TypeIntrinsics.asMutableList(list1).remove(item);
                    }
                });
                // Runs at tap time, before the posted removal, so the callback still sees the dish
                // in the list.
                Function1<DishItemVO, Unit> onClick = SelectedDishAdapter.this.getOnDishClick();
                if (onClick != null) {
                    onClick.invoke(binding.getDishItem());
                }
            });
        }
    }

    public void onBindViewHolder(@NotNull DishViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List dishList = this.dishes;
        boolean valid;
        // A null list or an out-of-range position leaves the holder untouched, still showing
        // whatever it showed before.
        if (dishList != null && position >= 0 && position < dishList.size()) {
            valid = true;
        } else {
            valid = false;
        }
        if (valid) {
            DishItemVO item = (DishItemVO) dishList.get(position);
            holder.bind(item);
        }
    }

    @NotNull
    public DishViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes4.ng_promotion_selected_dish_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new DishViewHolder(view);
    }

    public final void setDishes(@NotNull List<DishItemVO> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Kept by reference, not copied, so removals on tap change this same list.
        this.dishes = list;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        List dishList = this.dishes;
        int count;
        // When this check reports the list empty, 0 is returned without touching the list.
        if (CollectionUtils6.isCollectionEmpty(dishList)) {
            count = 0;
        } else {
            dishList = this.dishes;
            Intrinsics.checkNotNull(dishList);
            count = dishList.size();
        }
        return count;
    }

    /**
     * Static access to the private list, used by the holder's click code.
     */
    public static final List getDishList(SelectedDishAdapter adapter) {
        return adapter.dishes;
    }
}
