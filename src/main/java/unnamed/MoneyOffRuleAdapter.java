/*
 * Binds RuleItem entries of a multitype RecyclerView list to a data-binding layout.
 * onCreateViewHolder inflates RuleAndDishTitleItemBinding without attaching it and wraps it in an
 * inner view holder. onBindViewHolder passes each item to that holder, which sets both the item
 * and the adapter's single MoneyOffRuleViewModel on the binding.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.rule.MoneyOffRuleViewModel;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class MoneyOffRuleAdapter extends ItemViewBinder<RuleItem, MoneyOffRuleAdapter.MoneyOffRuleViewHolder> {
    @NotNull
    private final MoneyOffRuleViewModel viewModel;

    public MoneyOffRuleAdapter(@NotNull MoneyOffRuleViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @NotNull
    public final MoneyOffRuleViewModel getViewModel() {
        return this.viewModel;
    }


    /**
     * Inner rather than static, so bind() can reach the enclosing adapter's view model.
     */
    public final class MoneyOffRuleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final RuleAndDishTitleItemBinding binding;

        public final void bind(@NotNull RuleItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Every row gets the same view model instance, the one given to the adapter's
            // constructor, while the item differs per row.
            this.binding.setViewModel(MoneyOffRuleAdapter.this.getViewModel());
            this.binding.setItem(item);
        }


        public MoneyOffRuleViewHolder(@NotNull RuleAndDishTitleItemBinding mBinder) {
            // The binding's root view becomes this holder's itemView, which is what RecyclerView
            // recycles.
            super(mBinder.getRoot());
            Intrinsics.checkNotNullParameter(mBinder, "mBinder");
            this.binding = mBinder;
        }
    }

    @Override
    protected void onBindViewHolder(@NotNull MoneyOffRuleViewHolder holder, @NotNull RuleItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        holder.bind(item);
    }

    @Override
    @NotNull
    protected MoneyOffRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds item views to the parent itself.
        RuleAndDishTitleItemBinding binding =  RuleAndDishTitleItemBinding.inflateLayout(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new MoneyOffRuleViewHolder(binding);
    }
}
