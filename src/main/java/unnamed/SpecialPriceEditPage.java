/*
 * Drives the edit screen for a special-price promotion campaign: it shows a RecyclerView of the
 * campaign settings, the purchase limit, a dish header and one row per special-priced dish, and it
 * saves the campaign after a chain of checks. Adapter items keep a fixed order: the campaign at 0,
 * the purchase limit at 1, the dish header at 2, then the column-title row and the rules. Several
 * callbacks patch those positions in place. The campaign from getCampaignData is the shared state:
 * its rule list and its SKU and combo extension maps are read by validation and saving, and they
 * are replaced when dishes are picked. onInitBusinessView must run initData, which builds the
 * adapter, before initView registers binders on it.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import kotlin.jvm.internal.TypeIntrinsics;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.promotion.view.base.PromotionLimitFragment;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.TipDialog;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

/**
 * Typed on PromotionViewModel, which obtainViewModel scopes to this fragment. The campaign data
 * and the operate type come from the base fragment.
 */
public final class SpecialPriceEditPage extends StoreCampaignBaseFragment<PromotionViewModel> {
    /**
     * Set in onInitBusinessView before initData and initView run, since both of them read it.
     */
    private SpecialDishPageBinding binding;
    /**
     * Created afresh by loadAdapterItems, so any binder registration must come after initData.
     * Later updates swap its item list rather than the adapter itself.
     */
    private MultiTypeAdapter adapter;
    /**
     * Created in initView. onDishesSelected replaces its dish and combo maps so that new rows can
     * look up their extension info.
     */
    private SpecialRuleAdapter ruleItemBinder;
    @NotNull
    private final GoodsSpecialTitleVO headerItem;

    public SpecialPriceEditPage() {
        super();
        // Column captions for name, price and special price, shown above the rule rows.
        final GoodsSpecialTitleVO title = new GoodsSpecialTitleVO("名称", "价格", "特价");
        this.headerItem = title;
    }

    /**
     * Copies the special prices already set on the campaign onto a fresh list of rules, so picking
     * dishes again keeps their prices. It reads the campaign's current rule list, so it must run
     * before that list is replaced. Items without a match get null. Example: an old rule with
     * skuId 11 and price 800, and new rules with skuId 11 and comboId 22, give the first new rule
     * 800 and the second null.
     */
    private final void syncSpecialPrices(final List<GoodsSpecialElementRuleTO> currentItems) {
        final Map<Long, Long> priceMap = new LinkedHashMap<>();
        final StoreCampaignTO campaign = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> elementRuleList = null;
        GoodsSpecialRuleTO ruleTO;
        if (campaign == null) {
            ruleTO = null;
        }
        else {
            ruleTO = campaign.getGoodsSpecialRule();
        }
        if (ruleTO != null) {
            elementRuleList = ruleTO.getElementRuleList();
        }
        if (elementRuleList == null) {
            elementRuleList = new ArrayList<>();
        }
        for (GoodsSpecialElementRuleTO ruleItem : elementRuleList) {
            final Long skuId = ruleItem.getSkuId();
            Long code = skuId;
            // The key is skuId, else comboId, else 0L, so no null key is ever stored. Combo rules
            // built by fillRuleItem have a null skuId and are keyed by comboId.
            if (skuId == null && (code = ruleItem.getComboId()) == null) {
                code = 0L;
            }
            priceMap.put(code, ruleItem.getSpecialPrice());
        }
        for (GoodsSpecialElementRuleTO dishItem : currentItems) {
            // Uses the same skuId-then-comboId key. An item with neither id looks up null and so
            // gets a null price.
            Long skuId2 = dishItem.getSkuId();
            if (skuId2 == null) {
                skuId2 = dishItem.getComboId();
            }
            dishItem.setSpecialPrice(priceMap.get(skuId2));
        }
    }

    /**
     * Final step of every save path. It collects the extension info for each rule, from the SKU
     * map by skuId and the combo map by comboId. It stops if checkDishListNotEmpty rejects the
     * merged list. Otherwise it creates or edits the campaign through the view model.
     */
    private final void saveCampaign() {
        final StoreCampaignTO campaign = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> elementRuleList = null;
        if (campaign != null) {
            final GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                elementRuleList = goodsSpecialRule.getElementRuleList();
            }
        }
        List<DishExtensionInfoTO> extensionInfos = null;
        if (elementRuleList != null) {
            final Collection<DishExtensionInfoTO> collection = new ArrayList<DishExtensionInfoTO>();
            for (GoodsSpecialElementRuleTO it : elementRuleList) {
                final StoreCampaignTO campaign2 = this.getCampaignData();
                DishExtensionInfoTO dishExtensionInfoTO = null;
                Map extSkuMa;
                // A rule whose skuId has no entry, including a combo rule with a null skuId, adds
                // nothing here.
                if (campaign2 != null && (extSkuMa = campaign2.getExtSkuMa()) != null) {
                    dishExtensionInfoTO = (DishExtensionInfoTO) extSkuMa.get(it.getSkuId());
                }
                if (dishExtensionInfoTO != null) {
                    collection.add(dishExtensionInfoTO);
                }
            }
            extensionInfos = CollectionsKt.toMutableList(collection);
        }
        if (extensionInfos == null) {
            extensionInfos = new ArrayList<DishExtensionInfoTO>();
        }
        final StoreCampaignTO campaign3 = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> elementRuleList2 = null;
        if (campaign3 != null) {
            final GoodsSpecialRuleTO goodsSpecialRule2 = campaign3.getGoodsSpecialRule();
            if (goodsSpecialRule2 != null) {
                elementRuleList2 = goodsSpecialRule2.getElementRuleList();
            }
        }
        List<DishExtensionInfoTO> comboExtensionInfos = null;
        if (elementRuleList2 != null) {
            final Collection<DishExtensionInfoTO> collection2 = new ArrayList<DishExtensionInfoTO>();
            for (GoodsSpecialElementRuleTO it2 : elementRuleList2) {
                final StoreCampaignTO campaign4 = this.getCampaignData();
                DishExtensionInfoTO dishExtensionInfoTO3 = null;
                Map extComboMa;
                if (campaign4 != null && (extComboMa = campaign4.getExtComboMa()) != null) {
                    dishExtensionInfoTO3 = (DishExtensionInfoTO) extComboMa.get(it2.getComboId());
                }
                if (dishExtensionInfoTO3 != null) {
                    collection2.add(dishExtensionInfoTO3);
                }
            }
            comboExtensionInfos = CollectionsKt.toMutableList(collection2);
        }
        if (comboExtensionInfos == null) {
            comboExtensionInfos = new ArrayList<DishExtensionInfoTO>();
        }
        // SKU infos come first, then combo infos. The merged list is used only for the emptiness
        // check below.
        extensionInfos.addAll(comboExtensionInfos);
        if (!this.checkDishListNotEmpty(extensionInfos)) {
            return;
        }
        // Runs only after the dish check has passed, just before the request is sent.
        this.clearPoiRoleLimitIfNeeded();
        // ADD and COPY create a new campaign, and the boolean tells saveCampaign whether it is a
        // copy. Any other operate type edits the existing campaign by its id. A null campaign ends
        // the save with no message.
        if (this.getOperateType() != EditMode.ADD.getCode() && this.getOperateType() != EditMode.COPY.getCode()) {
            final StoreCampaignTO campaign5 = this.getCampaignData();
            if (campaign5 == null) {
                return;
            }
            this.getViewModel().editCampaign(campaign5.getCampaignId(), campaign5);
        }
        else {
            final StoreCampaignTO campaign6 = this.getCampaignData();
            if (campaign6 == null) {
                return;
            }
            this.getViewModel().saveCampaign(campaign6, this.getOperateType() == EditMode.COPY.getCode());
        }
    }

    /**
     * Opens the dish picker with a query built from the given rules. The selection comes back
     * through onDishesSelected on this same page.
     */
    private final void openDishPicker(final List<GoodsSpecialElementRuleTO> currentItems) {
        final PromotionDishSelectFragment dishSelectPage = this.startPage(PromotionDishSelectFragment.class, null);
        dishSelectPage.setSkuQuery(this.createDishSelectorRequest(currentItems));
        final SpecialPriceEditPage page = this;
        dishSelectPage.setOnDishSelectedListener(selected -> onDishesSelected(dishSelectPage, page, selected));
    }

    /**
     * Handles the picker's result. It closes the picker, rebuilds the rule list and both extension
     * maps from the selected DishItemVOs, carries over earlier prices, and refreshes the whole
     * list. A null selection only closes the picker. The selection replaces the earlier rules
     * rather than adding to them, so any dish left out is dropped.
     */
    private static final Unit onDishesSelected(final PromotionDishSelectFragment dishSelectPage, final SpecialPriceEditPage page, final List it) {
        dishSelectPage.finishPage();
        final List<Object> newItems = new ArrayList<Object>();
        final List<GoodsSpecialElementRuleTO> finalData = new ArrayList<GoodsSpecialElementRuleTO>();
        final HashMap<Long, DishExtensionInfoTO> finalExtSkuMap = new HashMap<Long, DishExtensionInfoTO>();
        final HashMap<Long, DishExtensionInfoTO> finalComboMap = new HashMap<Long, DishExtensionInfoTO>();
        if (it != null) {
            for (Object element : it) {
                final DishItemVO item = (DishItemVO) element;
                final DishExtensionInfoTO dishInfo = new DishExtensionInfoTO(item.skuId);
                dishInfo.setName(item.name);
                // multiSpec is 0 when StringUtil.isEmpty reports the spec name empty, and 1
                // otherwise. Every picked dish is marked EFFECTIVE.
                dishInfo.setMultiSpec(StringUtil.isEmpty(item.specName) ? Integer.valueOf(0) : Integer.valueOf(1));
                dishInfo.setPrice(item.price);
                dishInfo.setSpecName(item.allSpecName);
                dishInfo.setStatus(CouponStatus.EFFECTIVE.getCode());
                dishInfo.setDishType(item.type);
                dishInfo.setSaleStatus(item.saleStatus);
                dishInfo.setCanWeight(item.canWeight);
                // Every picked dish, combos included, is keyed here by its skuId. fillRuleItem
                // then also puts combos into the combo map.
                finalExtSkuMap.put(item.skuId, dishInfo);
                final GoodsSpecialElementRuleTO ruleItem = new GoodsSpecialElementRuleTO(item.skuId, null);
                page.fillRuleItem(item, ruleItem, finalComboMap, dishInfo, finalExtSkuMap);
                finalData.add(ruleItem);
            }
            // The binder's maps are swapped before the rows are shown, so each new row finds its
            // info.
            page.ruleItemBinder.setDishMap(finalExtSkuMap);
            page.ruleItemBinder.setComboMap(finalComboMap);
            // Called while the campaign still holds the old rules, so earlier prices carry over to
            // dishes that are picked again.
            page.syncSpecialPrices(finalData);
            final StoreCampaignTO campaign = page.getCampaignData();
            if (campaign != null) {
                final GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
                if (goodsSpecialRule != null) {
                    goodsSpecialRule.setElementRuleList(finalData);
                }
            }
            final StoreCampaignTO campaign2 = page.getCampaignData();
            if (campaign2 != null) {
                campaign2.setExtSkuMap(finalExtSkuMap);
            }
            final StoreCampaignTO campaign3 = page.getCampaignData();
            if (campaign3 != null) {
                campaign3.setExtComboMap(finalComboMap);
            }
            final StoreCampaignTO campaignData = page.getCampaignData();
            // Throws if there is no campaign; the rows below assume one exists.
            Intrinsics.checkNotNull(campaignData);
            newItems.add(campaignData);
            final StoreCampaignTO campaign4 = page.getCampaignData();
            PurchaseLimitTO purchaseLimit;
            if (campaign4 == null) {
                purchaseLimit = null;
            }
            else {
                purchaseLimit = campaign4.getPurchaseLimit();
            }
            if (purchaseLimit == null) {
                purchaseLimit = new PurchaseLimitTO();
            }
            // Rebuilt in the same order that loadAdapterItems uses, so positions 1 and 2 still
            // hold the limit and the header for the in-place updates.
            newItems.add(purchaseLimit);
            newItems.add(page.buildSpecialDishHeader(finalData));
            // The column titles are added only when at least one dish is picked.
            if (finalData.size() > 0) {
                newItems.add(page.headerItem);
            }
            newItems.addAll(finalData);
            // A whole-list refresh, because the row count can change.
            page.adapter.setItems(newItems);
            page.adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    /**
     * First gate in onPostInit. It runs the base campaign checks, then requires at least one rule,
     * then a special price on every rule. The first failure is tracked, shows a toast and returns
     * false.
     */
    private final boolean validateSpecialPrices() {
        StoreCampaignTO store = this.getCampaignData();
        if (store == null) {
            // A missing campaign is checked as an empty one rather than skipped.
            store = new StoreCampaignTO();
        }
        final StoreCampaignTO campaign = store;
        if (!this.validateCampaign(campaign)) {
            return false;
        }
        final StoreCampaignTO campaign2 = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> elementRules = null;
        if (campaign2 != null) {
            final GoodsSpecialRuleTO goodsSpecialRule = campaign2.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                elementRules = goodsSpecialRule.getElementRuleList();
            }
        }
        if (elementRules == null) {
            elementRules = new ArrayList<>();
        }
        if (CollectionUtils.isCollectionEmpty(elementRules)) {
            this.trackValidationFailure();
            this.showToast("请设置特价菜品");
            return false;
        }
        // Stops at the first rule with no price. A zero price passes this check.
        for (GoodsSpecialElementRuleTO ruleItem : elementRules) {
            if (ruleItem.getSpecialPrice() == null) {
                this.trackValidationFailure();
                this.showToast("请填写特价价格");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when no rule is priced below a tenth of its goods price. Otherwise it shows a
     * confirmation dialog and returns false, so onPostInit stops and the save can only come from
     * the dialog's confirm button.
     */
    private final boolean checkDiscountPrices() {
        final StoreCampaignTO campaign = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> rules = null;
        if (campaign != null) {
            final GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                rules = goodsSpecialRule.getElementRuleList();
            }
        }
        if (rules == null) {
            rules = new ArrayList<>();
        }
        final ArrayList<String> warnings = new ArrayList<String>();
        final StoreCampaignTO campaign2 = this.getCampaignData();
        HashMap finalExtSkuMap;
        if (campaign2 == null || (finalExtSkuMap = campaign2.getExtSkuMap()) == null) {
            finalExtSkuMap = new HashMap();
        }
        for (GoodsSpecialElementRuleTO ruleItem : rules) {
            final Long specialPrice = ruleItem.getSpecialPrice();
            // Starts positive, so a rule with no special price never produces a warning.
            int result = 1;
            if (specialPrice != null) {
                // a special price below 10% of the original price needs confirmation
                result = Double.compare(specialPrice.longValue(), ruleItem.getGoodsPriceLong(finalExtSkuMap) * 0.1);
            }
            // Example: a goods price of 1000 gives a threshold of 100.0. A special price of 99
            // warns; a price of 100 does not.
            if (result < 0) {
                warnings.add("[" + ruleItem.getGoodsName(finalExtSkuMap) + "]优惠价格\u00a5" + ruleItem.getGoodsDiscountPrice());
            }
        }
        if (CollectionUtils.isCollectionEmpty(warnings)) {
            return true;
        }
        // Without a context no dialog can be built, so the save is blocked and no message is
        // shown.
        if (this.getContext() == null) {
            return false;
        }
        // Example: warnings A and B are joined into A、B，优惠价格过低，请再次确认.
        String s = "";
        for (final String it : warnings) {
            // Entries that Intrinsics.a matches against CollectionsKt.last(warnings) end with the confirmation
            // phrase. All other entries are followed by a list separator.
            s = s + (Intrinsics.areEqual(CollectionsKt.last(warnings), it) ? (it + "，优惠价格过低，请再次确认") : (it + "、"));
        }
        // Records an analytics click event with this page's id just before the dialog appears.
        Analytics3.clickEvent("b_eco_78nba82c_mc", this.getPageCid());
        final SpecialPriceEditPage page = this;
        // Confirm saves straight away, and tapping the title opens the help page.
        final TipDialog.TipDialogBuilder builder = TipDialog.Companion.newBuilder().setTitle(s)
                .setMessageOne("优惠价格过低推荐设置菜品沽清，限制优惠菜品整体销售数量")
                .setMessageTwo("查看如何设置沽清").setCancelText("返回修改")
                .setConfirmText("保存并创建").setConfirmListener(dialog -> onLowPriceConfirmed(page, dialog))
                .setTitleListener(dialog -> onLowPriceHelpClicked(page, dialog));
        final Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        builder.create(context).show();
        return false;
    }

    /**
     * Confirm path of the low-price dialog. It saves without running the earlier checks again.
     */
    private static final void onLowPriceConfirmed(final SpecialPriceEditPage page, final Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        page.saveCampaign();
    }

    /**
     * Closes the dialog and opens the settings help page. Nothing is saved.
     */
    private static final void onLowPriceHelpClicked(final SpecialPriceEditPage page, final Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        page.startPage(SettingsTipFragment.class, null);
    }

    /**
     * Returns true, after showing a dialog, when a purchase limit is on and the campaign has a
     * non-combo dish whose canWeight is 1. A true result stops onPostInit, so the save then
     * happens only if the user confirms. Combo rules, and dishes with no SKU extension info, are
     * skipped.
     */
    private final boolean checkWeighDishConflict() {
        final StoreCampaignTO campaign = this.getCampaignData();
        boolean limit = false;
        if (campaign != null) {
            final PurchaseLimitTO purchaseLimit = campaign.getPurchaseLimit();
            if (purchaseLimit != null && purchaseLimit.isLimit()) {
                limit = true;
            }
        }
        if (limit) {
            final StoreCampaignTO campaign2 = this.getCampaignData();
            if (campaign2 != null) {
                final GoodsSpecialRuleTO goodsSpecialRule = campaign2.getGoodsSpecialRule();
                if (goodsSpecialRule != null) {
                    final List<GoodsSpecialElementRuleTO> elementRuleList = goodsSpecialRule.getElementRuleList();
                    if (elementRuleList != null) {
                        // Stops at the first weighable dish, so one dialog is shown at most.
                        for (GoodsSpecialElementRuleTO ruleItem : elementRuleList) {
                            if (ruleItem.getComboId() == null) {
                                boolean weigh = false;
                                final StoreCampaignTO campaign3 = this.getCampaignData();
                                if (campaign3 != null) {
                                    final Map extSkuMap = campaign3.getExtSkuMap();
                                    if (extSkuMap != null) {
                                        final DishExtensionInfoTO dishExtensionInfoTO = (DishExtensionInfoTO) extSkuMap.get(ruleItem.getSkuId());
                                        if (dishExtensionInfoTO != null) {
                                            final Integer canWeight = dishExtensionInfoTO.getCanWeight();
                                            if (canWeight != null && canWeight.intValue() == 1) {
                                                weigh = true;
                                            }
                                        }
                                    }
                                }
                                if (weigh) {
                                    final SpecialPriceEditPage page = this;
                                    ConfirmDialog2.builder().setParams("当前活动中的称重菜不限购，请再次确认")
                                            .setCancelText("返回修改").setConfirmText("确认并保存")
                                            .setConfirmListener(dialog -> onWeighConfirmed(page, dialog))
                                            .build(this.getContext()).show();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Makes sure the campaign has a special rule, creating an empty one if it is absent. It then
     * binds that rule to the layout and builds the adapter items. A null campaign leaves the rule
     * null and makes loadAdapterItems throw.
     */
    private final void initData() {
        final StoreCampaignTO campaign = this.getCampaignData();
        if ((campaign != null ? campaign.getGoodsSpecialRule() : null) == null) {
            final StoreCampaignTO campaign2 = this.getCampaignData();
            if (campaign2 != null) {
                campaign2.setGoodsSpecialRule(new GoodsSpecialRuleTO(new ArrayList<GoodsSpecialElementRuleTO>()));
            }
        }
        final StoreCampaignTO campaignData = this.getCampaignData();
        GoodsSpecialRuleTO goodsSpecialRule2;
        if (campaignData == null) {
            goodsSpecialRule2 = null;
        }
        else {
            goodsSpecialRule2 = campaignData.getGoodsSpecialRule();
        }
        this.binding.setRule(goodsSpecialRule2);
        this.getCampaignData();
        this.loadAdapterItems();
    }

    /**
     * Registers one binder for each item class the list can hold, then attaches the adapter. It
     * works on this.adapter, so it must run after initData.
     */
    private final void initView() {
        this.adapter.register(StoreCampaignTO.class, new CampaignAdapter());
        final ComboDishAdapter adapter3 = new ComboDishAdapter();
        // The primary action opens the dish picker through onAddDishClicked. The secondary action
        // shows a notice that includes the current version tag.
        adapter3.setCallback(new ComboDishAdapter.ActionCallback() {
            @Override
            public void onSecondaryAction() {
                final String versionTag = VersionManager.Companion.getInstance().getVersionTag();
                DialogBuilder.builder().setButtonText(ResourceUtils.getString(StringRes3.ng_i_know))
                        .setOnButtonClickListener(dialog -> dismissDialog(dialog))
                        .setContent(ResourceUtils.formatString(R.string.ng_promotion_low_version_tips_with_weight, versionTag, "5.11.10"))
                        .build(SpecialPriceEditPage.this.getContext()).show();
            }

            private void dismissDialog(final Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPrimaryAction() {
                SpecialPriceEditPage.onAddDishClicked(SpecialPriceEditPage.this);
            }
        });
        final SpecialPriceEditPage page = this;
        adapter3.setOnItemClickListener(header -> onSpecialHeaderTip(page, header));
        this.adapter.register(GoodsHeaderItem.class, adapter3);
        // The binder starts with the campaign's stored maps, or empty ones, until a new selection
        // replaces them.
        final SpecialRuleAdapter ruleItemBinder = this.ruleItemBinder = new SpecialRuleAdapter();
        final StoreCampaignTO campaign = this.getCampaignData();
        HashMap<Long, DishExtensionInfoTO> extSkuMap;
        if (campaign == null || (extSkuMap = campaign.getExtSkuMap()) == null) {
            extSkuMap = new HashMap<>();
        }
        ruleItemBinder.setDishMap(extSkuMap);
        final StoreCampaignTO campaign2 = this.getCampaignData();
        HashMap<Long, DishExtensionInfoTO> extComboMap;
        if (campaign2 == null || (extComboMap = campaign2.getExtComboMap()) == null) {
            extComboMap = new HashMap<>();
        }
        this.ruleItemBinder.setComboMap(extComboMap);
        this.ruleItemBinder.setCallback(index -> onRuleItemRemoved(page, index));
        this.adapter.register(GoodsSpecialElementRuleTO.class, this.ruleItemBinder);
        this.adapter.register(GoodsSpecialTitleVO.class, new GoodsTitleDelegate());
        final PurchaseLimitAdapter purchaseLimitAdapter = new PurchaseLimitAdapter(false);
        // A tap on the row opens the limit editor. A tap on a limit feature goes to
        // VersionManager's check for that feature.
        purchaseLimitAdapter.setOnItemClick(() -> openPurchaseLimitPage(page));
        purchaseLimitAdapter.setOnLimitClick(feature -> navigateToPromotionPage(page, feature));
        this.adapter.register(PurchaseLimitTO.class, purchaseLimitAdapter);
        this.adapter.register(PromotionDishUnEffectiveItem.class, new ActionBinder());
        final RecyclerView dishRecyclerView = this.binding.recyclerView;
        dishRecyclerView.setAdapter(this.adapter);
        dishRecyclerView.setLayoutManager(new LinearLayoutManager(dishRecyclerView.getContext()));
        // With no item animator, the in-place row swaps at positions 1 and 2 redraw without
        // animation.
        dishRecyclerView.setItemAnimator(null);
        dishRecyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
    }

    /**
     * Confirm path of the weighable-dish dialog. It saves without running checkDiscountPrices,
     * which comes after the weigh check in onPostInit.
     */
    private static final void onWeighConfirmed(final SpecialPriceEditPage page, final Dialog dialog) {
        dialog.dismiss();
        page.saveCampaign();
    }

    /**
     * Turns a picked dish into either a combo rule or a SKU rule. For a combo, matched by
     * DishType.COMBO, the sku id moves into comboId, spuId is set on both the rule and the info,
     * skuId is cleared, and the info goes into the combo map. Otherwise the info is keyed by skuId
     * in the SKU map.
     */
    private final void fillRuleItem(final DishItemVO dish, final GoodsSpecialElementRuleTO ruleItem, final HashMap<Long, DishExtensionInfoTO> finalComboMap, final DishExtensionInfoTO dishInfo, final HashMap<Long, DishExtensionInfoTO> finalExtSkuMap) {
        if (dish.type == DishType.COMBO.getType()) {
            ruleItem.setComboId(dish.skuId);
            ruleItem.setSpuId(dish.spuId);
            ruleItem.setSkuId(null);
            finalComboMap.put(dish.skuId, dishInfo);
            dishInfo.setSpuId(dish.spuId);
        }
        else {
            finalExtSkuMap.put(dish.skuId, dishInfo);
        }
    }

    /**
     * Walks the stored rules and hands each rule's extension info, together with the live
     * iterator, to the view model's removeIfNotEffective. Passing the iterator lets any removal go
     * through it during the loop. Rules with no comboId are looked up in the SKU map, and all
     * others in the combo map.
     */
    private final void loadRuleItemDetails(final List<GoodsSpecialElementRuleTO> ruleList) {
        final Iterator<GoodsSpecialElementRuleTO> iterator = ruleList.iterator();
        final StoreCampaignTO campaignData = this.getCampaignData();
        Map finalExtSkuMap;
        if (campaignData == null || (finalExtSkuMap = campaignData.getExtSkuMap()) == null) {
            finalExtSkuMap = new HashMap();
        }
        final StoreCampaignTO campaignData2 = this.getCampaignData();
        HashMap<Long, DishExtensionInfoTO> finalComboMap;
        if (campaignData2 == null || (finalComboMap = campaignData2.getExtComboMap()) == null) {
            finalComboMap = new HashMap<>();
        }
        while (iterator.hasNext()) {
            final GoodsSpecialElementRuleTO ruleItem = iterator.next();
            if (ruleItem.getComboId() == null) {
                final DishExtensionInfoTO extSku = (DishExtensionInfoTO) finalExtSkuMap.get(ruleItem.getSkuId());
                this.getViewModel().removeIfNotEffective(extSku, iterator);
                continue;
            }
            final Long comboId = ruleItem.getComboId();
            final DishExtensionInfoTO extCombo = finalComboMap.get(comboId != null ? comboId.longValue() : 0L);
            this.getViewModel().removeIfNotEffective(extCombo, iterator);
        }
    }

    /**
     * Keeps only combo rules whose combo info has status EFFECTIVE, and copies the info's spuId
     * onto each kept rule. A rule with a null comboId finds no entry and is dropped, so only
     * combos remain.
     */
    private final List<GoodsSpecialElementRuleTO> filterValidCombos(final List<GoodsSpecialElementRuleTO> ruleList) {
        final Collection<GoodsSpecialElementRuleTO> collection = new ArrayList<GoodsSpecialElementRuleTO>();
        for (GoodsSpecialElementRuleTO ruleItem : ruleList) {
            final StoreCampaignTO campaignData = this.getCampaignData();
            Map comboDishMap;
            if (campaignData == null || (comboDishMap = campaignData.getExtComboMap()) == null) {
                comboDishMap = new HashMap();
            }
            final DishExtensionInfoTO dishExtensionInfoTO = (DishExtensionInfoTO) comboDishMap.get(ruleItem.getComboId());
            GoodsSpecialElementRuleTO validItem = null;
            if (dishExtensionInfoTO != null && dishExtensionInfoTO.getStatus() != null) {
                final Integer status = dishExtensionInfoTO.getStatus();
                final int code = CouponStatus.EFFECTIVE.getCode();
                if (status != null && status.intValue() == code) {
                    ruleItem.setSpuId(dishExtensionInfoTO.getSpuId());
                    validItem = ruleItem;
                }
            }
            if (validItem != null) {
                collection.add(validItem);
            }
        }
        return CollectionsKt.toMutableList(collection);
    }

    /**
     * Keeps rules whose SKU info has status EFFECTIVE. Combo rules built by fillRuleItem have a
     * null skuId, so they find no entry here.
     */
    private final List<GoodsSpecialElementRuleTO> filterValidSkus(final List<GoodsSpecialElementRuleTO> ruleList) {
        final Collection<GoodsSpecialElementRuleTO> collection = new ArrayList<GoodsSpecialElementRuleTO>();
        for (GoodsSpecialElementRuleTO ruleItem : ruleList) {
            final StoreCampaignTO campaignData = this.getCampaignData();
            Map skuDishMap;
            if (campaignData == null || (skuDishMap = campaignData.getExtSkuMap()) == null) {
                skuDishMap = new HashMap();
            }
            final DishExtensionInfoTO dishExtensionInfoTO = (DishExtensionInfoTO) skuDishMap.get(ruleItem.getSkuId());
            GoodsSpecialElementRuleTO validItem = null;
            if (dishExtensionInfoTO != null && dishExtensionInfoTO.getStatus() != null) {
                final Integer status = dishExtensionInfoTO.getStatus();
                final int code = CouponStatus.EFFECTIVE.getCode();
                if (status != null && status.intValue() == code) {
                    validItem = ruleItem;
                }
            }
            if (validItem != null) {
                collection.add(validItem);
            }
        }
        return CollectionsKt.toMutableList(collection);
    }

    /**
     * SKU rules come first, then combos, each in their original order. The result is a new mutable
     * list, so the campaign's own list is not changed.
     */
    private final List<GoodsSpecialElementRuleTO> filterValidElementRules(final List<GoodsSpecialElementRuleTO> ruleList) {
        final List<GoodsSpecialElementRuleTO> list = this.filterValidSkus(ruleList);
        list.addAll(this.filterValidCombos(ruleList));
        return list;
    }

    /**
     * The header text carries the dish count; for example, three rules give 特价菜品(3). It also shows
     * an add label. The last flag is the negation of hasValidUrl for GOODS_SPECIAL_WEIGHT, and
     * hasCombo records whether any combo rule exists.
     */
    private final GoodsHeaderItem buildSpecialDishHeader(final List<GoodsSpecialElementRuleTO> ruleList) {
        final GoodsHeaderItem yodaModel = new GoodsHeaderItem("特价菜品(" + ruleList.size() + ")", false, "添加", "", !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.GOODS_SPECIAL_WEIGHT));
        yodaModel.setHasCombo(this.hasComboItems(ruleList));
        return yodaModel;
    }

    /**
     * Builds the page's first list in a fixed order: the campaign, the purchase limit (a blank one
     * if unset), the dish header, then either the title row and the rules or a notice. It assigns
     * a brand-new adapter, which initView then configures.
     */
    private final void loadAdapterItems() {
        final List<Object> items = new ArrayList<Object>();
        final StoreCampaignTO campaignData = this.getCampaignData();
        // Throws when there is no campaign.
        Intrinsics.checkNotNull(campaignData);
        items.add(campaignData);
        final StoreCampaignTO campaignData2 = this.getCampaignData();
        PurchaseLimitTO purchaseLimit;
        if (campaignData2 == null) {
            purchaseLimit = null;
        }
        else {
            purchaseLimit = campaignData2.getPurchaseLimit();
        }
        if (purchaseLimit == null) {
            purchaseLimit = new PurchaseLimitTO();
        }
        items.add(purchaseLimit);
        final StoreCampaignTO campaignData3 = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> ruleList = null;
        if (campaignData3 != null) {
            final GoodsSpecialRuleTO goodsSpecialRule = campaignData3.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                ruleList = goodsSpecialRule.getElementRuleList();
            }
        }
        if (ruleList == null) {
            ruleList = new ArrayList<>();
        }
        // Recorded before loadRuleItemDetails can shrink the list. This tells an empty campaign
        // apart from one whose dishes were all removed.
        final boolean needCheckCount = !ruleList.isEmpty();
        this.loadRuleItemDetails(ruleList);
        items.add(this.buildSpecialDishHeader(ruleList));
        // every dish was removed as not effective in this store
        if (ruleList.isEmpty() && needCheckCount) {
            // The notice says the campaign's dishes have not reached the store and asks the user
            // to contact the headquarters administrator.
            items.add(new PromotionDishUnEffectiveItem("促销活动中的菜品未从总部下发到门店，请联系总部管理员"));
        }
        else if (ruleList.size() > 0) {
            items.add(this.headerItem);
            items.addAll(ruleList);
        }
        this.adapter = new MultiTypeAdapter();
        this.adapter.setItems(items);
    }

    /**
     * A tap on the header only runs the version check for the combo special-dish feature.
     */
    private static final Unit onSpecialHeaderTip(final SpecialPriceEditPage page, final GoodsHeaderItem it) {
        VersionManager.Companion.getInstance().checkAndNotify(page, StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_COMBO);
        return Unit.INSTANCE;
    }

    /**
     * Called after a rule row is removed. It rebuilds the campaign's rule list from the
     * GoodsSpecialElementRuleTO rows still in the adapter, drops the title row when none remain,
     * and rewrites the header at position 2 with the new count. Example: three rules with one
     * removed give a header count of 2.
     */
    private static final void onRuleItemRemoved(final SpecialPriceEditPage page, final Long index) {
        final List datas = new ArrayList();
        for (Object data : page.adapter.getItems()) {
            if (data instanceof GoodsSpecialElementRuleTO) {
                datas.add(data);
            }
        }
        final StoreCampaignTO campaign = page.getCampaignData();
        if (campaign != null) {
            final GoodsSpecialRuleTO goodsSpecialRule = campaign.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                goodsSpecialRule.setElementRuleList(datas);
            }
        }
        if (datas.size() == 0) {
            // Removes the row from the adapter's own list in place, before the copy below is
            // taken.
            TypeIntrinsics.asMutableList(page.adapter.getItems()).remove(page.headerItem);
        }
        final List newItems = CollectionsKt.toMutableList(page.adapter.getItems());
        // Position 2 holds the dish header, given the fixed item order. The size check stops a
        // short list from throwing.
        if (newItems.size() >= 3) {
            newItems.set(2, page.buildSpecialDishHeader(datas));
            page.adapter.setItems(newItems);
            page.adapter.notifyItemChanged(2);
        }
    }

    /**
     * Records a click event under the special-goods page id, then opens the limit editor with the
     * current limit passed as JSON under purchaseLimit. A missing campaign passes toJson of null.
     */
    private static final Unit openPurchaseLimitPage(final SpecialPriceEditPage page) {
        Analytics3.clickEvent("b_eco_8ri2jcny_mc", StoreCampaignBaseFragment.Companion.getPageCidForType(PromotionType.GOODS_SPECIAL.getCode()));
        final Bundle bundle = new Bundle();
        final StoreCampaignTO campaign = page.getCampaignData();
        bundle.putString("purchaseLimit", JsonUtils3.toJson(campaign != null ? campaign.getPurchaseLimit() : null));
        final PromotionLimitFragment limitPage = page.startPage(PromotionLimitFragment.class, bundle);
        limitPage.setLimitCallback(limitTO -> onPurchaseLimitChanged(page, limitPage, limitTO));
        return Unit.INSTANCE;
    }

    /**
     * Stores the edited limit on the campaign, swaps the row at position 1, then closes the limit
     * page.
     */
    private static final Unit onPurchaseLimitChanged(final SpecialPriceEditPage page, final PromotionLimitFragment limitPage, final PurchaseLimitTO limitTO) {
        final StoreCampaignTO campaignData = page.getCampaignData();
        if (campaignData != null) {
            campaignData.setPurchaseLimit(limitTO);
        }
        final List newItems = CollectionsKt.toMutableList(page.adapter.getItems());
        if (newItems.size() >= 2) {
            newItems.set(1, limitTO);
            page.adapter.setItems(newItems);
            page.adapter.notifyItemChanged(1);
        }
        limitPage.finishPage();
        return Unit.INSTANCE;
    }

    /**
     * A tap on a limit feature goes only to VersionManager's check for that feature.
     */
    private static final Unit navigateToPromotionPage(final SpecialPriceEditPage page, final StoreFeatureSwitch feature) {
        VersionManager.Companion.getInstance().checkAndNotify(page, feature);
        return Unit.INSTANCE;
    }

    /**
     * Entry point for adding dishes. Only rules whose extension info is EFFECTIVE are passed to
     * the picker.
     */
    private final void pickDishes() {
        final StoreCampaignTO store = this.getCampaignData();
        List<GoodsSpecialElementRuleTO> ruleList = null;
        if (store != null) {
            final GoodsSpecialRuleTO goodsSpecialRule = store.getGoodsSpecialRule();
            if (goodsSpecialRule != null) {
                ruleList = goodsSpecialRule.getElementRuleList();
            }
        }
        if (ruleList == null) {
            ruleList = new ArrayList<>();
        }
        final List<GoodsSpecialElementRuleTO> validRuleList = this.filterValidElementRules(ruleList);
        this.openDishPicker(validRuleList);
    }

    /**
     * Starting state for a new campaign: type 205, no period limit, empty dates, empty time-limit
     * lists, an empty rule list, and POS as the only channel with an APPLY_TIME execution rule.
     */
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        final StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(205);
        storeCampaignTO.setPeriodLimited(Boolean.FALSE);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), new ArrayList()));
        storeCampaignTO.setGoodsSpecialRule(new GoodsSpecialRuleTO(new ArrayList<GoodsSpecialElementRuleTO>()));
        storeCampaignTO.setChannelList(CollectionsKt.mutableListOf(PromotionChannelType.POS.getCode()));
        storeCampaignTO.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), TimeBasis.APPLY_TIME.getCode())));
        return storeCampaignTO;
    }

    /**
     * The save chain. Each check returns early when it blocks the save or hands off to a dialog.
     * Validation runs first, then the purchase-limit check, then the weighable-dish dialog, then
     * the low-price dialog. Only when all of them pass does saveCampaign run here.
     */
    @Override
    public void onPostInit() {
        // Returns early when ClickGuard reports a fast repeated click.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (!this.validateSpecialPrices()) {
            return;
        }
        // A false result stops the chain here. The callback passed in saves without the later
        // checks.
        if (!this.checkPurchaseLimit(() -> saveCampaignAfterCheck(this))) {
            return;
        }
        if (this.checkWeighDishConflict()) {
            return;
        }
        if (!this.checkDiscountPrices()) {
            return;
        }
        this.saveCampaign();
    }

    /**
     * Inflates the binding, then runs initData before initView, because initView registers binders
     * on the adapter that initData creates.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        super.onInitBusinessView(inflater, parent);
        final SpecialDishPageBinding pageBinding = SpecialDishPageBinding.inflate(inflater, parent, false);
        this.binding = pageBinding;
        // Making this fragment the lifecycle owner lets bound observable data follow the
        // fragment's lifecycle.
        pageBinding.setLifecycleOwner(this);
        this.binding.setPage(this);
        this.initData();
        this.initView();
        final ViewDataBinding rootBinding = this.binding;
        final View b = rootBinding.getRoot();
        return b;
    }

    /**
     * Save callback handed to checkPurchaseLimit.
     */
    private static final Unit saveCampaignAfterCheck(final SpecialPriceEditPage page) {
        page.saveCampaign();
        return Unit.INSTANCE;
    }

    /**
     * Public entry point from the header callback. It goes through pickDishes, so only effective
     * rules are passed to the picker.
     */
    public static void onAddDishClicked(final SpecialPriceEditPage page) {
        page.pickDishes();
    }

    private final DishCombineQuery createDishSelectorRequest(final List<GoodsSpecialElementRuleTO> currentItems) {
        return new DefaultDishCombineQuery() {
            @Override
            public List<Long> getIds() {
                final List<Long> list = new ArrayList<Long>();
                for (final GoodsSpecialElementRuleTO goodsSpecialElementRuleTO : currentItems) {
                    final Number spuId = goodsSpecialElementRuleTO.getSpuId();
                    if (spuId != null) {
                        list.add(Long.valueOf(spuId.longValue()));
                        continue;
                    }
                    final Long skuId = goodsSpecialElementRuleTO.getSkuId();
                    list.add(Long.valueOf(skuId != null ? skuId.longValue() : 0L));
                }
                return list;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                final DishFilterQuery orQuery = new DishFilterQuery();
                orQuery.showPriceChangeGoods = 0;
                orQuery.showOnlyComboOnlyGoods = 0;
                orQuery.showComboGoods = 1;
                orQuery.showCanWeighGoods = 1;
                final DishCombineRequestBean dishCombineRequestBean = new DishCombineRequestBean();
                dishCombineRequestBean.setOrQuery(orQuery);
                return dishCombineRequestBean;
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }
        };
    }

    /**
     * True as soon as one rule has a comboId. An empty list gives false.
     */
    private final boolean hasComboItems(final List<GoodsSpecialElementRuleTO> ruleList) {
        GoodsSpecialElementRuleTO comboRule = null;
        final Iterator<GoodsSpecialElementRuleTO> iterator = ruleList.iterator();
        while (iterator.hasNext()) {
            final GoodsSpecialElementRuleTO next = iterator.next();
            if (next.getComboId() != null) {
                comboRule = next;
                break;
            }
        }
        return comboRule != null;
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_bwonhbg1";
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        final ViewModel viewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return (PromotionViewModel) viewModel;
    }
}
