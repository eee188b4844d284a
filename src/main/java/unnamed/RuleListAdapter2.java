/*
 * MultiType item binder for GoodsFullReduceTypeVO rows. onCreateViewHolder inflates a
 * FullReduceTypeViewBinding for each row, and onBindViewHolder passes the item to ViewHolder.bind,
 * which sets it as the binding's view data and sets a click listener on singleLine. A click reads
 * the adapter-level callback at that moment, so a callback set after rows were bound still fires.
 * The callback takes no argument, so every row triggers the same action without saying which item
 * was tapped.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class RuleListAdapter2 extends ItemViewBinder<GoodsFullReduceTypeVO, RuleListAdapter2.ViewHolder> {

    /**
     * Null until setCallback is called; clicks are ignored while it is null.
     */
    @Nullable
    private OnItemClickCallback callback;
    /**
     * 点击回调
     */
    public interface OnItemClickCallback {
        public void onClick();
    }

    /**
     * 设置点击事件回调
     */
    @NotNull
    public final RuleListAdapter2 setCallback(@NotNull OnItemClickCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        return this;
    }

    @Override
    protected void onBindViewHolder(@NotNull RuleListAdapter2.ViewHolder holder, @NotNull GoodsFullReduceTypeVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected RuleListAdapter2.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        FullReduceTypeViewBinding binding = FullReduceTypeViewBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new RuleListAdapter2.ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final FullReduceTypeViewBinding binding;

        public ViewHolder(@NotNull FullReduceTypeViewBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
        }

        public final void bind(@NotNull GoodsFullReduceTypeVO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setViewData(item);
            RelativeLayout singleLine = this.binding.singleLine;
            RuleListAdapter2 adapter = RuleListAdapter2.this;
            // setOnClickListener replaces any earlier listener, so a recycled holder keeps exactly
            // one.
            singleLine.setOnClickListener((view) -> onItemClicked(adapter, view));
        }

        private static final void onItemClicked(RuleListAdapter2 adapter, View view) {
            // Read through the static accessor at click time rather than captured at bind time.
            RuleListAdapter2.OnItemClickCallback itemCallback = RuleListAdapter2.getCallback(adapter);
            if (itemCallback != null) {
                itemCallback.onClick();
            }
        }
    }


    /**
     * Static accessor used by the ViewHolder's click handler; the result may be null.
     */
    public static final RuleListAdapter2.OnItemClickCallback getCallback(RuleListAdapter2 adapter) {
        return adapter.callback;
    }
}
