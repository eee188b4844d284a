/*
 * Runs a screen that creates a banquet set menu or edits an existing one. It reads the menu id and
 * action mode from the fragment arguments, observes the view model's menu, SKU list and
 * field-control LiveData, and rebinds the form whenever they change. Most edits are written
 * straight into the BanquetMenuTO the view model holds. SKU list changes go through updateSkuList
 * or deleteSku so the observer redraws the rows and the percentage totals. Saving runs a fixed
 * chain of checks before calling createBanquetMenu when actionType is 0 and updateBanquetMenu
 * otherwise. The dish picker, category picker and sort page are started with startPage, and each
 * returns its result through a callback set right after it starts.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.enums.BanquetControlField;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceSkuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuCreateEditViewModel;
import com.sankuai.ngboss.mainfeature.dish.batch.view.changecategory.DishCategorySelectFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogBuilder;
import unnamed.DishSourceBase;
import unnamed.EventTracker;
import unnamed.FragmentBanquetMenuCreateOrEditBinding;
import kotlin.jvm.functions.Function1;
import unnamed.InputFilterUtils;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.NgLiveData;
import unnamed.NoticeDialog;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.OnItemSelectListener;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaleStatusSelectDialog;
import unnamed.SimpleTextWatcher;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;
import unnamed.VersionManager;
import unnamed.ViewHelper;

/**
 * The generic argument makes getViewModel return the BanquetMenuCreateEditViewModel built in
 * obtainViewModel, and every handler below reads and writes state through it.
 */
public final class BanquetMenuCreateOrEditFragment extends BaseStateFragment<BanquetMenuCreateEditViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned only in onInitBusinessView. Every view access in this class assumes that method has
     * already run.
     */
    private FragmentBanquetMenuCreateOrEditBinding binding;
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    @Nullable
    private Long menuId = -1L;
    /**
     * 0 selects the create title, create validation and create request. Any other value takes the
     * edit paths. Only 1 enables the leave confirmation and the notice-button reload.
     */
    private int actionType;
    /**
     * Becomes true only after the user confirms leaving, so that later checks in
     * shouldConfirmLeave no longer show the dialog.
     */
    private boolean isSaved;

    // Compares the loaded menu with the one being edited
    private final boolean isDirty() {
        BanquetMenuTO banquetMenu = getViewModel().getOriginalBanquetMenuData().getValue();
        // When no original snapshot was loaded, as in create mode, the result is false. Otherwise
        // BanquetMenuTO.equals against the live menu decides.
        return !(banquetMenu != null ? banquetMenu.equals(getViewModel().getBanquetMenuData().getValue()) : true);
    }

    private final boolean shouldConfirmLeave() {
        // All four conditions must hold: edit mode, not already confirmed, no successful save
        // reported by the view model, and changed data. Create mode never prompts.
        return actionType == 1 && !isSaved
                && !Intrinsics.areEqual(getViewModel().getSaveSuccessData().getValue(), Boolean.TRUE)
                && isDirty();
    }

    /**
     * Sort-page callback. It hands the list captured when the sort page opened back to
     * updateSkuList, so the SKU observer re-renders it. It returns Unit to match the callback
     * type.
     */
    private static final Unit onSkuSorted(BanquetMenuCreateOrEditFragment fragment, List list) {
        fragment.getViewModel().updateSkuList(list);
        return Unit.INSTANCE;
    }

    private final void openSortPage() {
        List<SkuTO> value = getViewModel().getSkuListData().getValue();
        // An empty list is treated like null, so the sort page only opens when there is at least
        // one SKU.
        List<SkuTO> skus = value == null || value.isEmpty() ? null : value;
        if (skus != null) {
            BanquetMenuSortFragment sort = startPage(BanquetMenuSortFragment.class, null);
            sort.setSkuList(skus);
            // The callback captures the same list instance that was handed to setSkuList.
            sort.setSortCallback(() -> onSkuSorted(this, skus));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press. The page then closes only if the user takes the
        // positive button, which runs onLeaveConfirm.
        if (shouldConfirmLeave()) {
            DialogBuilder.create().message("\u60a8\u6709\u672a\u4fdd\u5b58\u7684\u5185\u5bb9\uff0c\u786e\u8ba4\u8981\u5220\u9664\u5417\uff1f")
                    .negativeText("\u6682\u4e0d").positiveText("\u8fd4\u56de")
                    .onPositiveClick(dialog -> onLeaveConfirm(this, dialog)).build(getContext()).show();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentBanquetMenuCreateOrEditBinding.inflate(inflater, container, false);
        // Lets LiveData-backed expressions in the data-bound layout update with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        Bundle args = getArguments();
        // With no arguments, menuId stays -1 and actionType stays 0, so the screen behaves as
        // create.
        if (args != null) {
            menuId = args.getLong("key_banquet_menu_id", -1L);
            actionType = args.getInt("key_action_type", 0);
        }
        // Views, listeners and the adapter are wired before initData registers observers and seeds
        // or loads data, because each observer callback writes into these views.
        initView();
        initData();
        View root = binding.getRoot();
        return root;
    }

    @Override
    @NotNull
    protected BanquetMenuCreateEditViewModel obtainViewModel() {
        // Scoped to this fragment, so the instance outlives configuration changes but is not
        // shared with other pages.
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuCreateEditViewModel.class);
        return (BanquetMenuCreateEditViewModel) viewModel;
    }

    private final void initView() {
        setupTitle();
        bindListeners();
        setupRecycler();
    }

    private final void setupTitle() {
        // Only edit mode gets the right-hand delete action. bindBanquetMenu later shows or hides
        // it according to canDelete.
        if (actionType == 0) {
            setTitle("\u521b\u5efa\u5bb4\u4f1a\u5957\u9910");
        } else {
            setTitle("\u7f16\u8f91\u5bb4\u4f1a\u5957\u9910");
            setRightText("\u5220\u9664");
            setRightClickListener(view -> onDeleteClick(this, view));
        }
    }

    private final void setupRecycler() {
        BanquetSkuItemBinder itemBinder = new BanquetSkuItemBinder(getViewModel());
        // Row delete and row change callbacks come back here, so the view model list and the
        // totals section stay in step with edits made inside rows.
        itemBinder.setOnDeleteListener(sku -> onSkuDeleted(this, sku));
        itemBinder.setOnChangeListener(sku -> onSkuChanged(this, sku));
        adapter.register(SkuTO.class, itemBinder);
        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        binding.saveButton.setOnClickListener(view -> onSaveClick(this, view));
        // In edit mode the notice button triggers a fresh load of the menu. In create mode it does
        // nothing.
        setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
    }

    private final void initData() {
        // Each emission of the menu LiveData rebinds the whole form. The SKU observer refreshes
        // only the list and the totals.
        getViewModel().getBanquetMenuData().observe(this, banquetMenu -> onBanquetMenuChanged(this, banquetMenu));
        getViewModel().getDishFieldControlData().observe(this, control -> onDishFieldControlChanged(this, control));
        getViewModel().getSkuListData().observe(this, skus -> onSkuListChanged(this, skus));
        // Create mode seeds a blank menu with START_SEAL status and price change support 1. The
        // setValue call makes the menu observer bind that blank form.
        if (actionType == 0) {
            NgLiveData<BanquetMenuTO> banquetMenuData = getViewModel().getBanquetMenuData();
            BanquetMenuTO banquetMenu = new BanquetMenuTO();
            banquetMenu.setSaleStatus(DishStatusType.START_SEAL.getStatus());
            banquetMenu.setPriceChangeSupport(1);
            banquetMenuData.setValue(banquetMenu);
        } else {
            Long id = menuId;
            if (id != null) {
                // Edit mode asks the view model to load the menu. The result arrives through the
                // getBanquetMenuData observer registered above.
                getViewModel().loadBanquetMenu(id.longValue());
            }
        }
    }

    private final void bindListeners() {
        // The code row and the owner row are hidden while creating and shown while editing.
        if (actionType == 0) {
            LinearLayout codeContainer = binding.content.ngDishBanquetMenuCodeContainer;
            ViewHelper.setVisible(codeContainer, false);
            LinearLayout belongContainer = binding.content.ngDishBanquetMenuBelongContainer;
            ViewHelper.setVisible(belongContainer, false);
        } else {
            LinearLayout codeContainer = binding.content.ngDishBanquetMenuCodeContainer;
            ViewHelper.setVisible(codeContainer, true);
            LinearLayout belongContainer = binding.content.ngDishBanquetMenuBelongContainer;
            ViewHelper.setVisible(belongContainer, true);
        }
        binding.content.ngDishBanquetMenuName.setFilters(InputFilterUtils.maxLength(100));
        binding.content.ngDishBanquetMenuName.setFilters(InputFilterUtils.defaultFilters());
        // Each keystroke is written into the held menu object without setValue, so the menu
        // observer does not fire and rewrite the field being typed in.
        binding.content.ngDishBanquetMenuName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BanquetMenuTO value = viewModelOf(BanquetMenuCreateOrEditFragment.this).getBanquetMenuData().getValue();
                if (value != null) {
                    value.setBanquetName(editable != null ? editable.toString() : null);
                }
            }
        });
        // Only digits and a dot are accepted, and the decimal filter caps the value at 999999.99
        // with at most two fraction digits.
        binding.content.ngDishBanquetMenuPrice.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        NgPriceUtils.setDecimalInputFilter(binding.content.ngDishBanquetMenuPrice.editText, 999999.99, 2);
        binding.content.ngDishBanquetMenuPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                BanquetMenuTO value = viewModelOf(BanquetMenuCreateOrEditFragment.this).getBanquetMenuData().getValue();
                if (value != null) {
                    BanquetMenuCreateOrEditFragment fragment = BanquetMenuCreateOrEditFragment.this;
                    String text;
                    // A null Editable is treated as "0".
                    if (editable == null || (text = editable.toString()) == null) {
                        text = "0";
                    }
                    // The stored price is whatever parseYuanStringToFen returns. bindBanquetMenu
                    // converts it back for display with formatCent.
                    value.setPrice(NgPriceUtils.parseYuanStringToFen(text));
                    updateSection(fragment, value);
                    BanquetMenuTO current = viewModelOf(fragment).getBanquetMenuData().getValue();
                    if (current != null) {
                        List<SkuTO> skuList = current.getSkuList();
                        if (skuList != null) {
                            // Every SKU that has a percent gets its sale price recomputed from the
                            // new menu price through calcPriceByPercent. SKUs without a percent
                            // keep their sale price.
                            for (SkuTO sku : skuList) {
                                if (sku.getPercent() != null) {
                                    Long price = value.getPrice();
                                    long priceValue = price != null ? price.longValue() : 0L;
                                    Double percent = sku.getPercent();
                                    sku.setSalePrice(NgPriceUtils.calcPriceByPercent(priceValue,
                                            percent != null ? percent.doubleValue() : 0.0));
                                }
                            }
                        }
                    }
                    // Re-posting the SKU list makes the list observer redraw the rows with the new
                    // sale prices and refresh the totals.
                    BanquetMenuTO latest = viewModelOf(fragment).getBanquetMenuData().getValue();
                    if (latest != null) {
                        List<SkuTO> skus = latest.getSkuList();
                        if (skus != null) {
                            viewModelOf(fragment).updateSkuList(skus);
                        }
                    }
                }
            }
        });
        binding.content.ngDishBanquetMenuCategory.setOnClickListener(view -> openCategorySelect(this, view));
        Context context = getContext();
        // One dialog instance is created per bindListeners call and reused on every click of the
        // status row.
        SaleStatusSelectDialog saleStatusDialog = new SaleStatusSelectDialog(context, false);
        saleStatusDialog.setOnSelectListener(new OnItemSelectListener<DishStatusType>() {
            @Override
            public void onSelected(ArrayList<DishStatusType> datas, Dialog dialog) {
                // The dialog is dismissed before the view and the model are updated from the
                // selection.
                dialog.dismiss();
                FragmentBanquetMenuCreateOrEditBinding fragmentBinding = bindingOf(BanquetMenuCreateOrEditFragment.this);
                NGSingleLineView statusView = fragmentBinding.content.ngDishBanquetMenuSaleStatus;
                // Only the first selected entry counts. An empty selection clears the row text,
                // and the model falls back to START_SEAL.
                DishStatusType type = (DishStatusType) CollectionUtils.getOrNull(datas, 0);
                statusView.setText(type != null ? type.getDescription() : null);
                BanquetMenuTO value = viewModelOf(BanquetMenuCreateOrEditFragment.this).getBanquetMenuData().getValue();
                if (value != null) {
                    DishStatusType selected = (DishStatusType) CollectionUtils.getOrNull(datas, 0);
                    value.setSaleStatus(selected != null ? Integer.valueOf(selected.getStatus())
                            : Integer.valueOf(DishStatusType.START_SEAL.getStatus()));
                }
            }

            @Override
            public void onCancel() {
            }
        });
        binding.content.ngDishBanquetMenuSaleStatus.setOnClickListener(view -> showSaleStatusDialog(this, saleStatusDialog, view));
        binding.content.ngDishBanquetMenuPriceChange.setOnCheckChangedListener((button, isChecked) -> onPriceChangeChecked(this, button, isChecked));
        binding.content.ngDishBanquetMenuAddDish.setOnClickListener(view -> onAddDishClick(this, view));
        binding.content.ngDishBanquetMenuSortDish.setOnClickListener(view -> onSortDishClick(this, view));
        binding.content.ngAutoCalculate.setOnClickListener(view -> onAutoCalculateClick(this, view));
        binding.content.ngAutoCalculateQuestion.setOnClickListener(view -> showAutoCalcTip(this, view));
    }

    /**
     * Opens the dish picker with a source that preselects current SKUs and asks for single dishes
     * with START_SEAL status, chosen at SKU level with no filter type.
     */
    private final void openDishSelect() {
        DishSourceBase source = new DishSourceBase() {
            @Override
            public List<Long> getSkuIds() {
                ArrayList<Long> skuIds = new ArrayList<>();
                BanquetMenuTO value = viewModelOf(BanquetMenuCreateOrEditFragment.this).getBanquetMenuData().getValue();
                if (value != null) {
                    List<SkuTO> skuList = value.getSkuList();
                    if (skuList != null) {
                        for (SkuTO sku : skuList) {
                            Integer saleStatus = sku.getSaleStatus();
                            Long skuId;
                            // Only SKUs whose sale status is exactly 0 are preselected. A null or
                            // non-zero status leaves the SKU out of the preselection.
                            if (saleStatus == null || saleStatus.intValue() != 0) {
                                skuId = null;
                            } else {
                                skuId = sku.getSkuId();
                            }
                            if (skuId != null) {
                                skuIds.add(skuId);
                            }
                        }
                    }
                }
                return skuIds;
            }

            @Override
            public DishCombineRequestBean getRequestBean() {
                DishFilterQuery query = new DishFilterQuery();
                query.showBox = 0;
                query.showSide = 0;
                return DishCombineRequestBean.builder().dishType(DishType.SINGLE.getType()).filterQuery(query)
                        .status(DishStatusType.START_SEAL.getStatus()).build();
            }

            @Override
            public DishFilterType getFilterType() {
                return DishFilterType.NO_FILTER;
            }

            @Override
            public int getSelectLimit() {
                return 0;
            }

            @Override
            public DishLatitudeType getLatitudeType() {
                return DishLatitudeType.SKU;
            }
        };
        DishSelectFragmentV2 dishSelectFragment = startPage(DishSelectFragmentV2.class, null);
        dishSelectFragment.setDishSource(source);
        // The picker's callback closes the picker and replaces the whole SKU list through
        // onDishSelected.
        dishSelectFragment.setDishItemsCallback(items -> onDishSelected(dishSelectFragment, this, items));
    }

    /**
     * Returns count in units times percent. The percent is rounded to 2 places with rounding mode
     * 4 (ROUND_HALF_UP). The unit count uses 5 places when canWeight is 1 and 2 places otherwise.
     * For example, count 1500 with percent 20 gives 1.50 × 20.00 = 30.0. A null SKU yields 0.
     */
    private final double calcSkuPrice(SkuTO sku) {
        double result = 0.0;
        if (sku != null) {
            Double percent = sku.getPercent();
            BigDecimal percentValue = new BigDecimal(percent != null ? percent.doubleValue() : result).setScale(2, 4);
            Integer canWeight = sku.getCanWeight();
            int scale = canWeight != null && canWeight.intValue() == 1 ? 5 : 2;
            Long count = sku.getCount();
            // count is kept in thousandths of a unit
            result = new BigDecimal(count != null ? count.longValue() : 0L).divide(new BigDecimal(1000.0))
                    .setScale(scale, 4).multiply(percentValue).doubleValue();
        }
        return result;
    }

    /**
     * Adds one calcSkuPrice value per element, with null elements contributing 0, and leaves the
     * addition to NumberUtils.sum.
     */
    private final double sumSkuPrice(List<SkuTO> list) {
        ArrayList<Double> prices = new ArrayList<>();
        Iterator<SkuTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            prices.add(Double.valueOf(calcSkuPrice(iterator.next())));
        }
        return NumberUtils.sum(prices);
    }

    private final void updateSizeText() {
        TextView sizeText = binding.content.ngDishSkuSize;
        BanquetMenuTO banquetMenu = getViewModel().getBanquetMenuData().getValue();
        // The count label comes from getSkuSizeString on the current menu. It is cleared when no
        // menu is held.
        sizeText.setText(banquetMenu != null ? banquetMenu.getSkuSizeString() : null);
    }

    /**
     * Refreshes everything under the dish list from the menu's own SKU list. It is called after
     * the menu binds, after SKU list emissions, after price edits and after row edits.
     */
    private final void updateSkuSection(BanquetMenuTO banquetMenu) {
        Collection<SkuTO> skuList = banquetMenu.getSkuList();
        // A null or empty SKU list hides the sort link, the total, the balance row and the list
        // header.
        boolean hasSku = !(skuList == null || skuList.isEmpty());
        TextView sortDish = binding.content.ngDishBanquetMenuSortDish;
        ViewHelper.setVisible(sortDish, hasSku);
        RelativeLayout priceContainer = binding.content.ngPriceContainer;
        ViewHelper.setVisible(priceContainer, hasSku);
        RelativeLayout balancePriceDiff = binding.content.ngBalancePriceDiff;
        ViewHelper.setVisible(balancePriceDiff, hasSku);
        RelativeLayout dishHeaderContainer = binding.content.ngDishHeaderContainer;
        ViewHelper.setVisible(dishHeaderContainer, hasSku);
        // For HQ-owned menus, the ADD_AND_DELETE control drives the add link and row deletion, and
        // the PRICE control drives the auto-calculate link and its help icon.
        if (banquetMenu.isBelongHQ()) {
            TextView addDish = binding.content.ngDishBanquetMenuAddDish;
            BanquetControlField addAndDelete = BanquetControlField.ADD_AND_DELETE;
            ViewHelper.setVisible(addDish, banquetMenu.isControlEditable(addAndDelete.getField()));
            // The delete-disabled flag lives on the binder's companion, so it is shared by every
            // row. For non-HQ menus it is reset to false so an earlier HQ setting does not linger.
            BanquetSkuItemBinder.Companion.setDeleteDisabled(!banquetMenu.isControlEditable(addAndDelete.getField()));
            TextView autoCalculate = binding.content.ngAutoCalculate;
            BanquetControlField priceField = BanquetControlField.PRICE;
            ViewHelper.setVisible(autoCalculate, banquetMenu.isControlEditable(priceField.getField()));
            ImageView autoCalculateQuestion = binding.content.ngAutoCalculateQuestion;
            ViewHelper.setVisible(autoCalculateQuestion, banquetMenu.isControlEditable(priceField.getField()));
        } else {
            BanquetSkuItemBinder.Companion.setDeleteDisabled(false);
        }
        if (hasSku) {
            List<SkuTO> skus = banquetMenu.getSkuList();
            double priceValue;
            if (skus != null) {
                priceValue = sumSkuPrice(skus);
            } else {
                priceValue = 0.0;
            }
            binding.content.ngPriceText.setText(ViewHelper.formatNumber(Double.valueOf(priceValue)));
            // The balance is the gap to 100. A total of 85 leaves 15 and shows the three balance
            // views. A total of exactly 100 hides them.
            double balance = NumberUtils.subtract(100.0, priceValue);
            binding.content.ngBalancePrice.setText(NumberUtils.format(balance));
            TextView balancePricePre = binding.content.ngBalancePricePre;
            ViewHelper.setVisible(balancePricePre, !NumberUtils.isEqual(balance, 0.0));
            TextView balancePrice = binding.content.ngBalancePrice;
            ViewHelper.setVisible(balancePrice, !NumberUtils.isEqual(balance, 0.0));
            TextView balancePriceSuffix = binding.content.ngBalancePriceSuffix;
            ViewHelper.setVisible(balancePriceSuffix, !NumberUtils.isEqual(balance, 0.0));
        }
        updateSizeText();
    }

    /**
     * Chooses where stop reasons appear. If BANQUET_WEIGHT is unsupported, the top tip slot holds
     * the weight notice at level 2 and the reasons go to the inline notice. Otherwise the reasons
     * take the top tip at level 3.
     */
    private final void updateStopReasonTips(BanquetMenuTO banquetMenu) {
        boolean tipShown;
        if (!VersionManager.Companion.getInstance().isSupported(VersionEnum.BANQUET_WEIGHT)) {
            setTopTipsVisibility(true);
            setTopTips(2, getString(R.string.ng_banquet_weight_tips));
            tipShown = true;
        } else {
            tipShown = false;
        }
        List<String> stopReason = banquetMenu.getStopReason();
        if (stopReason != null) {
            // An empty reason list is treated like null, so no reason text is built.
            boolean notEmpty = !stopReason.isEmpty();
            if (!notEmpty) {
                stopReason = null;
            }
            if (stopReason != null) {
                // The reasons are joined with a fixed separator, unchanged by reasonToText, and
                // wrapped in a fixed prefix and suffix.
                String reasonText = "\u56e0" + CollectionUtils.joinToString(stopReason, "\u3001", null, null, 0, null,
                        (Function1<String, CharSequence>) reason -> reasonToText(reason), 30, null)
                        + "\u88ab\u505c\u552e\u6216\u5220\u9664\uff0c\u8be5\u5bb4\u4f1a\u5957\u9910\u6682\u4e0d\u53ef\u552e\uff0c\u8bf7\u91cd\u65b0\u7f16\u8f91\u4fdd\u5b58";
                if (tipShown) {
                    View noticeSplit = binding.content.ngNoticeSplit;
                    ViewHelper.setVisible(noticeSplit, true);
                    TextView noticeText = binding.content.ngNoticeText;
                    ViewHelper.setVisible(noticeText, true);
                    binding.content.ngNoticeText.setText(reasonText);
                } else {
                    setTopTipsVisibility(true);
                    setTopTips(3, reasonText);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private final void bindBanquetMenu(BanquetMenuTO banquetMenu) {
        updateStopReasonTips(banquetMenu);
        // The delete action shown in edit mode follows canDelete on every bind.
        setRightVisibility(banquetMenu.canDelete());
        binding.content.ngDishBanquetMenuName.setText(banquetMenu.getBanquetName());
        NGSingleLineEditView priceView = binding.content.ngDishBanquetMenuPrice;
        Number price = banquetMenu.getPrice();
        String priceText;
        // A null price, or a null result from formatCent, shows an empty field.
        if (price == null || (priceText = NgPriceUtils.formatCent(price.longValue())) == null) {
            priceText = "";
        }
        priceView.setText(priceText);
        NGSingleLineView categoryView = binding.content.ngDishBanquetMenuCategory;
        String categoryName = banquetMenu.getCategoryName();
        categoryView.setText(categoryName != null ? categoryName : "");
        binding.content.ngDishBanquetMenuCode.setText(banquetMenu.getCode());
        binding.content.ngDishBanquetMenuBelong.setText(banquetMenu.getBelongStr());
        binding.content.ngDishBanquetMenuSaleStatus.setText(banquetMenu.getStateStr());
        NGSwitchLineView priceChangeView = binding.content.ngDishBanquetMenuPriceChange;
        Integer priceChangeSupport = banquetMenu.getPriceChangeSupport();
        // Only a value of exactly 1 turns the switch on. A null value or any other number leaves
        // it off.
        priceChangeView.setChecked(priceChangeSupport != null && priceChangeSupport.intValue() == 1);
        // The tip text follows the switch state and uses the same two texts as
        // onPriceChangeChecked.
        if (!binding.content.ngDishBanquetMenuPriceChange.isChecked()) {
            binding.content.ngDishBanquetMenuPriceChangeTip.setText("\u6ce8\uff1a\u505a\u6cd5\u548c\u52a0\u6599\u5305\u542b\u5728\u9910\u6807\u4e2d\uff0c\u9700\u786e\u4fdd\u83dc\u5355\u5185\u83dc\u54c1\u672a\u914d\u7f6e\u5fc5\u9009\u505a\u6cd5\u3001\u52a0\u6599\uff0c\u5426\u5219\u4f1a\u5bfc\u81f4\u5728\u6536\u94f6\u7aef\u65e0\u6cd5\u4e0b\u5355");
        } else {
            binding.content.ngDishBanquetMenuPriceChangeTip.setText("\u6ce8\uff1a\u505a\u6cd5\u548c\u52a0\u6599\u5305\u542b\u5728\u9910\u6807\u4e2d");
        }
        // For HQ-owned menus, each editable field is locked or unlocked by its own control field.
        // Other menus keep the views' existing editability.
        if (banquetMenu.isBelongHQ()) {
            binding.content.ngDishBanquetMenuName.setControlEditable(banquetMenu.isControlEditable(BanquetControlField.BANQUET_NAME.getField()));
            binding.content.ngDishBanquetMenuPrice.setControlEditable(banquetMenu.isControlEditable(BanquetControlField.PRICE.getField()));
            binding.content.ngDishBanquetMenuCategory.setEditAble(banquetMenu.isControlEditable(BanquetControlField.CATEGORY_NAME.getField()));
            NGSingleLineEditView remarksView = binding.content.ngDishBanquetMenuRemarks;
            BanquetControlField remarksField = BanquetControlField.REMARKS;
            remarksView.setControlEditable(banquetMenu.isControlEditable(remarksField.getField()));
            binding.content.ngDishBanquetMenuRemarksDetail.setControlEditable(banquetMenu.isControlEditable(remarksField.getField()));
            binding.content.ngDishBanquetMenuSaleStatus.setEditAble(banquetMenu.isControlEditable(BanquetControlField.SALE_STATUS.getField()));
            binding.content.ngDishBanquetMenuPriceChange.setSwitchDisable(!banquetMenu.isControlEditable(BanquetControlField.PRICE_CHANGE_SUPPORT.getField()));
        }
        binding.content.setBanquetMenu(banquetMenu);
        updateSkuSection(banquetMenu);
    }

    /**
     * Asks the view model to split the menu price across the SKUs. The result is handled inside
     * the view model.
     */
    private final void requestPriceCalc() {
        Long price = null;
        // The check reads the price field's text, but the request itself sends the price stored on
        // the menu model.
        if (TextUtils.isEmpty(binding.content.ngDishBanquetMenuPrice.getText())) {
            showToast("\u8bf7\u8f93\u5165\u5bb4\u4f1a\u9910\u6807\u91d1\u989d");
        } else {
            List<SkuTO> value = getViewModel().getSkuListData().getValue();
            List<SkuTO> skus = value == null || value.isEmpty() ? null : value;
            // A null or empty SKU list makes the method return without a toast or a request.
            if (skus != null) {
                for (SkuTO sku : skus) {
                    Long count = sku.getCount();
                    // A single SKU with a null or zero count stops the whole request with a toast.
                    if ((count != null ? count.longValue() : 0L) == 0L) {
                        showToast(getString(R.string.ng_dish_banquet_dish_count_can_not_be_empty));
                        return;
                    }
                }
                String banquetName = binding.content.ngDishBanquetMenuName.getText();
                BanquetMenuTO banquetMenu = getViewModel().getBanquetMenuData().getValue();
                if (banquetMenu != null) {
                    price = banquetMenu.getPrice();
                }
                Collection<BanquetMenuPriceSkuTO> priceSkus = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(skus, 10));
                // Each request entry carries the SKU's id, count, list price, banquet price and
                // percent, in list order.
                for (SkuTO sku : skus) {
                    priceSkus.add(new BanquetMenuPriceSkuTO(sku.getSkuId(), sku.getCount(), sku.getPrice(),
                            sku.getBanquetPrice(), sku.getPercent()));
                }
                List list = CollectionUtils.toList(priceSkus);
                BanquetMenuPriceReqTO req = new BanquetMenuPriceReqTO(banquetName, price, list);
                getViewModel().calculatePrice(req);
            }
        }
    }

    /**
     * Recomputes the percent total, shows it, and reports whether it equals 100. For example, two
     * SKUs at count 1000 with percents 40 and 60 give 1.00 × 40 + 1.00 × 60 = 100 and pass.
     * Percents 40 and 50 give 90, which triggers a toast and returns false.
     */
    private final boolean checkPriceRatio(BanquetMenuTO banquetMenu) {
        List<SkuTO> list = banquetMenu.getSkuList();
        double skuPriceSum;
        if (list != null) {
            skuPriceSum = sumSkuPrice(list);
        } else {
            skuPriceSum = 0.0;
        }
        binding.content.ngPriceText.setText(ViewHelper.formatNumber(Double.valueOf(skuPriceSum)));
        boolean isBalanced = NumberUtils.isEqual(NumberUtils.subtract(100.0, skuPriceSum), 0.0);
        if (!isBalanced) {
            // The toast shows the current total and the remaining gap, each followed by a percent
            // sign.
            showToast(ResourceUtils.getString(R.string.ng_dish_combo_price_percent_tip, NumberUtils.format(skuPriceSum) + "%",
                    NumberUtils.subtractText(100.0, skuPriceSum) + "%"));
        }
        return isBalanced;
    }

    /**
     * The checks run in order: name not blank, price set, at least 2 SKUs, every count non-zero,
     * no sale price below banquet cost, and percents totalling 100. The first failure shows a
     * toast and stops.
     */
    private final void submitUpdate() {
        BanquetMenuTO banquetMenu = getViewModel().getBanquetMenuData().getValue();
        if (banquetMenu != null) {
            // The name is taken from the field again here rather than relying only on the text
            // watcher.
            banquetMenu.setBanquetName(binding.content.ngDishBanquetMenuName.getText());
            String banquetName = banquetMenu.getBanquetName();
            if (banquetName == null || StringsKt.isBlank(banquetName)) {
                showToast("\u8bf7\u586b\u5199\u5bb4\u4f1a\u5957\u9910\u540d\u79f0");
                return;
            }
            if (banquetMenu.getPrice() == null) {
                showToast("\u8bf7\u586b\u5199\u83dc\u5355\u9910\u6807\u91d1\u989d");
                return;
            }
            // The sale status is derived from the text shown in the status row through
            // findByDescription, so that text must match a DishStatusType description.
            banquetMenu.setSaleStatus(DishStatusType.findByDescription(binding.content.ngDishBanquetMenuSaleStatus.getText()).getStatus());
            // Status and price-change flag are written to the model before the remaining checks,
            // so they stay changed even when a later check fails.
            banquetMenu.setPriceChangeSupport(binding.content.ngDishBanquetMenuPriceChange.isChecked() ? Integer.valueOf(1) : Integer.valueOf(0));
            List<SkuTO> skus = getViewModel().getSkuListData().getValue();
            if ((skus != null ? skus.size() : 0) < 2) {
                showToast("\u8bf7\u81f3\u5c11\u6dfb\u52a02\u4e2a\u83dc\u54c1");
                return;
            }
            StringBuilder costOverNames = new StringBuilder();
            List<SkuTO> skuList = getViewModel().getSkuListData().getValue();
            if (skuList != null) {
                for (SkuTO sku : skuList) {
                    Long count = sku.getCount();
                    if ((count != null ? count.longValue() : 0L) == 0L) {
                        showToast(getString(R.string.ng_dish_banquet_dish_count_can_not_be_empty));
                        return;
                    }
                    // Every SKU whose sale price is below its banquet cost price is collected,
                    // each name followed by a comma, and all of them are reported in one toast.
                    if (NumberUtils.isLess(sku.getSalePrice(), sku.getBanquetCostPrice())) {
                        costOverNames.append(sku.getName() + ",");
                    }
                }
            }
            if (StringUtils.isNotEmpty(costOverNames.toString())) {
                showToast(costOverNames + "\u6210\u672c\u4ef7\u4e0d\u80fd\u5927\u4e8e\u4ef7\u683c");
                return;
            }
            if (!checkPriceRatio(banquetMenu)) {
                return;
            }
            // The view model's current SKU list is attached to the menu just before the update
            // request is sent.
            banquetMenu.setSkuList(getViewModel().getSkuListData().getValue());
            getViewModel().updateBanquetMenu(banquetMenu);
        }
    }

    /**
     * Runs the same validation chain as submitUpdate, with one extra step after the price check
     * that requires a category id. It then sends a create request.
     */
    private final void submitCreate() {
        BanquetMenuTO banquetMenu = getViewModel().getBanquetMenuData().getValue();
        if (banquetMenu != null) {
            banquetMenu.setBanquetName(binding.content.ngDishBanquetMenuName.getText());
            String banquetName = banquetMenu.getBanquetName();
            if (banquetName == null || StringsKt.isBlank(banquetName)) {
                showToast("\u8bf7\u586b\u5199\u5bb4\u4f1a\u5957\u9910\u540d\u79f0");
                return;
            }
            if (banquetMenu.getPrice() == null) {
                showToast("\u8bf7\u586b\u5199\u83dc\u5355\u9910\u6807\u91d1\u989d");
                return;
            }
            if (banquetMenu.getCategoryId() == null) {
                showToast("\u8bf7\u9009\u62e9\u83dc\u54c1\u5206\u7c7b");
                return;
            }
            banquetMenu.setSaleStatus(DishStatusType.findByDescription(binding.content.ngDishBanquetMenuSaleStatus.getText()).getStatus());
            banquetMenu.setPriceChangeSupport(binding.content.ngDishBanquetMenuPriceChange.isChecked() ? Integer.valueOf(1) : Integer.valueOf(0));
            List<SkuTO> skus = getViewModel().getSkuListData().getValue();
            if ((skus != null ? skus.size() : 0) < 2) {
                showToast("\u8bf7\u81f3\u5c11\u6dfb\u52a02\u4e2a\u83dc\u54c1");
                return;
            }
            StringBuilder costOverNames = new StringBuilder();
            List<SkuTO> skuList = getViewModel().getSkuListData().getValue();
            if (skuList != null) {
                for (SkuTO sku : skuList) {
                    Long count = sku.getCount();
                    if ((count != null ? count.longValue() : 0L) == 0L) {
                        showToast(getString(R.string.ng_dish_banquet_dish_count_can_not_be_empty));
                        return;
                    }
                    if (NumberUtils.isLess(sku.getSalePrice(), sku.getBanquetCostPrice())) {
                        costOverNames.append(sku.getName() + ",");
                    }
                }
            }
            if (StringUtils.isNotEmpty(costOverNames.toString())) {
                showToast(costOverNames + "\u6210\u672c\u4ef7\u4e0d\u80fd\u5927\u4e8e\u4ef7\u683c");
                return;
            }
            if (!checkPriceRatio(banquetMenu)) {
                return;
            }
            banquetMenu.setSkuList(getViewModel().getSkuListData().getValue());
            getViewModel().createBanquetMenu(banquetMenu);
        }
    }

    @Override
    public void onFragmentAdd() {
        // When the page is added, the field-control prompt is shown using the current control
        // flag, which is treated as false while unset.
        Context context = getContext();
        String prompt = context != null ? context.getString(R.string.ng_dish_field_control_des) : null;
        Boolean control = getViewModel().getDishFieldControlData().getValue();
        boolean isControlled = control != null ? control.booleanValue() : false;
        setDishFieldPromptText(prompt, isControlled, () -> hideDishFieldOnAdd(this));
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Returns one page id for create and another for edit, and onSaveClick passes it to click
        // tracking.
        return actionType == 0 ? "c_eco_wi0xh9sa" : "c_eco_7a0qys0a";
    }

    /**
     * Hides the field-control prompt when it is dismissed after a control change.
     */
    private static final Unit hideDishFieldOnControlChange(BanquetMenuCreateOrEditFragment fragment) {
        fragment.setDishFieldVisibility(false);
        return Unit.INSTANCE;
    }

    private static final void onSaveClick(BanquetMenuCreateOrEditFragment fragment, View view) {
        // Clicks do nothing while no menu is held, for example before the edit-mode load returns.
        if (fragment.getViewModel().getBanquetMenuData().getValue() != null) {
            if (fragment.actionType == 0) {
                // Only the create path records a click event before it validates.
                EventTracker.click("b_eco_9hqyguye_mc", fragment.getPageCid());
                fragment.submitCreate();
            } else {
                fragment.submitUpdate();
            }
        }
    }

    private static final void onNoticeButtonClick(BanquetMenuCreateOrEditFragment fragment, View view) {
        if (fragment.actionType == 1) {
            Long id = fragment.menuId;
            if (id != null) {
                fragment.getViewModel().loadBanquetMenu(id.longValue());
            }
        }
    }

    private static final void showAutoCalcTip(BanquetMenuCreateOrEditFragment fragment, View view) {
        NoticeDialog.builder().message("\u6839\u636e\u60a8\u8bbe\u7f6e\u7684\u9910\u6807\u91d1\u989d\u3001\u83dc\u54c1\u4ef7\u683c\uff0c\u6309\u6bd4\u4f8b\u5206\u644a\u5230\u5bb4\u4f1a\u5355\u83dc\u552e\u4ef7")
                .buttonText("\u6211\u77e5\u9053\u4e86").build(fragment.getContext()).show();
    }

    /**
     * Marks the page as saved before closing so shouldConfirmLeave returns false from then on.
     */
    private static final void onLeaveConfirm(BanquetMenuCreateOrEditFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.isSaved = true;
        fragment.finishPage();
    }

    /**
     * Null emissions are ignored, so the form keeps its last binding.
     */
    private static final void onBanquetMenuChanged(BanquetMenuCreateOrEditFragment fragment, BanquetMenuTO banquetMenu) {
        if (banquetMenu != null) {
            fragment.bindBanquetMenu(banquetMenu);
        }
    }

    /**
     * Each change of the control flag updates the prompt. A null flag counts as false.
     */
    private static final void onDishFieldControlChanged(BanquetMenuCreateOrEditFragment fragment, Boolean control) {
        Context context = fragment.getContext();
        fragment.setDishFieldPromptText(context != null ? context.getString(R.string.ng_dish_field_control_des) : null,
                control != null ? control.booleanValue() : false, () -> hideDishFieldOnControlChange(fragment));
    }

    /**
     * The totals come from the menu's own SKU list, while the adapter shows the emitted list. Null
     * emissions change neither.
     */
    private static final void onSkuListChanged(BanquetMenuCreateOrEditFragment fragment, List list) {
        if (list != null) {
            BanquetMenuTO banquetMenu = fragment.getViewModel().getBanquetMenuData().getValue();
            if (banquetMenu != null) {
                fragment.updateSkuSection(banquetMenu);
            }
            fragment.adapter.setItems(list);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the category picker with entry page 1, preselects the menu's current category if one
     * exists, and registers the selection callback.
     */
    private static final void openCategorySelect(BanquetMenuCreateOrEditFragment fragment, View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_entry_page", 1);
        BaseFragment page = fragment.startPage(DishCategorySelectFragment.class, bundle);
        BanquetMenuTO banquetMenu = fragment.getViewModel().getBanquetMenuData().getValue();
        if (banquetMenu != null) {
            Number categoryId = banquetMenu.getCategoryId();
            if (categoryId != null) {
                ((DishCategorySelectFragment) page).setSelectedCategoryId(categoryId.longValue());
            }
        }
        ((DishCategorySelectFragment) page).setSelectListener(category -> onCategorySelected(fragment, category));
    }

    /**
     * The chosen id goes into the model, and the name goes straight into the row. A null name
     * shows an empty row.
     */
    private static final void onCategorySelected(BanquetMenuCreateOrEditFragment fragment, DishCategoryTO category) {
        BanquetMenuTO banquetMenu = fragment.getViewModel().getBanquetMenuData().getValue();
        if (banquetMenu != null) {
            banquetMenu.setCategoryId(category.categoryId);
        }
        NGSingleLineView categoryView = fragment.binding.content.ngDishBanquetMenuCategory;
        String categoryName = category.categoryName;
        categoryView.setText(categoryName == null ? "" : categoryName);
    }

    /**
     * The dialog opens on position 1 when the row text equals the STOP_SEAL description, and on
     * position 0 otherwise.
     */
    private static final void showSaleStatusDialog(BanquetMenuCreateOrEditFragment fragment, SaleStatusSelectDialog saleStatusDialog, View view) {
        if (Intrinsics.areEqual(fragment.binding.content.ngDishBanquetMenuSaleStatus.getText(), DishStatusType.STOP_SEAL.getDescription())) {
            saleStatusDialog.setSelectedPosition(1);
        } else {
            saleStatusDialog.setSelectedPosition(0);
        }
        saleStatusDialog.show();
    }

    private static final void onAddDishClick(BanquetMenuCreateOrEditFragment fragment, View view) {
        fragment.openDishSelect();
    }

    private static final void onSortDishClick(BanquetMenuCreateOrEditFragment fragment, View view) {
        fragment.openSortPage();
    }

    private static final void onAutoCalculateClick(BanquetMenuCreateOrEditFragment fragment, View view) {
        fragment.requestPriceCalc();
    }

    /**
     * canDelete is checked again here because the action can be clicked before the menu has
     * loaded.
     */
    private static final void onDeleteClick(BanquetMenuCreateOrEditFragment fragment, View view) {
        BanquetMenuTO value = fragment.getViewModel().getBanquetMenuData().getValue();
        if (value != null && value.canDelete()) {
            DialogBuilder.create().message("\u786e\u8ba4\u8981\u5220\u9664\u8be5\u5bb4\u4f1a\u5957\u9910\u5417\uff1f").positiveText("\u786e\u5b9a")
                    .negativeText("\u53d6\u6d88").onNegativeClick(dialog -> dismissDialog(dialog))
                    .onPositiveClick(dialog -> onDeleteConfirm(fragment, dialog))
                    .build(fragment.getContext()).show();
        }
    }

    private static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * A null id or -1 skips the delete call, but the dialog is still dismissed.
     */
    private static final void onDeleteConfirm(BanquetMenuCreateOrEditFragment fragment, Dialog dialog) {
        Long id = fragment.menuId;
        if (id != null) {
            long idValue = id.longValue();
            if (idValue != -1L) {
                fragment.getViewModel().deleteBanquetMenu(idValue);
            }
        }
        dialog.dismiss();
    }

    /**
     * Writes the switch state into the model as 1 or 0 and swaps the explanatory tip to match.
     */
    private static final void onPriceChangeChecked(BanquetMenuCreateOrEditFragment fragment, CompoundButton button, boolean isChecked) {
        BanquetMenuTO value = fragment.getViewModel().getBanquetMenuData().getValue();
        if (value != null) {
            value.setPriceChangeSupport(isChecked ? 1 : 0);
        }
        if (!isChecked) {
            fragment.binding.content.ngDishBanquetMenuPriceChangeTip.setText("\u6ce8\uff1a\u505a\u6cd5\u548c\u52a0\u6599\u5305\u542b\u5728\u9910\u6807\u4e2d\uff0c\u9700\u786e\u4fdd\u83dc\u5355\u5185\u83dc\u54c1\u672a\u914d\u7f6e\u5fc5\u9009\u505a\u6cd5\u3001\u52a0\u6599\uff0c\u5426\u5219\u4f1a\u5bfc\u81f4\u5728\u6536\u94f6\u7aef\u65e0\u6cd5\u4e0b\u5355");
        } else {
            fragment.binding.content.ngDishBanquetMenuPriceChangeTip.setText("\u6ce8\uff1a\u505a\u6cd5\u548c\u52a0\u6599\u5305\u542b\u5728\u9910\u6807\u4e2d");
        }
    }

    /**
     * SKUs without an id cannot be removed through the view model, so the call is skipped for
     * them.
     */
    private static final Unit onSkuDeleted(BanquetMenuCreateOrEditFragment fragment, SkuTO sku) {
        Number skuId = sku.getSkuId();
        if (skuId != null) {
            fragment.getViewModel().deleteSku(skuId.longValue());
        }
        return Unit.INSTANCE;
    }

    /**
     * After a row edit, the totals and balance are refreshed from the menu's SKU list.
     */
    private static final Unit onSkuChanged(BanquetMenuCreateOrEditFragment fragment, SkuTO sku) {
        BanquetMenuTO banquetMenu = fragment.getViewModel().getBanquetMenuData().getValue();
        if (banquetMenu != null) {
            fragment.updateSkuSection(banquetMenu);
        }
        return Unit.INSTANCE;
    }

    /**
     * Identity transform passed to joinToString, so each reason appears as given.
     */
    private static final CharSequence reasonToText(String reason) {
        return reason;
    }

    /**
     * Closes the picker and rebuilds the SKU list from the picked items alone, so dishes the user
     * left unpicked drop out. Each item becomes a fresh SKU whose name is the dish name, plus
     * "-spec" when a spec exists. For example, "Rice" with spec "Large" becomes "Rice-Large".
     */
    private static final Unit onDishSelected(DishSelectFragmentV2 dishSelectFragment, BanquetMenuCreateOrEditFragment fragment, List items) {
        dishSelectFragment.finishPage();
        List<SkuTO> skuList = new ArrayList<>();
        for (DishItemVO item : (List<DishItemVO>) items) {
            SkuTO selected = new SkuTO();
            selected.setCanWeight(item.canWeight);
            // 1000 thousandths is one unit, the default count for a newly picked dish.
            selected.setCount(1000L);
            StringBuilder nameBuilder = new StringBuilder().append(item.name);
            String specName = item.specName;
            String specSuffix = specName != null ? "-" + specName : "";
            selected.setName(nameBuilder.append(specSuffix).toString());
            selected.setSaleStatus(item.saleStatus);
            selected.setSkuId(item.skuId);
            selected.setSpuId(item.spuId);
            selected.setSpuName(item.name);
            selected.setPrice(item.price);
            // The banquet price starts at the item's list price, and both cost fields take the
            // item's cost price.
            selected.setBanquetPrice(item.price);
            selected.setBanquetCostPrice(item.getCostPrice());
            selected.setCostPrice(item.getCostPrice());
            selected.setUnitName(item.unitName);
            BanquetMenuTO value = fragment.getViewModel().getBanquetMenuData().getValue();
            if (value != null) {
                List<SkuTO> existing = value.getSkuList();
                if (existing != null) {
                    // keep banquet price and count of a dish that was already in the menu
                    SkuTO matched = null;
                    for (SkuTO sku : existing) {
                        Long skuId = sku.getSkuId();
                        if (skuId != null && skuId.longValue() == item.skuId) {
                            matched = sku;
                            break;
                        }
                    }
                    if (matched != null) {
                        // Only banquet price and count are carried over from the matched entry.
                        // Every other field comes from the picked item.
                        selected.setBanquetPrice(matched.getBanquetPrice());
                        selected.setCount(matched.getCount());
                    }
                }
            }
            skuList.add(selected);
        }
        // Posting the rebuilt list lets the SKU observer redraw the rows and totals.
        fragment.getViewModel().updateSkuList(skuList);
        return Unit.INSTANCE;
    }

    private static final Unit hideDishFieldOnAdd(BanquetMenuCreateOrEditFragment fragment) {
        fragment.setDishFieldVisibility(false);
        return Unit.INSTANCE;
    }

    /**
     * Static accessor the anonymous listener classes above use to reach the binding.
     */
    public static final FragmentBanquetMenuCreateOrEditBinding bindingOf(BanquetMenuCreateOrEditFragment fragment) {
        return fragment.binding;
    }

    /**
     * Static accessor the anonymous watchers and the dish source above use to reach the view
     * model.
     */
    public static final BanquetMenuCreateEditViewModel viewModelOf(BanquetMenuCreateOrEditFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Static entry point the price watcher uses to refresh the SKU section.
     */
    public static final void updateSection(BanquetMenuCreateOrEditFragment fragment, BanquetMenuTO banquetMenu) {
        fragment.updateSkuSection(banquetMenu);
    }

    /**
     * Holds no members besides its two constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
