/*
 * Shows BanquetMenuItemTO rows in a MultiTypeAdapter list through a data-binding holder, and
 * passes tapped items to an optional callback. On bind, the item is stored in
 * BanquetMenuItemBinding2. The holder then shows either the row or a divider by reading and
 * shrinking the id list in BanquetMenuManageViewModel.Companion, so the result depends on the
 * order rows are bound. A tap looks the item up again by adapter position and hands it to
 * itemClickListener if one is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuManageViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public final class BanquetMenuAdapter2 extends ItemViewBinder<BanquetMenuItemTO, BanquetMenuAdapter2.BanquetMenuViewHolder> {

    /**
     * Null means taps are ignored; handleClick reads this field at tap time, so setting it after
     * rows exist still takes effect.
     */
    @Nullable
    private Function1<? super BanquetMenuItemTO, Unit> itemClickListener;

    @NotNull
    @Override
    protected BanquetMenuViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself; the binding
        // is the holder's only handle to the views.
        BanquetMenuItemBinding2 binding2 = BanquetMenuItemBinding2.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding2, "inflate(...)");
        return new BanquetMenuViewHolder(binding2);
    }

    @Override
    protected void onBindViewHolder(@NotNull BanquetMenuViewHolder holder, @NotNull BanquetMenuItemTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getBinding().setMenuItem(item);

        holder.bind(item);
    }

    public static final MultiTypeAdapter getItemListState(BanquetMenuAdapter2 adapter) {
        return adapter.getAdapter();
    }

    @Nullable
    public final Function1<BanquetMenuItemTO, Unit> getItemClickListener() {
        return (Function1<BanquetMenuItemTO, Unit>) itemClickListener;
    }

    public final void setItemClickListener(@Nullable Function1<? super BanquetMenuItemTO, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final class BanquetMenuViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BanquetMenuItemBinding2 binding;

        public BanquetMenuViewHolder(@NotNull BanquetMenuItemBinding2 mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            // The listener is set once per holder, not per bind, so it resolves the current
            // position and item only when tapped.
            this.itemView.setOnClickListener(view -> handleClick(BanquetMenuAdapter2.this, this, view));
        }

        private static final void handleClick(BanquetMenuAdapter2 adapter, BanquetMenuViewHolder holder, View view) {
            // NO_POSITION is returned while the row is being removed or before layout settles;
            // using it as an index would be out of range.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is fetched at tap time rather than captured at bind, so a holder reused for
            // another row reports that row's item.
            BanquetMenuItemTO banquetMenuItemTO = (BanquetMenuItemTO) BanquetMenuAdapter2.getItemListState(adapter).getItems().get(holder.getAdapterPosition());
            if (banquetMenuItemTO == null) {
                return;
            }
            Function1<BanquetMenuItemTO, Unit> unaryFunction = adapter.getItemClickListener();
            if (unaryFunction == null) {
                return;
            }
            unaryFunction.invoke(banquetMenuItemTO);
        }

        public final void bind(@NotNull BanquetMenuItemTO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // When this item's id heads the shared id list, swap the views and consume that id.
            List<Long> list = BanquetMenuManageViewModel.Companion.getBanquetIds();
            if (CollectionUtils6.isCollectionNotEmpty(list) && NumberUtils.equalsLong(item.getBanquetId(), list.get(0))) {
                this.binding.rootView.setVisibility(View.GONE);
                this.binding.dividerView.setVisibility(View.VISIBLE);
                // Removing the head lets the next bound row compare against the next id. Example:
                // with ids [7, 9], binding 7 hides its row and leaves [9], then binding 9 hides
                // its row too; binding 9 before 7 matches neither.
                list.remove(0);
            }
            else {
                this.binding.rootView.setVisibility(View.VISIBLE);
                this.binding.dividerView.setVisibility(View.GONE);
            }
            // Applies the menuItem set in onBindViewHolder now rather than on the next frame, so
            // the row has its data before RecyclerView measures it.
            this.binding.executePendingBindings();
        }

        @NotNull
        public final BanquetMenuItemBinding2 getBinding() {
            return this.binding;
        }
    }
}
