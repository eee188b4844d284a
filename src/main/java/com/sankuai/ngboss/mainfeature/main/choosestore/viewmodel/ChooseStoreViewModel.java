/*
 * Runs the store-choosing step after login. It asks StoreRepository for provinces, merchants and
 * stores. It turns the returned MerchantPoi lists into flat display lists of headquarters rows,
 * store rows and DivideVO separators, and publishes results and errors through LiveValue fields.
 * loadMerchants picks the small or big list builder by merchantCount, and when there is exactly
 * one merchant it goes straight to validateLogin; a non-success result there leads to
 * loadResaleMessage. Failures go through handleLoginError, which shares retryCount with
 * MerchantDetailCallback. The detail loaders put the current merchant into RuntimeEnv, which the
 * list builders read to flag the current row.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.viewmodel;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.merchant.OrgType;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.CityItemBinderVO;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.GeoInfoRequest;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginErrorCode;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ResultCode;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SessionAction;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginValidateReq;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginValidateResp;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantPoi;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantsResp;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ProvinceItemBinderVO;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ResaleMessageResp;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.mainfeature.main.model.to.MerchantSettingReq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqPoiVO;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.MerchantLoadMonitor;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.LoginMonitor;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.BigHqBinderVO;
import unnamed.LiveValue;
import unnamed.MerchantCache;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqItemBinderVO;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.StoreRepository;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemBinderVO;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemList;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.DivideVO;

/**
 * 登录后的门店选择 ViewModel
 * 管理门店列表数据加载、登录验证、门店重选等登录后流程的业务逻辑
 */
public final class ChooseStoreViewModel extends StateViewModel {

    /**
     * Limit for counted failures. Once retryCount reaches 3, both handleLoginError and
     * MerchantDetailCallback.onFailure set errorMessage to a re-login prompt instead of posting a
     * retry message.
     */
    private static final int maxRetryCount = 3;
    private static final int smallListLimit = 200;

    /**
     * Incremented only in handleLoginError's fallback branch and in
     * MerchantDetailCallback.onFailure. Apart from the public setter, nothing here resets it, so
     * failures from different requests add up toward maxRetryCount.
     */
    private int retryCount;

    @NotNull
    private final StoreRepository repository = new StoreRepository();

    /**
     * Copied from the response in loadMerchants, with a null count stored as 0. loadPoiMerchants
     * puts this value into PoiItemList unchanged, so it reflects the last loadMerchants response,
     * not the poi query.
     */
    private int merchantCount;

    /**
     * The list last chosen for display: small or big merchants from loadMerchants, or poi or small
     * merchants from loadStoresByKeyword. filterStores rebuilds from it without a request when the
     * keyword is unchanged. It is null until a load succeeds, and the builders then return an
     * empty list.
     */
    @Nullable
    private List<MerchantPoi> merchantPois;

    private boolean storeSwitched;

    /**
     * Mixed rows of HqItemBinderVO, BigHqBinderVO, HqPoiVO, PoiItemBinderVO and DivideVO.
     * handleLoginError sets it to null when asked to show the store error page.
     */
    @NotNull
    private final LiveValue<List<Object>> displayList = new LiveValue<>();

    /**
     * Filled only by loadPoiMerchants, separately from displayList. It pairs the built rows with
     * merchantCount.
     */
    @NotNull
    private final LiveValue<PoiItemList> storeListState = new LiveValue<>();

    @NotNull
    private final LiveValue<Boolean> loading = new LiveValue<>();

    /**
     * Set by loadGeoInfo. In each province, the city list starts with an added entry whose id is
     * -1, and the first province comes preselected.
     */
    @NotNull
    private final LiveValue<List<ProvinceItemBinderVO>> provinceList = new LiveValue<>();

    @NotNull
    private final LiveValue<List<CityItemBinderVO>> cityList = new LiveValue<>();

    @NotNull
    private final LiveValue<List<Integer>> selectedIds = new LiveValue<>();

    /**
     * Written by MerchantDetailCallback: the loaded MerchantTO on success, and null on a counted
     * failure. Exposed through getCurrentMerchant2.
     */
    @NotNull
    private final LiveValue<MerchantTO> currentMerchant = new LiveValue<>();

    /**
     * Receives login errors that cannot be retried, and the re-login prompt once retries run out.
     */
    @NotNull
    private final LiveValue<String> errorMessage = new LiveValue<>();

    /**
     * Set by handleLoginError for the NO_MERCHANT code. loadMerchants raises that code itself when
     * both merchant lists come back empty.
     */
    @NotNull
    private final LiveValue<String> noMerchantMessage = new LiveValue<>();

    /**
     * Set by handleLoginError only for MERCHANT_FREEZE_ALL, carrying the server's message as it
     * is.
     */
    @NotNull
    private final LiveValue<String> freezeMessage = new LiveValue<>();

    /**
     * loadGeoInfo sets it true when the province list is empty or the request fails, and false
     * when there is at least one province.
     */
    @NotNull
    private final LiveValue<Boolean> emptyState = new LiveValue<>();

    /**
     * Set to (true, vo) only when validateLogin gets ResultCode.SUCCESS. Any other result goes to
     * resaleMessage instead.
     */
    @NotNull
    private final LiveValue<kotlin.Pair<Boolean, SelectMerchantVO>> loginResult = new LiveValue<>();

    /**
     * Pairs the restriction text with the same SelectMerchantVO that failed validation, so the
     * dialog knows which store it refers to.
     */
    @NotNull
    private final LiveValue<kotlin.Pair<String, SelectMerchantVO>> resaleMessage = new LiveValue<>();

    @NotNull
    private final String tag = "ChooseStoreViewModel";

    /**
     * 门店详情回调
     * 处理门店详情拉取结果：设置当前门店、保存机构类型与机构 ID
     */
    public final class MerchantDetailCallback extends NgBossCallback<MerchantTO> {
        @NotNull
        private final BaseViewModel viewModel;
        /**
         * The org type chosen by the caller, HEADQUARTERS or POI. It is written onto the loaded
         * merchant and into preferences.
         */
        private final int orgType;

        public MerchantDetailCallback(int orgType, @NotNull BaseViewModel viewModel) {
            super(viewModel);
            this.orgType = orgType;
            this.viewModel = viewModel;
        }

        @Override
        public void onSuccess(@Nullable MerchantTO merchantTo) {
            // A null body is reported to the user and the load monitor. Unlike onFailure, it
            // neither increments retryCount nor clears currentMerchant.
            if (merchantTo == null) {
                ChooseStoreViewModel.this.postMessage("网络异常，请重试");
                MerchantLoadMonitor.Companion.getInstance().onLoadFailed("load 门店信息为空");
                return;
            }

            // Starts the new-merchant check for this tenant and poi. It runs asynchronously, and
            // its failure goes through handleLoginError with the store error page enabled.
            saveMerchantSetting(merchantTo.getTenantId(), merchantTo.getPoiId());
            // Replaces whatever org type the response carried with the caller's choice. Later
            // checks, such as getCurrentPoiId, compare against this value.
            merchantTo.setOrgType(orgType);

            RuntimeEnv runtimeEnv = RuntimeEnv.getInstance();
            // From here on, addPoiItem, markCurrentMerchant and getCurrentPoiId read this merchant
            // as the current one.
            runtimeEnv.setCurrentMerchant(merchantTo);

            MerchantCache.INSTANCE.refresh();
            // Stores the org type and the org id, with a null org id stored as 0.
            PreferenceStore.getInstance().putInt("sp_org_type", orgType);
            PreferenceStore sp = PreferenceStore.getInstance();
            Integer orgId = merchantTo.getOrgId();
            sp.putInt("sp_org_id", orgId != null ? orgId : 0);
            // Published only after RuntimeEnv and preferences already hold the merchant, so
            // anything reacting to this value sees the updated environment.
            getCurrentMerchant2().setValue(merchantTo);

            LoginMonitor.instance.finishMonitor();

            MerchantLoadMonitor.Companion.getInstance().onLoadSuccess(merchantTo);
        }

        @Override
        public void onFailure(int errorCode, @Nullable String msg) {
            LoginMonitor.instance.reportEvent(errorCode, msg, "拉取门店详情失败");

            // At the limit, the failure is not counted again and no load-failure is sent to
            // MerchantLoadMonitor. For example, with retryCount 3 only errorMessage changes.
            if (ChooseStoreViewModel.this.getRetryCount() >= maxRetryCount) {
                ChooseStoreViewModel.this.getErrorMessage().setValue("网络异常,请重新登录");
                return;
            }

            // Counts the failure and clears currentMerchant. For example, going from 2 to 3 means
            // the next failure takes the limit branch above.
            ChooseStoreViewModel.this.setRetryCount(ChooseStoreViewModel.this.getRetryCount() + 1);
            ChooseStoreViewModel.this.postMessage("网络异常,请重试");
            ChooseStoreViewModel.this.getCurrentMerchant2().setValue(null);
            MerchantLoadMonitor.Companion.getInstance().onLoadFailed("load 门店信息失败: " + msg);
        }
    }


    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final int getMerchantCount() {
        return this.merchantCount;
    }

    public final void setMerchantCount(int i) {
        this.merchantCount = i;
    }

    @Nullable
    public final List<MerchantPoi> getMerchantPois() {
        return this.merchantPois;
    }

    public final void setMerchantPois(@Nullable List<MerchantPoi> merchantPois) {
        this.merchantPois = merchantPois;
    }

    public final boolean isStoreSwitched() {
        return this.storeSwitched;
    }

    public final void setStoreSwitched(boolean storeSwitched) {
        this.storeSwitched = storeSwitched;
    }

    @NotNull
    public final LiveValue<List<Object>> getDisplayList() {
        return this.displayList;
    }

    @NotNull
    public final LiveValue<PoiItemList> getStoreListState() {
        return this.storeListState;
    }

    @NotNull
    public final LiveValue<Boolean> getLoading() {
        return this.loading;
    }

    @NotNull
    public final LiveValue<List<ProvinceItemBinderVO>> getProvinceList() {
        return this.provinceList;
    }

    @NotNull
    public final LiveValue<List<Integer>> getSelectedIds() {
        return this.selectedIds;
    }

    @NotNull
    public final LiveValue<MerchantTO> getCurrentMerchant2() {
        return this.currentMerchant;
    }

    @NotNull
    public final LiveValue<String> getErrorMessage() {
        return this.errorMessage;
    }

    @NotNull
    public final LiveValue<String> getNoMerchantMessage() {
        return this.noMerchantMessage;
    }

    @NotNull
    public final LiveValue<String> getFreezeMessage() {
        return this.freezeMessage;
    }

    @NotNull
    public final LiveValue<Boolean> getEmptyState() {
        return this.emptyState;
    }

    @NotNull
    public final LiveValue<kotlin.Pair<Boolean, SelectMerchantVO>> getLoginResult() {
        return this.loginResult;
    }

    @NotNull
    public final LiveValue<kotlin.Pair<String, SelectMerchantVO>> getResaleMessage() {
        return this.resaleMessage;
    }

    /**
     * 拉取省份列表
     */
    public final void loadGeoInfo(@Nullable List<Long> bkMobileIds) {
        // Wraps the given ids, which may be null, into the province request.
        GeoInfoRequest request = new GeoInfoRequest(bkMobileIds);
        repository.queryProvincesByGeo(request, new NgBossCallback<List<ProvinceItemBinderVO>>(this) {
            @Override
            public void onSuccess(@Nullable List<ProvinceItemBinderVO> result) {
                // A null body changes nothing: no status code, no emptyState and no province list.
                if (result == null) {
                    return;
                }
                ChooseStoreViewModel.this.postStatusCode(1);
                // An empty list sets emptyState and leaves provinceList at its previous value.
                if (CollectionUtils2.isEmpty(result)) {
                    ChooseStoreViewModel.this.getEmptyState().setValue(true);
                    return;
                }
                ChooseStoreViewModel.this.getEmptyState().setValue(false);
                List<ProvinceItemBinderVO> provinceItemBinderVOs = new ArrayList<>();
                for (ProvinceItemBinderVO provinceItem : result) {
                    // Copies the cities into a new list so the inserted entry does not alter the
                    // list held by the response item.
                    List<CityItemBinderVO> cityItems = new ArrayList<>();
                    cityItems.addAll(provinceItem.getCityList());
                    // Puts the extra entry at index 0 with id -1, so each province's city list
                    // starts with it.
                    cityItems.add(0, new CityItemBinderVO(-1, "全部城市", 0, false));
                    provinceItemBinderVOs.add(new ProvinceItemBinderVO(
                            provinceItem.getProvinceId(),
                            provinceItem.getProvinceName(),
                            provinceItem.getPoiCount(),
                            false,
                            cityItems
                    ));
                }
                // The list is non-empty here because the empty case returned above. Marking index
                // 0 makes the first province the default selection.
                provinceItemBinderVOs.get(0).setSelected(true);
                getProvinceList().setValue(provinceItemBinderVOs);
            }

            @Override
            public void onFailure(int errorCode, @Nullable String msg) {
                ChooseStoreViewModel.this.getEmptyState().setValue(true);
                // The failure message is posted directly. retryCount is not touched here.
                ChooseStoreViewModel.this.postMessage(msg);
            }
        });
    }

    /**
     * 拉取商家列表
     */
    public final void loadMerchants() {
        // Non-null only when the current merchant is a store and a headquarters merchant number is
        // set; see getCurrentPoiId.
        Integer poiId = getCurrentPoiId();
        // Queries with type 1, an empty keyword, and the current poi value as the fourth argument.
        repository.queryMerchantsByGeo(1, "", null, poiId, null, new NgBossCallback<MerchantsResp>(this) {
            @Override
            public void onSuccess(@Nullable MerchantsResp merchantsResp) {
                // Because && binds tighter than ||, this catches a null body or an explicit count
                // of 0, while a null count passes through. Both cases are sent to onFailure, so
                // they go through handleLoginError and LoginMonitor like a request failure.
                if (merchantsResp == null || merchantsResp.getMerchantCount() != null
                        && merchantsResp.getMerchantCount() == 0) {
                    ELog.error(tag, "门店列表数据为空");
                    onFailure(-1, "网络异常,请重试");
                    return;
                }

                // With no small and no big merchants, NO_MERCHANT is raised. Below the retry
                // limit, handleLoginError turns it into noMerchantMessage.
                if (CollectionUtils2.isEmpty(merchantsResp.getSmallMerchants())
                        && CollectionUtils2.isEmpty(merchantsResp.getBigMerchants())) {
                    LoginErrorCode noMerchant = LoginErrorCode.NO_MERCHANT;
                    onFailure(noMerchant.getCode(), noMerchant.getMessage());
                    return;
                }

                ChooseStoreViewModel.this.postStatusCode(1);

                Integer merchantCountObj = merchantsResp.getMerchantCount();
                merchantCount = merchantCountObj != null ? merchantCountObj.intValue() : 0;

                // Store switching stays enabled unless the count is exactly 1. Zero was already
                // rejected above.
                boolean singleMerchant = merchantCount == 1;
                RuntimeEnv.getInstance().setCanSwitchStore(!singleMerchant);

                // With 200 or fewer merchants the small list is shown, using HqItemBinderVO
                // groups. Above that the big list is shown, using BigHqBinderVO groups. For
                // example, 200 uses the small list and 201 uses the big list.
                if (merchantCount <= smallListLimit) {
                    // The field is set first because the builder reads merchantPois, and
                    // filterStores later rebuilds from the same list.
                    setMerchantPois(merchantsResp.getSmallMerchants());
                    displayList.setValue(buildStoreListWithHq(merchantPois));

                    List<MerchantPoi> smallMerchants = merchantsResp.getSmallMerchants();
                    // With a single merchant, the first small entry is logged in directly. Null
                    // ids become 0 and a null merchant number becomes an empty string.
                    MerchantPoi poi = smallMerchants != null && !smallMerchants.isEmpty() ? smallMerchants.get(0) : null;
                    if (singleMerchant && poi != null) {
                        SelectMerchantVO vo = new SelectMerchantVO(
                                poi.isHQ(),
                                poi.getMerchantNo() != null ? poi.getMerchantNo() : "",
                                poi.getPoiId() != null ? poi.getPoiId().longValue() : 0L,
                                poi.getTenantId() != null ? poi.getTenantId().longValue() : 0L
                        );
                        validateLogin(vo);
                    }
                } else {
                    // Above the limit, the big list is used with BigHqBinderVO headers and HqPoiVO
                    // children.
                    setMerchantPois(merchantsResp.getBigMerchants());
                    displayList.setValue(buildStoreList(merchantPois));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Passes true so a counted failure also posts status 2 and clears displayList.
                handleLoginError(code, msg, true);
                LoginMonitor.instance.reportEvent(code, msg, "拉取租户列表失败");
            }
        });
    }

    /**
     * LoginValidateReq 登录后门店选择名单验证接口
     * 验证门店是否在登录后选择名单内，不在名单内时拉取售卖限制文案
     */
    public final void validateLogin(@NotNull SelectMerchantVO vo) {
        // Builds the request from the current login token, the chosen merchant number and the
        // LOGIN session action value.
        LoginValidateReq req = new LoginValidateReq(
                RuntimeEnv.getInstance().getLoginToken(),
                vo.getMerchantNo(),
                SessionAction.LOGIN.getValue()
        );
        repository.validateLogin(req, new NgBossCallback<LoginValidateResp>(this) {
            @Override
            public void onSuccess(@NotNull LoginValidateResp loginValidateResp) {
                // Only an exact match with the SUCCESS value publishes loginResult. Every other
                // result fetches the restriction message instead.
                if (loginValidateResp.getLoginResult() == ResultCode.SUCCESS.getValue()) {
                    loginResult.setValue(new Pair<>(true, vo));
                } else {
                    loadResaleMessage(vo);
                }
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                // Passes false so a validation failure leaves displayList and the status code as
                // they are.
                handleLoginError(code, msg, false);
                LoginMonitor.instance.reportEvent(code, msg, "登录后门店选择名单验证接口失败");
            }
        });
    }

    /**
     * Either searches again over the network or rebuilds from merchantPois locally. The
     * keywordChanged flag picks which. Province, city and city id filters are used only on the
     * network path.
     */
    public final void filterStores(@Nullable String keyword,
                                   @Nullable List<Long> selectedTenantIds,
                                   boolean keywordChanged,
                                   @Nullable Integer provinceId,
                                   @Nullable Integer cityId,
                                   @Nullable List<Integer> cityIds) {
        if (keywordChanged) {
            // The request is asynchronous, so the caller's selectedTenantIds list is emptied in
            // place before the response arrives.
            loadStoresByKeyword(keyword, provinceId, cityId, cityIds);
            if (selectedTenantIds != null) {
                selectedTenantIds.clear();
            }
        } else {
            // Rebuilding from merchantPois gives fresh row objects, so collapse state and search
            // text from earlier builds are not carried over.
            List<Object> displayData = buildStoreListWithHq(merchantPois);
            displayList.setValue(deselectPois(keyword, displayData, selectedTenantIds));
        }
    }

    /**
     * 以关键词搜索请求门店列表
     */
    private void loadStoresByKeyword(String keyword, Integer provinceId, Integer cityId, List<Integer> cityIds) {
        // Here provinceId and cityId go in the third and fourth argument positions, unlike
        // loadMerchants and loadPoiMerchants.
        repository.queryMerchantsByGeo(1, keyword, provinceId, cityId, cityIds, new NgBossCallback<MerchantsResp>(this, false) {
            @Override
            public void onSuccess(@Nullable MerchantsResp merchantsResp) {
                // A null body goes through onFailure, and from there to handleLoginError with the
                // store error page enabled.
                if (merchantsResp == null) {
                    ELog.error(tag, "门店列表数据为空");
                    onFailure(-1, "网络异常,请重试");
                    return;
                }

                ChooseStoreViewModel.this.postStatusCode(1);

                // When a province filter was given, the poi merchant list is shown; otherwise the
                // small merchant list is shown.
                if (provinceId != null) {
                    setMerchantPois(merchantsResp.getPoiMerchants());
                } else {
                    setMerchantPois(merchantsResp.getSmallMerchants());
                }

                // Search text is applied only after the current-merchant marks, on the rows just
                // built from the new merchantPois.
                displayList.setValue(applySearchKeyword(keyword, buildStoreListWithHq(merchantPois)));
            }

            @Override
            public void onFailure(int code, String msg) {
                handleLoginError(code, msg, true);
            }
        });
    }

    /**
     * 拉取售卖限制文案，展示资质不符弹框
     */
    private void loadResaleMessage(SelectMerchantVO vo) {
        repository.queryResaleMessage(
                vo.getTenantId(),
                vo.getPoiId(),
                new NgBossCallback<ResaleMessageResp>(this) {
                    @Override
                    public void onSuccess(@Nullable ResaleMessageResp resaleMessageResp) {
                        if (resaleMessageResp == null) {
                            return;
                        }
                        String message;
                        // An empty main body falls back to the default restriction string
                        // resource.
                        if (StringUtils.isEmpty(resaleMessageResp.getMainBody())) {
                            message = ResourceUtils.getString(R.string.ng_restriction_login_default);
                        } else {
                            message = resaleMessageResp.getMainBody() != null ? resaleMessageResp.getMainBody() : "";
                        }
                        getResaleMessage().setValue(new Pair<>(message, vo));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ChooseStoreViewModel.this.postMessage(msg);
                    }
                }
        );
    }

    /**
     * 保存商家设置
     */
    public final void saveMerchantSetting(@Nullable Long tenantId, @Nullable Long poiId) {
        // Both ids are needed; if either is null, no request is sent.
        if (tenantId == null || poiId == null) {
            return;
        }

        // The app version code from RuntimeEnv is sent along with the ids.
        MerchantSettingReq req = new MerchantSettingReq(
                tenantId,
                poiId,
                RuntimeEnv.getInstance().getVersionCode()
        );

        repository.checkNewMerchant(req, new NgBossCallback<Boolean>(this) {
            @Override
            public void onSuccess(@Nullable Boolean newMerchant) {
                // A null result keeps whatever new-merchant flag RuntimeEnv already holds.
                if (newMerchant != null) {
                    RuntimeEnv.getInstance().setNewMerchant(newMerchant);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                handleLoginError(code, msg, true);
            }
        });
    }

    /**
     * 拉取 HQ 门店详情并设为当前门店
     */
    public final void loadHeadquartersDetail() {
        // The org type passed here ends up on the merchant and in the sp_org_type preference.
        repository.fetchHqMerchantDetail(new MerchantDetailCallback(OrgType.HEADQUARTERS.getType(), this));
    }

    /**
     * 拉取普通门店详情并设为当前门店
     */
    public final void loadPoiDetail() {
        repository.fetchMerchantDetail(new MerchantDetailCallback(OrgType.POI.getType(), this));
    }

    /**
     * 拉取门店列表
     */
    public final void loadPoiMerchants(int type, @Nullable Integer cityId, @Nullable String content, @Nullable List<Integer> cityIds) {
        // Queries with the caller's type and content, cityId in the third position, null in the
        // fourth, and cityIds.
        repository.queryMerchantsByGeo(type, content, cityId, null, cityIds, new NgBossCallback<MerchantsResp>(this) {
            @Override
            public void onSuccess(MerchantsResp merchantsResp) {
                if (merchantsResp == null) {
                    return;
                }
                ChooseStoreViewModel.this.postStatusCode(1);
                // Status 1 is posted first, then replaced by 3 when there are no poi merchants. In
                // that case storeListState keeps its previous value.
                if (CollectionUtils2.isEmpty(merchantsResp.getPoiMerchants())) {
                    ChooseStoreViewModel.this.postStatusCode(3);
                    return;
                }
                // This local name hides the displayList field, so the result goes only to
                // storeListState. Marking again inside the call chain only sets flags that are
                // already true.
                List<Object> displayList = buildStoreListWithHq(merchantsResp.getPoiMerchants());
                getStoreListState().setValue(new PoiItemList(
                        applySearchKeyword(content, markCurrentMerchant(displayList)),
                        merchantCount
                ));
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure here posts status 2 without calling handleLoginError, so retryCount is
                // unchanged.
                ChooseStoreViewModel.this.postStatusCode(2);
                LoginMonitor.instance.reportEvent(code, msg, "拉取门店列表失败");
            }
        });
    }

    /**
     * 构建门店列表，总部分组使用 BigHqBinderVO / HqPoiVO
     */
    @NotNull
    public final List<Object> buildStoreList(@Nullable List<MerchantPoi> pois) {
        // Walks pois in order. A headquarters entry becomes a BigHqBinderVO header, its HqPoiVO
        // children and a divider. A store entry starts a run that also takes the entries right
        // after it with the same tenant id, then a divider. For example, [HQ A, P1 tenant 5, P2
        // tenant 5, P3 tenant 6] gives A's group and a divider, then P1, P2 and a divider, then P3
        // and a divider.
        List<Object> result = new ArrayList<>();
        if (pois == null) {
            return markCurrentMerchant(result);
        }

        Iterator<MerchantPoi> iterator = pois.iterator();
        while (iterator.hasNext()) {
            MerchantPoi poi = iterator.next();
            // A null org type is treated as a store, not a headquarters.
            if (poi.getOrgType() != null && poi.getOrgType() == OrgType.HEADQUARTERS.getType()) {
                addHeadquartersGroup(poi, result);
            } else {
                addPoiItem(poi, result);
                Iterator<MerchantPoi> tenantIterator = pois.iterator();
                // Moves tenantIterator from the start of pois to the first element for which
                // Intrinsics.areEqual(poi, element) holds. The grouping loop below then starts just after poi.
                while (!Intrinsics.areEqual(poi, tenantIterator.next())) {
                    // 搜索 poi 所在位置
                }
                // When poi is the last element, nothing follows it, so the run holds only poi
                // before the divider.
                if (tenantIterator.hasNext()) {
                    MerchantPoi next = tenantIterator.next();
                    // Collects the entries right after poi for as long as Intrinsics.a holds for their
                    // tenant id and poi's. A run ends at the first entry that fails the test, so
                    // only adjacent entries are grouped under one divider. Each collected entry
                    // also advances the outer iterator, so the outer loop does not emit it a
                    // second time.
                    while (Intrinsics.areEqual(next.getTenantId(), poi.getTenantId())) {
                        addPoiItem(next, result);
                        if (iterator.hasNext()) {
                            iterator.next();
                        }
                        if (!tenantIterator.hasNext()) {
                            break;
                        }
                        next = tenantIterator.next();
                    }
                }
                // Every store run ends with a divider, including a run with a single store.
                result.add(new DivideVO(0));
            }
        }
        // Flags the rows that match the current merchant's poi id before returning.
        return markCurrentMerchant(result);
    }

    /**
     * 构建门店列表，总部分组使用 HqItemBinderVO / PoiItemBinderVO
     */
    @NotNull
    public final List<Object> buildStoreListWithHq(@Nullable List<MerchantPoi> pois) {
        // Uses the same walk and grouping as buildStoreList. Only headquarters groups differ: they
        // use HqItemBinderVO headers and PoiItemBinderVO children, and markCurrentMerchant can
        // flag both by id.
        List<Object> result = new ArrayList<>();
        if (pois == null) {
            return markCurrentMerchant(result);
        }

        Iterator<MerchantPoi> iterator = pois.iterator();
        while (iterator.hasNext()) {
            MerchantPoi poi = iterator.next();
            if (poi.getOrgType() != null && poi.getOrgType() == OrgType.HEADQUARTERS.getType()) {
                addHeadquartersGroupVo(poi, result);
            } else {
                addPoiItem(poi, result);
                Iterator<MerchantPoi> tenantIterator = pois.iterator();
                while (!Intrinsics.areEqual(poi, tenantIterator.next())) {
                    // 搜索 poi 所在位置
                }
                if (tenantIterator.hasNext()) {
                    MerchantPoi next = tenantIterator.next();
                    while (Intrinsics.areEqual(next.getTenantId(), poi.getTenantId())) {
                        addPoiItem(next, result);
                        if (iterator.hasNext()) {
                            iterator.next();
                        }
                        if (!tenantIterator.hasNext()) {
                            break;
                        }
                        next = tenantIterator.next();
                    }
                }
                result.add(new DivideVO(0));
            }
        }
        return markCurrentMerchant(result);
    }

    /**
     * 添加单个门店项
     */
    private void addPoiItem(MerchantPoi poi, List<Object> result) {
        // Headquarters entries use their org id as the row id, and stores use their poi id. Null
        // becomes 0. markCurrentMerchant compares this id with the current poi id.
        Long poiId = poi.isHQ()
                ? (poi.getOrgId() != null ? poi.getOrgId().longValue() : 0L)
                : (poi.getPoiId() != null ? poi.getPoiId().longValue() : 0L);

        // The current flag passed here comes from comparing merchant numbers with RuntimeEnv's
        // current merchant. A missing org type defaults to POI.
        PoiItemBinderVO poiItem = new PoiItemBinderVO(
                poiId,
                poi.getOrgName() != null ? poi.getOrgName() : "",
                poi.getMerchantNo() != null ? poi.getMerchantNo() : "",
                "",
                poi.getTenantId() != null ? poi.getTenantId().longValue() : 0L,
                StringUtils.isEqual(
                        RuntimeEnv.getInstance().getCurrentMerchant() != null
                                ? RuntimeEnv.getInstance().getCurrentMerchant().getMerchantNo()
                                : null,
                        poi.getMerchantNo()
                ),
                poi.getOrgType() != null ? poi.getOrgType().intValue() : OrgType.POI.getType(),
                false,
                poi.getPoiId() != null ? poi.getPoiId().longValue() : 0L,
                poi.getOrgCode() != null ? poi.getOrgCode() : ""
        );
        result.add(poiItem);
    }

    /**
     * 添加总部门店组（包含总部标题和子门店）
     */
    private void addHeadquartersGroup(MerchantPoi poi, List<Object> result) {
        // The header's id is the org id, and a missing org type defaults to HEADQUARTERS.
        BigHqBinderVO headquarters = new BigHqBinderVO(
                poi.getOrgId() != null ? poi.getOrgId().longValue() : 0L,
                poi.getOrgName() != null ? poi.getOrgName() : "",
                poi.getMerchantNo() != null ? poi.getMerchantNo() : "",
                null,
                poi.getTenantId() != null ? poi.getTenantId().longValue() : 0L,
                StringUtils.isEqual(
                        RuntimeEnv.getInstance().getCurrentMerchant() != null
                                ? RuntimeEnv.getInstance().getCurrentMerchant().getMerchantNo()
                                : null,
                        poi.getMerchantNo()
                ),
                true,
                poi.getOrgType() != null ? poi.getOrgType().intValue() : OrgType.HEADQUARTERS.getType(),
                poi.getPoiId() != null ? poi.getPoiId().longValue() : 0L,
                poi.getOrgCode() != null ? poi.getOrgCode() : ""
        );
        result.add(headquarters);

        // With a null or empty child list, the group is just the header followed by the divider.
        if (!CollectionUtils2.isEmpty(poi.getPois())) {
            for (MerchantPoi childPoi : poi.getPois()) {
                HqPoiVO poiGroupItem = new HqPoiVO(
                        childPoi.getPoiId() != null ? childPoi.getPoiId().longValue() : 0L,
                        childPoi.getOrgName() != null ? childPoi.getOrgName() : "",
                        childPoi.getMerchantNo() != null ? childPoi.getMerchantNo() : "",
                        "",
                        childPoi.getTenantId() != null ? childPoi.getTenantId().longValue() : 0L,
                        StringUtils.isEqual(
                                RuntimeEnv.getInstance().getCurrentMerchant() != null
                                        ? RuntimeEnv.getInstance().getCurrentMerchant().getMerchantNo()
                                        : null,
                                childPoi.getMerchantNo()
                        ),
                        childPoi.getOrgType() != null ? childPoi.getOrgType().intValue() : OrgType.POI.getType(),
                        true,
                        childPoi.getOrgCode() != null ? childPoi.getOrgCode() : ""
                );
                result.add(poiGroupItem);
            }
        }
        result.add(new DivideVO(0));
    }

    /**
     * 添加总部门店组（HqItemBinderVO 版本，包含总部标题和子门店）
     */
    private void addHeadquartersGroupVo(MerchantPoi poi, List<Object> result) {
        // Same as addHeadquartersGroup, but it uses the HqItemBinderVO header type that
        // buildStoreListWithHq and deselectPois work with.
        HqItemBinderVO headquarters = new HqItemBinderVO(
                poi.getOrgId() != null ? poi.getOrgId().longValue() : 0L,
                poi.getOrgName() != null ? poi.getOrgName() : "",
                poi.getMerchantNo() != null ? poi.getMerchantNo() : "",
                null,
                poi.getTenantId() != null ? poi.getTenantId().longValue() : 0L,
                StringUtils.isEqual(
                        RuntimeEnv.getInstance().getCurrentMerchant() != null
                                ? RuntimeEnv.getInstance().getCurrentMerchant().getMerchantNo()
                                : null,
                        poi.getMerchantNo()
                ),
                true,
                poi.getOrgType() != null ? poi.getOrgType().intValue() : OrgType.HEADQUARTERS.getType(),
                poi.getPoiId() != null ? poi.getPoiId().longValue() : 0L,
                poi.getOrgCode() != null ? poi.getOrgCode() : ""
        );
        result.add(headquarters);

        if (!CollectionUtils2.isEmpty(poi.getPois())) {
            for (MerchantPoi childPoi : poi.getPois()) {
                // Children are PoiItemBinderVO with their poi id as the row id, so
                // markCurrentMerchant can flag them. HqPoiVO children cannot be flagged that way.
                PoiItemBinderVO poiItem = new PoiItemBinderVO(
                        childPoi.getPoiId() != null ? childPoi.getPoiId().longValue() : 0L,
                        childPoi.getOrgName() != null ? childPoi.getOrgName() : "",
                        childPoi.getMerchantNo() != null ? childPoi.getMerchantNo() : "",
                        "",
                        childPoi.getTenantId() != null ? childPoi.getTenantId().longValue() : 0L,
                        StringUtils.isEqual(
                                RuntimeEnv.getInstance().getCurrentMerchant() != null
                                        ? RuntimeEnv.getInstance().getCurrentMerchant().getMerchantNo()
                                        : null,
                                childPoi.getMerchantNo()
                        ),
                        childPoi.getOrgType() != null ? childPoi.getOrgType().intValue() : OrgType.POI.getType(),
                        true,
                        childPoi.getPoiId() != null ? childPoi.getPoiId().longValue() : 0L,
                        childPoi.getOrgCode() != null ? childPoi.getOrgCode() : ""
                );
                result.add(poiItem);
            }
        }
        result.add(new DivideVO(0));
    }

    /**
     * 标记当前门店（在列表中高亮显示当前选中门店）
     */
    private List<Object> markCurrentMerchant(List<Object> list) {
        // Without a current merchant, the list is returned untouched, and a null list becomes a
        // new empty list.
        MerchantTO currentMerchant = RuntimeEnv.getInstance().getCurrentMerchant();
        if (currentMerchant == null) {
            return list != null ? list : new ArrayList<>();
        }

        // Each check compares a row id with this poi id. For example, with current poi id 42, a
        // PoiItemBinderVO with id 42 is selected, and a header is selected only if its org id is
        // also 42. Rows are only ever set to selected, never cleared.
        Long currentPoiId = currentMerchant.getPoiId();
        if (list != null) {
            Iterator<Object> iterator = list.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof HqItemBinderVO) {
                    HqItemBinderVO headquarters = (HqItemBinderVO) obj;
                    long orgId = headquarters.getId();
                    if (currentPoiId != null && orgId == currentPoiId.longValue()) {
                        headquarters.setSelected(true);
                    }
                }
                // HqPoiVO entries are not checked here. Their current flag comes only from
                // the merchant-number match made when they are built.
                if (obj instanceof PoiItemBinderVO) {
                    PoiItemBinderVO poiItem = (PoiItemBinderVO) obj;
                    long poiId = poiItem.getId();
                    if (currentPoiId != null && poiId == currentPoiId.longValue()) {
                        poiItem.setSelected(true);
                    }
                }
                if (obj instanceof BigHqBinderVO) {
                    BigHqBinderVO headquarters2 = (BigHqBinderVO) obj;
                    long orgId = headquarters2.getId();
                    if (currentPoiId != null && orgId == currentPoiId.longValue()) {
                        headquarters2.setSelected(true);
                    }
                }
            }
        }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * 应用搜索关键词（高亮搜索结果）
     */
    @NotNull
    public final List<Object> applySearchKeyword(@Nullable String keyword, @NotNull List<Object> list) {
        // An empty or null keyword returns the list as given, without setting search text on any
        // row.
        if (StringUtils.isEmpty(keyword)) {
            return list;
        }
        // DivideVO rows match no branch and are skipped.
        for (Object obj : list) {
            if (obj instanceof HqItemBinderVO) {
                ((HqItemBinderVO) obj).setSearchText(keyword);
            } else if (obj instanceof PoiItemBinderVO) {
                ((PoiItemBinderVO) obj).setSearchText(keyword != null ? keyword : "");
            } else if (obj instanceof HqPoiVO) {
                ((HqPoiVO) obj).setSearchText(keyword != null ? keyword : "");
            } else if (obj instanceof BigHqBinderVO) {
                ((BigHqBinderVO) obj).setSearchText(keyword != null ? keyword : "");
            }
        }
        return list;
    }

    /**
     * 收起选中的分组并移除其下的门店项，再应用搜索关键词
     */
    private List<Object> deselectPois(String keyword, List<Object> list, List<Long> selectedTenantIds) {
        // An empty or null list gives a new empty list. With no selected tenant ids, the list is
        // returned without applying the keyword.
        if (ListUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        if (ListUtils.isEmpty(selectedTenantIds)) {
            return list;
        }
        if (selectedTenantIds != null) {
            // For each selected tenant id, finds the first HqItemBinderVO whose id equals it,
            // collapses that header and removes the child rows after it. objIterator is moved one
            // step per index, so at the top of each pass it has just returned element i. For
            // example, [Hq id 7 tenant 7, Poi tenant 7, Poi tenant 7, Divide] with tenant 7
            // becomes [Hq, Divide].
            Iterator<Long> tenantIdIterator = selectedTenantIds.iterator();
            while (tenantIdIterator.hasNext()) {
                long tenantId = tenantIdIterator.next();
                Iterator<Object> objIterator = list.iterator();
                objIterator.next();
                for (int i = 0; i < list.size(); i++) {
                    Object obj = list.get(i);
                    if (obj instanceof HqItemBinderVO) {
                        HqItemBinderVO headquarters = (HqItemBinderVO) obj;
                        if (tenantId == headquarters.getId()) {
                            headquarters.setExpand(false);
                            if (objIterator.hasNext()) {
                                i++;
                                Object next = objIterator.next();
                                // Removes, through the iterator, the consecutive PoiItemBinderVO
                                // entries that carry the group's tenantId. The first element that
                                // does not match stays in the list.
                                while ((next instanceof PoiItemBinderVO)
                                        && ((PoiItemBinderVO) next).getTenantId() == headquarters.getTenantId()) {
                                    objIterator.remove();
                                    if (!objIterator.hasNext()) {
                                        break;
                                    }
                                    next = objIterator.next();
                                }
                            }
                            // Only the first matching header is handled for each tenant id. The
                            // index and iterator positions after the removals are not used again.
                            break;
                        }
                    }
                    // Keeps the iterator one step with i, so that a later match removes the row
                    // right after the header found at index i.
                    if (objIterator.hasNext()) {
                        objIterator.next();
                    }
                }
            }
        }
        // The keyword is applied to the same list object that was changed above.
        return applySearchKeyword(keyword, list);
    }

    /**
     * 处理登录错误（通用逻辑，用于各种登录错误场景）
     */
    private void handleLoginError(int code, String msg, boolean showStoreErrorPage) {
        // Once the limit is reached, every code, named ones included, maps to the re-login prompt.
        if (retryCount >= maxRetryCount) {
            errorMessage.setValue("网络异常,请重新登录");
            return;
        }

        // The named codes below route to errorMessage, freezeMessage or noMerchantMessage without
        // incrementing retryCount.
        if (code == LoginErrorCode.ACCOUNT_NOT_EXISTS.getCode()) {
            ELog.error(tag, msg);
            errorMessage.setValue(LoginErrorCode.ACCOUNT_NOT_EXISTS.getMessage());
        } else if (code == LoginErrorCode.NO_MERCHANTS_FOR_PLAT_LOGIN.getCode()) {
            ELog.error(tag, msg);
            errorMessage.setValue(LoginErrorCode.NO_MERCHANTS_FOR_PLAT_LOGIN.getMessage());
        } else if (code == LoginErrorCode.LOGIN_TOKEN_INVALID.getCode()
                || code == LoginErrorCode.LOGIN_MERCHANT_INVALID.getCode()
                || code == LoginErrorCode.LOGIN_UNAUTHORIZED.getCode()
                || code == LoginErrorCode.ACCOUNT_BANNED.getCode()) {
            // These four codes show the server's own message, not a fixed one from LoginErrorCode.
            ELog.error(tag, msg);
            errorMessage.setValue(msg);
        } else if (code == LoginErrorCode.MERCHANT_FREEZE_ALL.getCode()) {
            ELog.error(tag, msg);
            freezeMessage.setValue(msg);
        } else if (code == LoginErrorCode.NO_MERCHANT.getCode()) {
            noMerchantMessage.setValue(msg);
        } else {
            // Only unrecognised codes count toward the limit. For example, retryCount 2 becomes 3,
            // and the next call of either kind takes the limit branch.
            retryCount++;
            // Status 2 and clearing displayList happen only when the caller asks for the store
            // error page; validateLogin does not.
            if (showStoreErrorPage) {
                postStatusCode(2);
            }
            // An empty message falls back to the generic retry text.
            postMessage(StringUtils.isEmpty(msg) ? "网络异常,请重试" : msg);
            if (showStoreErrorPage) {
                displayList.setValue(null);
            }
        }
    }

    /**
     * 当前为门店且存在总部商户号时，返回当前商户号的数值
     */
    private Integer getCurrentPoiId() {
        // Returns the current merchant number as an Integer, not a poi id, and only when the
        // conditions below hold; otherwise null. For example, merchant number "123" gives 123.
        RuntimeEnv runtimeEnv = RuntimeEnv.getInstance();
        MerchantTO currentMerchant = runtimeEnv.getCurrentMerchant();
        String hqMerchantNo = runtimeEnv.getHqMerchantNo();
        // True only when a current merchant exists, its org type equals POI, and a headquarters
        // merchant number is set.
        boolean isPoiSelected = !(currentMerchant == null || !Integer.valueOf(OrgType.POI.getType()).equals(currentMerchant.getOrgType()))
                && !StringUtils.isEmpty(hqMerchantNo);
        if (isPoiSelected) {
            String merchantNo = currentMerchant.getMerchantNo();
            return merchantNo != null ? Integer.parseInt(merchantNo) : null;
        }
        return null;
    }
}
