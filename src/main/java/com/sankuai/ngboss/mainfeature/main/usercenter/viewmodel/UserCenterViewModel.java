/*
 * Loads the data for a user-center screen and publishes each result into its own LiveValue for the
 * UI to observe. Each fetch method starts requests on mainRepository or serviceRepository. Its
 * callback writes the result on success, or a fallback (false, null or empty) on failure. The two
 * Rx-based calls, displayExpireTime and fetchAccountWallet, move delivery to UiScheduler.get()
 * before writing state. The other calls hand an NgBossCallback straight to a repository. Besides
 * the LiveValues, the shared state is openMerchantId, filled by fetchAccountWallet, and
 * userCenterTag, which callers set and read.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.viewmodel;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.base.QueryExpireMainCashierResponse;
import com.sankuai.ngboss.mainfeature.base.QueryExpireMainCashierTO;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.Evaluation;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.RecordEvaluationReq;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.ServiceDataResp;
import com.sankuai.ngboss.mainfeature.usercenter.wallet.AccountWalletTO;
import com.sankuai.ngboss.mainfeature.usercenter.wallet.WalletRespTO;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import unnamed.LiveValue;
import com.sankuai.ngboss.mainfeature.main.model.MainRepository;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.ServiceRepository;
import unnamed.UiScheduler;

public class UserCenterViewModel extends BusinessViewModel {

    private static final String TAG = "UserCenterViewModel";

    /**
     * Set to true when fetchAccountWallet finishes, on either the success or the failure path, so
     * observers can tell a finished load from a pending one. Nothing here resets it to false.
     */
    public LiveValue<Boolean> walletLoaded = new LiveValue<>();

    public LiveValue<Boolean> hasOpenWallet = new LiveValue<>();

    public LiveValue<Boolean> hasServiceList = new LiveValue<>();
    /**
     * Holds the last non-null count from fetchRemindServiceCount. A failure or a null response
     * leaves it unchanged.
     */
    public LiveValue<Integer> remindServiceCount = new LiveValue<>();

    private String userCenterTag = "";

    public LiveValue<String> walletDesc = new LiveValue<>();

    /**
     * Holds either the formatted cashier expiry line or null. Null is written whenever the
     * merchant does not qualify or the request reports failure.
     */
    public LiveValue<String> expireTimeText = new LiveValue<>();
    public LiveValue<Evaluation> evaluation = new LiveValue<>();
    public LiveValue<String> agentContact = new LiveValue<>();


    private final MainRepository mainRepository;
    private final ServiceRepository serviceRepository;

    /**
     * Starts at 0 and is only overwritten with a positive id parsed from a wallet response. A
     * later response with a missing or non-positive id keeps the earlier value.
     */
    public long openMerchantId = 0;

    {
        // Runs before any constructor body, so both final repositories exist before any fetch
        // method can be called.
        mainRepository = new MainRepository();
        serviceRepository = new ServiceRepository();
    }

    /**
     * Only a single-store merchant whose creation time is non-null and at or after the cutoff gets
     * a request. Every other case, including no current merchant, clears expireTimeText at once.
     */
    public void displayExpireTime() {
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant != null && currentMerchant.isSinglePoi()) {
            Long createTime = currentMerchant.getCreatedTime();
            if (createTime != null && createTime >= 1687190400000L) {
                // only stores created since 2023-06-20 00:00 (UTC+8)
                ELog.info(TAG, "displayExpireTime: ");
                mainRepository.queryExpireMainCashier(currentMerchant.getMerchantNo())
                        .onErrorReturn(throwable -> null)
                        .observeOn(UiScheduler.get()).subscribe(
                                new NgBossCallback<QueryExpireMainCashierResponse>() {
                                    @Override
                                    public void onFailure(int code, String msg) {

                                        expireTimeText.setValue(null);
                                        ELog.error(TAG, MessageFormat.format("method= 【displayExpireTime】,code = {0} , msg = {1}", code, msg));

                                    }

                                    @Override
                                    public void onSuccess(QueryExpireMainCashierResponse o) {
                                        ELog.info(TAG, "displayExpireTime: " + o);
                                        // A null response is only logged and leaves expireTimeText
                                        // as it was, unlike onFailure, which clears it.
                                        if (o == null) {
                                            ELog.info(TAG, "displayExpireTime: data is null");
                                        } else {
                                            QueryExpireMainCashierTO queryExpireMainCashierTO = o.getQueryExpireMainCashierTO();
                                            ELog.info(TAG, "displayExpireTime: queryExpireMainCashierTO " + queryExpireMainCashierTO);
                                            // Needs a positive millisecond expiry time. A null TO,
                                            // a null time or 0 leaves the text untouched, while a
                                            // positive value is turned into a Date and formatted
                                            // as a year-month-day string.
                                            if (queryExpireMainCashierTO != null && queryExpireMainCashierTO.getExpireTime() != null && queryExpireMainCashierTO.getExpireTime() > 0) {
                                                Date date = new Date(queryExpireMainCashierTO.getExpireTime());
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
                                                String time = simpleDateFormat.format(date);
                                                ELog.info(TAG, "displayExpireTime: queryExpireMainCashierTO time: " + time);
                                                expireTimeText.setValue("收银到期时间：" + time);
                                            }
                                        }
                                    }
                                });
            } else {

                ELog.info(TAG, "displayExpireTime: 门店注册时间不对 ");
                expireTimeText.setValue(null);
            }
        } else {
            ELog.info(TAG, "displayExpireTime: 非单店 ");
            expireTimeText.setValue(null);
        }
    }

    public void fetchAccountWallet() {
        // Computed before the requests start. It is true only while hasOpenWallet has never been
        // given a value, and it is passed with this to the callback.
        boolean emptyObserver = hasOpenWallet.getValue() == null;
        // zip emits one pair once both requests have emitted. Each source swaps its own error for
        // a fallback (a WalletRespTO built from null, or an empty description), so one failing
        // request does not discard the other's result.
        Observable.zip(mainRepository.queryAccountWallet()
                .onErrorReturn(throwable -> new WalletRespTO(null)), mainRepository.queryWalletDesc()
                .onErrorReturn(throwable -> ""), Pair::new)
                .observeOn(UiScheduler.get())
                .subscribe(new NgBossCallback<Pair<WalletRespTO, String>>(this, emptyObserver) {
                    @Override
                    public void onFailure(int code, String msg) {
                        ELog.info(TAG, MessageFormat.format("method= 【fetchAccountWallet】,code = {0} , msg = {1}", code, msg));
                        hasOpenWallet.setValue(false);
                        walletDesc.setValue("");
                        walletLoaded.setValue(true);
                    }

                    @Override
                    public void onSuccess(Pair<WalletRespTO, String> data) {
                        // A null pair sets walletDesc to null, whereas onFailure sets it to an
                        // empty string.
                        if (data == null) {
                            hasOpenWallet.setValue(false);
                            walletDesc.setValue(null);
                        } else {
                            if (data.first != null) {
                                AccountWalletTO wallet = data.first.getAccountWallet();
                                if (wallet != null) {
                                    // The id string is parsed with -1 as the default. For example
                                    // "123" stores 123, while an unparsable value yields -1 and is
                                    // not stored.
                                    if (NumberUtils.toLong(wallet.getOpenMerchantId(),-1L) > 0) {
                                        openMerchantId = NumberUtils.toLong(wallet.getOpenMerchantId(),-1L);
                                    }
                                    // The wallet counts as open only when its status parses to
                                    // exactly 1. Any other value, or an unparsable one (default
                                    // -1), gives false.
                                    hasOpenWallet.setValue(NumberUtils.toInt(wallet.getStatus(), -1) == 1);
                                }else{
                                    hasOpenWallet.setValue(false);
                                }

                            }else{
                                hasOpenWallet.setValue(false);
                            }
                            // The description is written whether or not wallet data was present.
                            // It is empty when the description request failed, because of the
                            // fallback above.
                            walletDesc.setValue(data.second);
                        }
                        walletLoaded.setValue(true);
                    }
                });
    }

    /**
     * Never returns null: no current merchant, or a null poi id, both give 0.
     */
    public Long getCurrentPoiId() {
        Long curPoiId = 0l;
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant == null) return curPoiId;
        curPoiId = currentMerchant.getPoiId() == null ? 0l : currentMerchant.getPoiId();
        return curPoiId;
    }

    /**
     * Same fallback as getCurrentPoiId: 0 when there is no merchant or no tenant id.
     */
    public Long getCurrentTenantId() {
        Long curTenantId = 0l;
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant == null) return curTenantId;
        curTenantId = currentMerchant.getTenantId() == null ? 0l : currentMerchant.getTenantId();
        return curTenantId;
    }

    public String getUserCenterTag() {
        return userCenterTag;
    }

    /**
     * Failures are ignored, so evaluation keeps whatever value it held before.
     */
    public void fetchEvaluation() {
        serviceRepository.queryEvaluation(new NgBossCallback<Evaluation>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Evaluation data) {
                evaluation.setValue(data);
            }
        });
    }

    public void fetchRemindServiceCount() {
        mainRepository.queryRemindServiceCount(new NgBossCallback<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                if (response != null) {
                    remindServiceCount.setValue(response);
                } else {
                    ELog.error(TAG, "queryRemindServiceCount failed: data 为 null");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ELog.error(TAG, "queryRemindServiceCount failed" + msg);
            }
        });
    }

    /**
     * Reads the contact from a JSON array of strings and publishes only its first element. For
     * example ["a","b"] gives "a". An empty array, a missing payload or a failure all set null.
     */
    public void fetchAgentContact() {
        serviceRepository.queryAgentContact(new NgBossCallback<ServiceDataResp>() {
            @Override
            public void onSuccess(ServiceDataResp data) {
                if (data != null && data.getQueryAgentContact() != null) {
                    List<String> dataValue = (List<String>) JsonUtils2.fromJson(data.getQueryAgentContact().getDataValue(), new TypeToken<List<String>>() {
                    }.getType());
                    if (dataValue != null && dataValue.size() > 0) {
                        agentContact.setValue(dataValue.get(0));
                        return;
                    }
                }
                agentContact.setValue(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                agentContact.setValue(null);
            }
        });
    }

    public void setUserCenterTag(String tag) {
        userCenterTag = tag;
    }

    /**
     * Only a non-null, non-empty list counts as having services. A null list, an empty list and a
     * failure all publish false.
     */
    public void fetchServiceList() {
        mainRepository.queryServiceList(new NgBossCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                if (data != null && data.size() > 0) {
                    hasServiceList.setValue(true);
                } else {
                    hasServiceList.setValue(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hasServiceList.setValue(false);
            }
        });
    }

    /**
     * No LiveValue is updated here. The result goes straight to the caller's callback, and the
     * request carries the constant 1 alongside the score and tags.
     */
    public void submitEvaluation(int score, List<String> tags,NgBossCallback<Boolean> callback) {
        RecordEvaluationReq request = new RecordEvaluationReq(1,score,tags);
        serviceRepository.recordEvaluation(request,callback);
    }

}
