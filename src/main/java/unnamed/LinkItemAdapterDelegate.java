package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row binder for the dishes linked to a dish parameter (unit, side, ...): shows the dish name and,
 * while linking is allowed, a delete icon that hands the row to the link listener.
 */
public final class LinkItemAdapterDelegate extends ItemViewBinder<ParamsLinkDishVO, LinkItemAdapterDelegate.ViewHolder> {
    @Nullable
    private final Context context;
    @Nullable
    private DishListener linkListener;
    /**
     * Which parameter page the rows belong to ("dish_unit", "dish_side").
     */
    @Nullable
    private String source;
    private boolean linkDish = true;

    public LinkItemAdapterDelegate(@Nullable Context context) {
        this.context = context;
    }

    public final void setLinkListener(@Nullable DishListener listener) {
        this.linkListener = listener;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setLinkDish(boolean linkDish) {
        this.linkDish = linkDish;
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ParamsLinkDishItemBinding binding = ParamsLinkDishItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull ParamsLinkDishVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getBinding().setVo(item);
        holder.getBinding().ngGarbage.setVisibility(linkDish ? View.VISIBLE : View.GONE);
        holder.getBinding().ngGarbage.setOnClickListener(v -> {
            DishListener listener = linkListener;
            if (listener != null) {
                listener.onLinkDish(item, getPosition(holder));
            }
        });
        holder.getBinding().executePendingBindings();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ParamsLinkDishItemBinding binding;

        public ViewHolder(@NotNull ParamsLinkDishItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final ParamsLinkDishItemBinding getBinding() {
            return this.binding;
        }
    }
}
