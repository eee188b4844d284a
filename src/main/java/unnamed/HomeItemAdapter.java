/*
 * Binds HomeItemData rows for a host view. onCreateViewHolder inflates a HomeItemBinding without
 * attaching it to the parent and wraps it in a BindingViewHolder. onBindViewHolder only checks its
 * arguments for null and writes nothing into the views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemAdapter extends BaseItemViewBinder<HomeItemData, HomeItemAdapter.BindingViewHolder> {

    /**
     * The host view reaches the base constructor before the null check runs, so a null is rejected
     * only after super returns.
     */
    public HomeItemAdapter(@NotNull BaseView mHostView) {
        super(mHostView);
        Intrinsics.checkNotNullParameter(mHostView, "mHostView");
    }

    @Override
    protected void onBindViewHolder(@NotNull BindingViewHolder holder, @NotNull HomeItemData item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @NotNull
    @Override
    protected BindingViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Load binding
        HomeItemBinding binding = HomeItemBinding.inflate(inflater, parent, false);
        // Throws if inflate returned null, with a message naming "inflate(...)".
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BindingViewHolder(binding);
    }

    public final class BindingViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final HomeItemBinding binding;

        public BindingViewHolder(@NotNull HomeItemBinding binding) {
            // binding.getRoot() runs before the check below, so a null binding fails here with a
            // NullPointerException rather than at the check.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

    }

}
