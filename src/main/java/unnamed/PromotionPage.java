/*
 * Detail page for an order full-reduce promotion built on the shared promotion detail fragment. It
 * registers one binder per list item type, fills the list through DishStatusUtils with its
 * PromotionViewModel, and routes edit and copy actions to the matching fragments. Copying passes
 * the rule's sku and combo id lists, with their ext maps, to filterEffectiveDishes, then opens the
 * editor with the copy operate type and the campaign as JSON.
 */
package unnamed;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.BaseRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.FullReduceRuleItemVO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class PromotionPage extends BasePromotionDetailFragment<PromotionViewModel> {
    @Override
    public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
        // MultiTypeAdapter picks a binder by the runtime class of each list item, so each class
        // here gets exactly one binder and plain Strings render as titles.
        adapter.register(String.class, new FullReduceTitleAdapter());
        adapter.register(FullReduceRuleItemVO.class, new FullReduceRuleItemBinder());
        adapter.register(GoodsCategoryBaseTO.class, new GoodsCategoryBinder());
        adapter.register(SelectDishVO.class, new PromotionFooterBinder());
        adapter.register(DishViewModel.class, new DishShowItemBinder());
        adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
    }

    @Override
    public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
        BaseRuleTO orderFullReduceRule = storeCampaignTO.getOrderFullReduceRule();
        // A null rule passes null in place of the id list; filterEffectiveDishes is still called
        // for both skus and combos.
        filterEffectiveDishes(orderFullReduceRule != null ? orderFullReduceRule.getSkuIdList() : null, storeCampaignTO.getExtSkuMap());
        orderFullReduceRule = storeCampaignTO.getOrderFullReduceRule();
        filterEffectiveDishes(orderFullReduceRule != null ? orderFullReduceRule.getComboIdList() : null, storeCampaignTO.getExtComboMap());
        Bundle bundle = new Bundle();
        // Keys operate_type and campaign carry the copy mode code and the whole campaign
        // serialized to JSON.
        bundle.putInt("operate_type", EditMode.COPY.getCode());
        bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
        this.startPage(OrderFullReduceFragment.class, bundle);
    }

    @Override
    public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
        DishStatusUtils dishStatusUtils = DishStatusUtils.INSTANCE;
        BaseViewModel viewModel = this.getViewModel();
        // getViewModel() is typed as BaseViewModel, so it is cast to PromotionViewModel before
        // being handed on.
        dishStatusUtils.appendOrderFullReduce(list, (PromotionViewModel) viewModel);
    }

    @Override
    public void launchEditPage(@NotNull Bundle bundle) {
        // Full edits open OrderFullReduceFragment and partial edits open PromotionFragment2, both
        // with the caller's bundle unchanged.
        this.startPage(OrderFullReduceFragment.class, bundle);
    }

    @Override
    public void launchPartlyEditPage(@NotNull Bundle bundle) {
        this.startPage(PromotionFragment2.class, bundle);
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders scopes the model to this fragment, so repeat calls during its
        // lifetime get the same instance.
        PromotionViewModel res = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) res;
    }
}
