/*
 * Binds ParamsLinkDishVO list items to rows that hold a MultiPriceView and a divider inside a
 * MultiType RecyclerView. onCreateViewHolder inflates the binding, and onBindViewHolder passes the
 * item and its current adapter position to ViewHolder.bind. bind hides the divider on the last
 * row, gives the view that last-row flag, and hooks the view's garbage click to the binder's
 * listener. The listener is the only state shared between the binder and its holders; while it is
 * null, delete clicks do nothing.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class MultiPriceBinder extends ItemViewBinder<ParamsLinkDishVO, MultiPriceBinder.ViewHolder> {

    @NotNull
    private final String tag = "UpdateMutliPriceViewBinder";
    @Nullable
    private DishListener listener;

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull final ParamsLinkDishVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The position is read when the row is bound and is then captured by that row's click
        // handler.
        holder.bind(item, this.getPosition(holder));
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        SpecMultiPriceItemBinding binding = SpecMultiPriceItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Nullable
    public final DishListener getListener() {
        return listener;
    }
    public final void setListener(@Nullable DishListener dishLinkListener) {
        listener = dishLinkListener;
    }

    /**
     * Inner rather than static so that bind can reach the binder's adapter and listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final SpecMultiPriceItemBinding binding;

        public ViewHolder(@NotNull SpecMultiPriceItemBinding mbinding) {
            super(mbinding.getRoot());
            Intrinsics.checkNotNullParameter(mbinding, "mbinding");
            this.binding = mbinding;
        }

        public final void bind(@NotNull final ParamsLinkDishVO item, final int position) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Only the last row hides its divider; with 5 items, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE.
            if (position == MultiPriceBinder.this.getAdapter().getItemCount() - 1) {
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }

            // A new click listener is installed on each bind, replacing the one from the row's
            // previous item so the callback reports the current item and position.
            binding.multiPriceView.setDelete(new MultiPriceView.OnGarbageClickListener() {
                @Override
                public void onGarbageClick() {
                    DishListener dishLinkListener = getListener();
                    if (dishLinkListener != null) {
                        dishLinkListener.onLinkDish(item, position);
                    }
                }
            });
            binding.multiPriceView.setSourceFromAddDish(true);
            MultiPriceView multiPriceView = binding.multiPriceView;
            MultiPriceVO multiPriceVO = item.getMultiPriceVO();
            Intrinsics.checkNotNullExpressionValue(multiPriceVO, "getMultiPriceVO(...)");
            // The same last-row test is passed to setData, so the view can also treat the final
            // row differently.
            multiPriceView.setData(multiPriceVO, position == MultiPriceBinder.this.getAdapter().getItemCount() - 1 ? true : false);
        }
    }
}
