/*
 * Loads home-page cards for a list of component ids and passes the resulting Component list to a
 * ResponseObserver. A first load for a headquarters merchant goes through a single repository
 * call. Every other load splits the ids into four business-data codes and the rest, and requests
 * the two groups separately. A failure in the business group becomes one error card per id, and a
 * failure in the other group becomes an empty list. Both results are zipped into one list,
 * business cards first, then delivered through the schedulers from sgd.c() and sh.a().
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;

public final class ComponentLoader {

    /**
     * Source of every card request made here.
     */
    @NotNull
    private final HomeCardRepository repository;

    public ComponentLoader(@NotNull HomeCardRepository homeCardRepository) {
        this.repository = homeCardRepository;
    }

    /**
     * Builds a placeholder card in which only componentId, the boxed code and msg carry data;
     * every other constructor slot is -1 or null.
     */
    private final Component buildErrorComponent(int componentId, int code, String msg) {
        return new Component(-1, componentId, null, null, null, null, null, null, -1, null, Integer.valueOf(code), null, null, msg, -1, null, null, null, null, null, null);
    }

    // One error placeholder per requested id, carrying the failure's code and message.
    private List<Component> buildErrorComponents(List<Integer> componentIds, Throwable throwable) {
        // The error is parsed once, so every placeholder gets the same code and message. Ids [5,
        // 9] give two cards with ids 5 and 9 and identical errors. An empty id list gives an empty
        // list.
        ApiError error = ErrorParser.parse(throwable);
        // The initial capacity is the id list's size.
        ArrayList<Component> components = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(componentIds, 10));
        for (Integer componentId : componentIds) {
            int id = componentId.intValue();
            int code = error.getErrorCode();
            String msg = error.getErrorMsg();
            components.add(buildErrorComponent(id, code, msg));
        }
        return components;
    }

    public final void loadComponents(boolean first, @NotNull List<Integer> componentIds, @Nullable List<Integer> shopIdList, @Nullable Integer shopId, @Nullable Integer shopUuid, @Nullable Integer timeDimension, @Nullable Long beginTime, @Nullable Long endTime, @Nullable Integer stage, @Nullable Integer userKoiStatus, @Nullable Integer userKoiRealSaleOrderStatus, @Nullable Integer userKoiRealTempQuantity, @NotNull ResponseObserver<List<Component>> callback) {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // No current merchant counts as a non-headquarters merchant.
        boolean isHq = currentMerchant != null && currentMerchant.isHQ();
        if (first) {
            if (isHq) {
                // The callback goes straight to the repository here. The id split, error mapping
                // and scheduler setup below do not apply to this branch.
                repository.loadHqCards(componentIds, shopIdList, shopUuid, timeDimension, beginTime, endTime, stage, userKoiStatus, userKoiRealSaleOrderStatus, DefaultComponents.INSTANCE.getShopIds(), userKoiRealTempQuantity, callback);
            } else {
                // Business-data cards and the other cards are requested separately and merged afterwards.
                List<Integer> businessIds = new ArrayList<>();
                for (Integer componentId : componentIds) {
                    int intValue = componentId.intValue();
                    // Only these four report codes count as business data. An id listed twice is
                    // added twice.
                    if (intValue == ReportPageType.BUSINESS_DATA.getCode() || intValue == ReportPageType.BUSINESS_DATA_HEAD.getCode()
                            || intValue == ReportPageType.BUSINESS_DATA_POI_BOSS.getCode() || intValue == ReportPageType.BUSINESS_DATA_POI_ADMIN.getCode()) {
                        businessIds.add(componentId);
                    }
                }
                List<Integer> otherIds = new ArrayList<>();
                for (Integer componentId : componentIds) {
                    // The int is boxed for contains, so the comparison is by value. Ids [B, 7, B],
                    // where B is a business code, give businessIds [B, B] and otherIds [7].
                    if (!businessIds.contains(componentId.intValue())) {
                        otherIds.add(componentId);
                    }
                }
                // A failed business request becomes per-id error cards, so those cards can show
                // the failure. A failed other request becomes CollectionsKt.emptyList(). Because of this, zip never
                // fails from either source.
                io.reactivex.Observable businessCards = repository.loadBusinessCards(businessIds, shopIdList, shopUuid, stage, userKoiStatus, userKoiRealSaleOrderStatus, null, timeDimension, beginTime, endTime, userKoiRealTempQuantity)
                        .onErrorReturn(throwable -> buildErrorComponents(businessIds, (Throwable) throwable));
                // The first load passes shopUuid, a time dimension and a begin and end time to
                // both groups.
                io.reactivex.Observable otherCards = HomeCardRepository.loadOtherCards$default(repository, otherIds, shopIdList, shopUuid, stage, userKoiStatus, userKoiRealSaleOrderStatus, null, timeDimension, beginTime, endTime, userKoiRealTempQuantity, null, null, null, 14336, null)
                        .onErrorReturn(throwable -> CollectionsKt.emptyList());
                // Zip emits once, after both requests finish. The business list is passed first to
                // CollectionsKt.k0.
                io.reactivex.Observable.zip(businessCards, otherCards, (businessList, otherList) -> CollectionsKt.plus((List) businessList, (List) otherList))
                        .subscribeOn(sgd.c()).observeOn(sh.a()).subscribe(callback);
            }
        } else {
            // Later loads split the ids the same way for headquarters and other merchants.
            List<Integer> businessIds = new ArrayList<>();
            for (Integer componentId : componentIds) {
                int intValue = componentId.intValue();
                if (intValue == ReportPageType.BUSINESS_DATA.getCode() || intValue == ReportPageType.BUSINESS_DATA_HEAD.getCode()
                        || intValue == ReportPageType.BUSINESS_DATA_POI_BOSS.getCode() || intValue == ReportPageType.BUSINESS_DATA_POI_ADMIN.getCode()) {
                    businessIds.add(componentId);
                }
            }
            List<Integer> otherIds = new ArrayList<>();
            for (Integer componentId : componentIds) {
                if (!businessIds.contains(componentId.intValue())) {
                    otherIds.add(componentId);
                }
            }
            // This branch passes shopId instead of shopUuid and sends no time range. Headquarters
            // merchants also send the default shop ids from DefaultComponents.
            io.reactivex.Observable businessCards = HomeCardRepository.loadBusinessCards$default(repository, businessIds, shopIdList, shopId, stage, userKoiStatus, userKoiRealSaleOrderStatus, isHq ? DefaultComponents.INSTANCE.getShopIds() : null, null, null, null, null, 1920, null)
                    .onErrorReturn(throwable -> buildErrorComponents(businessIds, (Throwable) throwable));
            io.reactivex.Observable otherCards = HomeCardRepository.loadOtherCards$default(repository, otherIds, shopIdList, shopId, stage, userKoiStatus, userKoiRealSaleOrderStatus, isHq ? DefaultComponents.INSTANCE.getShopIds() : null, null, null, null, null, null, null, null, 16256, null)
                    .onErrorReturn(throwable -> CollectionsKt.emptyList());
            // Business cards come first in the merged list, so card order follows the two groups,
            // not the order of componentIds.
            io.reactivex.Observable.zip(businessCards, otherCards, (businessList, otherList) -> CollectionsKt.plus((List) businessList, (List) otherList))
                    .subscribeOn(sgd.c()).observeOn(sh.a()).subscribe(callback);
        }
    }
}
