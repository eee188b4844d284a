/*
 * Exposes promotion operations as one call each on the service interface of the same simple name
 * in the promotion model package. The operations cover creating, updating, restarting and reading
 * campaigns, plus merchant, channel, role and operation-record queries. Each method checks its
 * reference arguments with Kotlin Intrinsics, looks the service up again through ServiceRegistry,
 * builds the request Observable and subscribes the given callback. No state is kept between calls,
 * so the methods can be called in any order.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignCreateResponse;
import com.sankuai.ngboss.mainfeature.promotion.model.MerchantDetail;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationRecordRequestParam;
import com.sankuai.ngboss.mainfeature.promotion.model.OperationTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionChannelListTO;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionRestartRequest;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionRestartResponseTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.role.RoleRequest;
import com.sankuai.ngboss.mainfeature.promotion.role.RoleResp;
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageItemTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import java.util.List;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionQueryCondition;

/**
 * Thin wrapper over PromotionService. Every call runs through ResponseTransformer.asyncTransformer
 * and reaches its callback on the main thread. The subscription is not kept, so a request cannot
 * be cancelled from here.
 */
public final class PromotionApi {

    /**
     * A null argument throws with the names given here, campaign and ngBossCallback, rather than
     * the Java parameter names. The campaign then goes unchanged to createStoreCampaign.
     */
    public final void createCampaign(@NotNull StoreCampaignTO storeCampaignTO, @NotNull BaseCallback2<CampaignCreateResponse> baseCallback2) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "campaign");
        Intrinsics.checkNotNullParameter(baseCallback2, "ngBossCallback");
        this.getPromotionService().createStoreCampaign(storeCampaignTO).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);

    }

    /**
     * The campaign id is a primitive long, so only the callback is checked. The id goes unchanged
     * to deleteStoreCampaign.
     */
    public final void stopCampaign(long campaignId, @NotNull BaseCallback2<NetBooleanResponse> baseCallback2) {
        Intrinsics.checkNotNullParameter(baseCallback2, "ngBossCallback");
        this.getPromotionService().deleteStoreCampaign(campaignId).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * The service call takes no arguments, so only the callback is checked.
     */
    public final void getMerchantDetail(@NotNull BaseCallback2<MerchantDetail> baseCallback2) {
        Intrinsics.checkNotNullParameter(baseCallback2, "ngBossCallback");
        this.getPromotionService().getMerchantDetail().compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Splits the parameter object into three separate service arguments. Only the campaign id,
     * page number and page size are sent.
     */
    public final void queryOperationRecords(@NotNull OperationRecordRequestParam operationRecordRequestParam, @NotNull BaseCallback2<OperationTO> baseCallback2) {
        Intrinsics.checkNotNullParameter(operationRecordRequestParam, "params");
        Intrinsics.checkNotNullParameter(baseCallback2, "callback");
        this.getPromotionService().queryOperationRecords(operationRecordRequestParam.getCampaignId(), operationRecordRequestParam.getPageNumber(), operationRecordRequestParam.getPageSize()).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    public final void queryPromotions(@NotNull PromotionQueryCondition promotionQueryCondition, @NotNull BaseCallback2<PromotionManageItemTO> baseCallback2) {
        Intrinsics.checkNotNullParameter(promotionQueryCondition, "promotionQueryCondition");
        Intrinsics.checkNotNullParameter(baseCallback2, "callback");
        com.sankuai.ngboss.mainfeature.promotion.model.PromotionApi promotionService = this.getPromotionService();
        // The service takes the statuses as a list. A null status array stays null rather than becoming
        // an empty array.
        int[] statuses = promotionQueryCondition.getStatusList();
        List<Integer> statusArray = statuses != null ? ArraysKt.toList(statuses) : null;
        // The first service argument is always null. The rest come from the condition in this
        // order: statuses, type, autoEffected, start date, end date, title, page number, page
        // size.
        promotionService.queryStoreCampaigns(null, statusArray, promotionQueryCondition.getType(), promotionQueryCondition.getAutoEffected(), promotionQueryCondition.getStartDate(), promotionQueryCondition.getEndDate(), promotionQueryCondition.getTitle(), promotionQueryCondition.getPageNumber(), promotionQueryCondition.getPageSize()).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Only the callback is checked, because getChannelList takes no arguments.
     */
    public final void queryChannels(@NotNull BaseCallback2<PromotionChannelListTO> baseCallback2) {
        Intrinsics.checkNotNullParameter(baseCallback2, "callback");
        this.getPromotionService().getChannelList().compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * The RoleRequest is passed to queryRoles as it is.
     */
    public final void queryRoles(@NotNull RoleRequest roleRequest, @NotNull BaseCallback2<RoleResp> baseCallback2) {
        Intrinsics.checkNotNullParameter(roleRequest, "request");
        Intrinsics.checkNotNullParameter(baseCallback2, "callback");
        this.getPromotionService().queryRoles(roleRequest).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Fetches one campaign by id, and the callback receives it as a StoreCampaignTO.
     */
    public final void getCampaignDetail(long campaignId, @NotNull BaseCallback2<StoreCampaignTO> baseCallback2) {
        Intrinsics.checkNotNullParameter(baseCallback2, "ngBossCallback");
        this.getPromotionService().getStoreCampaign(campaignId).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Wraps the id and the end date into a PromotionRestartRequest. endDate is a String and is not
     * parsed or validated here beyond the null check.
     */
    public final void restartCampaign(long campaignId, @NotNull String endDate, @NotNull BaseCallback2<PromotionRestartResponseTO> baseCallback2) {
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(baseCallback2, "callback");
        this.getPromotionService().restartCampaign(new PromotionRestartRequest(campaignId, endDate)).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Only the callback is checked, and the id is passed to the service's stopStoreCampaign call.
     */
    public final void enableCampaign(long campaignId, @NotNull BaseCallback2<NetBooleanResponse> baseCallback2) {
        Intrinsics.checkNotNullParameter(baseCallback2, "ngBossCallback");
        this.getPromotionService().stopStoreCampaign(campaignId).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Sends the id and the whole campaign object to updateStoreCampaign. The callback receives a
     * NetBooleanResponse.
     */
    public final void updateCampaign(long campaignId, @NotNull StoreCampaignTO storeCampaignTO, @NotNull BaseCallback2<NetBooleanResponse> baseCallback2) {
        Intrinsics.checkNotNullParameter(storeCampaignTO, "campaign");
        Intrinsics.checkNotNullParameter(baseCallback2, "ngBossCallback");
        this.getPromotionService().updateStoreCampaign(campaignId, storeCampaignTO).compose(ResponseTransformer.asyncTransformer()).observeOn(Schedulers3.mainThread()).subscribe(baseCallback2);
    }

    /**
     * Looks the service up on every call instead of caching it. checkNotNullExpressionValue throws
     * if the registry returns null, so callers never get a null service.
     */
    private final com.sankuai.ngboss.mainfeature.promotion.model.PromotionApi getPromotionService() {
        Object service = ServiceRegistry.getService(com.sankuai.ngboss.mainfeature.promotion.model.PromotionApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return (com.sankuai.ngboss.mainfeature.promotion.model.PromotionApi)service;
    }

}
