/*
 * Provides list rows for NthPromotionRule items. Each row inflates a
 * PromotionNthDiscountHeaderItemBinding and hands it the rule. The row's title is shown or hidden
 * according to whether the view model's current campaign reports net support. The view model is
 * given once at construction and read again on every bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionItemAdapter extends ItemViewBinder<NthPromotionRule, PromotionItemAdapter.PromotionItemViewHolder> {

    @NotNull
    private final PromotionViewModel mViewModel;

    @Override
    protected void onBindViewHolder(@NotNull PromotionItemViewHolder holder, @NotNull NthPromotionRule item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bindItem(item);
        // Both branches set visibility because holders are reused, so a title hidden for one bind
        // must be shown again for the next. The call throws if getCurrentCampaign returns null.
        if(mViewModel.getCurrentCampaign().getNetSupport()){
            holder.getBinding().titleView.setVisibility(View.VISIBLE);
        }else{
            holder.getBinding().titleView.setVisibility(View.GONE);
        }
    }

    //构造方法
    public PromotionItemAdapter(@NotNull PromotionViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        mViewModel = viewModel;
    }

    //适配器中显示的View
    @Override
    @NotNull
    protected PromotionItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        PromotionNthDiscountHeaderItemBinding binding = PromotionNthDiscountHeaderItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PromotionItemViewHolder(binding);
    }


    public static final class PromotionItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final PromotionNthDiscountHeaderItemBinding mBinding;

        public PromotionItemViewHolder(@NotNull PromotionNthDiscountHeaderItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "mBinder");
            mBinding = binding;
        }


        @NotNull
        public final PromotionNthDiscountHeaderItemBinding getBinding() {
            return mBinding;
        }

        public final void bindItem(@NotNull NthPromotionRule item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The binding applies the rule to its views on its next binding pass rather than
            // immediately.
            mBinding.setHeaderItem(item);
        }


    }


}
