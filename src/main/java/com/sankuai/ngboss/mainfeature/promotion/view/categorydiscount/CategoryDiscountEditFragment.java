/*
 * Builds and runs the page for creating, editing or copying a discount promotion whose discount
 * rates are set per dish category. On setup it picks one of three modes from the operate type. In
 * edit and copy mode the view model's discount rule is replaced by the stored campaign's rule.
 * Category choices come back from a selection page and are rebuilt into the rule's element list,
 * keeping earlier rates by category id. The view model's category items are observed and pushed
 * into the adapter, and the batch-rate dialog and updateCategoryItems write to the same items.
 * Saving checks the campaign first and then each rate, and asks for confirmation when a rate is
 * very low.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignTimeLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionUpdateFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.base.LibMultiCatgoryFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionOperationType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionStatusType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionCategoryDiscountViewModel;
import com.sankuai.ngboss.ui.tip.NGTipLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryDiscountEditBinding;
import unnamed.ClickGuard;
import unnamed.DialogBuilder;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringResUtils;
import unnamed.VersionManager;
import kotlin.collections.CollectionsKt;

/**
 * Edit page for category discounts; the binding and adapter are set in onInitBusinessView, and
 * every handler here reads them through their getters.
 */
public final class CategoryDiscountEditFragment extends BasePromotionUpdateFragment<PromotionCategoryDiscountViewModel> {
    /**
     * Inflated layout binding, set once in onInitBusinessView and read through getBinding.
     */
    public CategoryDiscountEditBinding mBinding;
    /**
     * Expandable-list adapter holding the category discount items; its items are what validation
     * and saving read.
     */
    public CategoryDiscountAdapter adapter;

    /**
     * Returns false so the group click is not consumed and the list keeps its default expand and
     * collapse behaviour.
     */
    private static final boolean onGroupClickNoop(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return false;
    }

    /**
     * Returns false so child clicks are not consumed and default list handling still runs.
     */
    private static final boolean onChildClickNoop(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }

    /**
     * Returns the adapter created in onInitBusinessView; callers here only run after that method.
     */
    @NotNull
    public final CategoryDiscountAdapter getAdapter() {
        CategoryDiscountAdapter categoryDiscountAdapter = this.adapter;
        if (categoryDiscountAdapter != null) {
            return categoryDiscountAdapter;
        }
        return null;
    }

    public final void setAdapter(@NotNull CategoryDiscountAdapter categoryDiscountAdapter) {
        this.adapter = categoryDiscountAdapter;
    }

    @Override
    @NotNull
    protected PromotionCategoryDiscountViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionCategoryDiscountViewModel.class);
        return (PromotionCategoryDiscountViewModel) viewModel;
    }

    /**
     * Page id sent with every EventTracker call on this page.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_o6ie223a";
    }

    @NotNull
    public final CategoryDiscountEditBinding getBinding() {
        CategoryDiscountEditBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        return null;
    }

    public final void setBinding(@NotNull CategoryDiscountEditBinding binding) {
        this.mBinding = binding;
    }

    // Lets the discount rate listener reach the view model from outside this class.
    public static final PromotionCategoryDiscountViewModel accessViewModel(CategoryDiscountEditFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Builds the view: it wires the list and buttons, seeds an empty discount rule and fills
     * mode-specific data from the arguments.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The base class setup runs first, before this page inflates its own layout.
        super.onInitBusinessView(layoutInflater, viewGroup);
        CategoryDiscountEditFragment fragment = this;
        setBinding(CategoryDiscountEditBinding.inflate(layoutInflater, viewGroup, false));
        // Value 1 is ListView's single-choice mode; indicators and dividers are cleared so that
        // the adapter's own rows draw everything.
        getBinding().categoryListView.setChoiceMode(1);
        getBinding().categoryListView.setGroupIndicator(null);
        getBinding().categoryListView.setChildIndicator(null);
        getBinding().categoryListView.setDividerHeight(0);
        // One adapter instance is given to both setAdapter and setExpandableAdapter, so both views
        // of the list share the same items.
        setAdapter(new CategoryDiscountAdapter(fragment));
        getBinding().categoryListView.setAdapter(getAdapter());
        getBinding().categoryListView.setExpandableAdapter(getAdapter());
        // Both click listeners forward to the no-op handlers, which return false and leave default
        // behaviour in place.
        getBinding().categoryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                return CategoryDiscountEditFragment.onChildClickNoop(expandableListView, view, groupPosition, childPosition, id);
            }
        });
        getBinding().categoryListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return CategoryDiscountEditFragment.onGroupClickNoop(expandableListView, view, groupPosition, id);
            }
        });
        ((PromotionCategoryDiscountViewModel) getViewModel()).setDiscountRule(new OrderMultiDiscountRuleTO(new ArrayList()));
        ((PromotionCategoryDiscountViewModel) getViewModel()).getCategoryItems().observe(this, list -> onCategoryItemsChanged(fragment, list));
        // Opens the category picker; the current rates are synced into the rule first.
        getBinding().selectCategoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryDiscountEditFragment.onSelectCategoryClick(CategoryDiscountEditFragment.this, view);
            }
        });
        // Sets one discount rate for every category at once; the button does nothing while there
        // are no category items.
        getBinding().batchDiscountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ListUtils.isEmpty(CategoryDiscountEditFragment.accessViewModel(CategoryDiscountEditFragment.this).getCategoryItems().getValue())) {
                    return;
                }
                // Dialog text comes from string resources; cancel only dismisses, and confirm
                // applies the entered rate through DiscountRateConfirmListener.
                DiscountRateDialog.Builder builder = new DiscountRateDialog.Builder();
                String title = StringResUtils.getString(R.string.ng_promotion_category_discount_full);
                DiscountRateDialog.Builder titledBuilder = builder.setTitle(title);
                String message = StringResUtils.getString(R.string.ng_promotion_category_set_discount_rate_all);
                DiscountRateDialog.Builder messageBuilder = titledBuilder.setMessage(message);
                String confirmText = StringResUtils.getString(R.string.ng_confirm_text);
                DiscountRateDialog.Builder confirmBuilder = messageBuilder.setConfirmText(confirmText);
                String cancelText = StringResUtils.getString(R.string.ng_cancel_text);
                DiscountRateDialog.Builder dialogBuilder = confirmBuilder.setCancelText(cancelText)
                        .setOnCancelListener(dialog -> dismissDialog(dialog))
                        .setOnConfirmListener(new DiscountRateConfirmListener(CategoryDiscountEditFragment.this));
                Context context = CategoryDiscountEditFragment.this.getContext();
                dialogBuilder.build(context).show();
                // The click is tracked only after the dialog is shown, so an empty-list tap is not
                // tracked.
                EventTracker.trackClick("b_eco_hvpqs8vb_mc", CategoryDiscountEditFragment.this.getPageCid());
            }

            private void dismissDialog(Dialog dialog) {
                dialog.dismiss();
            }
        });
        // Save runs through onSaveClick, which guards against repeated taps and validates before
        // saving.
        getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CategoryDiscountEditFragment.onSaveClick(CategoryDiscountEditFragment.this, view);
            }
        });
        // Without arguments no mode branch runs, and the rule stays the empty one set above.
        if (getArguments() != null) {
            int operateType = getOperateType();
            // Add mode starts with an empty adapter list; the rule stays empty until categories
            // are picked.
            if (operateType == PromotionOperationType.ADD.getType()) {
                getAdapter().setItems(new ArrayList<>());
            } else if (operateType == PromotionOperationType.EDIT.getType()) {
                PromotionEditCommonView promotionEditCommonView = getBinding().promotionEditCommonView;
                StoreCampaignTO storeCampaign = getStoreCampaign();
                promotionEditCommonView.setCampaignData(storeCampaign);
                NGTipLayout nGTipLayout = getBinding().ongoingTipLayout;
                StoreCampaignTO storeCampaign2 = getStoreCampaign();
                // The tip is VISIBLE (0) only when the campaign is ongoing and the app version
                // does not support editing ongoing promotions; otherwise it is GONE (8).
                nGTipLayout.setVisibility((storeCampaign2 != null && storeCampaign2.getStatus() == PromotionStatusType.ONGOING.getCode() && !VersionManager.Companion.getInstance().isSupported(VersionEnum.PROMOTION_EDIT_ON_GOING)) ? 0 : 8);
                nGTipLayout.setText(ResourceUtils.getString(R.string.ng_promotion_edit_ongoing));
                ((PromotionCategoryDiscountViewModel) getViewModel()).setDiscountRule(getStoreCampaign().getOrderMultiDiscountRule());
            } else if (operateType == PromotionOperationType.COPY.getType()) {
                PromotionEditCommonView promotionEditCommonView2 = getBinding().promotionEditCommonView;
                StoreCampaignTO storeCampaign3 = getStoreCampaign();
                promotionEditCommonView2.setCampaignData(storeCampaign3);
                ((PromotionCategoryDiscountViewModel) getViewModel()).setDiscountRule(getStoreCampaign().getOrderMultiDiscountRule());
            }
        }
        // Runs in every mode, so the common view gets the campaign data even when no argument
        // branch ran.
        PromotionEditCommonView promotionEditCommonView3 = getBinding().promotionEditCommonView;
        StoreCampaignTO storeCampaign4 = getStoreCampaign();
        promotionEditCommonView3.setCampaignData(storeCampaign4);
        View root = getBinding().getRoot();
        return root;
    }

    /**
     * Ignores the list passed by the observer and rereads the LiveData value; a null value leaves
     * the adapter unchanged.
     */
    private static final void onCategoryItemsChanged(CategoryDiscountEditFragment categoryDiscountEditFragment, ArrayList arrayList) {
        if (((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).getCategoryItems().getValue() != null) {
            categoryDiscountEditFragment.getAdapter().setItems(((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).getCategoryItems().getValue());
        }
        // Batch discount is offered only with more than one item: a single category hides the
        // button, and two or more show it.
        categoryDiscountEditFragment.getBinding().setShowBatchDiscount(((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).getCategoryItems().getValue() != null && ((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).getCategoryItems().getValue().size() > 1);
    }

    /**
     * The rule is synced from the adapter before its element list is read, so the picker opens
     * with the categories currently shown.
     */
    private static final void onSelectCategoryClick(CategoryDiscountEditFragment categoryDiscountEditFragment, View view) {
        ((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).syncDiscountRule(categoryDiscountEditFragment.getAdapter().getItems(), categoryDiscountEditFragment.getStoreCampaign());
        // The picker page is started first and then configured through the returned instance.
        LibMultiCatgoryFragment libMultiCatgoryFragment = (LibMultiCatgoryFragment) categoryDiscountEditFragment.startPage(LibMultiCatgoryFragment.class, null);
        ArrayList arrayList = new ArrayList();
        Iterator<OrderMultiDiscountElementRuleTO> it = ((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).getDiscountRule().getElementRuleList().iterator();
        while (it.hasNext()) {
            arrayList.add(Long.valueOf(it.next().getCategoryId()));
        }
        // The preselected ids are one per element rule, in rule order.
        libMultiCatgoryFragment.setCategoryIds(arrayList);
        // When the picker returns, onCategoriesSelected closes it and rebuilds the rule.
        libMultiCatgoryFragment.setCategoryListener(list -> onCategoriesSelected(libMultiCatgoryFragment, categoryDiscountEditFragment, list));
    }

    /**
     * Rebuilds the element list from the new selection and keeps each category's old rate by id.
     * Example: rates {1:80, 2:90} with selection [2, 3] give [2:90, 3:null].
     */
    private static final void onCategoriesSelected(LibMultiCatgoryFragment libMultiCatgoryFragment, CategoryDiscountEditFragment categoryDiscountEditFragment, List list) {
        libMultiCatgoryFragment.finishPage();
        // Maps category id to rate before the list is cleared, because clearing would lose the
        // rates.
        HashMap hashMap = new HashMap();
        if (categoryDiscountEditFragment.getViewModel().getDiscountRule() != null) {
            List<OrderMultiDiscountElementRuleTO> elementRuleList = categoryDiscountEditFragment.getViewModel().getDiscountRule().getElementRuleList();
            if (elementRuleList != null) {
                for (OrderMultiDiscountElementRuleTO orderMultiDiscountElementRuleTO : elementRuleList) {
                    hashMap.put(orderMultiDiscountElementRuleTO.getCategoryId(), orderMultiDiscountElementRuleTO.getDiscountRate());
                }
            }
        }
        if (categoryDiscountEditFragment.getViewModel().getDiscountRule() != null) {
            List<OrderMultiDiscountElementRuleTO> elementRuleList2 = categoryDiscountEditFragment.getViewModel().getDiscountRule().getElementRuleList();
            if (elementRuleList2 != null) {
                elementRuleList2.clear();
            }
        }
        // Elements are added in selection order; a category not seen before gets a null rate from
        // the map lookup.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DishCategoryTO dishCategoryTO = (DishCategoryTO) it.next();
            categoryDiscountEditFragment.getViewModel().getDiscountRule().getElementRuleList().add(new OrderMultiDiscountElementRuleTO(dishCategoryTO.categoryId.longValue(), (Integer) hashMap.get(dishCategoryTO.categoryId)));
        }
        // Refreshes the category items from the rebuilt rule so that the observer updates the
        // adapter.
        categoryDiscountEditFragment.getViewModel().refreshCategoryItems();
    }

    /**
     * Save handler: repeated fast taps are dropped, and saving needs both the campaign check and
     * the rate check to pass.
     */
    private static final void onSaveClick(CategoryDiscountEditFragment categoryDiscountEditFragment, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Because of the short-circuit, the rate check and any low-rate dialog only run after
        // validateCampaign passes.
        if (categoryDiscountEditFragment.validateCampaign(categoryDiscountEditFragment.getStoreCampaign()) && categoryDiscountEditFragment.validateDiscountRates()) {
            // clearPoiRoleLimit runs before saveCampaign, on this path and in
            // onLowDiscountConfirmed.
            categoryDiscountEditFragment.clearPoiRoleLimit();
            ((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).saveCampaign(categoryDiscountEditFragment.getOperateType(), categoryDiscountEditFragment.getAdapter().getItems(), categoryDiscountEditFragment.getStoreCampaign());
        }
    }

    /**
     * Returns true only when every leaf category has a rate and none is low. It returns false at
     * the first empty rate with a toast, or after showing a confirm dialog for low rates.
     */
    private final boolean validateDiscountRates() {
        // With no items, a toast asks the user to set at least one category discount rate.
        if (ListUtils.isEmpty(getAdapter().getItems())) {
            showToast("请至少设置一个分类折扣率");
            return false;
        }
        // Collects one warning phrase for each rate from 0 up to but not including 10.
        ArrayList<String> arrayList = new ArrayList<>();
        for (CategoryDiscountItemVO categoryDiscountItemVO : getAdapter().getItems()) {
            // Categories with subcategories check only the subcategory rates, not the parent's own
            // rate.
            if (!ListUtils.isEmpty(categoryDiscountItemVO.getSubCategoryDto())) {
                Iterable subCategoryDto = categoryDiscountItemVO.getSubCategoryDto();
                if (subCategoryDto != null) {
                    Iterator it = subCategoryDto.iterator();
                    while (it.hasNext()) {
                        CategoryDiscountItemVO categoryDiscountItemVO2 = (CategoryDiscountItemVO) it.next();
                        CharSequence subDiscountRate = categoryDiscountItemVO2.getDiscountRate();
                        // The first empty rate stops validation with a toast naming that category.
                        if (subDiscountRate == null || subDiscountRate.length() == 0) {
                            showToast("请填写" + categoryDiscountItemVO2.getCategoryName() + "的折扣率");
                            return false;
                        } else if (NgPriceUtils.parseToFloat(categoryDiscountItemVO2.getDiscountRate(), 1) >= 0.0f && NgPriceUtils.parseToFloat(categoryDiscountItemVO2.getDiscountRate(), 1) < 10.0f) {
                            // Example: a rate of "8" is in [0, 10) and is listed, while "10" is
                            // not.
                            arrayList.add(categoryDiscountItemVO2.getCategoryName() + "折扣率" + categoryDiscountItemVO2.getDiscountRate() + "%是" + stringToPrice(categoryDiscountItemVO2.getDiscountRate()) + "折");
                        }
                    }
                }
            } else {
                // Leaf categories without subcategories are checked on their own rate with the
                // same empty and low-rate rules.
                CharSequence discountRate = categoryDiscountItemVO.getDiscountRate();
                if (discountRate == null || discountRate.length() == 0) {
                    showToast("请填写" + categoryDiscountItemVO.getCategoryName() + "的折扣率");
                    return false;
                } else if (NgPriceUtils.parseToFloat(categoryDiscountItemVO.getDiscountRate(), 1) >= 0.0f && NgPriceUtils.parseToFloat(categoryDiscountItemVO.getDiscountRate(), 1) < 10.0f) {
                    arrayList.add(categoryDiscountItemVO.getCategoryName() + "折扣率" + categoryDiscountItemVO.getDiscountRate() + "%是" + stringToPrice(categoryDiscountItemVO.getDiscountRate()) + "折");
                }
            }
        }
        // Any low rate blocks the normal save and shows a confirm dialog; it records a view event
        // first.
        if (!ListUtils.isEmpty(arrayList)) {
            EventTracker.trackView("b_eco_pnxaqcto_mv", getPageCid());
            // Joins the phrases with "、" and ends the last one with the too-low warning. Example:
            // A and B give "您的A…、B…，折扣过低，请再次确认".
            StringBuilder sb = new StringBuilder();
            sb.append("您的");
            Iterator<String> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                if (!iterator.hasNext()) {
                    sb.append(str).append("，折扣过低，请再次确认");
                } else {
                    sb.append(str).append("、");
                }
            }
            CategoryDiscountEditFragment fragment = this;
            // The negative button only closes the dialog for editing, and the positive button
            // saves through onLowDiscountConfirmed.
            DialogBuilder.create().setMessage(sb.toString()).setNegativeText("返回修改").setPositiveText("保存并创建")
                    .setOnPositiveClickListener(dialog -> onLowDiscountConfirmed(fragment, dialog)).build(getContext()).show();
            // Returns false even when the dialog is shown, so onSaveClick does not save; saving
            // then waits for the positive button.
            return false;
        }
        return true;
    }

    /**
     * Saves after the user confirms low rates, with the same steps as onSaveClick; the campaign
     * was already validated before the dialog opened.
     */
    private static final void onLowDiscountConfirmed(CategoryDiscountEditFragment categoryDiscountEditFragment, Dialog dialog) {
        dialog.dismiss();
        categoryDiscountEditFragment.clearPoiRoleLimit();
        ((PromotionCategoryDiscountViewModel) categoryDiscountEditFragment.getViewModel()).saveCampaign(categoryDiscountEditFragment.getOperateType(), categoryDiscountEditFragment.getAdapter().getItems(), categoryDiscountEditFragment.getStoreCampaign());
    }

    /**
     * Loads the category list when the page is added; onFragmentRemove does nothing.
     */
    @Override
    public void onFragmentAdd() {
        ((PromotionCategoryDiscountViewModel) getViewModel()).loadCategoryList();
    }

    @Override
    public void onFragmentRemove() {
    }

    /**
     * Default campaign for add mode: category discount type, no period limit, empty dates, an
     * empty time limit and no special goods rules.
     */
    @Override
    @NotNull
    public StoreCampaignTO createDefaultCampaign() {
        StoreCampaignTO storeCampaignTO = new StoreCampaignTO();
        storeCampaignTO.setType(PromotionType.ORDER_MULTI_DISCOUNT.getCode());
        storeCampaignTO.setPeriodLimited(false);
        storeCampaignTO.setStartDate("");
        storeCampaignTO.setEndDate("");
        storeCampaignTO.setTimeLimit(new CampaignTimeLimitTO(new ArrayList(), new ArrayList(), null, 4, null));
        storeCampaignTO.setGoodsSpecialRule(new GoodsSpecialRuleTO(new ArrayList()));
        // POS is the only channel, and its execution rule uses APPLY_TIME.
        storeCampaignTO.setChannelList(CollectionsKt.mutableListOf(Integer.valueOf(PromotionChannelType.POS.getCode())));
        storeCampaignTO.setChannelExecutionRuleList(CollectionsKt.mutableListOf(new ChannelExecutionRule(PromotionChannelType.POS.getCode(), ExecutionType.APPLY_TIME.getValue())));
        return storeCampaignTO;
    }

    /**
     * Replaces both the rule and the displayed items from a list of items; a null list changes
     * nothing.
     */
    public final void updateCategoryItems(@Nullable ArrayList<CategoryDiscountItemVO> arrayList) {
        if (arrayList == null) {
            return;
        }
        // Each item becomes one element rule from its category id and getRate value.
        ArrayList arrayList2 = new ArrayList();
        for (CategoryDiscountItemVO categoryDiscountItemVO : arrayList) {
            arrayList2.add(new OrderMultiDiscountElementRuleTO(categoryDiscountItemVO.getCategoryId(), categoryDiscountItemVO.getRate()));
        }
        ((PromotionCategoryDiscountViewModel) getViewModel()).setDiscountRule(new OrderMultiDiscountRuleTO(arrayList2));
        // A new list with the same items is set on the LiveData, which notifies the observer to
        // refresh the adapter.
        ArrayList<CategoryDiscountItemVO> arrayList3 = new ArrayList<>();
        Iterator<CategoryDiscountItemVO> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList3.add(it.next());
        }
        ((PromotionCategoryDiscountViewModel) getViewModel()).getCategoryItems().setValue(arrayList3);
    }
}
