/*
 * Holds one store promotion campaign in LiveData and runs its load, create, edit, stop, restart
 * and delete calls through a PromotionApi repository. Results reach screens through LiveData
 * fields for the campaign, tips, navigation targets, error codes, roles, channels and operation
 * records. The campaign value is the shared state. Most helpers reach it through
 * getCurrentCampaign, which fails when none is set, so setCampaign or a successful refreshCampaign
 * must come first. Dish and combo selections are cached in the campaign's maps by collectDishIds
 * and buildExtensionInfo, then read back by id through getDishAndComboList and
 * getDishAndComboVOList. A successful refreshCampaign stores the campaign and then restarts the
 * operation record list at page one, and appendOperations accumulates the pages that follow.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import android.arch.lifecycle.LiveData;
import android.util.Pair;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignCreateResponse;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationItem;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationRecordRequestParam;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationTO;
import com.sankuai.ngboss.mainfeature.promotion.model.Page;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionChannelListTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionRestartResponseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PurchaseLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.role.Role;
import com.sankuai.ngboss.mainfeature.promotion.role.RoleRequest;
import com.sankuai.ngboss.mainfeature.promotion.role.RoleResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics3;
import unnamed.BaseCallback2;
import unnamed.BasePromotionDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus;
import unnamed.CouponStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.DishViewModel;
import unnamed.FeatureSwitch;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.mainfeature.main.permission.HeadQuarterPermissionEnum;
import unnamed.PromotionAddFragment;
import unnamed.PromotionApi;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StoreCampaignBaseFragment;
import unnamed.StringRes3;
import unnamed.StringUtils2;

/**
 * Screens observe the LiveData fields below and call these methods, and the repository callbacks
 * write their results back into those fields.
 */
public class PromotionViewModel extends BusinessViewModel {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Current campaign, exposed read-only by getCampaignLiveData; only setCampaign,
     * refreshCampaign, stopCampaign and notifyCampaignChanged set it.
     */
    private final MutableLiveData<StoreCampaignTO> campaign = new MutableLiveData<>();
    /**
     * Title and button text pair, posted when stopCampaign or editCampaign fails with code 15102.
     */
    @NotNull
    private final MutableLiveData<Pair<String, String>> tips = new MutableLiveData<>();
    /**
     * Holds the class name of the fragment to move to after a successful save or edit.
     */
    @NotNull
    private final MutableLiveData<String> navigation = new MutableLiveData<>();
    /**
     * Set only by restartCampaign failures, including the code 0 used when the restart result is
     * false or missing.
     */
    @NotNull
    private final MutableLiveData<Integer> errorCode;


    /**
     * Operation records accumulated across pages by appendOperations; reloadOperations empties its
     * item list before fetching page one again.
     */
    @NotNull private final MutableLiveData<OperationTO> operations = new MutableLiveData<>();

    private final String tag = "PromotionViewModel";

    /**
     * Paging state read by reloadOperations, which resets its page number to 0 and requests that
     * number plus one; setPage replaces the whole object.
     */
    private Page page = new Page(0, 20, 0 , 0);
    private String name = "";
    /**
     * Mirrors the last limit passed to updatePurchaseLimit, which also writes the limit into the
     * current campaign.
     */
    @NotNull private MutableLiveData<PurchaseLimitTO> purchaseLimit = new MutableLiveData<>();

    // 获取渠道列表
    @NotNull private MutableLiveData<PromotionChannelListTO> channelList = new MutableLiveData<>();

    // 获取角色列表
    @NotNull private MutableLiveData<List<Role>> roles;

    @NotNull private PromotionApi repository = new PromotionApi();

    public PromotionViewModel() {
        errorCode = new MutableLiveData<>();
        roles = new MutableLiveData<>();
    }

    /**
     * 获取扩展信息
     */
    private final void buildExtensionInfos(List<DishItemVO> dishList) {
        // Builds and caches extension info for every dish in the list, single dishes and combos
        // alike, so each lands in its campaign map.
        Iterator<DishItemVO> it = dishList.iterator();
        while (it.hasNext()) {
            DishItemVO item = it.next();
            buildExtensionInfo(item);
        }
    }

    /**
     * Appends a fetched page to the record list: the first page starts a fresh holder, and later
     * pages reuse the existing one, take the new page info and add their items. Example: a first
     * fetch of 20 items gives 20 records, and a second page of 20 makes it 40, carrying the second
     * page's info.
     */
    private final void appendOperations(OperationTO newOperations) {
        OperationTO current;
        if (operations.getValue() == null) {
            current = new OperationTO(
                    new Page(1, 20,  0, 0),
                    new ArrayList<OperationItem>()
            );

        } else {
            // Reuses the object already in LiveData, so its items list is changed in place.
            current = operations.getValue();
        }
        if (current != null) {
            current.setPage(newOperations.getPage());
        }

        if (current != null) {
            List<OperationItem> items = current.getItems();
            if (items != null ) {
                items.addAll(newOperations.getItems());
            }
        }
        // Setting the value, even when it is the same object, notifies observers of the appended
        // items.
        operations.setValue(current);
    }

    /**
     * 缓存分类信息
     */
    public final void cacheCategories(@NotNull List<? extends DishCategoryTO> categoryList) {
        // Registers each category in the current campaign's category map, keyed by its id, so
        // getCategoryBaseList can later turn id lists back into category objects. A later category
        // with the same id replaces the earlier entry, and a null id or name fails the checks
        // below. A current campaign must already be set.
        Intrinsics.checkNotNullParameter(categoryList, "categoryList");
        Iterator it = categoryList.iterator();

        while (it.hasNext()) {
            DishCategoryTO category = (DishCategoryTO) it.next();
            Intrinsics.checkNotNullExpressionValue(category.categoryId, "categoryId");
            long categoryId = category.categoryId.longValue();
            Intrinsics.checkNotNullExpressionValue(category.categoryName, "categoryName");
            GoodsCategoryBaseTO categoryBase = new GoodsCategoryBaseTO(categoryId, category.categoryName);
            this.getCurrentCampaign().getCategoryMap().put(category.categoryId, categoryBase);
        }

    }

    /**
     * 从dish list中获取 dishId 和 comboId
     */
    public final void collectDishIds(@NotNull List<DishItemVO> dishList, @NotNull List<Long> dishIdList, @Nullable List<Long> comboIdList) {
        Intrinsics.checkNotNullParameter(dishList, "dishList");
        Intrinsics.checkNotNullParameter(dishIdList, "dishIdList");

        // Both output lists are cleared first, so they hold only this call's result instead of
        // adding to an earlier one.
        dishIdList.clear();
        if (comboIdList != null) {
            comboIdList.clear();
        }

        Iterator it = dishList.iterator();

        Long skuId;

        while (it.hasNext()) {
            DishItemVO item = (DishItemVO) it.next();
            // Combos are skipped in this pass, and a null skuId is never added. Example: a single
            // dish with sku 11 and a combo with sku 22 give dishIdList [11], and the second pass
            // gives comboIdList [22].
            skuId = item.type == DishType.COMBO.getType() ? null : item.skuId;
            if (skuId != null) {
                dishIdList.add(skuId);
            }
        }

        // When no combo list is given, combo ids are not collected, though combos are still cached
        // below.
        if (comboIdList != null) {
            it = dishList.iterator();

            while (it.hasNext()) {
                DishItemVO item = (DishItemVO) it.next();
                skuId = item.type == DishType.COMBO.getType() ? item.skuId : null;
                if (skuId != null) {
                    comboIdList.add(skuId);
                }
            }
        }
        // Caching here lets the ids just collected be resolved later by getDishAndComboList and
        // getDishAndComboVOList.
        buildExtensionInfos(dishList);

    }

    /**
     * 根据简单数据填充DishExtensionInfoTO 扩展数据类 并放入map中
     */
    @NotNull
    public final DishExtensionInfoTO buildExtensionInfo(@NotNull DishItemVO item) {
        // Builds extension info from the dish and caches it keyed by skuId, in the combo map when
        // its type is COMBO and in the sku map otherwise, replacing any entry with the same key.
        Intrinsics.checkNotNullParameter(item, "item");
        DishExtensionInfoTO extensionInfo = new DishExtensionInfoTO(item.skuId);
        extensionInfo.setSpuId(item.spuId);
        extensionInfo.setName(item.name);
        extensionInfo.setPrice(item.price);
        extensionInfo.setSpecName(item.specName);
        extensionInfo.setMultiSpec(StringUtils2.isNotEmpty(item.specName) ? 1 : 0);
        extensionInfo.setDishType(item.type);
        if (item.type == DishType.COMBO.getType()) {
            getCurrentCampaign().getExtComboMa().put(item.skuId, extensionInfo);
        } else {
            getCurrentCampaign().getExtSkuMa().put(item.skuId, extensionInfo);
        }

        // 新建时的Status
        extensionInfo.setStatus(CouponStatus.EFFECTIVE.getCode());
        // The map holds this same object, so the status and fields set after the put are visible
        // through the cache.
        extensionInfo.setSaleStatus(item.saleStatus);
        extensionInfo.setCanWeight(item.canWeight);
        extensionInfo.setUnitName(item.unitName);
        return extensionInfo;
    }

    public final <T> void removeIfNotEffective(@Nullable DishExtensionInfoTO extensionInfo, @NotNull Iterator<? extends T> iterator) {
        // Removes the element the iterator last returned unless its extension info exists and has
        // EFFECTIVE status; a null info or a null status also removes it. The caller must have
        // called next() first, as Iterator.remove requires.
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        if (extensionInfo == null) {
            iterator.remove();
        } else {
            if (extensionInfo.getStatus() != null) {
                Integer status = extensionInfo.getStatus();
                int effectiveCode = CouponStatus.EFFECTIVE.getCode();
                if (status != null && status == effectiveCode) {
                    return;
                }
            }

            iterator.remove();
        }

    }

    @NotNull
    public final List<GoodsCategoryBaseTO> getCategoryBaseList(@NotNull List<Long> categoryIdList) {
        // Resolves ids through the category map filled by cacheCategories and keeps the input
        // order. Unknown ids are dropped, repeated ids give repeated entries, and empty input
        // gives an empty list.
        Intrinsics.checkNotNullParameter(categoryIdList, "categoryIdList");
        ArrayList<GoodsCategoryBaseTO> goodsCategories = new ArrayList<>();
        if(!categoryIdList.isEmpty()) {
            for ( long id : categoryIdList) {

                GoodsCategoryBaseTO category = getCurrentCampaign().getCategoryMap().get(id);
                if (category != null) {
                    goodsCategories.add(category);
                }
            }
        }


        return goodsCategories;
    }

    /**
     * 从缓存中获取菜品与套餐的扩展信息
     */
    @NotNull
    public final List<DishExtensionInfoTO> getDishAndComboList(@NotNull List<Long> dishIdList, @NotNull List<Long> comboIdList) {
        // Looks up single dishes in the sku map and combos in the combo map, sets each found
        // entry's dish type from the map it came from, then drops missing and UN_ISSUED entries.
        // Singles come before combos in the result. Example: dish ids [11] and combo ids [22],
        // with 22 UN_ISSUED, give only the entry for 11.
        Intrinsics.checkNotNullParameter(dishIdList, "dishIdList");
        Intrinsics.checkNotNullParameter(comboIdList, "comboIdList");
        ArrayList<DishExtensionInfoTO> result = new ArrayList<>();

        if (!dishIdList.isEmpty()) {
            for ( long id : dishIdList) {
                DishExtensionInfoTO extensionInfo = getCurrentCampaign().getExtSkuMa().get(id);
                if ( extensionInfo != null) {
                    // This writes to the cached object itself, so the changed type stays in the
                    // cache too.
                    extensionInfo.setDishType(DishType.SINGLE.getType());
                }

                extensionInfo = isUnissued(extensionInfo) ? null : extensionInfo;
                if (extensionInfo != null ) {
                    result.add(extensionInfo);
                }
            }
        }

        if ( !comboIdList.isEmpty()) {
            for (long id : comboIdList) {
                DishExtensionInfoTO extensionInfo = getCurrentCampaign().getExtComboMa().get(id);
                if ( extensionInfo != null) {
                    extensionInfo.setDishType(DishType.COMBO.getType());
                }

                extensionInfo = isUnissued(extensionInfo) ? null : extensionInfo;
                if (extensionInfo != null ) {
                    result.add(extensionInfo);
                }
            }
        }

        return result;

    }

    /**
     * 从缓存中获取菜品与套餐的DishVM
     */
    @NotNull
    public final List<DishViewModel> getDishAndComboVOList(@NotNull List<Long> dishIdList, @NotNull List<Long> comboIdList) {
        // Same lookup and filtering as getDishAndComboList, but each kept entry is wrapped in a
        // DishViewModel.
        Intrinsics.checkNotNullParameter(dishIdList, "dishIdList");
        Intrinsics.checkNotNullParameter(comboIdList, "comboIdList");
        ArrayList<DishViewModel> result = new ArrayList<DishViewModel>();

        if (!dishIdList.isEmpty()) {
            for ( long id : dishIdList) {
                DishExtensionInfoTO extensionInfo = getCurrentCampaign().getExtSkuMa().get(id);
                if ( extensionInfo != null) {
                    extensionInfo.setDishType(DishType.SINGLE.getType());
                }

                DishViewModel dishViewModel = null;
                if (extensionInfo != null && !isUnissued(extensionInfo)) {
                    dishViewModel = new DishViewModel(extensionInfo);
                }
                if (dishViewModel != null) {
                    result.add(dishViewModel);
                }

            }
        }

        if (!comboIdList.isEmpty()) {
            for ( long id : comboIdList) {
                DishExtensionInfoTO extensionInfo = getCurrentCampaign().getExtComboMa().get(id);
                if ( extensionInfo != null) {
                    extensionInfo.setDishType(DishType.COMBO.getType());
                }

                DishViewModel dishViewModel = null;
                if (extensionInfo != null && !isUnissued(extensionInfo)){
                    dishViewModel = new DishViewModel(extensionInfo);
                }
                if (dishViewModel != null) {
                    result.add(dishViewModel);
                }
            }
        }

        return result;
    }


    @NotNull
    public final StoreCampaignTO getCurrentCampaign() {
        // Fails when no campaign has been set, so callers need setCampaign or a finished
        // refreshCampaign first.
        Object value = this.getCampaignLiveData().getValue();
        Intrinsics.checkNotNull(value);
        StoreCampaignTO campaignTO = (StoreCampaignTO)value;
        // Each read also clears the role limit list in place when the campaign supports VIP or
        // does not allow role selection, so every caller sees that list as null in those cases.
        if (campaignTO.getVipSupport() || !campaignTO.canRoleSelect()) {
            campaignTO.setPoiRoleLimitList(null);
        }

        value = this.getCampaignLiveData().getValue();
        Intrinsics.checkNotNull(value);
        return (StoreCampaignTO)value;
    }

    public final void updatePurchaseLimit(@NotNull PurchaseLimitTO limitTO) {
        // Stores the limit on the current campaign when there is one, and always publishes it to
        // purchaseLimit observers.
        Intrinsics.checkNotNullParameter(limitTO, "limitTO");

        StoreCampaignTO campaignTO = (StoreCampaignTO)getCampaignLiveData().getValue();
        if (campaignTO != null) {
            campaignTO.setPurchaseLimit(limitTO);
        }
        purchaseLimit.setValue(limitTO);

    }

    public final void reloadOperations(long campaignId) {
        // Does nothing until a campaign is loaded.
        if ( getCampaignLiveData().getValue() != null) {
            OperationTO list = operations.getValue();
            if (list != null) {
                List<OperationItem> items = list.getItems();
                if (items != null) {
                    // Items are cleared in place because appendOperations reuses the existing
                    // holder, so it starts again from an empty list.
                    items.clear();
                }
            }


            // Resetting to 0 and then sending page number plus one requests page 1 with the stored
            // page size.
            page.setPageNo(0);

            OperationRecordRequestParam request = new OperationRecordRequestParam(campaignId,
                    page.getPageNo() + 1,
                    page.getPageSize());

            fetchOperations(request);
        }
    }

    public final void saveCampaign(@NotNull final StoreCampaignTO campaign, final boolean toDetail) {
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        // Creates the campaign on the server. On success it shows a saved message and navigates to
        // the detail fragment when toDetail is true, or to the add fragment otherwise.
        repository.createCampaign(campaign, new BaseCallback2<CampaignCreateResponse>(this)  {

            @Override
            public void onSuccess2(@NotNull CampaignCreateResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                if (toDetail) {
                    getNavigation().setValue(BasePromotionDetailFragment.class.getName());
                } else {
                    getNavigation().setValue(PromotionAddFragment.class.getName());
                }
            }

            @Override
            public void showError(int code, String message) {

                // Every failure shows the server message.
                postMessage(message);
                // For code 15104, an analytics module view is logged with the page id of the
                // campaign type, after the message is shown.
                if (code == 15104) {
                    Analytics3.logView("b_eco_zwboaqsm_mv", StoreCampaignBaseFragment.Companion.getPageCidForType(campaign.getType()));
                }
            }
        });
    }

    public final void deleteCampaign(long campaignId) {
        // On success it shows a deleted message and asks the host to finish through postFinish; on
        // failure only the message is shown.
        repository.stopCampaign(campaignId, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void onSuccess2(@NotNull NetBooleanResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                postMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                postFinish();
            }

            @Override
            public void showError(int code, String message) {
                postMessage(message);
            }
        });

    }

    public final long getCampaignId() {
        StoreCampaignTO campaignTO = getCampaignLiveData().getValue();
        // Returns 0 when no campaign is loaded, rather than failing as getCurrentCampaign does.
        return campaignTO != null ? campaignTO.getCampaignId() : 0L;
    }


    @NotNull
    public final MutableLiveData<PromotionChannelListTO> getChannelList2() {
        return channelList;
    }
    @NotNull
    public final MutableLiveData<Pair<String, String>> getTips() {
        return tips;
    }

    @NotNull
    public final MutableLiveData<PurchaseLimitTO> getPurchaseLimit() {
        return purchaseLimit;
    }

    @NotNull
    public final String getName() {
        return name;
    }


    @NotNull
    public final MutableLiveData<OperationTO> getOperations() {
        return operations;
    }

    @NotNull
    public final Page getPage() {
        return page;
    }

    @NotNull
    protected final PromotionApi getRepository() {
        return repository;
    }

    @NotNull
    public final MutableLiveData<Integer> getErrorCode() {
        return errorCode;
    }

    @NotNull
    public final MutableLiveData<List<Role>> getRoles() {
        return roles;
    }

    @NotNull
    public final MutableLiveData<String> getNavigation() {
        return navigation;
    }


    @NotNull
    public final LiveData<StoreCampaignTO> getCampaignLiveData() {
        return campaign;
    }

    public final boolean isEnumEnabled(@NotNull HeadQuarterPermissionEnum permissionCode) {
        Intrinsics.checkNotNullParameter(permissionCode, "enum");
        // Queries the feature switch by the permission's code, defaulting to false.
        return FeatureSwitch.getInstance().isEnabled(permissionCode.code, false);
    }

    public final boolean isIdEnabled(int id) {
        return FeatureSwitch.getInstance().isEnabled(id, false);
    }
    public final boolean isHqFeatureEnabled(@NotNull HeadQuarterPermissionEnum permissionCode) {

        Intrinsics.checkNotNullParameter(permissionCode, "enum");
        // Requires both a headquarters event and an enabled switch. With no campaign loaded it
        // returns false without querying the switch.
        StoreCampaignTO campaignTO = (StoreCampaignTO)getCampaignLiveData().getValue();
        return (campaignTO != null ? campaignTO.isHQEvent() : false)
                && isEnumEnabled(permissionCode);

    }

    public final boolean isSingleShopFeatureEnabled(int id) {
        // Same rule for single-shop events, checked by raw switch id.
        StoreCampaignTO campaignTO = (StoreCampaignTO)getCampaignLiveData().getValue();
        return (campaignTO != null  ? campaignTO.isSingleShopEvent() : false) && isIdEnabled(id);
    }

    public final boolean isUnissued(@Nullable DishExtensionInfoTO extensionInfo) {
        // True only for a non-null info whose status equals UN_ISSUED; a null info or a null
        // status gives false, so callers still filter nulls themselves.
        boolean unissued;
        check: {
            if (extensionInfo != null ) {
                Integer status = extensionInfo.getStatus();
                int issuedCode = CouponStatus.UN_ISSUED.getCode();
                if (status != null && status == issuedCode) {
                    unissued = true;
                    break check;
                }
            }

            unissued = false;
        }

        return unissued;
    }


    public final void refreshCampaign(final long campaignId) {
        // Fetches the campaign detail. On failure the stored campaign is left unchanged and only a
        // status code is posted, with 15102 given its own status.
        repository.getCampaignDetail(campaignId, new BaseCallback2<StoreCampaignTO>(this) {
            @Override
            public void showError(int code, String message) {
                if (code == 15102) {
                    postStatusCode(4);
                } else {
                    postStatusCode(2);
                }
            }

            @Override
            public void onSuccess2(@NotNull StoreCampaignTO data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // The status is posted before the campaign is stored; the operation records are
                // reloaded for the same id afterwards.
                postStatusCode(1);
                campaign.setValue(data);
                // Must follow the setValue above, because reloadOperations does nothing while the
                // campaign is unset.
                reloadOperations(campaignId);
            }
        });
    }

    public final void fetchOperations(@NotNull OperationRecordRequestParam request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Record fetch failures are only logged, so the list keeps what it already holds.
        repository.queryOperationRecords(request, new BaseCallback2<OperationTO>(null) {
            @Override
            public void showError(int code, String message) {
                ELog.debug(tag, "code = " + code + " msg = " + message);
            }

            @Override
            public void onSuccess2(OperationTO operationTO) {
                // A null page is ignored, so appendOperations never receives null.
                if (operationTO == null) {
                    return;
                }
                appendOperations(operationTO);
            }
        });
    }

    // 获取渠道列表
    public void loadChannelList() {
        // Observers always get a value: a failure or a missing channel list yields an empty
        // channel list instead.
        repository.queryChannels(new BaseCallback2<PromotionChannelListTO>(this) {
            @Override
            public void showError(int code, String message) {
                PromotionChannelListTO channelListTO = new PromotionChannelListTO(new ArrayList<>());
                getChannelList2().setValue(channelListTO);
            }

            @Override
            public void onSuccess2(PromotionChannelListTO channelListTO) {
                if ((channelListTO != null ? channelListTO.getCampaignChannelList() : null) == null) {
                    channelListTO = new PromotionChannelListTO(new ArrayList<>());
                    getChannelList2().setValue(channelListTO);
                } else {
                    getChannelList2().setValue(channelListTO);
                }
            }
        });
    }

    public final void loadRoles(@NotNull RoleRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        repository.queryRoles(request, new BaseCallback2<RoleResp>(this) {
            @Override
            public void showError(int code, String message) {
                // A failure publishes an empty role list, while a success with no roles leaves the
                // previous value untouched.
                getRoles().setValue(new ArrayList<Role>());
            }

            @Override
            public void onSuccess2(RoleResp resp) {
                if (resp != null) {
                    List<Role> roleList = resp.getRoles();
                    if (roleList != null) {
                        getRoles().setValue(roleList);
                    }
                }

            }
        });
    }

    // 重新开始活动
    public final void restartCampaign(final long campaignId,  @NotNull String endDate) {
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        // Asks the server to restart the campaign with a new end date. Failures show the message
        // and publish the code to errorCode.
        repository.restartCampaign(campaignId, endDate, new BaseCallback2<PromotionRestartResponseTO>(this) {
            @Override
            public void showError(int code, String message) {
                postMessage(message);
                getErrorCode().setValue(code);
            }

            @Override
            public void onSuccess2(PromotionRestartResponseTO restartResponse) {
                // A null response or a false result goes to showError with code 0, so observers
                // see it the same way as a server error; a true result reloads the campaign.
                boolean result = restartResponse == null || !restartResponse.getResult() ? false : true;
                if (!result) {
                    showError(0, "网络请求错误");
                } else {
                    refreshCampaign(campaignId);
                }
            }
        });
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPage(@NotNull Page page) {
        Intrinsics.checkNotNullParameter(page, "<set-?>");
        this.page = page;
    }
    public final void setCampaign(@NotNull StoreCampaignTO campaignTO) {
        Intrinsics.checkNotNullParameter(campaignTO, "campaignTO");
        // Replaces the current campaign and notifies observers; later getCurrentCampaign calls act
        // on this object.
        campaign.setValue(campaignTO);
    }

    public final void stopCampaign(final long campaignId) {
        // Calls the repository's enableCampaign. On success it marks the local campaign
        // MANUAL_STOP at once, creating an empty campaign when none is loaded, then reloads it
        // from the server.
        repository.enableCampaign(campaignId, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void showError(int code, String message) {
                if (code == 15102) {
                    // Code 15102 shows a tip pair instead of the server message; other codes show
                    // the server message.
                    getTips().setValue(new Pair<String, String>("当前活动已被删除", "返回活动管理页"));
                } else {
                    postMessage(message);
                }
            }

            @Override
            public void onSuccess2(@NotNull NetBooleanResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                StoreCampaignTO campaignTO = getCampaignLiveData().getValue();
                if (campaignTO == null) {
                    campaignTO = new StoreCampaignTO();
                }
                campaignTO.setStatus(ActivityStatus.MANUAL_STOP.getCode());
                campaign.setValue(campaignTO);
                // Once the reload arrives, the server's copy replaces the locally set status.
                refreshCampaign(campaignId);
            }
        });
    }

    public final void notifyCampaignChanged() {
        // Re-sets the same object so observers run after code has changed the campaign in place,
        // for example through getCurrentCampaign or updatePurchaseLimit.
        campaign.setValue(getCampaignLiveData().getValue());
    }

    public final void editCampaign(final long campaignId, @NotNull StoreCampaignTO campaign) {
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        // Saves changes to an existing campaign. On success it shows the saved message and
        // navigates to the detail fragment, and code 15102 is handled as in stopCampaign.
        repository.updateCampaign(campaignId, campaign,new BaseCallback2<NetBooleanResponse>(this){
            @Override
            public void showError(int code, String message) {
                if (code == 15102) {
                    getTips().setValue(new Pair<String, String>("当前活动已被删除", "返回活动管理页"));
                } else {
                    postMessage(message);
                }
            }

            @Override
            public void onSuccess2(@NotNull NetBooleanResponse data) {
                Intrinsics.checkNotNullParameter(data, "data");
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                getNavigation().setValue(BasePromotionDetailFragment.class.getName());
            }
        });

    }

    /**
     * Has no members; its one instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
