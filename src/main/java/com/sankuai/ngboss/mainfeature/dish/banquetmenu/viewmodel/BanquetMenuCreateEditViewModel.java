/*
 * Backs the banquet menu create and edit screen. It loads a menu through BanquetMenuRepository and
 * publishes the menu, a JSON snapshot of it, its SKU list and a field-control flag as LiveData. It
 * also sends create, update, delete and price-distribution requests. The SKU list is held both
 * inside the BanquetMenuTO in menuState and in skuListState, and setSkuList is the one method that
 * writes both, so removeSku and autoDistributePrice pass their results through it. loadBanquetMenu
 * must have filled menuState before setSkuList or autoDistributePrice can change the menu itself.
 * Create, update and delete successes all end in markSaved.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceRespTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceSkuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.CeateResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.EditResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import unnamed.CollectionUtils5;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import android.arch.lifecycle.MutableLiveData;
import unnamed.NgBoxUtils;

public final class BanquetMenuCreateEditViewModel extends StateViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private BanquetMenuRepository repository = new BanquetMenuRepository();
    @NotNull
    private MutableLiveData<List<SkuTO>> skuListState = new MutableLiveData();
    /**
     * Menu being edited; setSkuList and autoDistributePrice change the object held here in place
     * rather than posting a new value.
     */
    @NotNull
    private MutableLiveData<BanquetMenuTO> menuState = new MutableLiveData();
    /**
     * Snapshot made in loadBanquetMenu by serializing the loaded menu to JSON and reading it back,
     * so it is a separate object graph that in-place edits of menuState's menu do not reach.
     */
    @NotNull
    private MutableLiveData<BanquetMenuTO> menuCopyState = new MutableLiveData();
    /**
     * Set to TRUE only by markSaved; this class never sets it back to false.
     */
    @NotNull
    private MutableLiveData<Boolean> saveSuccessState = new MutableLiveData();
    /**
     * Set only in loadBanquetMenu, from comparing the loaded menu's field control type with 2.
     */
    @NotNull
    private MutableLiveData<Boolean> controlState = new MutableLiveData();

    /**
     * Shared end point of create, update and delete success and of delete code 29100; the flag is
     * set before the finish signal is posted.
     */
    private final void markSaved() {
        saveSuccessState.setValue(Boolean.TRUE);
        postFinish();
    }

    /**
     * CollectionUtils5.removeIf gets isSkuIdMatch as its predicate, and its boolean result decides
     * whether setSkuList runs. A null list or no removal leaves both states untouched, and SKUs
     * with a null id never match.
     */
    public final void removeSku(long skuId) {
        List<SkuTO> currentList = skuListState.getValue();
        if (currentList != null && CollectionUtils5.removeIf(currentList, sku -> isSkuIdMatch(skuId, sku))) {
            setSkuList(currentList);
        }
    }

    /**
     * usePercent is forced to 1 on the caller's object before it is sent, so the passed menu is
     * modified; createBanquetMenu sets no such value.
     */
    public final void updateBanquetMenu(@NotNull BanquetMenuTO editBanquetMenu) {
        editBanquetMenu.setUsePercent(1);
        repository.updateBanquetMenu(editBanquetMenu, new NgBossCallback<EditResultTO>(this) {
            @Override
            public void onSuccess(EditResultTO editBanquetMenuResultTO) {
                BanquetMenuCreateEditViewModel.this.postMessage("编辑成功");
                onSaveDone(BanquetMenuCreateEditViewModel.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                BanquetMenuCreateEditViewModel.this.postMessage(msg);
            }
        });
    }

    /**
     * Writes the same list reference into the loaded menu, when there is one, and into
     * skuListState, so afterwards both share one list. Only skuListState is re-posted; menuState's
     * observers get no new value.
     */
    public final void setSkuList(@NotNull List<SkuTO> skuList) {
        BanquetMenuTO banquetMenuValue = menuState.getValue();
        if (banquetMenuValue != null) {
            banquetMenuValue.setSkuList(skuList);
        }
        skuListState.setValue(skuList);
    }

    /**
     * A non-null Long is unboxed and compared by value, so large ids outside the Long cache still
     * match.
     */
    private static final boolean isSkuIdMatch(long skuId, SkuTO skuTo) {
        Long itemId = skuTo.getSkuId();
        return itemId != null && itemId == skuId;
    }

    /**
     * Static entry point that the anonymous callbacks use to reach markSaved.
     */
    public static final void onSaveDone(BanquetMenuCreateEditViewModel viewModel) {
        viewModel.markSaved();
    }

    @NotNull
    public final MutableLiveData<Boolean> getSaveSuccessState() {
        return this.saveSuccessState;
    }

    /**
     * On success status code 1 is posted even when the body is null; a null body then changes no
     * state.
     */
    public final void loadBanquetMenu(long banquetId) {
        repository.loadBanquetMenu(banquetId, new NgBossCallback<BanquetMenuTO>(this) {
            @Override
            public void onFailure(int code, String msg) {
                BanquetMenuCreateEditViewModel.this.postMessage(msg);
                BanquetMenuCreateEditViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess(BanquetMenuTO banquetMenuTO) {
                BanquetMenuCreateEditViewModel.this.postStatusCode(1);
                if (banquetMenuTO != null) {
                    BanquetMenuCreateEditViewModel viewModel = BanquetMenuCreateEditViewModel.this;
                    viewModel.getMenuState().setValue(banquetMenuTO);
                    MutableLiveData<Boolean> controlLiveData = viewModel.getControlState();
                    FieldControlDetails fieldControl = banquetMenuTO.getFieldControl();
                    // A missing fieldControl passes null to the comparison instead of a control
                    // type.
                    controlLiveData.setValue(NgBoxUtils.isIntEqual(fieldControl != null ? fieldControl.getControlType() : null, 2));
                    List<SkuTO> skuList = banquetMenuTO.getSkuList();
                    if (skuList != null) {
                        // Each SKU is marked with the menu's HQ flag before the snapshot below is
                        // serialized.
                        for (SkuTO sku : skuList) {
                            sku.setFromHQ(banquetMenuTO.isBelongHQ());
                        }
                    }
                    // deep copy through JSON
                    viewModel.getMenuCopyState().setValue(JsonUtils3.fromJson(JsonUtils3.toJson(banquetMenuTO), BanquetMenuTO.class));
                    MutableLiveData<List<SkuTO>> skuListLiveData = viewModel.getSkuListState();
                    List<SkuTO> currentSkuList = banquetMenuTO.getSkuList();
                    // skuListState gets the list that CollectionUtils5.toList builds from the
                    // menu's SKUs, or null when the menu has none.
                    skuListLiveData.setValue(currentSkuList != null ? CollectionUtils5.toList(currentSkuList) : null);
                }
            }
        });
    }

    /**
     * Applies server-computed percentages to the loaded menu's SKUs. A diffFlag of FALSE yields
     * the leftover-difference message; TRUE or null yields the success message. A null response, a
     * menu not yet loaded or a null SKU list changes nothing beyond the message.
     */
    public final void autoDistributePrice(@NotNull BanquetMenuPriceReqTO banquetMenuPriceReqTO) {
        repository.loadMenuPrice(banquetMenuPriceReqTO, new NgBossCallback<BanquetMenuPriceRespTO>(this) {
            @Override
            public void onSuccess(BanquetMenuPriceRespTO respTO) {
                BanquetMenuPriceSkuTO skuPrice;
                if (respTO != null) {
                    BanquetMenuCreateEditViewModel viewModel = BanquetMenuCreateEditViewModel.this;
                    Boolean diffFlag = respTO.getDiffFlag();
                    if (Intrinsics.areEqual(diffFlag, Boolean.FALSE)) {
                        viewModel.postMessage("系统分摊后仍存在差额，请手动将差额分摊到菜品中，保证宴会菜品价格合计等于餐标金额。");
                    } else {
                        viewModel.postMessage("自动分摊成功");
                    }
                    BanquetMenuTO banquetMenuValue = viewModel.getMenuState().getValue();
                    if (banquetMenuValue != null) {
                        List<SkuTO> skuList = banquetMenuValue.getSkuList();
                        if (skuList != null) {
                            // For each menu SKU, a linear search picks the first response entry
                            // with an equal skuId; areEqual is null-safe, so two null ids count as
                            // equal. Example: response ids [5, 7] and menu ids [7, 9] give SKU 7
                            // entry 7's percent and a new salePrice, while SKU 9 keeps its old
                            // values.
                            for (SkuTO skuTo : skuList) {
                                List<BanquetMenuPriceSkuTO> priceSkuList = respTO.getSkuList();
                                if (priceSkuList != null) {
                                    Iterator<BanquetMenuPriceSkuTO> it = priceSkuList.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            skuPrice = null;
                                            break;
                                        } else {
                                            skuPrice = it.next();
                                            if (Intrinsics.areEqual(skuPrice.getSkuId(), skuTo.getSkuId())) {
                                                break;
                                            }
                                        }
                                    }
                                    BanquetMenuPriceSkuTO skuTO = skuPrice;
                                    if (skuTO != null) {
                                        skuTo.setPercent(skuTO.getPercent());
                                        // salePrice is reset to null whenever the menu price or
                                        // the returned percent is null; otherwise it comes from
                                        // NgPriceUtils.multiplyByRate with the price as a long and
                                        // the percent as a double.
                                        Long salePrice = null;
                                        BanquetMenuTO menuValue = viewModel.getMenuState().getValue();
                                        if (menuValue != null) {
                                            Number price = menuValue.getPrice();
                                            if (price != null) {
                                                long lPrice = price.longValue();
                                                Number percent = skuTO.getPercent();
                                                if (percent != null) {
                                                    salePrice = NgPriceUtils.multiplyByRate(lPrice, percent.doubleValue());
                                                }
                                            }
                                        }
                                        skuTo.setSalePrice(salePrice);
                                    }
                                }
                            }
                        }
                    }
                    // The edited list is pushed through setSkuList so that skuListState observers
                    // receive a new value; menuState already holds the changed objects.
                    BanquetMenuTO finalMenuInfo = viewModel.getMenuState().getValue();
                    if (finalMenuInfo != null) {
                        List<SkuTO> finalSkuList = finalMenuInfo.getSkuList();
                        if (finalSkuList != null) {
                            viewModel.setSkuList(finalSkuList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                BanquetMenuCreateEditViewModel.this.postMessage(msg);
            }
        });
    }

    /**
     * Sends the menu as given; on success a fixed message is posted and markSaved runs.
     */
    public final void createBanquetMenu(@NotNull BanquetMenuTO createBanquetMenu) {
        repository.saveBanquetMenu(createBanquetMenu, new NgBossCallback<CeateResultTO>(this) {
            @Override
            public void onSuccess(CeateResultTO result) {
                BanquetMenuCreateEditViewModel.this.postMessage("创建成功");
                onSaveDone(BanquetMenuCreateEditViewModel.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                BanquetMenuCreateEditViewModel.this.postMessage(msg);
            }
        });
    }

    /**
     * Both success and code 29100 end in markSaved, so saveSuccessState turns TRUE in either case;
     * other codes post only the message.
     */
    public final void deleteBanquetMenu(long id) {
        repository.deleteBanquetMenu(id, new NgBossCallback<DeleteResultTO>(this) {
            @Override
            public void onFailure(int code, String msg) {
                // error code 29100 is handled like a successful delete
                if (code == 29100) {
                    onSaveDone(BanquetMenuCreateEditViewModel.this);
                } else {
                    BanquetMenuCreateEditViewModel.this.postMessage(msg);
                }
            }

            @Override
            public void onSuccess(DeleteResultTO deleteBanquetMenuTO) {
                onSaveDone(BanquetMenuCreateEditViewModel.this);
            }
        });
    }

    @NotNull
    public final MutableLiveData<BanquetMenuTO> getMenuState() {
        return this.menuState;
    }

    @NotNull
    public final MutableLiveData<BanquetMenuTO> getMenuCopyState() {
        return this.menuCopyState;
    }

    @NotNull
    public final MutableLiveData<Boolean> getControlState() {
        return this.controlState;
    }

    @NotNull
    public final MutableLiveData<List<SkuTO>> getSkuListState() {
        return this.skuListState;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
