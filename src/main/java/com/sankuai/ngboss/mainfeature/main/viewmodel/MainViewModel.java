/*
 * Home-screen view model that starts background requests and publishes their results to observable
 * values for the UI. The unread-message path fills messageItems in two steps:
 * queryUnreadMessageList clears the list and loads a simple list, then refreshMessageList appends
 * the full list, resets messageIndex and shows the first item. After that, readMessage2 and
 * showNextMessage walk forward through the same list. queryBusinessOverviewPermission runs a
 * chain: the matching report's permission code feeds queryTimeRange2, whose success then runs
 * queryBusinessTimePeriod2. Other queries stand alone and write AB-test strategies, price
 * categories and route choices into shared managers, storage or RouteRegistry.
 */
package com.sankuai.ngboss.mainfeature.main.viewmodel;

import android.annotation.SuppressLint;

import com.dianping.titans.utils.StorageUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.sankuai.ng.rms.boss.home.kmp.ab.RmsBossHomeGrayResp;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ng.rms.boss.home.kmp.multiPrice.RmsMultiPriceSwitchResp;
import com.sankuai.ng.rms.boss.home.kmp.multiPrice.RmsPriceCategory;
import com.sankuai.ngboss.baselibrary.abtest.AbTestWhiteListResponse;
import com.sankuai.ngboss.baselibrary.abtest.GetAbtestRequest;
import com.sankuai.ngboss.baselibrary.abtest.TenatInfo;
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest;
import com.sankuai.ngboss.mainfeature.main.model.BusinessTimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.ReportVO;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageList;
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchEntrance;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.PostSalePersonItem;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.ServiceDataResp;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.Registry;
import unnamed.ApiException3;
import kotlin.coroutines.Continuation;
import unnamed.AppHomeType;
import unnamed.BossBoostManager2;
import unnamed.DateRangeType;
import unnamed.SearchRepository;
import unnamed.MultiPriceSwitchHolder;
import unnamed.PermissionManager;
import unnamed.UserRole;
import unnamed.HomeGrayRepository;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import unnamed.HomeCardRepository;
import unnamed.ServiceDataFetcher;
import unnamed.NgBoxUtils;
import unnamed.ApiResult4;
import unnamed.OtherPriceManager;
import kotlinx.coroutines.Dispatchers;
import unnamed.MessageCountResponse;
import unnamed.RouteRegistry;
import unnamed.Schedulers2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import unnamed.DisplayCategoryEntranceFragment;
import unnamed.BusinessApiClient;
import unnamed.SmartBookingPhonePopup;
import unnamed.AppContextHolder2;
import unnamed.ObservableValue;
import unnamed.SearchTitle;
import unnamed.TimeFilterOption;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DishCategoryManageFragment;
import unnamed.ResponseObserver;

/**
 * 【首页】viewModel
 */
public class MainViewModel extends StateViewModel {
    /**
     * Shared by the message, report, time-range and business-period requests, so several
     * independent chains go through this one client.
     */
    private BusinessApiClient messageRepo = new BusinessApiClient();
    private HomeCardRepository resaleRepo = new HomeCardRepository();
    private SearchRepository searchRepo = new SearchRepository();
    private ServiceDataFetcher serviceRepo = new ServiceDataFetcher();

    /**
     * Null until the first queryUnreadMessageList call; after that it is reused and cleared, and
     * showNextMessage reads it by messageIndex.
     */
    public ArrayList<MessageItem> messageItems;
    /**
     * True only when the unread total is above zero; set to false on a null response or a failed
     * count request.
     */
    public ObservableValue<Boolean> hasUnreadLiveData = new ObservableValue<>();
    public ObservableValue<String> postSaleMobileLiveData = new ObservableValue<>();
    public ObservableValue<MessageCountResponse> unreadSummaryLiveData = new ObservableValue<>();
    public ObservableValue<Integer> unreadCountLiveData = new ObservableValue<>();
    public ObservableValue<MessageItem> currentMessageLiveData = new ObservableValue<>();

    //时间段LiveData
    public ObservableValue<TimeRangeResp> timeRangeLiveData = new ObservableValue<>();
    public ObservableValue<BusinessTimeRangeResp> businessTimeLiveData = new ObservableValue<>();

    public ObservableValue<Boolean> loadingLiveData = new ObservableValue<>();
    /**
     * Each refresh stores a new Object, so observers see a changed value every time even though it
     * carries no data.
     */
    public ObservableValue<Object> refreshLiveData = new ObservableValue<>();
    /**
     * Only setBossAppType writes this, always with the BOSS role code.
     */
    public ObservableValue<Integer> appTypeLiveData = new ObservableValue<>();
    /**
     * Filled from the gray-config response by queryAppHomeType; left unchanged when that call does
     * not return the expected type.
     */
    public ObservableValue<Integer> appHomeTypeLiveData = new ObservableValue<>();
    //智能搜索可见性
    public ObservableValue<Boolean> smartSearchVisibleLiveData = new ObservableValue<>();
    //首页搜索栏标题
    public ObservableValue<SearchTitle> searchTitle = new ObservableValue<>();
    //首页时间筛选
    public ObservableValue<TimeFilterOption> timeFilterLiveData = new ObservableValue<>();
    //首页是否自定义头部
    public ObservableValue<Boolean> customHeaderLiveData = new ObservableValue<>();
    public ObservableValue<SecondResaleControlInfoTO> secondResaleLiveData = new ObservableValue<>();
    /** The role chosen on the main screen, as RoleHolder carries it. */
    public ObservableValue<Integer> roleSwitchLiveData = new ObservableValue<>();

    /**
     * The tenant id becomes the user id string, or null when there is no current merchant, and two
     * test keys are requested. Success, error and completion each go to a static handler, so no
     * view-model state is touched.
     */
    public void queryAbTestWhiteList() {
        String userId = RuntimeEnv.ins().getCurrentMerchant() != null ? String.valueOf(RuntimeEnv.ins().getCurrentMerchant().getTenantId()) : null;
        GetAbtestRequest request = new GetAbtestRequest(new TenatInfo(userId));
        List<String> treatmentKeys = new ArrayList<>();
        treatmentKeys.add("rms-goods-zhengbao");
        treatmentKeys.add("rms-portal");
        request.setTestKeys(treatmentKeys);
        AbTestManager.getInstance().fetchTreatments(request)
                .subscribe(response -> handleAbTestResponse(response),
                        error -> onAbTestError(error),
                        () -> onAbTestComplete());
    }

    /**
     * Only errorCode 200 counts as success. A key missing from the map gives a null strategy,
     * which is still passed on. For example, with no "rms-portal" entry, setPhone(null) is called.
     */
    private static void handleAbTestResponse(ApiResult4<LinkedTreeMap<String, AbTestWhiteListResponse.AbTestWhiteInfo>> response) throws Exception {
        if (response.getErrorCode() == 200) {
            LinkedTreeMap response_feature_map = response.getData();
            AbTestWhiteListResponse.AbTestWhiteInfo info = (AbTestWhiteListResponse.AbTestWhiteInfo)response_feature_map.get("rms-goods-zhengbao");
            String folding = info != null ? info.getStrategy() : null ;
            AbTestManager.getInstance().setUserId( folding );
            AbTestWhiteListResponse.AbTestWhiteInfo info2 = (AbTestWhiteListResponse.AbTestWhiteInfo)response_feature_map.get("rms-portal");
            String phone = info2 != null ? info2.getStrategy() : null ;
            AbTestManager.getInstance().setPhone( phone );
            // Only the "rms-goods-zhengbao" strategy is persisted under "abTestStrategy", in mode
            // 0.
            StorageUtil.putSharedValue(AppContextHolder2.getApplication(), "abTestStrategy", folding, 0);
        } else  {
            ELog.error("MainViewModel", "获取黑白名单失败");
        }
    }

    private static void onAbTestComplete() throws Exception {
        ELog.debug("MainViewModel", "获取黑白名单完成");
    }
    private static void onAbTestError(Throwable error) throws Exception {
        ELog.error("MainViewModel", "获取黑白名单失败", error);
    }


    /**
     * When the home is downgraded, this returns before touching messageItems, so the current
     * message stays as it was.
     */
    public void queryUnreadMessageList() {
        if (AppHomeType.isDowngrade()) {
            return;
        }
        // Clearing first keeps items from an earlier call from piling up, because both fetches
        // below only append.
        if (messageItems != null) {
            messageItems.clear();
        } else {
            messageItems = new ArrayList<>();
        }

        messageRepo.getMessageListSimple(new ResponseObserver<MessageList>(null) {
            @Override
            public void showError(int code, String msg) {
                ELog.error("MainViewModel", "getUnReadMessageList() -> code = " + code, new Exception(msg));
                // The full-list fetch runs even when this one fails, so messages can still be
                // shown from the second request alone.
                refreshMessageList();
            }

            @Override
            public void onSuccess2(MessageList data) {
                if (CollectionUtils.isCollectionNotEmpty(data.getItems())) {
                    messageItems.addAll(data.getItems());
                }
                refreshMessageList();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void queryUnreadMessageNum() {
        // The count is fetched on the io scheduler and handled on the Android main thread, where
        // the setValue calls below run. The Disposable that subscribe returns is not kept.
        io.reactivex.Observable.<MessageCountResponse>create(emitter -> emitUnreadMessageCount(emitter))
                .subscribeOn(Schedulers2.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleUnreadSummary(data),
                        error -> onUnreadSummaryError(error));
    }

    /**
     * Runs on the io scheduler because the registry call blocks. Only ApiException3 is turned into
     * onError. The code and message are set on the exception before it is passed on.
     */
    private static void emitUnreadMessageCount(ObservableEmitter<MessageCountResponse> emitter) throws Exception {
        try {
            MessageCountResponse response = Registry.getInstance().getEntry(1);
            emitter.onNext(response);
        } catch (ApiException3 e) {
            ELog.error("MainViewModel", "getUnReadMessageNum error:+" + e.setErrorCode(0) + "," + e.setErrorMsg( "网络错误" ));
            emitter.onError(e);
        }
    }

    /**
     * A null response and a failed request give the same result: false and a null summary. A total
     * of 3 sets true, and a total of 0 sets false.
     */
    private void handleUnreadSummary(MessageCountResponse messageCountResponse) throws Exception {
        if (messageCountResponse == null) {
            hasUnreadLiveData.setValue(false);
            unreadSummaryLiveData.setValue(null);
            return;
        }
        if (messageCountResponse.getTotal() > 0) {
            hasUnreadLiveData.setValue(true);
        } else {
            hasUnreadLiveData.setValue(false);
        }
        unreadSummaryLiveData.setValue(messageCountResponse);
    }

    private void onUnreadSummaryError(Throwable e) throws Exception {
        hasUnreadLiveData.setValue(false);
        unreadSummaryLiveData.setValue(null);
    }

    /**
     * Loading is switched on here and off in resumeWith, whatever the outcome. Any result that is
     * not an RmsBossHomeGrayResp, such as a failure result, is only logged.
     */
    public void queryAppHomeType() {
        postLoading(true);
        HomeGrayRepository.INSTANCE.fetchGrayConfig(new Continuation<RmsBossHomeGrayResp>() {
            @NotNull
            @Override
            public CoroutineContext getContext() {
                // resumeWith is dispatched to the main thread, which is why it can call setValue
                // directly.
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NotNull Object o) {
                postLoading(false);
                if (o instanceof RmsBossHomeGrayResp)  {
                    RmsBossHomeGrayResp rmsBossHomeGrayResp = (RmsBossHomeGrayResp) o;
                    ELog.info("MainViewModel", "queryAppHomeType success data:" + rmsBossHomeGrayResp);
                    appHomeTypeLiveData.setValue(rmsBossHomeGrayResp.getAppHomeType());
                } else {
                    ELog.error("MainViewModel", "RmsBossHomeGrayManager 接口返回的结构不是 RmsBossHomeGrayResp 类型");
                }
            }
        });
    }


    /**
     * Runs only for a single store (isPoi) that has a poiId; otherwise it stores null so observers
     * clear the old period. It asks for today's range code.
     */
    public void queryBusinessTimePeriod2() {
        MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
        if (merchant == null || !RuntimeEnv.ins().isPoi() || merchant.getPoiId() == null) {
            businessTimeLiveData.setValue(null);
            ELog.error("MainViewModel", "queryBusinessTimePeriod() -> " + " currentMerchant 为null 或当前不是单店");
            return;
        }

        messageRepo.getBusinessTimePeriod(merchant.getPoiId(), DateRangeType.TODAY.getCode(), new ResponseObserver<BusinessTimeRangeResp>() {
            @Override
            public void showError(int code, String msg) {
                businessTimeLiveData.setValue(null);
                ELog.error("MainViewModel", "queryBusinessTimePeriod() -> code = " + code, new Exception(msg));
            }

            @Override
            public void onSuccess2(BusinessTimeRangeResp data) {
                businessTimeLiveData.setValue(data);
                ELog.warn("MainViewModel", "queryBusinessTimePeriod() -> data is:" + data );
            }
        });
    }

    public void querySecondResaleControl() {
        if (AppHomeType.isDowngrade()) {
            return;
        }

        // Errors are ignored, so secondResaleLiveData keeps whatever value it had. The request is
        // built with 0.
        resaleRepo.querySecondResaleControl(new SecondResaleRequest(0), new ResponseObserver<SecondResaleControlInfoTO>() {
            @Override
            public void showError(int code, String msg) {
            }

            @Override
            public void onSuccess2(SecondResaleControlInfoTO data) {
                secondResaleLiveData.setValue(data);
            }
        });
    }

    /**
     * The read mark is sent without waiting for its result; the next message is shown at once,
     * even if marking later fails.
     */
    public void readMessage2(long msgId) {
        messageRepo.markMessagesRead(msgId, new ResponseObserver<Boolean>(null) {
            @Override
            public void showError(int code, String msg) {
                ELog.error("MainViewModel", "readMessage() -> code = " + code, new Exception(msg));
            }

            @Override
            public void onSuccess2(Boolean data) {
                ELog.info("MainViewModel", "msgId = " + msgId + " 已阅");
            }
        });

        showNextMessage();
    }

    /**
     * The index is raised before it is checked, so callers set it to -1 to show item 0. Past the
     * end nothing is emitted; for example, with 3 items and the index at 2, it becomes 3 and the
     * last message stays current. A null item is skipped without emitting, but the index still
     * advances.
     */
    public void showNextMessage() {
        messageIndex++;
        if (!CollectionUtils.isCollectionEmpty(messageItems) && messageItems.size() > messageIndex) {
            MessageItem item = messageItems.get(messageIndex);
            if (null != item) {
                currentMessageLiveData.setValue(item);
            }
        }
    }

    /**
     * Defaults to 0, so calling showNextMessage before any reset starts at index 1.
     */
    private int messageIndex;

    /**
     * Appends the full list to the items the simple fetch already added; entries found in both
     * lists are not merged. On either outcome, if any items exist, display restarts from the first
     * one.
     */
    private void refreshMessageList() {
        messageRepo.getMessageList(new ResponseObserver<MessageList>() {
            @Override
            public void showError(int code, String msg) {
                if (CollectionUtils.isCollectionNotEmpty(messageItems)) {
                    // 从第一条消息开始展示
                    messageIndex = -1;
                    showNextMessage();
                }
            }

            @Override
            public void onSuccess2(MessageList data) {
                if (CollectionUtils.isCollectionNotEmpty(data.getItems())) {
                    messageItems.addAll(data.getItems());
                }
                if (CollectionUtils.isCollectionNotEmpty(messageItems)) {
                    messageIndex = -1;
                    showNextMessage();
                }
            }
        });
    }

    /**
     * Sends a refresh signal to observers, then calls SmartBookingPhonePopup.refreshListening. It
     * is used as the success callback of requestPermissions.
     */
    private Unit resetRefreshState() {
        refreshLiveData.setValue(new Object());
        SmartBookingPhonePopup.refreshListening();
        return null;
    }

    /**
     * Only the message reaches the UI, through postErrorMessage; the error code is dropped.
     */
    private Unit onStatusError(Integer errCode, String errMsg) {
        postErrorMessage(errMsg);
        return null;
    }

    private Unit onDishPriceError(Integer errCode, String errMsg) {
        postErrorMessage(errMsg);
        return null;
    }

    /**
     * A successful permission request triggers the refresh signal; a failure posts the error
     * message.
     */
    public void subscribeHomeEvents() {
        PermissionManager.INSTANCE.requestPermissions(() -> resetRefreshState(),
                (errCode, errMsg) -> onStatusError(errCode, errMsg));
    }

    /**
     * Finds the first report whose name equals the business-overview path and starts the
     * time-range request with its permission code. If no report matches, nothing further happens
     * and the time values are not updated.
     */
    public void queryBusinessOverviewPermission() {
        messageRepo.listReports(new ResponseObserver<List<ReportVO>>() {
            @Override
            public void onSuccess2(List<ReportVO> data) {
                ReportVO reportVO = new ReportVO();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getName().equals("报表\\经营分析\\营业概览")) {
                        reportVO = data.get(i);
                        queryTimeRange2(reportVO.getPermissionCode());
                        return;
                    }
                }
            }

            @Override
            public void showError(int code, String msg) {
                ELog.error("MainViewModel", "getReportList() -> code = " + code, new Exception(msg));
            }
        });
    }

    /**
     * No success callback is passed, so only failures are visible here, as a posted error message.
     */
    public void queryMultiPriceSwitch() {
        BossBoostManager2.getInstance().fetchVersionPermissions(null, (errCode, errMsg) -> onDishPriceError(errCode, errMsg));
    }

    /**
     * resumeWith does not read its argument. On success or failure alike, it works from the switch
     * value cached in MultiPriceSwitchHolder.
     */
    public void queryDishCategoryStatus() {
        MultiPriceSwitchHolder.INSTANCE.fetchMultiPriceSwitch(new Continuation<Unit>() {
            @NotNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(@NotNull Object o) {

                RmsMultiPriceSwitchResp data =  MultiPriceSwitchHolder.INSTANCE.getMultiPriceSwitch();

                // The flag is stored as the text "true" or "false", with a null flag stored as
                // "false".
                StorageUtil.putSharedValue(AppContextHolder2.getApplication(), "dishDisplayCategoryStatus", String.valueOf(NgBoxUtils.booleanOrDefault(OtherPriceManager.INSTANCE.isDistinctCategoryEnabled(),false)), 0);

                //构建其它价格分类数据
                ArrayList<OtherPriceItemVO> priceItemVOS =  buildOtherPriceItems(data);
                // The shared list is replaced only when categories were built; a null or empty
                // result keeps the earlier list.
                if (!CollectionUtils.isCollectionEmpty(priceItemVOS)) {
                    OtherPriceManager.INSTANCE.setOtherPriceList(priceItemVOS);
                }

                // The target of "/dishCategoryManage" is chosen again on every call, so the latest
                // flag decides which fragment that route opens.
                if (OtherPriceManager.INSTANCE.isDistinctCategoryEnabled()) {
                    // 进入分类管理页面
                    RouteRegistry.routes.put("/dishCategoryManage", DisplayCategoryEntranceFragment.class);
                } else {
                    RouteRegistry.routes.put("/dishCategoryManage", DishCategoryManageFragment.class);
                }
            }
        });
    }

    /**
     * Returns null when there is no switch data and an empty list when it has no categories.
     * fromIterable with no scheduler runs the filter and forEach on the calling thread, so the
     * list is complete on return. For example, codes [null, 10, 3] give one item, with code 3.
     */
    private  ArrayList<OtherPriceItemVO> buildOtherPriceItems(RmsMultiPriceSwitchResp data){
        if (data == null) {
            return null;
        }
        ArrayList<OtherPriceItemVO> priceItemVOS = new ArrayList<>();
        if (CollectionUtils.isCollectionNotEmpty(data.getPriceCategoryList())) {
            io.reactivex.Observable.fromIterable(data.getPriceCategoryList())
                    .filter(category -> isSelectableCategory(category))
                    .forEach(category -> addPriceCategory(priceItemVOS, category));
        }
        return priceItemVOS;
    }

    private static boolean isSelectableCategory(RmsPriceCategory category) throws Exception {
        // Excludes categories with no code and the one with code 10.
        return category.getCode() != null && category.getCode() != 10;
    }

    private static void addPriceCategory(ArrayList priceItemVOS, RmsPriceCategory category) throws Exception {
        priceItemVOS.add(new OtherPriceItemVO(category.getName(), null, category.getCode()));
    }

    /**
     * Only the first post-sale person's mobile is used. It is null when the data, the list or the
     * first entry is missing, and on error.
     */
    public void querySalePersonMobile() {
        serviceRepo.fetchServiceData(new ResponseObserver<ServiceDataResp>() {
            @Override
            public void onSuccess2(ServiceDataResp data) {
                String mobile = null;
                if (data != null) {
                    List<PostSalePersonItem> postSalePersonList = data.getPostSalePersonList();
                    if (postSalePersonList != null && !postSalePersonList.isEmpty()) {
                        PostSalePersonItem personItem = postSalePersonList.get(0);
                        if (personItem != null) {
                            mobile = personItem.getMobile();

                        }
                    }

                }

                postSaleMobileLiveData.setValue(mobile);
            }

            @Override
            public void showError(int code, String msg) {
                postSaleMobileLiveData.setValue(null);
            }
        });
    }

    /**
     * A failed request hides the smart-search entrance; on success the response's visibility flag
     * decides.
     */
    public void querySmartSearchEntrance() {
        searchRepo.querySearchEntrance(new ResponseObserver<SearchEntrance>() {
            @Override
            public void showError(int code, String msg) {
                smartSearchVisibleLiveData.setValue(false);
                ELog.error("MainViewModel", "querySmartSearchEntrance code = " + code, new Exception(msg));
            }

            @Override
            public void onSuccess2(SearchEntrance data) {
                smartSearchVisibleLiveData.setValue(data.getEntranceVisible());
            }
        });
    }

    /**
     * On success the time range is stored and the business-period query follows, so that value
     * always updates after this one. On error, null is stored and the chain stops.
     */
    public void queryTimeRange2(int permissionCode) {
        messageRepo.getTimeRange(permissionCode, new ResponseObserver<TimeRangeResp>() {
            @Override
            public void showError(int code, String msg) {
                timeRangeLiveData.setValue(null);
                ELog.error("MainViewModel", "queryTimeRange() -> code = " + code, new Exception(msg));
            }

            @Override
            public void onSuccess2(TimeRangeResp data) {
                timeRangeLiveData.setValue(data);
                queryBusinessTimePeriod2();
            }
        });
    }

    public void setBossAppType() {
        appTypeLiveData.setValue(UserRole.BOSS.getCode());
    }
}
