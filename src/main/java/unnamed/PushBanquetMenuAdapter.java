/*
 * Binds PushBanquetMenu items into list rows for a MultiTypeAdapter and forwards row clicks to an
 * optional callback. onCreateViewHolder inflates a row binding and wraps it in a ViewHolder, whose
 * constructor installs one click listener on the row. onBindViewHolder fills the name text, and
 * puts the formatted creation time in the view named priceText. At click time the holder looks up
 * its current position in the adapter's item list through getItemsHolder. It passes that item to
 * onItemClick when both the item and the callback are present.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushBanquetMenuAdapter extends ItemViewBinder<PushBanquetMenu, PushBanquetMenuAdapter.ViewHolder> {

    @Nullable
    private Function1<? super PushBanquetMenu, Unit> onItemClick;

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull PushBanquetMenu item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        String nameText;
        TextView nameView = holder.getBinding().nameText;
        Number type = item.getType();
        if (type != null) {
            // Type 8 puts a fixed prefix before the banquet name; a null type or any other value
            // shows the name alone, so type 3 with name A shows just A.
            if (type.intValue() == 8) {
                nameText = "【删除下发】" + item.getBanquetName();
            } else {
                nameText = item.getBanquetName();
            }
            if (nameText == null) {
                nameText = item.getBanquetName();
            }
        } else {
            nameText = item.getBanquetName();
        }
        nameView.setText(nameText);
        TextView view = holder.getBinding().priceText;
        Number publishTime = item.getCreateTime();
        String publishTimeText;
        // The assignment inside the condition runs only when createTime is non-null; a null time
        // and a null formatted result both leave the view with an empty string.
        if (publishTime == null || (publishTimeText = ChinaDateUtils.formatMinute(publishTime.longValue())) == null) {
            publishTimeText = "";
        }
        view.setText(publishTimeText);
    }

    public static final MultiTypeAdapter getItemsHolder(PushBanquetMenuAdapter adapter) {
        return adapter.getAdapter();
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves attaching the row to the RecyclerView.
        NgDishBanquetMenuPublishListItemBinding binding = NgDishBanquetMenuPublishListItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Nullable
    public final Function1<PushBanquetMenu, Unit> getOnItemClick() {
        // Casts the stored wildcard-typed callback to the exact type that the click handler
        // invokes.
        return (Function1<PushBanquetMenu, Unit>) this.onItemClick;
    }

    public final void setOnItemClick(@Nullable Function1<? super PushBanquetMenu, Unit> listener) {
        this.onItemClick = listener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final NgDishBanquetMenuPublishListItemBinding binding;

        public ViewHolder(@NotNull NgDishBanquetMenuPublishListItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            final PushBanquetMenuAdapter pushBanquetMenuAdapter = PushBanquetMenuAdapter.this;
            // The listener is set once per holder, so a click reads the item at click time rather
            // than keeping the one bound earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PushBanquetMenuAdapter.ViewHolder.onItemViewClick(pushBanquetMenuAdapter, ViewHolder.this, view);
                }
            });
        }

        private static final void onItemViewClick(final PushBanquetMenuAdapter adapter, ViewHolder holder, View view) {
            Function1<PushBanquetMenu, Unit> listener;
            // NO_POSITION means the holder is not tied to an adapter item, for example while it is
            // being removed, so the click is dropped.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Object pushBanquetMenu = getItemsHolder(adapter).getItems().get(holder.getAdapterPosition());
            // A null item or an unset callback makes the click do nothing.
            if (pushBanquetMenu != null && (listener = adapter.getOnItemClick()) != null) {
                listener.invoke((PushBanquetMenu) pushBanquetMenu);
            }
        }

        @NotNull
        public final NgDishBanquetMenuPublishListItemBinding getBinding() {
            return this.binding;
        }
    }
}
