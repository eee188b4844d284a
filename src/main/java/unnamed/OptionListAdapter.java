/*
 * Binds OptionExtra items to rows in a MultiType list. Each row shows the item's left text as its
 * title and its right text as its content. A tap on a row passes the item bound there to the
 * optional onItemClick function, which may be null.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.report.model.OptionExtra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionListAdapter extends ItemViewBinder<OptionExtra, OptionListAdapter.OptionViewHolder> {
    @Nullable
    private final Function1<OptionExtra, Unit> onItemClick;

    public OptionListAdapter(@Nullable Function1<? super OptionExtra, Unit> onItemClick) {
        // The cast narrows the accepted wildcard function type to the field's exact type. This is
        // an unchecked conversion.
        this.onItemClick = (Function1<OptionExtra, Unit>) onItemClick;
    }

    @Nullable
    public final Function1<OptionExtra, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    @Override
    protected void onBindViewHolder(@NotNull OptionListAdapter.OptionViewHolder holder, @NotNull OptionExtra item) {
        holder.bind(item);
    }

    @NotNull
    @Override
    protected OptionListAdapter.OptionViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // Each holder gets its own inflated binding, not attached to the parent.
        ReportSelectionExtraBinding binding = ReportSelectionExtraBinding.inflate(inflater, parent, false);
        return new OptionListAdapter.OptionViewHolder(binding);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        private OptionExtra currentItem;
        @NotNull
        private final ReportSelectionExtraBinding binding;

        public OptionViewHolder(@NotNull ReportSelectionExtraBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            OptionListAdapter.OptionViewHolder holder = this;
            // The listener is set once per holder and reads currentItem at tap time. A recycled
            // holder therefore reports the item it was bound to last.
            binding.getRoot().setOnClickListener(view -> handleClick(holder, OptionListAdapter.this, view));
        }

        private void handleClick(OptionListAdapter.OptionViewHolder holder, OptionListAdapter adapter, View view) {
            // Taps that arrive before the first bind are ignored.
            if (holder.currentItem == null) {
                return;
            }

            Function1<OptionExtra, Unit> listener = adapter.getOnItemClick();
            // When no click function was supplied, the tap does nothing.
            if (listener != null) {
                OptionExtra item = holder.currentItem;
                listener.invoke(item);
            }

        }

        public final void bind(@NotNull OptionExtra item) {
            this.binding.titleView.setText(item.getLeft());
            this.binding.contentView.setText(item.getRight());
            // The item is stored after the texts are set, so later taps report this item.
            this.currentItem = item;
        }
    }
}
