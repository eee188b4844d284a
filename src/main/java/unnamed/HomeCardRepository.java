/*
 * Builds request objects for home-screen card, message and layout endpoints and sends them through
 * the HomeApi service returned by ServiceRegistry. Most public methods copy each non-null argument
 * into a request and run the API stream through NetworkTransformers.scheduledDefaultTransformer().
 * They then subscribe on Schedulers.io(), observe on the Android main thread and deliver to a
 * BaseCallback2. The observe methods stop before choosing threads and return the stream, and
 * queryComponentCardsWithCompare adds the threads on top of its observe counterpart. The static
 * mask methods null selected arguments before delegating. The two home layout queries pass every
 * response through handleDowngrade, which writes the downgrade flag into AppHomeType.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.networkDowngrading.RmsDowngradeApiResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.CloseTopMessageReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataNewRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SecondResaleRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo;
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Declares no fields, so no state carries from one call to the next and the methods may be called
 * in any order; each works only from its arguments and a fresh getApi() lookup.
 */
public final class HomeCardRepository {
    // Reports a downgraded response's message (or the default error text) to the given handler.
    private final <T> RmsDowngradeApiResponse<T> handleDowngrade(RmsDowngradeApiResponse<T> response, Function1<? super String, Unit> onDowngrade) {
        // The flag is written for every response, downgraded or not, so afterwards it holds the
        // latest response's value; this happens even when onDowngrade is null.
        AppHomeType.setDowngrade(response.isDowngrade());
        if (response.isDowngrade()) {
            String downgradeMessage = response.getDowngradeMessage();
            // A downgraded response without its own message still produces a notice, using the
            // default error text from ResourceUtils.
            if (downgradeMessage == null) {
                downgradeMessage = ResourceUtils.getString(ResourceIds17.default_error_message);
            }
            // A null handler skips only the notice; the AppHomeType flag above has already been
            // written.
            if (onDowngrade != null) {
                onDowngrade.invoke(downgradeMessage);
            }
        }
        // Returns the same object unchanged, so the method can sit inside an Observable.map
        // without altering what the callback receives.
        return response;
    }

    /**
     * Requests one component card from the newer endpoint using HomeCardDataNewRequest.
     * timePeriod, startDate and endDate are handed straight to the setters, and the dates skip the
     * TimeZoneConverter step that the HomeCardDataRequest builders apply. Every other optional
     * argument is set only when non-null, so a null leaves that field untouched.
     */
    public final void queryComponentCardNew(int componentId, @Nullable Integer timePeriod, @Nullable Long startDate, @Nullable Long endDate, @Nullable String reqJson, @Nullable List<Integer> orgIds, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable Integer statisticsMethod, @Nullable Integer metricsRange, @Nullable Integer desc, @Nullable Integer compareMode, @NotNull BaseCallback2<Component> callback) {
        // A new request object is built on each call, so no field value carries over from an
        // earlier query.
        HomeCardDataNewRequest homeCardDataNewRequest = new HomeCardDataNewRequest();
        homeCardDataNewRequest.setComponentId(componentId);
        homeCardDataNewRequest.setTimePeriod(timePeriod);
        homeCardDataNewRequest.setStartDate(startDate);
        homeCardDataNewRequest.setEndDate(endDate);
        if (orgIds != null) {
            homeCardDataNewRequest.setOrgIds(orgIds);
        }
        if (reqJson != null) {
            homeCardDataNewRequest.setReqJson(reqJson);
        }
        if (comparableMetric != null) {
            homeCardDataNewRequest.setComparableMetric(comparableMetric.intValue());
        }
        if (comparisonDelta != null) {
            homeCardDataNewRequest.setComparisonDelta(comparisonDelta.intValue());
        }
        if (chainRelativeRatio != null) {
            homeCardDataNewRequest.setChainRelativeRatio(chainRelativeRatio.intValue());
        }
        if (statisticsMethod != null) {
            homeCardDataNewRequest.setStatisticsMethod(statisticsMethod.intValue());
        }
        if (metricsRange != null) {
            homeCardDataNewRequest.setMetricsRange(metricsRange.intValue());
        }
        if (desc != null) {
            homeCardDataNewRequest.setDesc(desc.intValue());
        }
        if (compareMode != null) {
            homeCardDataNewRequest.setCompareMode(compareMode.intValue());
        }
        // subscribeOn(Schedulers.io()) moves the subscription to an io thread, and observeOn makes
        // the callback run on the main thread, after the shared transformer has been applied.
        getApi().queryComponentCardNew(homeCardDataNewRequest).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Batch form of queryComponentCardNew: all ids go into one HomeCardDataNewRequest and the
     * callback receives a list of Component. Here every optional argument, dates included, is
     * null-checked. The dates are unboxed as given, with no TimeZoneConverter step, unlike
     * observeHomeCardData.
     */
    public final void queryComponentCardsNew(@NotNull List<Integer> componentIds, @Nullable List<Integer> orgIds, @Nullable Integer timePeriod, @Nullable Integer businessType, @Nullable Long startDate, @Nullable Long endDate, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable String reqJson, @Nullable Integer compareMode, @NotNull BaseCallback2<List<Component>> callback) {
        HomeCardDataNewRequest homeCardDataNewRequest = new HomeCardDataNewRequest();
        // componentIds is the only field written unconditionally; it is annotated NotNull and not
        // checked here.
        homeCardDataNewRequest.setComponentIds(componentIds);
        if (orgIds != null) {
            homeCardDataNewRequest.setOrgIds(orgIds);
        }
        if (reqJson != null) {
            homeCardDataNewRequest.setReqJson(reqJson);
        }
        if (timePeriod != null) {
            homeCardDataNewRequest.setTimePeriod(timePeriod.intValue());
        }
        if (businessType != null) {
            homeCardDataNewRequest.setBusinessType(businessType.intValue());
        }
        if (startDate != null) {
            homeCardDataNewRequest.setStartDate(startDate.longValue());
        }
        if (endDate != null) {
            homeCardDataNewRequest.setEndDate(endDate.longValue());
        }
        if (comparableMetric != null) {
            homeCardDataNewRequest.setComparableMetric(comparableMetric.intValue());
        }
        if (comparisonDelta != null) {
            homeCardDataNewRequest.setComparisonDelta(comparisonDelta.intValue());
        }
        if (chainRelativeRatio != null) {
            homeCardDataNewRequest.setChainRelativeRatio(chainRelativeRatio.intValue());
        }
        if (compareMode != null) {
            homeCardDataNewRequest.setCompareMode(compareMode.intValue());
        }
        getApi().queryComponentCardsNew(homeCardDataNewRequest).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Each set bit in mask replaces one argument with null. Bit 2 covers the second argument, and
     * bit 1024 covers the eleventh. For example, mask = 6 nulls orgIds and timePeriod. The first
     * argument has no bit, so componentIds is always passed through.
     */
    public static io.reactivex.Observable observeHomeCardData$default(HomeCardRepository homeCardRepository, List componentIds, List orgIds, Integer timePeriod, Integer comparableMetric, Integer comparisonDelta, Integer chainRelativeRatio, String reqJson, Integer businessType, Long startDate, Long endDate, Integer compareMode, int mask, Object unused) {
        List orgIdsOrNull;
        // orgIds gets its own branch, but the rule matches the inline ternaries below: if bit 2 is
        // set, null is passed.
        if ((mask & 2) != 0) {
            orgIdsOrNull = null;
        } else {
            orgIdsOrNull = orgIds;
        }
        // Each later argument uses the next power of two, so mask = 256 | 512 = 768 drops
        // startDate and endDate while compareMode is still forwarded.
        return homeCardRepository.observeHomeCardData(componentIds, orgIdsOrNull, (mask & 4) != 0 ? null : timePeriod, (mask & 8) != 0 ? null : comparableMetric, (mask & 16) != 0 ? null : comparisonDelta, (mask & 32) != 0 ? null : chainRelativeRatio, (mask & 64) != 0 ? null : reqJson, (mask & 128) != 0 ? null : businessType, (mask & 256) != 0 ? null : startDate, (mask & 512) != 0 ? null : endDate, (mask & 1024) != 0 ? null : compareMode);
    }

    /**
     * Same bit scheme, running from 2 (timePeriod) to 65536 (businessType). componentId and
     * callback have no bit and are always passed as given. For example, mask = 8192 | 16384 | 32768
     * nulls comparePeriodList and both custom dates.
     */
    public static void queryComponentCardWithCompare$default(HomeCardRepository homeCardRepository, int componentId, Integer timePeriod, Long startDate, Long endDate, String reqJson, List orgIds, Integer comparableMetric, Integer comparisonDelta, Integer chainRelativeRatio, Integer statisticsMethod, Integer metricsRange, Integer desc, Integer compareMode, List comparePeriodList, Long customStartDate, Long customEndDate, Integer businessType, BaseCallback2 callback, int mask, Object unused) {
        // callback has no bit, so the query is always sent and only field values change. With mask
        // = 2 | 32 = 34, timePeriod and orgIds arrive as null, and queryComponentCardWithCompare
        // skips both setters.
        homeCardRepository.queryComponentCardWithCompare(componentId, (mask & 2) != 0 ? null : timePeriod, (mask & 4) != 0 ? null : startDate, (mask & 8) != 0 ? null : endDate, (mask & 16) != 0 ? null : reqJson, (mask & 32) != 0 ? null : orgIds, (mask & 64) != 0 ? null : comparableMetric, (mask & 128) != 0 ? null : comparisonDelta, (mask & 256) != 0 ? null : chainRelativeRatio, (mask & 512) != 0 ? null : statisticsMethod, (mask & 1024) != 0 ? null : metricsRange, (mask & 2048) != 0 ? null : desc, (mask & 4096) != 0 ? null : compareMode, (mask & 8192) != 0 ? null : comparePeriodList, (mask & 16384) != 0 ? null : customStartDate, (32768 & mask) != 0 ? null : customEndDate, (mask & 65536) != 0 ? null : businessType, callback);
    }

    /**
     * The bits follow argument order from 2 (orgIds) to 8192 (customEndDate). componentIds has no
     * bit, and unused is never read. For example, mask = 2048 | 4096 | 8192 = 14336 drops
     * comparePeriodList and both custom dates, so the request carries none of those comparison
     * fields.
     */
    public static io.reactivex.Observable observeComponentCardsWithCompare$default(HomeCardRepository homeCardRepository, List componentIds, List orgIds, Integer timePeriod, Integer comparableMetric, Integer comparisonDelta, Integer chainRelativeRatio, String reqJson, Integer businessType, Long startDate, Long endDate, Integer compareMode, List comparePeriodList, Long customStartDate, Long customEndDate, int mask, Object unused) {
        List orgIdsOrNull;
        if ((mask & 2) != 0) {
            orgIdsOrNull = null;
        } else {
            orgIdsOrNull = orgIds;
        }
        return homeCardRepository.observeComponentCardsWithCompare(componentIds, orgIdsOrNull, (mask & 4) != 0 ? null : timePeriod, (mask & 8) != 0 ? null : comparableMetric, (mask & 16) != 0 ? null : comparisonDelta, (mask & 32) != 0 ? null : chainRelativeRatio, (mask & 64) != 0 ? null : reqJson, (mask & 128) != 0 ? null : businessType, (mask & 256) != 0 ? null : startDate, (mask & 512) != 0 ? null : endDate, (mask & 1024) != 0 ? null : compareMode, (mask & 2048) != 0 ? null : comparePeriodList, (mask & 4096) != 0 ? null : customStartDate, (mask & 8192) != 0 ? null : customEndDate);
    }

    /**
     * Uses the same bit layout as observeComponentCardsWithCompare$default, with callback as an
     * extra argument that has no bit. For example, mask = 2 | 64 = 66 sends the request without
     * orgIds and reqJson.
     */
    public static void queryComponentCardsWithCompare$default(HomeCardRepository homeCardRepository, List componentIds, List orgIds, Integer timePeriod, Integer comparableMetric, Integer comparisonDelta, Integer chainRelativeRatio, String reqJson, Integer businessType, Long startDate, Long endDate, Integer compareMode, List comparePeriodList, Long customStartDate, Long customEndDate, BaseCallback2 callback, int mask, Object unused) {
        homeCardRepository.queryComponentCardsWithCompare(componentIds, (mask & 2) != 0 ? null : orgIds, (mask & 4) != 0 ? null : timePeriod, (mask & 8) != 0 ? null : comparableMetric, (mask & 16) != 0 ? null : comparisonDelta, (mask & 32) != 0 ? null : chainRelativeRatio, (mask & 64) != 0 ? null : reqJson, (mask & 128) != 0 ? null : businessType, (mask & 256) != 0 ? null : startDate, (mask & 512) != 0 ? null : endDate, (mask & 1024) != 0 ? null : compareMode, (mask & 2048) != 0 ? null : comparePeriodList, (mask & 4096) != 0 ? null : customStartDate, (mask & 8192) != 0 ? null : customEndDate, callback);
    }

    /**
     * Builds the multi-component comparison request and returns the stream without subscribing it
     * or choosing schedulers. The caller must subscribe and pick threads, as
     * queryComponentCardsWithCompare does.
     */
    @NotNull
    public final io.reactivex.Observable<List<Component>> observeComponentCardsWithCompare(@NotNull List<Integer> componentIds, @Nullable List<Integer> orgIds, @Nullable Integer timePeriod, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable String reqJson, @Nullable Integer businessType, @Nullable Long startDate, @Nullable Long endDate, @Nullable Integer compareMode, @Nullable List<Integer> comparePeriodList, @Nullable Long customStartDate, @Nullable Long customEndDate) {
        // Every field set below is guarded by its own null check, so any subset of the optional
        // arguments can be supplied.
        HomeCardDataRequest homeCardDataRequest = new HomeCardDataRequest();
        homeCardDataRequest.setComponentIds(componentIds);
        if (comparePeriodList != null) {
            homeCardDataRequest.setComparePeriodList(comparePeriodList);
        }
        if (customStartDate != null) {
            // Start values are converted with true and end values with false. The same pairing is
            // used for startDate and endDate below and in every builder here that converts dates,
            // so a new date field should follow it.
            homeCardDataRequest.setCustomStartDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(customStartDate.longValue(), true));
        }
        if (customEndDate != null) {
            homeCardDataRequest.setCustomEndDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(customEndDate.longValue(), false));
        }
        if (orgIds != null) {
            homeCardDataRequest.setOrgIds(orgIds);
        }
        if (reqJson != null) {
            homeCardDataRequest.setReqJson(reqJson);
        }
        if (timePeriod != null) {
            homeCardDataRequest.setTimePeriod(timePeriod.intValue());
        }
        if (comparableMetric != null) {
            homeCardDataRequest.setComparableMetric(comparableMetric.intValue());
        }
        if (comparisonDelta != null) {
            homeCardDataRequest.setComparisonDelta(comparisonDelta.intValue());
        }
        if (chainRelativeRatio != null) {
            homeCardDataRequest.setChainRelativeRatio(chainRelativeRatio.intValue());
        }
        if (businessType != null) {
            homeCardDataRequest.setBusinessType(businessType.intValue());
        }
        if (startDate != null) {
            homeCardDataRequest.setStartDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(startDate.longValue(), true));
        }
        if (endDate != null) {
            homeCardDataRequest.setEndDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(endDate.longValue(), false));
        }
        if (compareMode != null) {
            homeCardDataRequest.setCompareMode(compareMode.intValue());
        }
        // Unlike the query methods, only the transformer is applied; subscribeOn and observeOn are
        // left to the caller.
        return getApi().queryComponentCardsWithCompare(homeCardDataRequest).compose(NetworkTransformers.scheduledDefaultTransformer());
    }

    /**
     * Subscribes the stream from observeComponentCardsWithCompare on the same Schedulers.io()/AndroidSchedulers.mainThread() pair
     * the other query methods use.
     */
    public final void queryComponentCardsWithCompare(@NotNull List<Integer> componentIds, @Nullable List<Integer> orgIds, @Nullable Integer timePeriod, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable String reqJson, @Nullable Integer businessType, @Nullable Long startDate, @Nullable Long endDate, @Nullable Integer compareMode, @Nullable List<Integer> comparePeriodList, @Nullable Long customStartDate, @Nullable Long customEndDate, @NotNull BaseCallback2<List<Component>> callback) {
        observeComponentCardsWithCompare(componentIds, orgIds, timePeriod, comparableMetric, comparisonDelta, chainRelativeRatio, reqJson, businessType, startDate, endDate, compareMode, comparePeriodList, customStartDate, customEndDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryShareBanners(@NotNull BaseCallback2<ShareBannerListTO> callback) {
        getApi().queryShareBanners().compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryHotMessage(@NotNull BaseCallback2<HotMessageTO> callback) {
        getApi().queryHotMessage().compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryProtocols(@NotNull BaseCallback2<List<ProtocolTO>> callback) {
        // The argument 1 is fixed here; callers cannot choose another value.
        getApi().queryProtocols(1).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void querySupplyChainCenters(@NotNull BaseCallback2<List<SupplyChainCenterTO>> callback) {
        // All three arguments are fixed at 1; the caller supplies only the callback.
        getApi().querySupplyChainCenters(1, 1, 1).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryPaymentsRiskInfo(@NotNull BaseCallback2<List<PaymentsRiskInfoTO>> callback) {
        // An empty PaymentsRiskInfoReq is created on each call, and no field is set on it here.
        getApi().queryPaymentsRiskInfo(new PaymentsRiskInfoReq()).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryPopupStatus(@NotNull QueryPopupStatusReq queryPopupStatusReq, @NotNull BaseCallback2<QueryPopupStatusResp> callback) {
        // The caller-built request is sent as given; no field is added or checked here.
        getApi().queryPopupStatus(queryPopupStatusReq).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void updateNoReminderStatus(@NotNull UpdateNoReminderStatusReq req, @NotNull BaseCallback2<Object> callback) {
        getApi().updateNoReminderStatus(req).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void closeTopMessage(int lightingType, int messageType, @NotNull BaseCallback2<Object> callback) {
        // The two ints go into a new CloseTopMessageReq in the order they were received, and no
        // range check is made here.
        getApi().closeTopMessage(new CloseTopMessageReq(lightingType, messageType)).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Single-card query on the HomeCardDataRequest endpoint. It takes the same arguments as
     * queryComponentCardNew, but null-checks timePeriod and converts startDate and endDate through
     * TimeZoneConverter before sending.
     */
    public final void queryHomeCardData(int componentId, @Nullable Integer timePeriod, @Nullable Long startDate, @Nullable Long endDate, @Nullable String reqJson, @Nullable List<Integer> orgIds, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable Integer statisticsMethod, @Nullable Integer metricsRange, @Nullable Integer desc, @Nullable Integer compareMode, @NotNull BaseCallback2<Component> callback) {
        HomeCardDataRequest homeCardDataRequest = new HomeCardDataRequest();
        homeCardDataRequest.setComponentId(componentId);
        if (timePeriod != null) {
            homeCardDataRequest.setTimePeriod(timePeriod.intValue());
        }
        if (startDate != null) {
            // The start bound is converted with true; endDate below uses false, matching the
            // pairing used in every builder here that converts dates.
            homeCardDataRequest.setStartDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(startDate.longValue(), true));
        }
        if (endDate != null) {
            homeCardDataRequest.setEndDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(endDate.longValue(), false));
        }
        if (reqJson != null) {
            homeCardDataRequest.setReqJson(reqJson);
        }
        if (orgIds != null) {
            homeCardDataRequest.setOrgIds(orgIds);
        }
        if (comparableMetric != null) {
            homeCardDataRequest.setComparableMetric(comparableMetric.intValue());
        }
        if (comparisonDelta != null) {
            homeCardDataRequest.setComparisonDelta(comparisonDelta.intValue());
        }
        if (chainRelativeRatio != null) {
            homeCardDataRequest.setChainRelativeRatio(chainRelativeRatio.intValue());
        }
        if (statisticsMethod != null) {
            homeCardDataRequest.setStatisticsMethod(statisticsMethod.intValue());
        }
        if (metricsRange != null) {
            homeCardDataRequest.setMetricsRange(metricsRange.intValue());
        }
        if (desc != null) {
            homeCardDataRequest.setDesc(desc.intValue());
        }
        if (compareMode != null) {
            homeCardDataRequest.setCompareMode(compareMode.intValue());
        }
        getApi().queryHomeCardData(homeCardDataRequest).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Multi-component form that returns the stream; observeHomeCardData$default delegates here. It
     * matches observeComponentCardsWithCompare minus the comparePeriodList and custom date fields,
     * and it also leaves subscribing and threads to the caller.
     */
    @NotNull
    public final io.reactivex.Observable<List<Component>> observeHomeCardData(@NotNull List<Integer> componentIds, @Nullable List<Integer> orgIds, @Nullable Integer timePeriod, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable String reqJson, @Nullable Integer businessType, @Nullable Long startDate, @Nullable Long endDate, @Nullable Integer compareMode) {
        HomeCardDataRequest homeCardDataRequest = new HomeCardDataRequest();
        // componentIds is always written; every other field depends on its argument being
        // non-null.
        homeCardDataRequest.setComponentIds(componentIds);
        if (orgIds != null) {
            homeCardDataRequest.setOrgIds(orgIds);
        }
        if (reqJson != null) {
            homeCardDataRequest.setReqJson(reqJson);
        }
        if (timePeriod != null) {
            homeCardDataRequest.setTimePeriod(timePeriod.intValue());
        }
        if (comparableMetric != null) {
            homeCardDataRequest.setComparableMetric(comparableMetric.intValue());
        }
        if (comparisonDelta != null) {
            homeCardDataRequest.setComparisonDelta(comparisonDelta.intValue());
        }
        if (chainRelativeRatio != null) {
            homeCardDataRequest.setChainRelativeRatio(chainRelativeRatio.intValue());
        }
        if (businessType != null) {
            homeCardDataRequest.setBusinessType(businessType.intValue());
        }
        if (startDate != null) {
            homeCardDataRequest.setStartDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(startDate.longValue(), true));
        }
        if (endDate != null) {
            homeCardDataRequest.setEndDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(endDate.longValue(), false));
        }
        if (compareMode != null) {
            homeCardDataRequest.setCompareMode(compareMode.intValue());
        }
        // The endpoint differs from queryComponentCardsWithCompare, although the request type is
        // the same HomeCardDataRequest.
        return getApi().observeHomeCardData(homeCardDataRequest).compose(NetworkTransformers.scheduledDefaultTransformer());
    }

    public final void signProtocol(@NotNull ProtocolSignRequest protocolSignRequest, @NotNull BaseCallback2<Object> callback) {
        getApi().signProtocol(protocolSignRequest).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void querySecondResaleControl(@NotNull SecondResaleRequest secondResaleRequest, @NotNull BaseCallback2<SecondResaleControlInfoTO> callback) {
        getApi().querySecondResaleControl(secondResaleRequest).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryMigrateUpgradePopup(@NotNull BaseCallback2<MigrateUpgradePopupTO> callback) {
        // doOnNext is attached before compose, so the error code is rewritten before the shared
        // transformer sees the response. Because normalizeErrorCode changes the object in place,
        // later stages and the callback see the new code.
        io.reactivex.Observable popupObservable = getApi().queryMigrateUpgradePopup();
        // The lambda casts each emitted item to ApiResult4 before reading its error code.
        Function1 errorCodeNormalizer = (Function1<ApiResult4, Unit>) apiResult -> normalizeErrorCode(apiResult);
        popupObservable.doOnNext(response -> invokeErrorCodeNormalizer(errorCodeNormalizer, response)).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    // Treats an error code of 200 as success (0).
    private static final Unit normalizeErrorCode(ApiResult4 apiResult) {
        // Only 200 is rewritten; any other code passes unchanged. For example, 200 becomes 0, 500
        // stays 500, and 0 stays 0.
        if (apiResult.getErrorCode() == 200) {
            apiResult.setErrorCode(0);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs the normalizer for its side effect on the response; the Unit it returns is discarded.
     */
    private static final void invokeErrorCodeNormalizer(Function1 normalizer, Object response) {
        normalizer.invoke(response);
    }

    public final void queryTakeawayAgreements(@NotNull BaseCallback2<List<TakeawayAgreementTo>> callback) {
        // A fresh, empty TakeawayAgreementReq is sent on each call.
        getApi().queryTakeawayAgreements(new TakeawayAgreementReq()).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryMarketingReachBanner(@NotNull BaseCallback2<MarketingReachBannerInfoTO> callback) {
        getApi().queryMarketingReachBanner().compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public final void queryRecommendList(@NotNull BaseCallback2<RecommendListTO> callback) {
        getApi().queryRecommendList().compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * onDowngrade may be null; then only the AppHomeType flag is updated and the callback still
     * receives the layout response.
     */
    public final void queryHomeLayout(@NotNull BaseCallback2<HomeLayoutResponse> callback, @Nullable Function1<? super String, Unit> onDowngrade) {
        io.reactivex.Observable layoutObservable = getApi().queryHomeLayout();
        // Captures this so the lambda can reach the private handleDowngrade through the static
        // helper below.
        HomeCardRepository repository = this;
        Function1 downgradeHandler = (Function1<RmsDowngradeApiResponse, RmsDowngradeApiResponse>) response -> applyHomeLayoutDowngrade(repository, onDowngrade, response);
        // The downgrade check runs inside map, upstream of observeOn(AndroidSchedulers.mainThread()), so onDowngrade is
        // called before the hop to that scheduler. The callback then receives the same response.
        layoutObservable.map(value -> mapHomeLayoutResponse(downgradeHandler, value)).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Static bridge from the lambda to handleDowngrade; it returns the response it was given.
     */
    private static final RmsDowngradeApiResponse applyHomeLayoutDowngrade(HomeCardRepository repository, Function1 onDowngrade, RmsDowngradeApiResponse rmsDowngradeApiResponse) {
        return repository.handleDowngrade(rmsDowngradeApiResponse, onDowngrade);
    }

    /**
     * Casts the handler's result back to RmsDowngradeApiResponse. handleDowngrade returns its
     * input, so this is the same object that came from the API.
     */
    private static final RmsDowngradeApiResponse mapHomeLayoutResponse(Function1 downgradeHandler, Object value) {
        return (RmsDowngradeApiResponse) downgradeHandler.invoke(value);
    }

    /**
     * Applies the same downgrade handling as queryHomeLayout to the queryHomeLayoutAlt endpoint.
     * The map stage here also sits before observeOn, so onDowngrade runs before the hop to the
     * main thread.
     */
    public final void queryHomeLayoutAlt(@NotNull BaseCallback2<HomeLayoutResponse> callback, @Nullable Function1<? super String, Unit> onDowngrade) {
        io.reactivex.Observable layoutObservable = getApi().queryHomeLayoutAlt();
        HomeCardRepository repository = this;
        // Keeps its own helper pair so the alternate layout stream can be changed without touching
        // queryHomeLayout.
        Function1 downgradeHandler = (Function1<RmsDowngradeApiResponse, RmsDowngradeApiResponse>) response -> applyAltHomeLayoutDowngrade(repository, onDowngrade, response);
        layoutObservable.map(value -> mapAltHomeLayoutResponse(downgradeHandler, value)).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Mirror of applyHomeLayoutDowngrade for the alternate layout stream.
     */
    private static final RmsDowngradeApiResponse applyAltHomeLayoutDowngrade(HomeCardRepository repository, Function1 onDowngrade, RmsDowngradeApiResponse rmsDowngradeApiResponse) {
        return repository.handleDowngrade(rmsDowngradeApiResponse, onDowngrade);
    }

    /**
     * Mirror of mapHomeLayoutResponse; the cast again sees the object handleDowngrade returned
     * unchanged.
     */
    private static final RmsDowngradeApiResponse mapAltHomeLayoutResponse(Function1 downgradeHandler, Object value) {
        return (RmsDowngradeApiResponse) downgradeHandler.invoke(value);
    }

    /**
     * Single-card comparison query that adds comparePeriodList, customStartDate, customEndDate and
     * businessType to the fields of queryHomeCardData. All four date values pass through
     * TimeZoneConverter, starts with true and ends with false, and a null argument leaves its
     * field unset.
     */
    public final void queryComponentCardWithCompare(int componentId, @Nullable Integer timePeriod, @Nullable Long startDate, @Nullable Long endDate, @Nullable String reqJson, @Nullable List<Integer> orgIds, @Nullable Integer comparableMetric, @Nullable Integer comparisonDelta, @Nullable Integer chainRelativeRatio, @Nullable Integer statisticsMethod, @Nullable Integer metricsRange, @Nullable Integer desc, @Nullable Integer compareMode, @Nullable List<Integer> comparePeriodList, @Nullable Long customStartDate, @Nullable Long customEndDate, @Nullable Integer businessType, @NotNull BaseCallback2<Component> callback) {
        // A new request per call, so comparison fields from an earlier query never reach a later
        // one.
        HomeCardDataRequest homeCardDataRequest = new HomeCardDataRequest();
        homeCardDataRequest.setComponentId(componentId);
        if (comparePeriodList != null) {
            homeCardDataRequest.setComparePeriodList(comparePeriodList);
        }
        if (customStartDate != null) {
            homeCardDataRequest.setCustomStartDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(customStartDate.longValue(), true));
        }
        if (customEndDate != null) {
            homeCardDataRequest.setCustomEndDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(customEndDate.longValue(), false));
        }
        if (timePeriod != null) {
            homeCardDataRequest.setTimePeriod(timePeriod.intValue());
        }
        if (startDate != null) {
            homeCardDataRequest.setStartDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(startDate.longValue(), true));
        }
        if (endDate != null) {
            homeCardDataRequest.setEndDate(TimeZoneConverter.INSTANCE.fromShanghaiTime(endDate.longValue(), false));
        }
        if (reqJson != null) {
            homeCardDataRequest.setReqJson(reqJson);
        }
        if (orgIds != null) {
            homeCardDataRequest.setOrgIds(orgIds);
        }
        if (comparableMetric != null) {
            homeCardDataRequest.setComparableMetric(comparableMetric.intValue());
        }
        if (comparisonDelta != null) {
            homeCardDataRequest.setComparisonDelta(comparisonDelta.intValue());
        }
        if (chainRelativeRatio != null) {
            homeCardDataRequest.setChainRelativeRatio(chainRelativeRatio.intValue());
        }
        if (statisticsMethod != null) {
            homeCardDataRequest.setStatisticsMethod(statisticsMethod.intValue());
        }
        if (metricsRange != null) {
            homeCardDataRequest.setMetricsRange(metricsRange.intValue());
        }
        if (desc != null) {
            homeCardDataRequest.setDesc(desc.intValue());
        }
        if (businessType != null) {
            homeCardDataRequest.setBusinessType(businessType.intValue());
        }
        if (compareMode != null) {
            homeCardDataRequest.setCompareMode(compareMode.intValue());
        }
        getApi().queryComponentCardWithCompare(homeCardDataRequest).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Every argument, including the nullable ones, goes to the API exactly as received. No request
     * object is built, no null check is made and no date conversion is applied.
     */
    public final void queryExportUrl(@Nullable String exportKey, int type, int components, @Nullable Integer duplicateRemovalRank, @Nullable Long startDate, @Nullable Long endDate, @Nullable Integer repeatInterval, @NotNull BaseCallback2<String> callback) {
        getApi().queryExportUrl(exportKey, type, components, duplicateRemovalRank, startDate, endDate, repeatInterval).compose(NetworkTransformers.scheduledDefaultTransformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    @NotNull
    public final HomeApi getApi() {
        // The lookup runs on every call and nothing is stored in this class, so each request uses
        // whatever instance ServiceRegistry returns at that moment.
        return ServiceRegistry.getService(HomeApi.class);
    }
}
