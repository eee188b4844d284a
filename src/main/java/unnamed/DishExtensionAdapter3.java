/*
 * Feeds a RecyclerView with DishExtensionInfoTO rows, each inflated from one item layout and bound
 * through a data-binding class. The adapter owns its list, which is replaced only through
 * setDishes. When a row's delete view is tapped, the row holder looks up the tapped item in that
 * list and passes it to the single registered OnDeleteClickListener. The adapter itself is handed
 * to every row binding, which gives the layout access to getStatusText and getStatusVisibility;
 * these derive a row's status from its price-change flag and status code.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DishExtensionAdapter3 extends RecyclerView.Adapter<DishExtensionAdapter3.DishViewHolder> {
    @NotNull
    private List<DishExtensionInfoTO> dishes;
    @Nullable
    private Context context;
    @Nullable
    private OnDeleteClickListener deleteListener;

    public final class DishViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private DishBindingBase binding;

        /**
         * Reads the position at tap time rather than at bind time, so the item is correct after
         * rows move. The position is -1 (RecyclerView.NO_POSITION) while the holder is detached or
         * a layout is pending, and such taps are ignored.
         */
        private final void handleItemClick(final DishExtensionAdapter3.DishViewHolder this_handleItemClick, final DishExtensionAdapter3 this$0, final View it) {
            int position = this_handleItemClick.getAdapterPosition();
            if (DishExtensionAdapter3.access$getDeleteListener(this$0) != null && position >= 0) {
                OnDeleteClickListener deleteListener = DishExtensionAdapter3.access$getDeleteListener(this$0);
                if (deleteListener != null) {
                    deleteListener.onDeleteClick((DishExtensionInfoTO) this$0.getDishes().get(position));
                }
            }
        }

        public final void bind(@NotNull DishExtensionInfoTO dishItemVO) {
            this.binding.setExtensionInfo(dishItemVO);
            // Passes the enclosing adapter in as the dish state.
            this.binding.setDishState(DishExtensionAdapter3.this);
            // Applies the bindings now instead of on the next frame, so a recycled row never shows
            // the previous item's values.
            this.binding.executePendingBindings();
        }

        public DishViewHolder(@NotNull View view) {
            super(view);
            DishBindingBase dishBinding = DishBindingBase.bind(this.itemView);
            this.binding = dishBinding;
            this.binding.deleteView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public final void onClick(View it) {
                    handleItemClick(DishViewHolder.this, DishExtensionAdapter3.this, it);
                }
            });

        }
    }


    public interface OnDeleteClickListener {
        void onDeleteClick(@NotNull DishExtensionInfoTO dishExtensionInfoTO);
    }

    public DishExtensionAdapter3(@Nullable Context context) {
        super();
        this.context = context;
        this.dishes = new ArrayList<DishExtensionInfoTO>();
    }

    @NotNull
    public final String getStatusText(@NotNull DishExtensionInfoTO item) {
        // A price-change flag of exactly 1 always gives "已失效". Any other value, including null,
        // gives the status text for the status code, with 0 used as the default status.
        return ((item.getPriceChangeSupport() == null || item.getPriceChangeSupport().intValue() != 1)) ? DishStatusUtils.getStatusText(NgBoxUtils.intOrDefault(item.getStatus(), 0)) : "已失效";
    }

    public final int getStatusVisibility(@NotNull DishExtensionInfoTO item) {
        Integer priceChangeSupport = item.getPriceChangeSupport();
        // Returns 8 (View.GONE) only when the flag is not 1 and the status is not an available
        // one; otherwise it returns 0 (View.VISIBLE). For example, flag null with an unavailable
        // status hides the row's status, while flag 1 always shows it.
        return (priceChangeSupport == null || priceChangeSupport.intValue() != 1)
                && !DishStatusUtils.isAvailableStatus(Integer.valueOf(NgBoxUtils.intOrDefault(item.getStatus(), 0))) ? 8 : 0;
    }

    @NotNull
    @Override
    public DishViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ng_promotion_buy_addition_dish_item, parent, false);
        return new DishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull DishViewHolder holder, int position) {
        holder.bind(this.dishes.get(position));
    }

    @Override
    public int getItemCount() {
        return this.dishes.size();
    }

    public final void setDishes(@NotNull List<DishExtensionInfoTO> data) {
        // Clears and refills the list in place, so the caller's list can change later without
        // affecting the adapter.
        this.dishes.clear();
        this.dishes.addAll(data);
        notifyDataSetChanged();
    }

    @NotNull
    public final List<DishExtensionInfoTO> getDishes() {
        // Returns the live internal list, not a copy.
        return this.dishes;
    }

    public final void setOnDeleteClickListener(@NotNull OnDeleteClickListener onDeleteClickListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.deleteListener = onDeleteClickListener;
    }

    public static final OnDeleteClickListener access$getDeleteListener(final DishExtensionAdapter3 this$0) {
        return this$0.deleteListener;
    }
}
