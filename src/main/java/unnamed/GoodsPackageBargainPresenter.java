/*
 * Promotion detail screen for goods-package bargain campaigns. It registers the row binders for
 * the detail list and builds the rows through DishStatusUtils from its view model. It also opens
 * the full edit, partial edit and copy pages. Before copying, it walks every goods entry of the
 * campaign's special rule and lets the view model drop entries whose dish or combo extension info
 * is judged not effective. Only then does it serialise the campaign into the page arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ElementRule;
import com.sankuai.ngboss.mainfeature.promotion.model.Goods;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import android.arch.lifecycle.ViewModel;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class GoodsPackageBargainPresenter extends BasePromotionDetailFragment<GoodsPackageBargainViewModel> {
   /**
    * For each goods entry it looks up the extension in one of two places. A combo (non-null
    * comboId) is looked up in comboExtMap by comboId, and anything else in skuExtMap by skuId. A
    * missing map or key yields null. The live goods iterator is passed along, so any removal must
    * go through it, not through the goods list.
    */
   private final void fillGoodsExtensions(List<ElementRule> ruleList, HashMap<Long, DishExtensionInfoTO> skuExtMap, HashMap<Long, DishExtensionInfoTO> comboExtMap) {
      if (ruleList != null && !ruleList.isEmpty()) {
         Iterator ruleIterator = ruleList.iterator();

         // The outer loop's body runs once: the return follows right after every rule has been
         // processed.
         while(true) {
            DishExtensionInfoTO extension;
            while(ruleIterator.hasNext()) {
               ElementRule rule = (ElementRule)ruleIterator.next();
               // Each rule's goods list must be non-null, or this throws.
               Iterator goodsIterator = rule.getGoodsList().iterator();

               while(goodsIterator.hasNext()) {
                  Goods goods = (Goods)goodsIterator.next();
                  Long comboId = goods.getComboId();
                  if (comboId == null) {
                     if (skuExtMap != null) {
                        extension = (DishExtensionInfoTO)skuExtMap.get(goods.getSkuId());
                     } else {
                        extension = null;
                     }
                     GoodsPackageBargainViewModel skuViewModel = (GoodsPackageBargainViewModel)this.getViewModel();
                     // The current goods entry is handed over together with its possibly null
                     // extension.
                     skuViewModel.removeIfNotEffective(extension, (Iterator)goodsIterator);
                  } else {
                     if (comboExtMap != null) {
                        extension = (DishExtensionInfoTO)comboExtMap.get(comboId);
                     } else {
                        extension = null;
                     }

                     GoodsPackageBargainViewModel comboViewModel = (GoodsPackageBargainViewModel)this.getViewModel();
                     comboViewModel.removeIfNotEffective(extension, (Iterator)goodsIterator);
                  }
               }
            }

            return;
         }
      }
   }

   @Override
   public void registerItemTypes(@NotNull MultiTypeAdapter adapter) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      adapter.register(GoodsPackageBargainRule.class, new ItemAdapter4());
      // One binder instance serves both DishViewModel rows and BargainGoods rows, so both render
      // with the same view holder.
      DishShowItemBinder dishRows = new DishShowItemBinder();
      adapter.register(DishViewModel.class, dishRows);
      adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
      // The promotion view package's BargainGoods is a different type from the BargainGoods in
      // this package, so it gets an adapter binder that forwards to dishRows.
      adapter.register(com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.BargainGoods.class,
            new ItemViewBinder<com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.BargainGoods, DishShowItemBinder.ViewHolder>() {
         @Override
         protected DishShowItemBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return dishRows.onCreateViewHolder(inflater, parent);
         }

         /** Shows a stage's dish on the dish row with its bargain price (BargainGoods of the edit page). */
         @Override
         protected void onBindViewHolder(DishShowItemBinder.ViewHolder holder,
               com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.BargainGoods item) {
            // Converts the row into this package's BargainGoods from its dish and goods, which is
            // the form the shared dish binder draws.
            dishRows.onBindViewHolder(holder, new BargainGoods(item.getDish(), item.getGoods()));
         }
      });
   }

   /**
    * Changes the given campaign in place. Goods are pruned first, so the JSON copy sent to the
    * edit page leaves out the removed entries. The page is opened in COPY mode.
    */
   @Override
   public void openCopyPage(@NotNull StoreCampaignTO storeCampaignTO) {
      Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
      GoodsFullSpecialRuleTO specialRule = storeCampaignTO.getGoodsFullSpecialRule();
      // A campaign without a special rule passes a null list, which skips the pruning.
      this.fillGoodsExtensions(specialRule != null ? specialRule.getElementRuleList() : null, storeCampaignTO.getExtSkuMap(), storeCampaignTO.getExtComboMap());
      Bundle bundle = new Bundle();
      bundle.putInt("operate_type", EditMode.COPY.getCode());
      bundle.putString("campaign", JsonUtils3.toJson(storeCampaignTO));
      this.startPage(GoodsPackageBargainFragment2.class, bundle);
   }

   @Override
   public void bindItems(@NotNull List<Object> list, @NotNull StoreCampaignTO storeCampaignTO) {
      Intrinsics.checkNotNullParameter(list, "list");
      Intrinsics.checkNotNullParameter(storeCampaignTO, "storeCampaignTO");
      DishStatusUtils items = DishStatusUtils.INSTANCE;
      BaseViewModel viewModel = this.getViewModel();
      Intrinsics.checkNotNullExpressionValue(viewModel, "getViewModel(...)");
      items.appendGoodsPackageBargain(list, (GoodsPackageBargainViewModel)viewModel);
   }

   @Override
   public void launchEditPage(@NotNull Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The full edit opens GoodsPackageBargainFragment2, the same page the copy flow uses.
      this.startPage(GoodsPackageBargainFragment2.class, bundle);
   }

   @Override
   public void launchPartlyEditPage(@NotNull Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The partial edit opens a different page, GoodsPackageBargainFragment.
      this.startPage(GoodsPackageBargainFragment.class, bundle);
   }

   @Override
   @NotNull
   protected GoodsPackageBargainViewModel obtainViewModel() {
      // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
      // configuration changes.
      ViewModel viewModel = ViewModelProviders.of(this).get(GoodsPackageBargainViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (GoodsPackageBargainViewModel)viewModel;
   }
}
