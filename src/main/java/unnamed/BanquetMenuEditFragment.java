/*
 * Builds and edits one banquet menu: actionType 0 starts an empty menu for creation, and 1 loads
 * an existing one by id for editing. The view model's LiveData drives the screen. Observers on
 * menuState, skuListState and controlState redraw the header, the dish list and the field prompt.
 * Input listeners write straight into the BanquetMenuTO held in menuState. Submitting re-reads a
 * few views, checks the required fields and the dish percentages, and then asks the view model to
 * create or update. In edit mode, a back press with unsaved changes asks for confirmation first.
 */
package unnamed;

import com.sankuai.ngboss.databinding.BanquetMenuCreateEditBaseBinding;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetMenuFormatKt;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceSkuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuCreateEditViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 宴会套餐创建/编辑页面（actionType：0 创建，1 编辑）
 */
public final class BanquetMenuEditFragment extends BaseStateFragment<BanquetMenuCreateEditViewModel> {
    /**
     * Static holder whose private constructor stops outside construction; it declares no members
     * of its own.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Assigned in onInitBusinessView; every view helper below dereferences it, so they can only
     * run after inflation.
     */
    private BanquetMenuCreateEditBaseBinding binding;
    /**
     * 0 means create and 1 means edit; it stays 0 when the fragment has no arguments.
     */
    private int actionType;
    /**
     * -1 is the "no id" value; the delete confirm skips that value, while reloads only skip null.
     */
    @Nullable
    private Long banquetMenuId = -1L;
    /**
     * One adapter for the whole page; its items are replaced each time skuListState emits a
     * non-null list.
     */
    @NotNull
    private MultiTypeAdapter skuAdapter = new MultiTypeAdapter();
    /**
     * Set once the user agrees to leave, so the finishPage that follows is not stopped by another
     * confirm dialog.
     */
    private boolean isExitConfirmed;

    @Override
    @NotNull
    protected String getPageCid() {
        // Analytics page id, chosen by mode; submitCreate also passes it with its click event.
        return actionType == 0 ? "c_eco_wi0xh9sa" : "c_eco_7a0qys0a";
    }

    @Override
    public void onFragmentAdd() {
        Context context = getContext();
        // Shows the field-control prompt from the current controlState value, where null counts as
        // hidden; the callback hides the prompt when it is dismissed. initData's observer repeats
        // this on later changes.
        String promptText = context != null ? context.getString(StringRes3.ng_dish_field_control_des) : null;
        Boolean isShow = getViewModel().getControlState().getValue();
        boolean show = isShow != null ? isShow.booleanValue() : false;
        setDishFieldPromptText(promptText, show, () -> {
            setDishFieldVisibility(false);
            return Unit.INSTANCE;
        });
    }

    /**
     * A null copy counts as unmodified (returns false); otherwise the menu counts as modified when
     * the copy is not equal() to the live menu.
     */
    private final boolean isMenuModified() {
        BanquetMenuTO copy = getViewModel().getMenuCopyState().getValue();
        return !(copy != null ? copy.equals(getViewModel().getMenuState().getValue()) : true);
    }

    /**
     * All four terms must hold: edit mode, no earlier confirmation, no successful save (null
     * counts as not saved), and a changed menu.
     */
    private final boolean shouldConfirmExit() {
        return actionType == 1 && !isExitConfirmed
                && !Boolean.TRUE.equals(getViewModel().getSaveSuccessState().getValue())
                && isMenuModified();
    }

    @Override
    @NotNull
    protected BanquetMenuCreateEditViewModel obtainViewModel() {
        // Scoped to this fragment, so the menu state lives as long as this page does.
        return (BanquetMenuCreateEditViewModel) ViewModelProviders.of(this).get(BanquetMenuCreateEditViewModel.class);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated unattached; the base fragment receives the root as the return value.
        binding = BanquetMenuCreateEditBaseBinding.inflate(inflater, container, false);

        // Arguments must be read before initView and initData, because the title, the listeners
        // and the initial load all branch on actionType and banquetMenuId. Missing keys fall back
        // to -1 and 0.
        Bundle args = this.getArguments();
        if (args != null) {
            banquetMenuId = args.getLong("key_banquet_menu_id", -1L);
            actionType = args.getInt("key_action_type", 0); //note: 默认添加
        }

        initView();
        initData();

        View root = binding.getRoot();
        return root;
    }

    @SuppressLint("SetTextI18n")
    private final void showMenu(BanquetMenuTO menu) {
        showStopReasonTips(menu);

        // The right-hand "delete" action stays visible only while the menu reports canDelete.
        setRightVisibility(menu.canDelete());

        binding.header.nameEdit.setText(menu.getBanquetName());

        NGSingleLineEditView priceView = binding.header.priceEdit;
        // Price is a Long shown through formatFenAsYuan, which pairs with parseYuanStringToFen in
        // the price watcher; a null price or a null format result shows an empty field.
        Long p = menu.getPrice();
        String amount = "";
        if (p != null) {
            String formatted = NgPriceUtils.formatFenAsYuan(p);
            if (formatted != null) {
                amount = formatted;
            }
        }
        priceView.setText(amount);

        NGSingleLineView categoryView = binding.header.categoryView;
        String categoryName = menu.getCategoryName();
        categoryView.setText(categoryName != null ? categoryName : "");

        binding.header.codeEdit.setText(menu.getCode());
        binding.header.belongEdit.setText(menu.getBelongStr());
        binding.header.saleStatusView.setText(menu.getStateStr());

        NGSwitchLineView priceChangeView = binding.header.modifiableSwitch;
        Integer priceChangeSupport = menu.getPriceChangeSupport();
        // Only a value of exactly 1 turns the switch on; null or any other value leaves it off.
        priceChangeView.setChecked(priceChangeSupport != null && priceChangeSupport == 1);

        // Reads the switch back after setting it. When price change is off, the note adds that
        // dishes must have no required cooking methods or add-ons, or the cashier cannot place the
        // order. The switch listener uses the same two texts.
        if (!binding.header.modifiableSwitch.isSwitchOn()) {
            binding.header.menuDescription.setText("注：做法和加料包含在餐标中，需确保菜单内菜品未配置必选做法、加料，否则会导致在收银端无法下单");
        } else {
            binding.header.menuDescription.setText("注：做法和加料包含在餐标中");
        }

        // For menus that belong to HQ, each header field is editable only if its ProductField is
        // control-editable. Other menus skip this block and keep the views' existing editability.
        if (menu.isBelongHQ()) {
            binding.header.nameEdit.setControlEditable(menu.isControlEditable(ProductField.BANQUET_NAME.getValue()));
            binding.header.priceEdit.setControlEditable(menu.isControlEditable(ProductField.PRICE.getValue()));
            binding.header.categoryView.setEditAble(menu.isControlEditable(ProductField.CATEGORY_NAME.getValue()));
            ProductField remarksField = ProductField.REMARKS;
            binding.header.remarkOneEdit.setControlEditable(menu.isControlEditable(remarksField.getValue()));
            binding.header.remarkTwoEdit.setControlEditable(menu.isControlEditable(remarksField.getValue()));
            binding.header.saleStatusView.setEditAble(menu.isControlEditable(ProductField.SALE_STATUS.getValue()));
            binding.header.modifiableSwitch.setSwitchDisable(!menu.isControlEditable(ProductField.PRICE_CHANGE_SUPPORT.getValue()));
        }

        // Hands the whole menu to the header layout's binding variable after the manual setters
        // above.
        binding.header.setBanquetMenu(menu);

        //刷新SKU
        updateSkuVisibility(menu);
    }

    private final void initData() {
        // Observers are tied to this fragment's lifecycle; a null menu is ignored, so the views
        // keep their last content.
        getViewModel().getMenuState().observe(this, menu -> {
            if (menu != null) {
                showMenu(menu);
            }
        });
        // Same prompt logic as onFragmentAdd, re-run on every controlState change.
        getViewModel().getControlState().observe(this, isShow -> {
            Context context = getContext();
            setDishFieldPromptText(context != null ? context.getString(StringRes3.ng_dish_field_control_des) : null,
                    isShow != null ? isShow.booleanValue() : false,
                    () -> {
                        setDishFieldVisibility(false);
                        return Unit.INSTANCE;
                    });
        });
        // Refreshes the header from the menu held in menuState rather than from skuTOS, then
        // replaces all adapter rows at once.
        getViewModel().getSkuListState().observe(this, skuTOS -> {
            if (skuTOS != null) {
                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                if (menu != null) {
                    updateSkuVisibility(menu);
                }

                skuAdapter.setItems(skuTOS);
                skuAdapter.notifyDataSetChanged();
            }
        });
        // Create mode seeds a blank menu that is on sale (START_SEAL) with price change allowed
        // (1); setting it fires the menuState observer above, which draws it. Edit mode fetches
        // the menu by id instead.
        if (actionType == 0) {
            BanquetMenuTO menu = new BanquetMenuTO();
            menu.setSaleStatus(SaleStatus.START_SEAL.getCode());
            menu.setPriceChangeSupport(1);
            getViewModel().getMenuState().setValue(menu);
        } else {
            Long menuId = banquetMenuId;
            if (menuId != null) {
                getViewModel().loadBanquetMenu(menuId);
            }
        }
    }

    private final void initView() {
        // Title first, then header listeners, then the list; each needs binding and actionType
        // already set.
        setupTitle();
        initListeners();
        initRecyclerView();
    }

    private final void setupTitle() {
        // Only edit mode gets a delete action. The click re-checks canDelete at click time,
        // because the menu can change after setup.
        if (actionType == 0) {
            setTitle("创建宴会套餐");
        } else {
            setTitle("编辑宴会套餐");
            setRightText("删除");
            setRightClickListener(view -> {
                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                if (menu != null && menu.canDelete()) {
                    ConfirmDialog2.builder()
                            .setParams("确认要删除该宴会套餐吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setCancelListener(dialog -> dialog.dismiss())
                            .setConfirmListener(dialog -> {
                                // The dialog closes whether or not delete was requested; the
                                // request is skipped when the id is null or still -1.
                                Long menuId = banquetMenuId;
                                if (menuId != null && menuId != -1L) {
                                    getViewModel().deleteBanquetMenu(menuId);
                                }
                                dialog.dismiss();
                            })
                            .build(getContext())
                            .show();
                }
            });
        }
    }

    private final void initRecyclerView() {
        // The row binder shares the view model. Its click callback removes a row by skuId (a null
        // id does nothing), and its change callback recomputes the header totals.
        BanquetSkuAdapter skuBinder = new BanquetSkuAdapter(getViewModel());
        skuBinder.setClickListener(sku -> {
            Long skuId = sku.getSkuId();
            if (skuId != null) {
                getViewModel().removeSku(skuId);
            }
            return Unit.INSTANCE;
        });
        skuBinder.setChangeListener(sku -> {
            BanquetMenuTO menu = getViewModel().getMenuState().getValue();
            if (menu != null) {
                updateSkuVisibility(menu);
            }
            return Unit.INSTANCE;
        });
        // Binds SkuTO items to this binder; any other item type in the list has no binder in this
        // adapter.
        skuAdapter.register(SkuTO.class, skuBinder);

        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(skuAdapter);

        // The bottom button does nothing until a menu exists; in create mode it logs the click
        // before validating, and in edit mode it submits without logging.
        binding.funcButton.setOnClickListener(view -> {
            if (getViewModel().getMenuState().getValue() != null) {
                if (actionType == 0) {
                    Analytics3.moduleClick("b_eco_9hqyguye_mc", getPageCid());
                    submitCreate();
                } else {
                    submitEdit();
                }
            }
        });
        // The notice button reloads the menu from the server, but only in edit mode with a
        // non-null id.
        setNoticeButtonListener(view -> {
            if (actionType == 1) {
                Long menuId = banquetMenuId;
                if (menuId != null) {
                    getViewModel().loadBanquetMenu(menuId);
                }
            }
        });
    }

    private final void initListeners() {
        if (actionType == 0) {
            // Code and belong rows describe an existing menu, so they are hidden in create mode
            // and shown in edit mode.
            LinearLayout codeContainer = binding.header.codeContainer;
            BanquetMenuFormatKt.setViewVisible(codeContainer, false);
            LinearLayout belongContainer = binding.header.belongContainer;
            BanquetMenuFormatKt.setViewVisible(belongContainer, false);
        } else {
            LinearLayout codeContainer = binding.header.codeContainer;
            BanquetMenuFormatKt.setViewVisible(codeContainer, true);
            LinearLayout belongContainer = binding.header.belongContainer;
            BanquetMenuFormatKt.setViewVisible(belongContainer, true);
        }

        binding.header.nameEdit.setFilters(EditTextInputUtils.createLengthFilter(100));
        binding.header.nameEdit.setFilters(EditTextInputUtils.createEmojiFilter());
        // Writes into the menu object in place without setValue, so menuState observers are not
        // re-notified; the submit methods read nameEdit again anyway.
        binding.header.nameEdit.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                if (menu != null) {
                    menu.setBanquetName(editable != null ? editable.toString() : null);
                }
            }
        });

        // Only digits and a dot can be typed; the decimal filter is given a cap of 999999.99 and 2
        // decimal places.
        binding.header.priceEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        NgPriceUtils.setDecimalInputFilter(binding.header.priceEdit.editText, 999999.99, 2);
        binding.header.priceEdit.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                if (menu != null) {
                    String text;
                    // A null Editable is read as "0"; an emptied field passes its empty text to
                    // the parser unchanged.
                    if (editable == null || (text = editable.toString()) == null) {
                        text = "0";
                    }
                    // Stores the parsed price, then refreshes the header so the dish section
                    // matches the new value.
                    menu.setPrice(NgPriceUtils.parseYuanStringToFen(text));
                    updateSkuVisibility(menu);

                    // 餐标金额变化后按占比重新计算各菜品售价
                    BanquetMenuTO current = getViewModel().getMenuState().getValue();
                    if (current != null) {
                        List<SkuTO> skus = current.getSkuList();
                        if (skus != null) {
                            for (SkuTO sku : skus) {
                                // Each dish that has a percent gets a new sale price: the meal
                                // price times that percent through multiplyByRate. Dishes without
                                // a percent keep their old sale price, and a null meal price
                                // counts as 0.
                                if (sku.getPercent() != null) {
                                    Long price = menu.getPrice();
                                    long mealPrice = price != null ? price.longValue() : 0L;
                                    Double percent = sku.getPercent();
                                    sku.setSalePrice(NgPriceUtils.multiplyByRate(mealPrice,
                                            percent != null ? percent.doubleValue() : 0.0));
                                }
                            }
                        }
                    }

                    // Pushes the same list back through setSkuList, so the skuListState observer
                    // redraws the rows with the new sale prices.
                    BanquetMenuTO latest = getViewModel().getMenuState().getValue();
                    if (latest != null) {
                        List<SkuTO> skuTOS = latest.getSkuList();
                        if (skuTOS != null) {
                            getViewModel().setSkuList(skuTOS);
                        }
                    }
                }
            }
        });

        binding.header.categoryView.setOnClickListener(view -> openCategoryPicker());

        Context context = getContext();
        // One sale-status dialog is built here and reused by every click on the status row below.
        DishSaleStatusPromptView saleStatusPrompt = new DishSaleStatusPromptView(context, false);
        saleStatusPrompt.setListener(new ItemSelectListener<SaleStatus>() {
            @Override
            public void onSelected(ArrayList<SaleStatus> datas, Dialog dialog) {
                // The dialog closes first. The first selected status, if any, sets the row text
                // and the menu's saleStatus; an empty selection shows no text and stores
                // START_SEAL.
                dialog.dismiss();
                NGSingleLineView saleStatusView = binding.header.saleStatusView;
                SaleStatus selected = (SaleStatus) CollectionUtils5.getOrNull(datas, 0);
                saleStatusView.setText(selected != null ? selected.getDescription() : null);

                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                if (menu != null) {
                    SaleStatus saleStatus = (SaleStatus) CollectionUtils5.getOrNull(datas, 0);
                    menu.setSaleStatus(saleStatus != null
                            ? Integer.valueOf(saleStatus.getCode())
                            : Integer.valueOf(SaleStatus.START_SEAL.getCode()));
                }
            }

            @Override
            public void onCancel() {
            }
        });

        // Preselects row 1 when the row currently shows the STOP_SEAL description, otherwise row
        // 0.
        binding.header.saleStatusView.setOnClickListener(view -> {
            if (TextUtils.equals(binding.header.saleStatusView.getText(), SaleStatus.STOP_SEAL.getDescription())) {
                saleStatusPrompt.setSelectedIndex(1);
            } else {
                saleStatusPrompt.setSelectedIndex(0);
            }
            saleStatusPrompt.show();
        });

        // Keeps the menu's priceChangeSupport (1 or 0) and the note text in step with the switch,
        // using the same two texts as showMenu.
        binding.header.modifiableSwitch.setOnCheckChangedListener((button, isChecked) -> {
            BanquetMenuTO menu = getViewModel().getMenuState().getValue();
            if (menu != null) {
                menu.setPriceChangeSupport(isChecked ? 1 : 0);
            }

            if (!isChecked) {
                binding.header.menuDescription.setText("注：做法和加料包含在餐标中，需确保菜单内菜品未配置必选做法、加料，否则会导致在收银端无法下单");
            } else {
                binding.header.menuDescription.setText("注：做法和加料包含在餐标中");
            }
        });

        // Add opens the dish picker, sort opens the sort page, and auto-calculate asks the server
        // to spread the meal price.
        binding.header.addDish.setOnClickListener(view -> openDishPicker());
        binding.header.sortDish.setOnClickListener(view -> openSkuSelector());
        binding.header.autoCalculate.setOnClickListener(view -> requestPricePreview());
        // Explains auto-calculate: the meal price is split across the dishes' banquet sale prices
        // in proportion to the set amounts.
        binding.header.autoCalculateQuestion.setOnClickListener(view -> ConfirmDialog2.builder()
                .setParams("根据您设置的餐标金额、菜品价格，按比例分摊到宴会单菜售价")
                .setConfirmText("我知道了")
                .build(getContext())
                .show());
    }

    private final void openCategoryPicker() {
        // Opens the category page with entry flag 1 and preselects the menu's current category
        // when it has one.
        Bundle bundle = new Bundle();
        bundle.putInt("key_entry_page", 1);
        BaseFragment picker = startPage(DishCategorySelectFragment2.class, bundle);
        BanquetMenuTO menu = getViewModel().getMenuState().getValue();
        if (menu != null) {
            Number categoryId = menu.getCategoryId();
            if (categoryId != null) {
                ((DishCategorySelectFragment2) picker).setCategoryId(categoryId.longValue());
            }
        }

        ((DishCategorySelectFragment2) picker).setCallback((DishCategoryTO category) -> {
            // On pick, stores the id on the live menu and shows the name, using an empty string
            // for a null name.
            BanquetMenuTO current = getViewModel().getMenuState().getValue();
            if (current != null) {
                current.setCategoryId(category.categoryId);
            }

            NGSingleLineView categoryView = binding.header.categoryView;
            String categoryName = category.categoryName;
            categoryView.setText(categoryName == null ? "" : categoryName);
        });
    }

    private final void openDishPicker() {
        // Asks the picker for single-dish SKUs that are on sale, without box or side items.
        DefaultDishCombineQuery query = new DefaultDishCombineQuery() {
            @Override
            public ProductType getGoodsType() {
                return ProductType.SKU;
            }

            @Override
            public FilterType getFilterType() {
                return FilterType.NO_FILTER;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                DishFilterQuery filterQuery = new DishFilterQuery();
                filterQuery.showBox = 0;
                filterQuery.showSide = 0;
                return DishCombineRequestBean.builder()
                        .type(DishType.SINGLE.getType())
                        .orQuery(filterQuery)
                        .status(SaleStatus.START_SEAL.getCode())
                        .build();
            }

            @Override
            public int getSourceType() {
                return 0;
            }

            // 已选菜品中售卖状态为 0 的 skuId
            @Override
            public List<Long> getIds() {
                // Collects the skuIds of dishes already in the menu whose saleStatus is exactly 0;
                // rows with a null status or a null id are left out.
                ArrayList<Long> skuIds = new ArrayList<>();
                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                if (menu != null) {
                    List<SkuTO> skuList = menu.getSkuList();
                    if (skuList != null) {
                        for (SkuTO sku : skuList) {
                            Integer saleStatus = sku.getSaleStatus();
                            Long skuId;
                            if (saleStatus == null || saleStatus != 0) {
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
        };
        // startPage returns the opened selector, which is then given the query and the result
        // callback.
        DishSelectFragment selectFragment = startPage(DishSelectFragment.class, (Bundle) null);
        selectFragment.setSelectConfig(query);
        // Closes the picker and builds a new list from the selection alone, so any dish that is
        // not reselected drops out of the menu.
        selectFragment.setOnDishesSelected(dishes -> {
            selectFragment.finishPage();
            List<SkuTO> skuList = new ArrayList<>();
            for (DishItemVO dish : (List<DishItemVO>) dishes) {
                SkuTO skuTO = new SkuTO();
                skuTO.setCanWeight(dish.canWeight);
                // Counts are stored in thousandths, so 1000 means a quantity of 1, as calcSkuPrice
                // shows by dividing by 1000.
                skuTO.setCount(1000L);
                // The display name is the dish name plus "-spec" when there is a spec, for example
                // "Fish-Large"; without a spec it is just "Fish".
                StringBuilder nameBuilder = new StringBuilder().append(dish.name);
                String specName = dish.specName;
                String specSuffix = specName != null ? "-" + specName : "";
                skuTO.setName(nameBuilder.append(specSuffix).toString());
                skuTO.setSaleStatus(dish.saleStatus);
                skuTO.setSkuId(dish.skuId);
                skuTO.setSpuId(dish.spuId);
                skuTO.setSpuName(dish.name);
                skuTO.setPrice(dish.price);
                skuTO.setBanquetPrice(dish.price);
                skuTO.setBanquetCostPrice(dish.getCostPrice());
                skuTO.setCostPrice(dish.getCostPrice());
                skuTO.setUnitName(dish.unitName);

                // 已在菜单中的菜品保留原宴会价和数量
                BanquetMenuTO menu = getViewModel().getMenuState().getValue();
                // A dish already in the menu keeps its earlier banquet price and count instead of
                // the defaults set above; matching is by skuId.
                if (menu != null) {
                    List<SkuTO> menuSkus = menu.getSkuList();
                    if (menuSkus != null) {
                        SkuTO existing = null;
                        for (SkuTO sku : menuSkus) {
                            Long skuId = sku.getSkuId();
                            if (skuId != null && skuId == dish.skuId) {
                                existing = sku;
                                break;
                            }
                        }
                        if (existing != null) {
                            skuTO.setBanquetPrice(existing.getBanquetPrice());
                            skuTO.setCount(existing.getCount());
                        }
                    }
                }

                skuList.add(skuTO);
            }

            // Replaces the whole dish list in the view model, which triggers the skuListState
            // observer.
            getViewModel().setSkuList(skuList);
            return Unit.INSTANCE;
        });
    }

    private final void openSkuSelector() {
        List<SkuTO> skuList = getViewModel().getSkuListState().getValue();
        // Sorting needs at least one dish; with a null or empty list nothing opens.
        if (skuList != null && !skuList.isEmpty()) {
            SkuSortFragment startPage = startPage(SkuSortFragment.class, (Bundle) null);

            startPage.setSkus(skuList);
            // On dismiss, the same list instance is pushed back, so any reordering held in it
            // reaches the skuListState observers.
            startPage.setDismissCallback(() -> {
                getViewModel().setSkuList(skuList);
                return Unit.INSTANCE;
            });
        }
    }

    // 各菜品占比之和须为 100%
    private final boolean checkPricePercent(BanquetMenuTO menu) {
        // Also updates the shown total, so the header matches the value being checked.
        double totalSkuPrice = 0.0;
        List<SkuTO> skus = menu.getSkuList();
        if (skus != null) {
            totalSkuPrice = sumSkuPrices(skus);
        }

        binding.header.currentPercent.setText(BanquetMenuFormatKt.formatDoublePrice(totalSkuPrice));
        // Matched when 100 minus the total is 0 by NgBoxUtils.isDoubleEqual. For example, two
        // dishes at count 1000 with percents 60 and 40 sum to 100 and pass. The toast shows the
        // current total and the gap, each with "%".
        double diff = NgBoxUtils.subtract2(100.0, totalSkuPrice);
        boolean matched = NgBoxUtils.isDoubleEqual(diff, 0.0);
        if (!matched) {
            showToast(ResourceUtils.formatString(StringRes3.ng_dish_combo_price_percent_tip,
                    NgBoxUtils.formatTwoDecimals(totalSkuPrice) + "%",
                    NgBoxUtils.formatDifference(100.0, totalSkuPrice) + "%"));
        }
        return matched;
    }

    private final double sumSkuPrices(List<SkuTO> skus) {
        // Sums each dish's weighted value from calcSkuPrice through NgBoxUtils.sumDoubles; an
        // empty list gives whatever sumDoubles returns for no values.
        ArrayList<Double> accumulator = new ArrayList<>();
        Iterator<SkuTO> iterator = skus.iterator();
        while (iterator.hasNext()) {
            accumulator.add(Double.valueOf(calcSkuPrice(iterator.next())));
        }
        return NgBoxUtils.sumDoubles(accumulator);
    }

    // 数量按 1000 折算（称重菜保留 5 位小数，其余 2 位）后乘以占比
    private final double calcSkuPrice(SkuTO sku) {
        // A null sku, or null count and percent, each contribute 0.
        double costPrice = 0.0;
        if (sku != null) {
            Double percent = sku.getPercent();
            // Rounding mode 4 is BigDecimal's ROUND_HALF_UP, so a percent of 33.335 is kept as
            // 33.34 before it is multiplied.
            BigDecimal percentBigDecimal = new BigDecimal(percent != null ? percent.doubleValue() : 0.0).setScale(2, 4);
            Integer canWeight = sku.getCanWeight();
            // Weighable dishes (canWeight 1) keep 5 decimals of quantity; all others keep 2.
            int scale = canWeight != null && canWeight == 1 ? 5 : 2;
            Long count = sku.getCount();
            // The quantity is count/1000; dividing by 1000 always ends, so divide never throws
            // here. For example, count 1500 at 2 decimals gives 1.50, and 1.50 times 33.33 is
            // 49.995. A weighable count of 1234 gives 1.23400.
            costPrice = new BigDecimal(count != null ? count.longValue() : 0L)
                    .divide(new BigDecimal(1000.0))
                    .setScale(scale, 4)
                    .multiply(percentBigDecimal)
                    .doubleValue();
        }
        return costPrice;
    }

    private final void submitCreate() {
        BanquetMenuTO menu = getViewModel().getMenuState().getValue();
        if (menu != null) {
            //note: banquetName
            menu.setBanquetName(binding.header.nameEdit.getText());
            // The name is re-read from the view, and a blank name stops the submit.
            String banquetName = menu.getBanquetName();
            if (banquetName == null || StringUtils6.isBlank(banquetName)) {
                showToast("请填写宴会套餐名称");
                return;
            }
            if (menu.getPrice() == null) {
                showToast("请填写菜单餐标金额");
                return;
            }
            if (menu.getCategoryId() == null) {
                showToast("请选择菜品分类");
                return;
            }

            //note: saleStatus
            menu.setSaleStatus(SaleStatus.fromDescription(binding.header.saleStatusView.getText()).getCode());
            //note: 是否允许调价
            menu.setPriceChangeSupport(binding.header.modifiableSwitch.isSwitchOn() ? Integer.valueOf(1) : Integer.valueOf(0));

            // Status and switch are written before this check, so they stay on the menu even when
            // the submit stops here or later.
            List<SkuTO> skuList = getViewModel().getSkuListState().getValue();
            if ((skuList != null ? skuList.size() : 0) < 2) {
                showToast("请至少添加2个菜品");
                return;
            }

            // The first dish with a zero or null count stops the submit at once. Dishes whose sale
            // price is below their banquet cost price are collected by name, each followed by a
            // comma.
            StringBuilder sb = new StringBuilder();
            List<SkuTO> skus = getViewModel().getSkuListState().getValue();
            if (skus != null) {
                for (SkuTO skuTO : skus) {
                    Long count = skuTO.getCount();
                    if ((count != null ? count.longValue() : 0L) == 0L) {
                        showToast(getString(StringRes3.ng_dish_banquet_dish_count_can_not_be_empty));
                        return;
                    }
                    if (NgBoxUtils.isLessThan(skuTO.getSalePrice(), skuTO.getBanquetCostPrice())) {
                        sb.append(skuTO.getName() + ",");
                    }
                }
            }

            // All low-price dish names appear in one toast that says cost price cannot exceed
            // price.
            if (StringUtils2.isNotEmpty(sb.toString())) {
                showToast(sb + "成本价不能大于价格");
                return;
            }
            // The percent check runs last, so its toast appears only after every other rule has
            // passed.
            if (!checkPricePercent(menu)) {
                return;
            }
            //note: sku 到达这里说明必填项都已经设置好,关联到menu上
            menu.setSkuList(getViewModel().getSkuListState().getValue());
            // Only here is the view model's current list attached to the menu before the create
            // call.
            getViewModel().createBanquetMenu(menu);
        }
    }

    /**
     * Same steps as submitCreate, except no category is required and the final call is an update.
     */
    private final void submitEdit() {
        BanquetMenuTO menu = getViewModel().getMenuState().getValue();
        if (menu != null) {
            //note: banquetName
            menu.setBanquetName(binding.header.nameEdit.getText());
            String banquetName = menu.getBanquetName();
            if (banquetName == null || StringUtils6.isBlank(banquetName)) {
                showToast("请填写宴会套餐名称");
                return;
            }
            if (menu.getPrice() == null) {
                showToast("请填写菜单餐标金额");
                return;
            }

            //note: saleStatus
            menu.setSaleStatus(SaleStatus.fromDescription(binding.header.saleStatusView.getText()).getCode());
            //note: 是否允许调价
            menu.setPriceChangeSupport(binding.header.modifiableSwitch.isSwitchOn() ? Integer.valueOf(1) : Integer.valueOf(0));

            List<SkuTO> skuList = getViewModel().getSkuListState().getValue();
            if ((skuList != null ? skuList.size() : 0) < 2) {
                showToast("请至少添加2个菜品");
                return;
            }

            StringBuilder sb = new StringBuilder();
            List<SkuTO> skus = getViewModel().getSkuListState().getValue();
            if (skus != null) {
                for (SkuTO skuTO : skus) {
                    Long count = skuTO.getCount();
                    if ((count != null ? count.longValue() : 0L) == 0L) {
                        showToast(getString(StringRes3.ng_dish_banquet_dish_count_can_not_be_empty));
                        return;
                    }
                    if (NgBoxUtils.isLessThan(skuTO.getSalePrice(), skuTO.getBanquetCostPrice())) {
                        sb.append(skuTO.getName() + ",");
                    }
                }
            }

            if (StringUtils2.isNotEmpty(sb.toString())) {
                showToast(sb + "成本价不能大于价格");
                return;
            }
            if (!checkPricePercent(menu)) {
                return;
            }
            //note: sku 到达这里说明必填项都已经设置好,关联到menu上
            menu.setSkuList(getViewModel().getSkuListState().getValue());
            getViewModel().updateBanquetMenu(menu);
        }
    }

    private final void requestPricePreview() {
        // Checks the typed text rather than menu.getPrice, so an empty field stops the request
        // even if a price is still stored.
        if (TextUtils.isEmpty(binding.header.priceEdit.getText())) {
            showToast("请输入宴会餐标金额");
            return;
        }

        // An empty dish list returns without any message.
        List<SkuTO> skuList = getViewModel().getSkuListState().getValue();
        if (skuList == null || skuList.isEmpty()) {
            return;
        }

        for (SkuTO sku : skuList) {
            Long count = sku.getCount();
            if ((count != null ? count.longValue() : 0L) == 0L) {
                showToast(getString(StringRes3.ng_dish_banquet_dish_count_can_not_be_empty));
                return;
            }
        }

        // The name comes from the view and the meal price from the menu; the price may be null if
        // no menu exists.
        String banquetName = binding.header.nameEdit.getText();
        BanquetMenuTO menu = getViewModel().getMenuState().getValue();
        Long mealPrice = null;
        if (menu != null) {
            mealPrice = menu.getPrice();
        }

        // One request entry per dish, in list order, with id, count, price, banquet price and
        // percent.
        Collection<BanquetMenuPriceSkuTO> priceSkus = new ArrayList<>(CollectionUtils5.collectionSizeOrDefault(skuList, 10));
        for (SkuTO sku : skuList) {
            priceSkus.add(new BanquetMenuPriceSkuTO(sku.getSkuId(), sku.getCount(), sku.getPrice(),
                    sku.getBanquetPrice(), sku.getPercent()));
        }
        List<BanquetMenuPriceSkuTO> skus = CollectionUtils5.toList(priceSkus);
        BanquetMenuPriceReqTO priceReq = new BanquetMenuPriceReqTO(banquetName, mealPrice, skus);
        // The view model sends the request; any redistributed prices come back through its state,
        // not here.
        getViewModel().autoDistributePrice(priceReq);
    }

    /**
     * Recomputes every part of the header that depends on the dish list or on permissions; the
     * price watcher, the row change callback and showMenu all call it.
     */
    private final void updateSkuVisibility(BanquetMenuTO menu) {
        Collection<SkuTO> skuList = menu.getSkuList();
        // Sort, totals, balance and the list header appear only when the menu has at least one
        // dish.
        boolean hasSkus = !(skuList == null || skuList.isEmpty());

        TextView sortDish = binding.header.sortDish;
        BanquetMenuFormatKt.setViewVisible(sortDish, hasSkus);
        RelativeLayout priceContainer = binding.header.priceContainer;
        BanquetMenuFormatKt.setViewVisible(priceContainer, hasSkus);
        RelativeLayout balancePriceDiff = binding.header.balancePriceDiffContainer;
        BanquetMenuFormatKt.setViewVisible(balancePriceDiff, hasSkus);
        RelativeLayout dishHeader = binding.header.headerContainer;
        BanquetMenuFormatKt.setViewVisible(dishHeader, hasSkus);

        // For HQ menus, add-dish follows the ADD_AND_DELETE permission and auto-calculate follows
        // PRICE; the adapter's shared no-permission flag is set from the first. Other menus always
        // clear that flag.
        if (menu.isBelongHQ()) {
            TextView addDish = binding.header.addDish;
            ProductField addAndDelete = ProductField.ADD_AND_DELETE;
            BanquetMenuFormatKt.setViewVisible(addDish, menu.isControlEditable(addAndDelete.getValue()));
            BanquetSkuAdapter.Companion.reportNoPermission(!menu.isControlEditable(addAndDelete.getValue()));

            TextView autoCalculate = binding.header.autoCalculate;
            ProductField priceField = ProductField.PRICE;
            BanquetMenuFormatKt.setViewVisible(autoCalculate, menu.isControlEditable(priceField.getValue()));
            ImageView autoCalculateQuestion = binding.header.autoCalculateQuestion;
            BanquetMenuFormatKt.setViewVisible(autoCalculateQuestion, menu.isControlEditable(priceField.getValue()));
        } else {
            BanquetSkuAdapter.Companion.reportNoPermission(false);
        }

        // Shows the percent total and the gap to 100. For example, a total of 90 gives a gap of
        // 10, so the three balance views show; a total of exactly 100 hides them.
        if (hasSkus) {
            List<SkuTO> skus = menu.getSkuList();
            double totalSkuPrice = 0.0;
            if (skus != null) {
                totalSkuPrice = sumSkuPrices(skus);
            }

            binding.header.currentPercent.setText(BanquetMenuFormatKt.formatDoublePrice(totalSkuPrice));
            double diff = NgBoxUtils.subtract2(100.0, totalSkuPrice);
            binding.header.balancePrice.setText(NgBoxUtils.formatTwoDecimals(diff));

            TextView balancePricePre = binding.header.balancePricePre;
            BanquetMenuFormatKt.setViewVisible(balancePricePre, !NgBoxUtils.isDoubleEqual(diff, 0.0));
            TextView balancePrice = binding.header.balancePrice;
            BanquetMenuFormatKt.setViewVisible(balancePrice, !NgBoxUtils.isDoubleEqual(diff, 0.0));
            TextView balancePriceSuffix = binding.header.balancePriceSuffix;
            BanquetMenuFormatKt.setViewVisible(balancePriceSuffix, !NgBoxUtils.isDoubleEqual(diff, 0.0));
        }

        // Reads the count text from menuState, not from the menu argument.
        updateSkuSizeText();
    }

    private final void showStopReasonTips(BanquetMenuTO menu) {
        boolean hasAddTopRibbon = false;
        // Without a valid URL for the banquet-weight feature, the top ribbon shows the weight tip
        // (style 2) and counts as used.
        if (!VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.BANQUET_WEIGHT)) {
            this.setTopTipsVisibility(true);
            this.setTopTips(2, this.getString(StringRes3.ng_banquet_weight_tips));
            hasAddTopRibbon = true;
        }

        // Stop reasons are joined with "、" into a message saying the listed items were stopped or
        // deleted, so the menu cannot be sold until it is edited and saved again.
        List<String> stopReason = menu.getStopReason();
        if (stopReason != null && !stopReason.isEmpty()) {
            String message = "因" + CollectionUtils5.joinToString$default(stopReason, "、", null, null, 0, null,
                    reason -> reason, 30, null)
                    + "被停售或删除，该宴会套餐暂不可售，请重新编辑保存";

            // When the ribbon is already used, the message goes into the header notice area with
            // its divider; otherwise it takes the ribbon with style 3.
            if (hasAddTopRibbon) {
                View noticeSplit = binding.header.noticeSplit;
                BanquetMenuFormatKt.setViewVisible(noticeSplit, true);
                TextView noticeText = binding.header.noticeText;
                BanquetMenuFormatKt.setViewVisible(noticeText, true);
                binding.header.noticeText.setText(message);
            } else {
                this.setTopTipsVisibility(true);
                this.setTopTips(3, message);
            }
        }
    }

    private final void updateSkuSizeText() {
        TextView skuSize = binding.header.skuSizeText;
        // A null menu clears the count text.
        BanquetMenuTO menu = getViewModel().getMenuState().getValue();
        skuSize.setText(menu != null ? menu.getSkuSizeString() : null);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the dialog is open; only its confirm button
        // sets the flag and closes the page.
        if (shouldConfirmExit()) {
            ConfirmDialog2.builder()
                    .setParams("您有未保存的内容，确认要删除吗？")
                    .setCancelText("暂不")
                    .setConfirmText("返回")
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        isExitConfirmed = true;
                        finishPage();
                    })
                    .build(getContext())
                    .show();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Declares no members; the static Companion field above is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
