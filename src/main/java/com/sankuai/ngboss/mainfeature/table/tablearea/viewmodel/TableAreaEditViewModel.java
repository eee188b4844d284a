/*
 * Backs the table-area edit screen. fetchTableAreaConfig loads the area's full config into
 * allConfig, seeds the observable selection fields (category and goods IDs, price code, config
 * type and filter labels), works out the two edit permissions, and then sets configLoaded.
 * fetchDishCategoryList attaches the category tree to that same cached allConfig, so it only has
 * an effect once a config load has succeeded. Batch update, update, add, add-and-continue and
 * delete each make one TableAreaRepository call. They report through saveSuccess or
 * addContinueResult, or post the server message on failure. buildCategoryNames and
 * getPriceNameByCode only read their arguments and turn IDs and codes into display text.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultValue;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaAddConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.MultiPriceConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.PriceCategoryTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaAllConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaConfigTO;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.SaleScope;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DishMenuScope;
import unnamed.SettingScope;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.ObservableValue;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import kotlin.text.StringsKt;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository;

/**
 * Failure feedback goes out through StateViewModel's postMessage and postStatusCode. Most results
 * leave through the ObservableValue fields below, which are set from repository callbacks.
 */
public final class TableAreaEditViewModel extends StateViewModel {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Every network call in this class goes through this single repository instance.
     */
    @NotNull
    private final TableAreaRepository tableAreaRepository = new TableAreaRepository();

    /**
     * Seeded from the loaded table config's category ID list in fetchTableAreaConfig. It may be
     * set to null if the config carries no list.
     */
    @NotNull
    private final ObservableValue<List<Long>> categoryIds = new ObservableValue<>();

    /**
     * Seeded from the loaded table config's goods ID list at the same time as categoryIds.
     */
    @NotNull
    private final ObservableValue<List<Long>> goodsIds = new ObservableValue<>();

    /**
     * Holds a SaleScope code copied from the table config. Its value selects which filter labels
     * fetchTableAreaConfig sets.
     */
    @NotNull
    private final ObservableValue<Integer> configType = new ObservableValue<>();

    /**
     * Price category code from the table config; getPriceNameByCode can turn such a code into a
     * display name.
     */
    @NotNull
    private final ObservableValue<Integer> priceCategoryCode = new ObservableValue<>();

    /**
     * Labels for the category and goods filters, set from the config type. For the ALL type only
     * categoryFilterText is written and goodsFilterText keeps its earlier value.
     */
    @NotNull
    private final ObservableValue<String> categoryFilterText = new ObservableValue<>();

    @NotNull
    private final ObservableValue<String> goodsFilterText = new ObservableValue<>();

    /**
     * Becomes TRUE only after addTableAreaAndContinue succeeds. It is kept apart from saveSuccess
     * so observers can tell the two add flows apart.
     */
    @NotNull
    private final ObservableValue<Boolean> addContinueResult = new ObservableValue<>();

    /**
     * Shared by batch update, update, add and delete. Batch update forwards the server's result
     * flag; the others set TRUE on any success.
     */
    @NotNull
    private final ObservableValue<Boolean> saveSuccess = new ObservableValue<>();

    /**
     * TRUE once fetchTableAreaConfig has stored allConfig and both permission flags; FALSE when
     * that fetch fails.
     */
    @NotNull
    private final ObservableValue<Boolean> configLoaded = new ObservableValue<>();

    /**
     * TRUE after the category fetch succeeds, even when there was no allConfig to attach the
     * categories to; FALSE on failure.
     */
    @NotNull
    private final ObservableValue<Boolean> categoryLoaded = new ObservableValue<>();

    /**
     * Cache of the last loaded config, null until fetchTableAreaConfig succeeds. ensureTableConfig
     * and fetchDishCategoryList change it in place.
     */
    @Nullable
    private TableAreaAllConfigTO allConfig;

    /**
     * These two are plain fields, not observable values. They are written just before configLoaded
     * is set, so read them in response to that signal.
     */
    private boolean categoryAuthorized;

    private boolean priceAuthorized;

    // Counts leaf categories: a category with sub categories counts as its sub categories
    private final int countCategories(List<? extends DishCategoryTO> list) {
        // Example: category A with sub categories a1 and a2, plus category B with none, gives a
        // count of 2 + 1 = 3.
        Iterator<? extends DishCategoryTO> it = list.iterator();
        int count = 0;
        while (it.hasNext()) {
            DishCategoryTO next = it.next();
            if (!next.hasSubCategory()) {
                count++;
            } else {
                count += next.subCategoryDto.size();
            }
        }
        return count;
    }

    /**
     * Gives a config that lacks a table config an empty TableAreaConfigTO, so later reads need no
     * null check. A null cfg is ignored.
     */
    private final void ensureTableConfig(TableAreaAllConfigTO cfg) {
        if (cfg != null && cfg.getTableConfigTO() == null) {
            cfg.setTableConfigTO(new TableAreaConfigTO());
        }
    }

    public final void batchUpdateTableAreaConfig(@NotNull BatchTableAreaConfigTO to) {
        // Writes the current store's poiId onto the caller's object before sending, or null when
        // no merchant is set.
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        to.setPoiId(currentMerchant != null ? currentMerchant.getPoiId() : null);
        this.tableAreaRepository.updateBatchTableAreaConfig(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010batchUpdateTableAreaConfig\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                // Failure only posts the server message; saveSuccess keeps its previous value.
                TableAreaEditViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010batchUpdateTableAreaConfig\u3011，data = " + data);
                // Forwards the server's result flag, so saveSuccess can become FALSE even though
                // the call itself succeeded.
                TableAreaEditViewModel.this.getSaveSuccess().setValue(data.getResult());
            }
        });
    }

    @Nullable
    public final String buildCategoryNames(@NotNull List<? extends DishCategoryTO> list, @NotNull List<Long> selectedIds) {
        // A null or empty selection returns an empty string, not null.
        if (CollectionUtils.isEmpty(selectedIds)) {
            return "";
        }
        boolean notBlank = false;
        // Only sizes are compared, not membership. Any selection as large as the leaf count, or
        // the single ID 0, gets the fixed all-categories label. Example: for the tree A(a1, a2), B
        // the count is 3, so any three selected IDs return that label.
        if (countCategories((List<? extends DishCategoryTO>) list) == selectedIds.size() || (selectedIds.size() == 1 && selectedIds.get(0).longValue() == 0)) {
            return "全部分类";
        }
        StringBuilder sb = new StringBuilder();
        for (DishCategoryTO dishCategoryTO : list) {
            // A selected parent adds its own name and then every sub category name. An unselected
            // parent adds only those sub categories that are themselves selected. Each name is
            // followed by a full-width comma separator.
            if (selectedIds.contains(dishCategoryTO.categoryId)) {
                sb.append(dishCategoryTO.categoryName);
                sb.append("，");
                List<DishCategoryTO> subCategories = dishCategoryTO.subCategoryDto;
                if (subCategories != null) {
                    Iterator<DishCategoryTO> it = subCategories.iterator();
                    while (it.hasNext()) {
                        sb.append(it.next().categoryName);
                        sb.append("，");
                    }
                }
            } else {
                List<DishCategoryTO> subCategories2 = dishCategoryTO.subCategoryDto;
                if (subCategories2 != null) {
                    for (DishCategoryTO dishCategoryTO2 : subCategories2) {
                        if (selectedIds.contains(dishCategoryTO2.categoryId)) {
                            sb.append(dishCategoryTO2.categoryName);
                            sb.append("，");
                        }
                    }
                }
            }
        }
        // Example: with the tree A(a1, a2), B and selected IDs [a2, B], the builder holds "a2，B，"
        // and "a2，B" is returned. If nothing matched, the empty string is returned as is.
        String string = sb.toString();
        if (string != null && !StringsKt.isBlank(string)) {
            notBlank = true;
        }
        // Drop the trailing separator
        return notBlank ? StringsKt.take(string, string.length() - 1) : string;
    }

    @Nullable
    public final String getPriceNameByCode(int priceCode, @NotNull List<MultiPriceConfigTO> list) {
        // A linear scan keeps the first config whose code equals priceCode and skips entries with
        // a null code. No match, or an empty list, returns null.
        Object match = null;
        for (Object config : list) {
            Integer code = ((MultiPriceConfigTO) config).getCode();
            if (code != null && code.intValue() == priceCode) {
                match = config;
                break;
            }
        }
        MultiPriceConfigTO multiPriceConfigTO = (MultiPriceConfigTO) match;
        if (multiPriceConfigTO != null) {
            return multiPriceConfigTO.getName();
        }
        return null;
    }

    /**
     * Static entry point that lets the fetch callback reach the private ensureTableConfig.
     */
    public static final void ensureTableConfigFor(TableAreaEditViewModel viewModel, TableAreaAllConfigTO cfg) {
        viewModel.ensureTableConfig(cfg);
    }

    public final boolean getCategoryAuthorized() {
        return this.categoryAuthorized;
    }

    @NotNull
    public final ObservableValue<Integer> getConfigType() {
        return this.configType;
    }

    @NotNull
    public final ObservableValue<Boolean> getConfigLoaded() {
        return this.configLoaded;
    }

    public final boolean getPriceAuthorized() {
        return this.priceAuthorized;
    }

    @NotNull
    public final ObservableValue<Boolean> getCategoryLoaded() {
        return this.categoryLoaded;
    }

    @NotNull
    public final ObservableValue<Boolean> getSaveSuccess() {
        return this.saveSuccess;
    }

    @NotNull
    public final ObservableValue<Boolean> getAddContinueResult() {
        return this.addContinueResult;
    }

    @NotNull
    public final ObservableValue<List<Long>> getCategoryIds() {
        return this.categoryIds;
    }

    @NotNull
    public final ObservableValue<List<Long>> getGoodsIds() {
        return this.goodsIds;
    }

    @NotNull
    public final ObservableValue<Integer> getPriceCategoryCode() {
        return this.priceCategoryCode;
    }

    @NotNull
    public final ObservableValue<String> getCategoryFilterText() {
        return this.categoryFilterText;
    }

    @NotNull
    public final ObservableValue<String> getGoodsFilterText() {
        return this.goodsFilterText;
    }

    @Nullable
    public final TableAreaAllConfigTO getAllConfig() {
        return this.allConfig;
    }

    public final void setAllConfig(@Nullable TableAreaAllConfigTO tableAreaAllConfigTO) {
        this.allConfig = tableAreaAllConfigTO;
    }

    public final void setCategoryAuthorized(boolean z) {
        this.categoryAuthorized = z;
    }

    public final void setPriceAuthorized(boolean z) {
        this.priceAuthorized = z;
    }

    public final void updateTableAreaList(@NotNull TableAreaConfigTO to) {
        // Saves one area's config. On success it sets saveSuccess to TRUE without reading the
        // response body.
        this.tableAreaRepository.saveTableAreaConfig(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010updateTableAreaList\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                TableAreaEditViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010updateTableAreaList\u3011，data = " + data);
                TableAreaEditViewModel.this.getSaveSuccess().setValue(Boolean.TRUE);
            }
        });
    }

    public final void addTableArea(@NotNull BatchTableAreaAddConfigTO to) {
        // Makes the same repository call as addTableAreaAndContinue; only the signal set on
        // success differs.
        this.tableAreaRepository.addBatchTableAreas(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010addTableArea\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                TableAreaEditViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010addTableArea\u3011，data = " + data);
                TableAreaEditViewModel.this.getSaveSuccess().setValue(Boolean.TRUE);
            }
        });
    }

    public final void addTableAreaAndContinue(@NotNull BatchTableAreaAddConfigTO to) {
        this.tableAreaRepository.addBatchTableAreas(to, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010addTableAreaAndContinue\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                TableAreaEditViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010addTableAreaAndContinue\u3011，data = " + data);
                TableAreaEditViewModel.this.getAddContinueResult().setValue(Boolean.TRUE);
            }
        });
    }

    public final void deleteTableArea(int tableAreaId) {
        // The repository takes a list of IDs, so the single ID is wrapped in a one-element list.
        this.tableAreaRepository.deleteTableAreas(ListUtils.mutableListOf(Integer.valueOf(tableAreaId)), new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010deleteTableArea\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                TableAreaEditViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010deleteTableArea\u3011，data = " + data);
                TableAreaEditViewModel.this.getSaveSuccess().setValue(Boolean.TRUE);
            }
        });
    }

    public final void fetchDishCategoryList() {
        this.tableAreaRepository.fetchDishCategories(new NgBossCallback<List<DishCategoryTO>>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010fetchDishCategoryList\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                // Failure sets categoryLoaded to FALSE and posts no message.
                TableAreaEditViewModel.this.getCategoryLoaded().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(List<DishCategoryTO> data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010fetchDishCategoryList\u3011，data = " + data);
                // The categories are stored only when a config is already cached. Otherwise the
                // data is dropped but categoryLoaded still becomes TRUE, so this call needs
                // fetchTableAreaConfig to have succeeded first.
                TableAreaAllConfigTO allConfig = TableAreaEditViewModel.this.getAllConfig();
                if (allConfig != null) {
                    allConfig.setCategoryConfig(data);
                }
                TableAreaEditViewModel.this.getCategoryLoaded().setValue(Boolean.TRUE);
            }
        });
    }

    public final void fetchTableAreaConfig(int tableAreaId) {
        this.tableAreaRepository.fetchAllConfig(tableAreaId, new NgBossCallback<TableAreaAllConfigTO>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaEditViewModel", "method = \u3010fetchTableAreaConfig\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                // Posts status code 2 and leaves allConfig and the selection fields as they were.
                TableAreaEditViewModel.this.postStatusCode(2);
                TableAreaEditViewModel.this.getConfigLoaded().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(TableAreaAllConfigTO data) {
                ELog.debug("TableAreaEditViewModel", "method = \u3010fetchTableAreaConfig\u3011，data = " + data);
                // allConfig and data are the same object, so the ensure step below also gives data
                // a table config, and the reads that follow see that one.
                TableAreaEditViewModel.this.setAllConfig(data);
                TableAreaEditViewModel.ensureTableConfigFor(TableAreaEditViewModel.this, TableAreaEditViewModel.this.getAllConfig());
                // Copies the selection fields from the table config; each may be set to null if
                // the config lacks that value.
                TableAreaEditViewModel.this.getCategoryIds().setValue(data.getTableConfigTO() != null ? data.getTableConfigTO().getCategoryIdList() : null);
                TableAreaEditViewModel.this.getGoodsIds().setValue(data.getTableConfigTO() != null ? data.getTableConfigTO().getGoodsIdList() : null);
                TableAreaEditViewModel.this.getPriceCategoryCode().setValue(data.getTableConfigTO() != null ? data.getTableConfigTO().getPriceCategoryCode() : null);
                if (data.getTableConfigTO() == null) {
                    TableAreaEditViewModel.this.getConfigType().setValue(SaleScope.CATEGORY.getCode());
                } else {
                    TableAreaEditViewModel.this.getConfigType().setValue(data.getTableConfigTO() != null ? data.getTableConfigTO().getConfigType() : null);
                }
                // Reads back the type just set. A null or unmatched code leaves both filter labels
                // unchanged.
                Integer type = TableAreaEditViewModel.this.getConfigType().getValue();
                if (type != null && type.intValue() == SaleScope.CATEGORY.getCode()) {
                    TableAreaEditViewModel.this.getCategoryFilterText().setValue(DishMenuScope.SUB.getLabel());
                    TableAreaEditViewModel.this.getGoodsFilterText().setValue(SettingScope.CATEGORY.getLabel());
                } else if (type != null && type.intValue() == SaleScope.ALL.getCode()) {
                    TableAreaEditViewModel.this.getCategoryFilterText().setValue(DishMenuScope.ALL.getLabel());
                } else if (type != null && type.intValue() == SaleScope.GOODS.getCode()) {
                    TableAreaEditViewModel.this.getCategoryFilterText().setValue(DishMenuScope.SUB.getLabel());
                    TableAreaEditViewModel.this.getGoodsFilterText().setValue(SettingScope.GOODS.getLabel());
                }
                // When there is no current merchant, the store is handled as a single store.
                MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
                boolean chainPoi;
                if (currentMerchant != null) {
                    chainPoi = currentMerchant.isChainPoi();
                } else {
                    chainPoi = false;
                }

                // Chain stores need the category permission; single stores always have it
                boolean categoryAuthorizedValue;
                if (chainPoi) {
                    TableAreaAllConfigTO allConfig = TableAreaEditViewModel.this.getAllConfig();
                    AuthResultValue authResultCategory = allConfig != null ? allConfig.getAuthResultCategory() : null;
                    Boolean authResult = authResultCategory != null ? authResultCategory.getAuthResult() : null;
                    // A missing category auth object, or a null result inside it, counts as not
                    // authorized.
                    categoryAuthorizedValue = authResult != null && authResult;
                } else {
                    categoryAuthorizedValue = true;
                }
                TableAreaEditViewModel.this.setCategoryAuthorized(categoryAuthorizedValue);

                // Price config is editable only when multi price is on (and, for chain stores, permitted)
                boolean priceAuthorizedValue = false;
                // Example: a chain store with price auth TRUE but multiPriceStatus 0 ends with
                // priceAuthorized false. A single store with status 1 ends with true, whatever its
                // auth objects hold.
                if (chainPoi) {
                    TableAreaAllConfigTO allConfig = TableAreaEditViewModel.this.getAllConfig();
                    AuthResultValue authResultPrice = allConfig != null ? allConfig.getAuthResultPrice() : null;
                    Boolean authResult = authResultPrice != null ? authResultPrice.getAuthResult() : null;
                    if (authResult != null && authResult) {
                        TableAreaAllConfigTO allConfig2 = TableAreaEditViewModel.this.getAllConfig();
                        PriceCategoryTO priceConfigTO = allConfig2 != null ? allConfig2.getPriceConfigTO() : null;
                        Integer multiPriceStatus = priceConfigTO != null ? priceConfigTO.getMultiPriceStatus() : null;
                        if (multiPriceStatus != null && multiPriceStatus.intValue() == 1) {
                            priceAuthorizedValue = true;
                        }
                    }
                } else {
                    TableAreaAllConfigTO allConfig = TableAreaEditViewModel.this.getAllConfig();
                    PriceCategoryTO priceConfigTO = allConfig != null ? allConfig.getPriceConfigTO() : null;
                    Integer multiPriceStatus = priceConfigTO != null ? priceConfigTO.getMultiPriceStatus() : null;
                    if (multiPriceStatus != null && multiPriceStatus.intValue() == 1) {
                        priceAuthorizedValue = true;
                    }
                }
                TableAreaEditViewModel.this.setPriceAuthorized(priceAuthorizedValue);
                // Set last, so observers of configLoaded find allConfig and both permission flags
                // already updated.
                TableAreaEditViewModel.this.getConfigLoaded().setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * Holds no members. The constructor taking a DefaultConstructorMarker only delegates to the
     * private one so that the static field can create it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
