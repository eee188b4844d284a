/*
 * Loads the store's switch states from the settings service, merges them into a switch list parsed
 * from a JSON asset, and filters that list by page type and merchant role; the other public
 * methods each send one request. fetchStoreParamsSwitches runs the status call through the default
 * network transformer, maps the response in buildStoreParamsResult, and hands the result to the
 * caller on the main thread. buildStoreParamsResult first indexes the statuses by business code
 * and then derives single-table mode, which isItemVisible and isServiceFeeEnabled both read, so
 * the index must be complete before either runs. Every update, check and save method composes the
 * same transformer and observes on the main thread before subscribing the caller's observer.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ng.common.network.ServiceFactory;
import unnamed.ApiResult4;
import unnamed.AssetTextReader;
import unnamed.InputType;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.NetworkTransformers;
import unnamed.Pair5;
import unnamed.ResponseObserver;
import unnamed.RmsApi6;
import unnamed.Schedulers3;
import unnamed.SettingApiService;
import kotlin.Unit;

public final class StoreSwitchRepository {
    /**
     * Service proxy obtained once per repository instance; every request method goes through it
     * except fetchMenuCategories, which fetches its own proxy.
     */
    @NotNull
    private final SettingApiService switchService = (SettingApiService) ServiceFactory.getService(SettingApiService.class);

    /**
     * The result pair holds the visible switch list and the service-fee flag. Reading the asset
     * and parsing the JSON happen in the map step, before observeOn, so only delivery to callback
     * is moved to the main thread.
     */
    public final void fetchStoreParamsSwitches(@NotNull StoreSwitchPageEnum pageType, @NotNull String fileName, @NotNull ResponseObserver<Pair5<List<StoreParamsSwitchVO>, Boolean>> callback) {
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<Pair5<List<StoreParamsSwitchVO>, Boolean>> map = this.switchService.getBusinessStatus().compose(NetworkTransformers.scheduledDefaultTransformer()).map(to -> buildStoreParamsResult(this, fileName, pageType, to));
        map.observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Attaches the server status to the asset entry in place and returns that same object. Only an
     * entry with business code 25 also receives the flag taken from the status of code 26.
     */
    private final StoreParamsSwitchVO applySwitchTo(StoreParamsSwitchVO vo, boolean adjustOrderNoSwitch, StoreSwitchTO to) {
        vo.setTo(to);
        if (vo.getBusinessCode() == 25) {
            vo.setAdjustOrderNoSwitch(adjustOrderNoSwitch);
        }
        return vo;
    }

    /**
     * Static so it can serve as the map lambda; the repository is passed in only for its helper
     * methods.
     */
    private static final Pair5<List<StoreParamsSwitchVO>, Boolean> buildStoreParamsResult(StoreSwitchRepository repository, String fileName, StoreSwitchPageEnum pageType, StoreParamsSwitchTO to) {
        Intrinsics.checkNotNullParameter(to, "to");
        List<StoreSwitchTO> businessStatusTOs = to.getBusinessStatusTOs();
        // Keyed by business code, with a null code stored under 0. A later status with the same
        // code replaces the earlier one but keeps the first one's insertion position.
        Map linkedHashMap = new LinkedHashMap();
        // collects one Unit per switch; the result is never read
        Collection mappedUnits = new ArrayList(ListUtils.collectionSizeOrDefault(businessStatusTOs, 10));
        // Stays false unless a status with code 26 exists and its status is exactly true. If
        // several code-26 entries appear, the last one decides.
        boolean adjustOrderNoSwitch = false;
        for (StoreSwitchTO storeSwitchTO : businessStatusTOs) {
            Integer businessCode = storeSwitchTO.getBusinessCode();
            linkedHashMap.put(Integer.valueOf(businessCode != null ? businessCode.intValue() : 0), storeSwitchTO);
            Integer businessCode2 = storeSwitchTO.getBusinessCode();
            if (businessCode2 != null && businessCode2.intValue() == 26) {
                adjustOrderNoSwitch = Intrinsics.areEqual((Object)storeSwitchTO.getStatus(), (Object)true);
            }
            mappedUnits.add(Unit.INSTANCE);
        }
        // Computed only after the loop has filled the whole map, because it looks up the
        // business-modes entry.
        boolean singleTableMode = repository.isSingleTableMode(linkedHashMap);
        Type type = new SwitchListTypeToken().getType();
        // The entries come from the asset file, so the asset fixes the order and which codes can
        // appear, and a server code with no asset entry is dropped. A null parse result becomes an
        // empty list, which yields an empty switch list.
        List list = (List)JsonUtils2.fromJson(AssetTextReader.readAssetText(fileName), type);
        if (list == null) {
            list = new ArrayList();
        }
        Iterable switchVOs = (Iterable)list;
        Collection visibleVOs = new ArrayList();
        for (Object element : switchVOs) {
            StoreParamsSwitchVO it = (StoreParamsSwitchVO)element;
            StoreSwitchTO storeSwitchTO2 = (StoreSwitchTO)linkedHashMap.get(it.getBusinessCode());
            StoreParamsSwitchVO switchVO = null;
            // An asset entry whose code has no server status is always dropped, whatever
            // isItemVisible would say. An entry that has a status and passes isItemVisible is kept
            // with its server state.
            if (storeSwitchTO2 != null && repository.isItemVisible(pageType, it.getBusinessCode(), singleTableMode)) {
                switchVO = repository.applySwitchTo(it, adjustOrderNoSwitch, storeSwitchTO2);
            } else if (storeSwitchTO2 != null && storeSwitchTO2.getBusinessCode() != null && storeSwitchTO2.getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode() && pageType == StoreSwitchPageEnum.MANAGE) {
                StoreSwitchTO storeSwitchTO3 = (StoreSwitchTO)linkedHashMap.get(ConfigKey.VALIDITY_SETTING.getCode());
                if (storeSwitchTO3 != null) {
                    boolean showItem;
                    Boolean status = storeSwitchTO3.getStatus();
                    if (status == null) {
                        showItem = false;
                    } else {
                        showItem = status.booleanValue();
                    }
                    switchVO = repository.applySwitchTo(it, adjustOrderNoSwitch, storeSwitchTO2);
                    switchVO.setShowItem(showItem);
                }
            }
            if (switchVO != null) {
                visibleVOs.add(switchVO);
            }
        }
        // Copies the kept entries into the result list, preserving asset order.
        List<StoreParamsSwitchVO> result = ListUtils.toList((List)visibleVOs);
        // Reads the same status map, so the flag follows the server status even when the
        // service-fee switch has no entry in the asset list.
        boolean serviceFeeEnabled = repository.isServiceFeeEnabled(linkedHashMap, singleTableMode);
        return new Pair5<>(result, Boolean.valueOf(serviceFeeEnabled));
    }

    public final void updateStoreParams(@NotNull StoreParamsUpdateRqBody to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.changeOdSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Takes the same body type as updateStoreParams1 but sends it to editPoiBusinessSwitch, so the
     * caller chooses the endpoint by the method it calls, not by the body.
     */
    public final void updateStoreParamsOne(@NotNull StoreParamsUpdateRqBody1 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.editPoiBusinessSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Shares its body type with updateStoreParams2Alt; only the endpoint differs.
     */
    public final void updateStoreParams2(@NotNull StoreParamsUpdateRqBody2 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateDepositBizStatus(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void updateStoreParams4(@NotNull StoreParamsUpdateRqBody4 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateShopStatus(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void updateStoreParams5(@NotNull StoreParamsUpdateRqBody5 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateReservationSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void updateStoreParams6(@NotNull StoreParamsUpdateRqBody6 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateStashConfig(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void updateStoreParams7(@NotNull StoreParamsUpdateRqBody7 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateModifyOrderSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Takes the same body type as updateStoreParamsOne but sends it to editChainBusinessSwitch.
     */
    public final void updateStoreParams1(@NotNull StoreParamsUpdateRqBody1 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.editChainBusinessSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Takes the same body type as updateStoreParams and updateStoreParamsBase; each of the three
     * targets a different endpoint.
     */
    public final void updateStoreParamsAlt(@NotNull StoreParamsUpdateRqBody to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.changeTakeawaySwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void updateStoreParams2Alt(@NotNull StoreParamsUpdateRqBody2 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateTaxRateSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void updateStoreParams3(@NotNull StoreParamsUpdateRqBody3 to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.updateHangBillSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Always passes the fixed argument 1796; the list arrives on the main thread without further
     * mapping.
     */
    public final void fetchStoreBoxDetails(@NotNull ResponseObserver<List<StoreBoxDetailTO>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<List<StoreBoxDetailTO>>> observable = switchService.getCheckFailedInfoList(1796);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Nothing in this class links this call to saveSwitchCommon or carries state between them, so
     * any ordering is up to the caller.
     */
    public final void checkSwitchCommon(@NotNull CheckCommonRqBody to, @NotNull ResponseObserver<SwitchUpdateCommonResp> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<SwitchUpdateCommonResp>> observable = switchService.preCheckConfigInfo(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * The response is typed as Object, so the callback receives the payload with no specific type.
     */
    public final void saveSwitchCommon(@NotNull SaveSwitchCommonRqBody to, @NotNull ResponseObserver<Object> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<Object>> observable = switchService.saveConfigInfoList(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * True only when the USE_SERVICE_FEE status is exactly true and the store is not in
     * single-table mode; a missing entry or a null status counts as false. Example: status true
     * with singleTableMode true gives false.
     */
    private final boolean isServiceFeeEnabled(Map<Integer, StoreSwitchTO> it, boolean singleTableMode) {
        StoreSwitchTO storeSwitchTO = (StoreSwitchTO)it.get(ConfigKey.USE_SERVICE_FEE.getCode());
        boolean isEnabled = false;
        if (storeSwitchTO != null) {
            Boolean status = storeSwitchTO.getStatus();
            isEnabled = status != null ? status.booleanValue() : false;
        }
        return isEnabled && !singleTableMode;
    }

    /**
     * On the BUSINESS page, codes 10 and 15 and common business items always show. Otherwise
     * headquarters items show for an HQ merchant, then single-POI items show for a single-POI
     * merchant, and anything else is hidden. A null current merchant counts as neither HQ nor
     * single POI.
     */
    private final boolean isItemVisible(StoreSwitchPageEnum type, int businessCode, boolean singleTableMode) {
        boolean hqItem;
        StoreSwitchPageEnum businessType = StoreSwitchPageEnum.BUSINESS;
        boolean singlePoi = false;
        if (type == businessType) {
            if (businessCode == 10 || businessCode == 15 || ConfigKey.Companion.isCommonBusinessItem(businessCode)) {
                return true;
            }

            MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            boolean isHq = false;
            if (merchantTO != null) {
                isHq = merchantTO.isHQ();
            }
            if (isHq) {
                hqItem = ConfigKey.Companion.isHqBusinessItem(businessCode);
            } else {
                hqItem = false;
            }
            if (hqItem) {
                return true;
            }

            MerchantTO merchantTO2 = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            if (merchantTO2 != null) {
                singlePoi = merchantTO2.isSinglePoi();
            }
            if (singlePoi) {
                return ConfigKey.Companion.isSinglePoiBusinessItem(businessCode, singleTableMode);
            }
            return false;
        }

        // Every page type other than BUSINESS arrives here. Code 10 and single-POI manage items
        // show only for a single-POI merchant, and this check runs before the general manage
        // rules, so for these codes those rules never apply.
        if (businessCode == 10 || ConfigKey.Companion.isSinglePoiManageItem(businessCode, singleTableMode)) {
            MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            boolean isSinglePoi = false;
            if (merchantTO != null) {
                isSinglePoi = merchantTO.isSinglePoi();
            }
            if (isSinglePoi) {
                return true;
            }
            return false;
        }
        // Hidden only when the item is unavailable in the current mode and is also a conditional
        // manage item; every other code shows by default.
        if (!ConfigKey.Companion.isManageItemAvailable(businessCode, singleTableMode)) {
            if (ConfigKey.Companion.isConditionalManageItem(businessCode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Single-table mode requires the business-modes entry to have input type SINGLE and a value
     * equal to the TABLE or TABLE_DIRECT code. Example: type SINGLE with the TABLE_DIRECT value
     * gives true; a matching value with another type gives false; a missing entry gives false.
     */
    private final boolean isSingleTableMode(Map<Integer, StoreSwitchTO> it) {
        StoreSwitchTO storeSwitchTO = (StoreSwitchTO)it.get(ConfigKey.BUSINESS_MODES_SETTING.getCode());
        if (storeSwitchTO != null) {
            InputType inputType = InputType.SINGLE;
            int inputValue = storeSwitchTO.getType();
            boolean isType = inputType.getValue() == inputValue ? true : false;
            String inputValue2 = storeSwitchTO.getValue();
            boolean isTable = Intrinsics.areEqual(inputValue2, ServiceMode.TABLE.getCode());
            boolean isTableDirect = Intrinsics.areEqual(inputValue2, ServiceMode.TABLE_DIRECT.getCode());
            return isType && (isTableDirect || isTable);
        }
        return false;
    }

    public final void updateStoreParamsBase(@NotNull StoreParamsUpdateRqBody to, @NotNull ResponseObserver<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<NetBooleanResponse>> observable = switchService.changePreodSwitch(to);
        observable.compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Fetches its own RmsApi6 proxy on every call instead of using switchService, and passes the
     * arguments 6 and false as given.
     */
    public final void fetchMenuCategories(@NotNull ResponseObserver<List<MenuCategoryTO>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Observable<ApiResult4<AppMenuCategoryDataTO>> observable = ((RmsApi6)ServiceFactory.getService(RmsApi6.class)).getAppMenu(6, false);
        Observable<List<MenuCategoryTO>> map = observable.compose(NetworkTransformers.scheduledDefaultTransformer()).map(StoreSwitchRepository::extractMenuCategories);
        map.observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Returns a new empty list when either the admin menu data or its category list is null, so
     * this step never passes null to the callback.
     */
    private static final List<MenuCategoryTO> extractMenuCategories(AppMenuCategoryDataTO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppMenuCategoryDataTO.AppMenuCategoryTO adminAppMenuDataTO = it.adminAppMenuDataTO;
        if (adminAppMenuDataTO != null) {
            List<MenuCategoryTO> adminAppMenuCategoryTOs = adminAppMenuDataTO.adminAppMenuCategoryTOs;
            if (adminAppMenuCategoryTOs != null) {
                return adminAppMenuCategoryTOs;
            }
        }
        return new ArrayList<>();
    }
}
